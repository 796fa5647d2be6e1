/*
 * Constructs the mod as FML would on each side and checks what construction does. It loads the
 * config file, registers the damage handler on NeoForge.EVENT_BUS, and registers a config screen
 * factory with the container only on the client.
 */
package com.ixvino.ragdollondamage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import dev.leo.sableplayerragdoll.api.RagdollAPI;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loading the mod as FML does, and its config screen. Each construction registers one more handler. */
class RagdollOnDamageTest {

    /**
     * A fresh container for each test, so the factory registered by the client test is not seen by
     * the server test.
     */
    private final ModContainer container = new ModContainer();

    @BeforeEach
    @AfterEach
    void resetConfig() throws Exception {
        ConfigReset.reset();
    }

    @Test
    void dedicatedServerLoadReadsConfigAndRegistersHandlerButNoScreen() throws Exception {
        Files.createDirectories(ConfigReset.CONFIG_FILE.getParent());
        // Written before construction, so the asserted 2.5 shows that the constructor loads the
        // file.
        Files.writeString(ConfigReset.CONFIG_FILE, "verticalForce=2.5\n");
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;

        new RagdollOnDamage(BusBuilder.builder().build(), container);

        assertEquals(2.5d, RagdollConfig.verticalForce);
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // A hit with no source still ragdolls the player, which shows the handler is on the global
        // bus.
        player.hurt(new DamageSource(null), 1.0F);
        assertTrue(RagdollAPI.isRagdolled(player));
        RagdollAPI.activeSession(player).release();
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void clientScreenFromRegisteredFactorySavesToConfigAndFile() throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        new RagdollOnDamage(BusBuilder.builder().build(), container);

        ConfigScreen screen = (ConfigScreen) container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow().createScreen(container, null);
        // Index 6 is the seventh entry, the cooldown field, as the asserts below confirm. The text
        // is parsed as an integer.
        screen.getEntries().get(6).setValue("35");
        // true means no entry was below its minimum, so every save consumer ran and then the
        // saving runnable.
        assertTrue(screen.save());

        assertEquals(35, RagdollConfig.mobAttackCooldownTicks);
        assertTrue(Files.readAllLines(ConfigReset.CONFIG_FILE).contains("mobAttackCooldownTicks=35"));
    }
}
