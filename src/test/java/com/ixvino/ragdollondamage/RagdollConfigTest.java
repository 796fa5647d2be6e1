/*
 * Checks RagdollConfig's file round trip. save writes the seven static fields to the properties
 * file and load reads them back, and a bad or blank value falls back to its own default without
 * touching the others.
 */
package com.ixvino.ragdollondamage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RagdollConfigTest {

    /**
     * Runs both before and after each test, so no file or changed field leaks into other test
     * classes.
     */
    @BeforeEach
    @AfterEach
    void resetConfig() throws Exception {
        ConfigReset.reset();
    }

    @Test
    void saveThenLoadGivesBackAllSevenValues() throws Exception {
        RagdollConfig.horizontalForce = 1.5d;
        RagdollConfig.verticalForce = 2.5d;
        RagdollConfig.damageMultiplier = 3.5d;
        RagdollConfig.allowMobAttack = true;
        RagdollConfig.mobAggroRange = 8.0d;
        RagdollConfig.mobAttackRange = 4.0d;
        RagdollConfig.mobAttackCooldownTicks = 7;
        RagdollConfig.save();
        String saved = Files.readString(ConfigReset.CONFIG_FILE);
        // reset deletes the file and restores the defaults. Writing the saved text back means load
        // must supply every asserted value itself.
        ConfigReset.reset();
        Files.writeString(ConfigReset.CONFIG_FILE, saved);

        RagdollConfig.load();

        assertEquals(1.5d, RagdollConfig.horizontalForce);
        assertEquals(2.5d, RagdollConfig.verticalForce);
        assertEquals(3.5d, RagdollConfig.damageMultiplier);
        assertTrue(RagdollConfig.allowMobAttack);
        assertEquals(8.0d, RagdollConfig.mobAggroRange);
        assertEquals(4.0d, RagdollConfig.mobAttackRange);
        assertEquals(7, RagdollConfig.mobAttackCooldownTicks);
    }

    @Test
    void badOrBlankValueFallsBackToItsDefaultAloneAndCooldownIsTruncated() throws Exception {
        // reset deleted only the file, and writeString needs the folder to exist.
        Files.createDirectories(ConfigReset.CONFIG_FILE.getParent());
        Files.writeString(ConfigReset.CONFIG_FILE,
                "horizontalForce=fast\nverticalForce=  \ndamageMultiplier=2.0\nmobAttackCooldownTicks=30.9\n");
        // Non-default starting values, so 6.0 afterwards proves that load restored the default
        // rather than leaving these in place.
        RagdollConfig.horizontalForce = 1.0d;
        RagdollConfig.verticalForce = 1.0d;

        RagdollConfig.load();

        assertEquals(6.0d, RagdollConfig.horizontalForce);
        assertEquals(6.0d, RagdollConfig.verticalForce);
        assertEquals(2.0d, RagdollConfig.damageMultiplier);
        // 30.9 is kept as the integer 30.
        assertEquals(30, RagdollConfig.mobAttackCooldownTicks);
    }
}
