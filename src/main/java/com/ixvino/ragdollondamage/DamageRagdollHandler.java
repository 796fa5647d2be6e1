package com.ixvino.ragdollondamage;

import dev.leo.sableplayerragdoll.api.RagdollAPI;
import dev.leo.sableplayerragdoll.api.RagdollSession;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side listener: turns damage taken by a player into a ragdoll launch, cancels vanilla
 * knockback for players, and sends nearby monsters at a ragdolled player.
 */
public class DamageRagdollHandler {

    /**
     * Key in each monster's persistent data holding the game tick from which its next forced hit
     * is allowed. A missing key reads as 0, so a monster that has never hit may strike at once.
     */
    private static final String NEXT_ATTACK_TAG = "ragdollondamage_next_attack";

    /** Vitesse horizontale maximale (norme de Vx, Vz). */
    private static final double MAX_HORIZONTAL_SPEED = 9.99999999E08;

    /** Vitesse verticale maximale (|Vy|). */
    private static final double MAX_VERTICAL_SPEED = 9.99999999E08;

    /** Dégâts utilisés pour attaquer le joueur si l'attribut est indisponible. */
    private static final double DEFAULT_MOB_DAMAGE = 2.0;

    /** Les mobs ne réévaluent la cible en ragdoll que tous les N ticks. */
    private static final int MOB_LOGIC_INTERVAL_TICKS = 2;

