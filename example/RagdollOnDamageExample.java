// Example: does NeoForge's part (the host is a stand-in here) and runs the mod through its jobs.
import java.nio.file.Files;
import java.nio.file.Path;

import com.ixvino.ragdollondamage.RagdollConfig;
import com.ixvino.ragdollondamage.RagdollOnDamage;
import dev.leo.sableplayerragdoll.api.RagdollAPI;
import dev.leo.sableplayerragdoll.api.RagdollSession;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

public class RagdollOnDamageExample {

    public static void main(String[] args) throws Exception {
        // The game ships a logging implementation; here the bus logs through log4j's simple logger.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // 1. As FML does on a client: construct the mod, then post common setup on the mod bus.
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        // Construction on the client dist, set just above, registers the config screen factory
        // that step 4 needs. It also reads the config file and registers the damage handler before
        // any setup event is posted.
        new RagdollOnDamage(modBus, container);
        modBus.post(new FMLCommonSetupEvent());
        Path configFile = FMLPaths.CONFIGDIR.get().resolve("ragdollondamage.properties");
        System.out.println("1. Mod loaded on the client from " + configFile + ": horizontalForce=" + RagdollConfig.horizontalForce
                + " verticalForce=" + RagdollConfig.verticalForce + " allowMobAttack=" + RagdollConfig.allowMobAttack);

        // 2. A level with a survival player, a monster in reach, a creeper and a monster farther off.
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        Monster monster = new Monster(level);
        // Two blocks off on x, so a hit from it pushes the player toward -x.
        monster.setPos(2.0, 0.0, 0.0);
        monster.setAttackDamage(3.0);
        Creeper creeper = new Creeper(level);
        creeper.setPos(0.0, 0.0, 2.0);
        Monster farMonster = new Monster(level);
        // Ten blocks off with the default ranges: inside aggro range 16 but past attack reach 2.5,
        // so it is sent toward the player and does not hit.
        farMonster.setPos(-10.0, 0.0, 0.0);
        level.addFreshEntity(player);
        level.addFreshEntity(monster);
        level.addFreshEntity(creeper);
        level.addFreshEntity(farMonster);
        System.out.println("2. Player at " + format(player.position()) + ", monster at " + format(monster.position())
                + ", creeper at " + format(creeper.position()) + ", far monster at " + format(farMonster.position()));

        // 3. The monster hits the player, and NeoForge posts the knockback that would follow.
        player.hurt(monster.damageSources().mobAttack(monster), 4.0F);
        // hurt here posts only LivingIncomingDamageEvent, so the knockback that would follow is
        // posted by hand; the mod cancels it for a player.
        boolean knockBackCancelled = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(player)).isCanceled();
        // With the default forces of 6 and multiplier 1, a hit for 4 prints (-24.00, 24.00, 0.00),
        // and the second hit adds as much again.
        System.out.println("3. Hit for 4: ragdoll velocity " + format(velocity(player)) + ", knockback cancelled: " + knockBackCancelled);
        player.hurt(monster.damageSources().mobAttack(monster), 4.0F);
        System.out.println("   Second hit for 4: velocity " + format(velocity(player)));

        // 4. The mods list's Config button: switch on the mob attack toggle and save.
        ConfigScreen screen = (ConfigScreen) container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow().createScreen(container, null);
        System.out.println("4. Config screen \"" + screen.getTitle().getString() + "\":");
        for (ConfigEntry<?> entry : screen.getEntries()) {
            System.out.println("   " + entry.getLabel().getString() + " = " + entry.getValue());
            // The mob attack toggle is the only Boolean entry; number entries keep their values.
            if (entry.getValue() instanceof Boolean) {
                entry.setValue("true");
            }
        }
        // save gives false and writes nothing while an entry is below its min.
        System.out.println("   Mob attack toggle switched on, saved: " + screen.save() + "; the file now holds:");
        Files.readAllLines(configFile).forEach(line -> System.out.println("   | " + line));

        // 5. Level ticks: a monster in reach hits the ragdolled player, one farther off is sent to him.
        System.out.println("5. Ticks:");
        for (int tick = 0; tick < 45; tick++) {
            // Each hit launches a new session, so a changed session marks a forced hit on that
            // tick.
            RagdollSession before = RagdollAPI.activeSession(player);
            level.tick();
            if (RagdollAPI.activeSession(player) != before) {
                System.out.println("   game time " + level.getGameTime() + ": forced hit, velocity " + format(velocity(player)));
            }
        }
        System.out.println("   Far monster sent to " + format(farMonster.getNavigation().getDestination())
                + ", creeper targets the player: " + (creeper.getTarget() == player));
    }

    private static Vec3 velocity(ServerPlayer player) {
        return RagdollAPI.activeSession(player).currentVelocity();
    }

    private static String format(Vec3 vec) {
        return String.format("(%.2f, %.2f, %.2f)", vec.x, vec.y, vec.z);
    }
}
