/*
 * Drives the mod's handler through the stubbed game. LivingEntity.hurt posts
 * LivingIncomingDamageEvent, knockback events are posted to NeoForge.EVENT_BUS by hand, and each
 * ServerLevel.tick posts PlayerTickEvent.Post for the player. Results are read from the player's
 * session velocity, the monster's persistent data, and the navigation and look controls.
 */
package com.ixvino.ragdollondamage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.leo.sableplayerragdoll.api.RagdollAPI;
import dev.leo.sableplayerragdoll.api.RagdollSession;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod is constructed once, as on a dedicated server; the level's events go through its handler. */
class DamageRagdollHandlerTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with a fresh level at
     * game time 0 and new entities.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Monster monster = new Monster(level);

    @BeforeAll
    static void loadMod() {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new RagdollOnDamage(BusBuilder.builder().build(), new ModContainer());
    }

    @BeforeEach
    void setUp() throws Exception {
        // RagdollConfig's fields are static, so values set by an earlier test would carry over
        // without this.
        ConfigReset.reset();
        // Two blocks along +x from the player at the origin, so this monster's hits push the
        // player toward −x.
        monster.setPos(2.0, 0.0, 0.0);
        level.addFreshEntity(player);
        level.addFreshEntity(monster);
    }

    @AfterEach
    void endSession() {
        // RagdollAPI keeps sessions in a static map, so this stops a session from outliving its
        // test.
        RagdollSession session = RagdollAPI.activeSession(player);
        if (session != null) session.release();
    }

    private void hit(LivingEntity attacker, float amount) {
        player.hurt(attacker.damageSources().mobAttack(attacker), amount);
    }

    private static void assertVec(double x, double y, double z, Vec3 actual) {
        assertEquals(x, actual.x, 1.0E-4);
        assertEquals(y, actual.y, 1.0E-4);
        assertEquals(z, actual.z, 1.0E-4);
    }

    private Vec3 velocity() {
        return RagdollAPI.activeSession(player).currentVelocity();
    }

    private void tickUntil(long gameTime) {
        while (level.getGameTime() < gameTime) level.tick();
    }

    @Test
    void monsterHitLaunchesPlayerAwayAndSecondHitAdds() {
        RagdollConfig.horizontalForce = 3.0d;
        RagdollConfig.verticalForce = 5.0d;
        RagdollConfig.damageMultiplier = 2.0d;

        // With forces 3 and 5 and multiplier 2, a 4-point hit from x=2 gives 3×4×2 = 24 along −x
        // and 5×4×2 = 40 up.
        hit(monster, 4.0F);
        assertVec(-24.0, 40.0, 0.0, velocity());

        // The 1-point hit adds 6 and 10 to the existing velocity rather than replacing it.
        hit(monster, 1.0F);
        assertVec(-30.0, 50.0, 0.0, velocity());
    }

    @Test
    void noLaunchForZeroDamageNorCreativeOrSpectatorPlayer() {
        hit(monster, 0.0F);
        assertFalse(RagdollAPI.isRagdolled(player));
        player.setGameMode(GameType.CREATIVE);
        hit(monster, 4.0F);
        assertFalse(RagdollAPI.isRagdolled(player));
        player.setGameMode(GameType.SPECTATOR);
        hit(monster, 4.0F);
        assertFalse(RagdollAPI.isRagdolled(player));
    }

    @Test
    void damageWithNoSourcePositionGoesAlongLookDirection() {
        // With no source position the push follows the look. Yaw 90° faces −x, so the defaults 6,
        // 6 and multiplier 1 give (−6, 6, 0) for 1 damage.
        player.setYRot(90.0F);
        player.hurt(new DamageSource(null), 1.0F);
        assertVec(-6.0, 6.0, 0.0, velocity());
    }

    @Test
    void knockbackCancelledForPlayerKeptForMonster() {
        assertTrue(NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(player)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(monster)).isCanceled());
    }

    @Test
    void ragdolledPlayerIsHitByNearMonsterSoughtByFarOneAndTargetedByCreeper() {
        RagdollConfig.allowMobAttack = true;
        monster.setAttackDamage(3.0);
        Monster farMonster = new Monster(level);
        farMonster.setPos(10.0, 0.0, 0.0);
        Creeper creeper = new Creeper(level);
        creeper.setPos(0.0, 0.0, 1.5);
        level.addFreshEntity(farMonster);
        level.addFreshEntity(creeper);
        hit(monster, 4.0F);

        // The launch gave (−24, 24, 0). The two ticks add exactly one forced hit of 6×3 = 18,
        // using the monster's attack damage of 3. The creeper, also in reach, adds nothing.
        tickUntil(2);

        assertVec(-42.0, 42.0, 0.0, velocity());
        // 22 is the game time reached, 2, plus the default 20-tick cooldown.
        assertEquals(22L, monster.getPersistentData().getLong("ragdollondamage_next_attack"));
        // The far monster is 10 blocks off, inside the default 16 aggro range, so it is sent to
        // the player's position. The near one, within 2.5, is not.
        assertVec(0.0, 0.0, 0.0, farMonster.getNavigation().getDestination());
        assertNull(monster.getNavigation().getDestination());
        assertSame(player, creeper.getTarget());
        // The look target is the player's eye: y 0 plus the stub's eye height of 1.62.
        assertVec(0.0, 1.62, 0.0, creeper.getLookControl().getWanted());
    }

    @Test
    void noForcedHitBeforeCooldownEndsNorWhileMobAttackIsOff() {
        hit(monster, 4.0F);
        RagdollSession launched = RagdollAPI.activeSession(player);
        tickUntil(2);
        // The same session object means there was no forced hit while allowMobAttack was off,
        // since a hit launches a new session.
        assertSame(launched, RagdollAPI.activeSession(player));

        RagdollConfig.allowMobAttack = true;
        tickUntil(4);
        // One forced hit by game time 4 adds 12 each way. This monster has no attack damage
        // attribute set.
        assertVec(-36.0, 36.0, 0.0, velocity());
        tickUntil(23);
        assertVec(-36.0, 36.0, 0.0, velocity());
        // Nothing changes through game time 23, then a second 12 arrives at 24, in line with the
        // default 20-tick cooldown.
        tickUntil(24);
        assertVec(-48.0, 48.0, 0.0, velocity());
    }
}