    /**
     * Calcule la direction d'envol, cumule avec la vitesse d'un ragdoll déjà
     * actif, et lance le ragdoll du joueur touché.
     */
    @SubscribeEvent
    public void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide) return;
        if (!(target instanceof ServerPlayer player)) return;

        float amount = event.getAmount();
        // Zero or negative damage launches nothing.
        if (amount <= 0.0F) return;

        // Les spectateurs et les joueurs en créatif restent inertes face aux attaques.
        if (player.isSpectator() || player.isCreative()) return;

        DamageSource source = event.getSource();
        Vec3 horizontalDirection = computeHorizontalDirection(player, source);

        // With the defaults, 4 damage × 1.0 × 6.0 gives 24 horizontally and 24 vertically.
        double effectiveDamage = amount * RagdollConfig.damageMultiplier;
        double horizontal = effectiveDamage * RagdollConfig.horizontalForce;
        double vertical = effectiveDamage * RagdollConfig.verticalForce;

        Vec3 kickVelocity = new Vec3(
                horizontalDirection.x * horizontal,
                vertical,
                horizontalDirection.z * horizontal
        );

        // Ragdoll déjà actif : le nouveau coup s'ajoute à la vitesse actuelle.
        Vec3 finalVelocity = kickVelocity;
        // The velocity is read before release, so the new launch starts from the old motion plus
        // the new kick.
        RagdollSession activeSession = RagdollAPI.activeSession(player);
        if (activeSession != null) {
            finalVelocity = activeSession.currentVelocity().add(kickVelocity);
            activeSession.release();
        }

        // Clamping after the sum caps the result even when hits stack on a running ragdoll.
        finalVelocity = clampVelocity(finalVelocity);

        RagdollAPI.launch(player, finalVelocity);
    }

    private Vec3 computeHorizontalDirection(ServerPlayer player, DamageSource source) {
        Vec3 playerPos = player.position();
        // Null when the damage source has no position. The look direction is used instead.
        Vec3 attackerPos = source.getSourcePosition();

        double dx;
        double dz;

        if (attackerPos != null) {
            dx = playerPos.x - attackerPos.x;
            dz = playerPos.z - attackerPos.z;
        } else {
            // Chute, feu, noyade... pas d'attaquant : le joueur s'envole dans sa
            // direction de regard.
            float yaw = player.getYRot();
            // Yaw 0 gives (0, 1), pointing to +Z. Yaw 90 gives (-1, 0).
            dx = -Mth.sin(yaw * Mth.DEG_TO_RAD);
            dz = Mth.cos(yaw * Mth.DEG_TO_RAD);
        }

        double lengthSq = dx * dx + dz * dz;
        // An attacker almost on top of the player (under 0.01 blocks horizontally) gives no usable
        // direction, so a random unit vector replaces it.
        if (lengthSq < 1.0E-4) {
            // Direction indéterminée : on choisit un angle au hasard.
            double angle = player.getRandom().nextDouble() * Math.PI * 2.0d;
            dx = Math.cos(angle);
            dz = Math.sin(angle);
            lengthSq = 1.0d;
        }

        double length = Math.sqrt(lengthSq);
        // Always a horizontal unit vector. Lift is added separately through the vertical force.
        return new Vec3(dx / length, 0.0d, dz / length);
    }

    private Vec3 clampVelocity(Vec3 velocity) {
        double horizontalSpeed = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        double x = velocity.x;
        double z = velocity.z;
        // x and z share one scale factor, so only the length changes, not the direction. With a
        // limit of 10 and a speed of 20, both are halved.
        if (horizontalSpeed > MAX_HORIZONTAL_SPEED) {
            double scale = MAX_HORIZONTAL_SPEED / horizontalSpeed;
            x *= scale;
            z *= scale;
        }
        double y = Mth.clamp(velocity.y, -MAX_VERTICAL_SPEED, MAX_VERTICAL_SPEED);
        return new Vec3(x, y, z);
    }

    /**
     * Annule le knockback vanilla des joueurs ; les autres entités le
     * conservent.
     */
    @SubscribeEvent
    public void onLivingKnockBack(LivingKnockBackEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide) return;
        // Every player is covered, including creative and spectator, who get no launch in
        // exchange.
        if (target instanceof Player) {
            event.setCanceled(true);
        }
    }

    /**
     * Les mobs proches ciblent le joueur en ragdoll et le frappent avec leur
     * attribut d'attaque.
     */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player livingPlayer = event.getEntity();
        if (livingPlayer.level().isClientSide) return;
        if (!RagdollConfig.allowMobAttack) return;
        if (!(livingPlayer instanceof ServerPlayer player)) return;

        // On ne réévalue les cibles des mobs qu'une fois tous les N ticks.
        if (player.tickCount % MOB_LOGIC_INTERVAL_TICKS != 0) return;

        if (!RagdollAPI.isRagdolled(player)) return;

        ServerLevel level = player.serverLevel();
        Vec3 playerPos = player.position();
        long gameTime = level.getGameTime();

        double aggroRange = RagdollConfig.mobAggroRange;
        double attackRange = RagdollConfig.mobAttackRange;

        AABB searchBox = new AABB(
                playerPos.x - aggroRange, playerPos.y - aggroRange, playerPos.z - aggroRange,
                playerPos.x + aggroRange, playerPos.y + aggroRange, playerPos.z + aggroRange
        );

        // The search box is a cube, so the aggro range applies per axis. The attack check below
        // uses straight-line distance.
        List<Monster> nearbyMobs = level.getEntitiesOfClass(Monster.class, searchBox, LivingEntity::isAlive);

        for (Monster monster : nearbyMobs) {
            // Les Creepers ne reçoivent pas de coup forcé : ils gardent leur explosion.
            boolean canForceAttack = !(monster instanceof Creeper);

            // Creepers are also targeted and steered here, so they still approach and can explode
            // on their own.
            monster.setTarget(player);
            monster.getLookControl().setLookAt(playerPos.x, playerPos.y + player.getEyeHeight(), playerPos.z, 30.0F, 30.0F);

            double distance = monster.position().distanceTo(playerPos);

            if (distance > attackRange) {
                monster.getNavigation().moveTo(playerPos.x, playerPos.y, playerPos.z, 1.2D);
                continue;
            }

            if (!canForceAttack) continue;

            long nextAttackTick = monster.getPersistentData().getLong(NEXT_ATTACK_TAG);
            // The cooldown uses level game time, so it holds across this handler's 2-tick gaps.
            if (gameTime < nextAttackTick) continue;

            dealForcedAttack(player, monster, gameTime);
        }
    }

    private void dealForcedAttack(ServerPlayer player, Monster monster, long gameTime) {
        double rawDamage = DEFAULT_MOB_DAMAGE;
        AttributeInstance attackAttr = monster.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackAttr != null) {
            rawDamage = attackAttr.getValue();
        }

        monster.swing(InteractionHand.MAIN_HAND, true);
        // hurt raises LivingIncomingDamageEvent again, so each forced hit relaunches the player on
        // top of the current velocity.
        player.hurt(monster.damageSources().mobAttack(monster), (float) rawDamage);

        // The next hit is allowed from gameTime + cooldown. With 20 at tick 100, the next hit
        // comes at tick 120 or later.
        monster.getPersistentData().putLong(NEXT_ATTACK_TAG, gameTime + RagdollConfig.mobAttackCooldownTicks);
    }
}
