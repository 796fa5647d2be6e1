/*
 * Used by the setup and teardown hooks of the test classes. The seven values here are the defaults
 * that the config tests expect back, such as 6.0 when a force in the file can't be parsed.
 */
package com.ixvino.ragdollondamage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/** Puts RagdollConfig back to its defaults between tests, with no file on disk (under target/). */
final class ConfigReset {

    static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("ragdollondamage.properties");

    private ConfigReset() {}

    static void reset() throws IOException {
        Files.deleteIfExists(CONFIG_FILE);
        RagdollConfig.horizontalForce = 6.0d;
        RagdollConfig.verticalForce = 6.0d;
        RagdollConfig.damageMultiplier = 1.0d;
        RagdollConfig.allowMobAttack = false;
        RagdollConfig.mobAggroRange = 16.0d;
        RagdollConfig.mobAttackRange = 2.5d;
        RagdollConfig.mobAttackCooldownTicks = 20;
    }
}
