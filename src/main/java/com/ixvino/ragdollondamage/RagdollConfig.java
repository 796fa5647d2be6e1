package com.ixvino.ragdollondamage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Configuration personnalisable (fichier config du mod, modifiable aussi
 * depuis l'écran Mods > Config). Les valeurs sont gardées en mémoire
 * ({@code volatile}) ; le fichier n'est lu qu'au démarrage et écrit à
 * l'enregistrement.
 */
public final class RagdollConfig {

    /**
     * Defaults serve three cases: missing keys, unparsable values, and an I/O failure during load.
     */
    static final double DEFAULT_HORIZONTAL_FORCE = 6.0d;
    static final double DEFAULT_VERTICAL_FORCE = 6.0d;
    static final double DEFAULT_DAMAGE_MULTIPLIER = 1.0d;
    static final boolean DEFAULT_ALLOW_MOB_ATTACK = false;
    static final double DEFAULT_MOB_AGGRO_RANGE = 16.0d;
    static final double DEFAULT_MOB_ATTACK_RANGE = 2.5d;
    static final int DEFAULT_MOB_ATTACK_COOLDOWN_TICKS = 20;

    /**
     * Resolved once, when the class is first loaded. It requires FML paths to be ready by then.
     */
    private static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("ragdollondamage.properties");

    /** Force horizontale = dégâts reçus × cette valeur (avant clamp vers MAX_HORIZONTAL_SPEED). */
    public static volatile double horizontalForce = DEFAULT_HORIZONTAL_FORCE;

    /** Force verticale = dégâts reçus × cette valeur. */
    public static volatile double verticalForce = DEFAULT_VERTICAL_FORCE;

    /** Multiplicateur global appliqué aux dégâts avant le calcul des forces. */
    public static volatile double damageMultiplier = DEFAULT_DAMAGE_MULTIPLIER;

    /** Permet aux mobs proches d'attaquer le joueur tant qu'il est en ragdoll. */
    public static volatile boolean allowMobAttack = DEFAULT_ALLOW_MOB_ATTACK;

    /** Distance d'aggro : en dessous, le mob vient attaquer le joueur en ragdoll. */
    public static volatile double mobAggroRange = DEFAULT_MOB_AGGRO_RANGE;

    /** Distance à laquelle le mob peut réellement frapper le joueur en ragdoll. */
    public static volatile double mobAttackRange = DEFAULT_MOB_ATTACK_RANGE;

    /** Délai entre deux coups forcés d'un même mob (20 ticks = 1 seconde). */
    public static volatile int mobAttackCooldownTicks = DEFAULT_MOB_ATTACK_COOLDOWN_TICKS;

    private RagdollConfig() {}

    /**
     * If the file does not exist, the current values are kept. The file is not created here;
     * save() creates it.
     */
    public static void load() {
        Properties props = new Properties();
        try {
            if (Files.exists(CONFIG_FILE)) {
                try (BufferedReader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                    props.load(reader);
                }
                // Each key falls back on its own, so one bad entry leaves the others as read.
                horizontalForce = parseOrDefault(props.getProperty("horizontalForce"), DEFAULT_HORIZONTAL_FORCE);
                verticalForce = parseOrDefault(props.getProperty("verticalForce"), DEFAULT_VERTICAL_FORCE);
                damageMultiplier = parseOrDefault(props.getProperty("damageMultiplier"), DEFAULT_DAMAGE_MULTIPLIER);
                allowMobAttack = parseBoolOrDefault(props.getProperty("allowMobAttack"), DEFAULT_ALLOW_MOB_ATTACK);
                mobAggroRange = parseOrDefault(props.getProperty("mobAggroRange"), DEFAULT_MOB_AGGRO_RANGE);
                mobAttackRange = parseOrDefault(props.getProperty("mobAttackRange"), DEFAULT_MOB_ATTACK_RANGE);
                // Read as a double, then truncated toward zero: "20.9" gives 20.
                mobAttackCooldownTicks = (int) parseOrDefault(props.getProperty("mobAttackCooldownTicks"), DEFAULT_MOB_ATTACK_COOLDOWN_TICKS);
            }
        } catch (IOException ignored) {
            horizontalForce = DEFAULT_HORIZONTAL_FORCE;
            verticalForce = DEFAULT_VERTICAL_FORCE;
            damageMultiplier = DEFAULT_DAMAGE_MULTIPLIER;
            allowMobAttack = DEFAULT_ALLOW_MOB_ATTACK;
            mobAggroRange = DEFAULT_MOB_AGGRO_RANGE;
            mobAttackRange = DEFAULT_MOB_ATTACK_RANGE;
            mobAttackCooldownTicks = DEFAULT_MOB_ATTACK_COOLDOWN_TICKS;
        }
    }

    /**
     * Writes all seven keys on every save, so the file always reflects the values in memory.
     */
    public static void save() {
        Properties props = new Properties();
        props.setProperty("horizontalForce", Double.toString(horizontalForce));
        props.setProperty("verticalForce", Double.toString(verticalForce));
        props.setProperty("damageMultiplier", Double.toString(damageMultiplier));
        props.setProperty("allowMobAttack", Boolean.toString(allowMobAttack));
        props.setProperty("mobAggroRange", Double.toString(mobAggroRange));
        props.setProperty("mobAttackRange", Double.toString(mobAttackRange));
        props.setProperty("mobAttackCooldownTicks", Integer.toString(mobAttackCooldownTicks));

        try {
            // Creates the config folder first, so the first save can succeed on a fresh install.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(CONFIG_FILE, StandardCharsets.UTF_8)) {
                props.store(writer, "Ragdoll On Damage - config");
            }
        } catch (IOException ignored) {
            // Best-effort : une erreur d'écriture est ignorée.
        }
    }

    private static double parseOrDefault(String value, double fallback) {
        // Blank or missing values use the fallback instead of failing to parse.
        if (value == null || value.isBlank()) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean parseBoolOrDefault(String value, boolean fallback) {
        if (value == null || value.isBlank()) return fallback;
        // Boolean.parseBoolean treats anything other than "true" (any case) as false, not as the
        // fallback.
        return Boolean.parseBoolean(value.trim());
    }
}
