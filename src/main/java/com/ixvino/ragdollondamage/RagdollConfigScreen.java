/*
 * Builds the Cloth Config screen that edits RagdollConfig's static fields in place. Each entry
 * starts from the field's current in-memory value; when the screen is saved, each entry's save
 * consumer writes the edited value back to its field, and the saving runnable calls
 * RagdollConfig.save to persist them. DamageRagdollHandler reads those volatile fields on every
 * event, so saved values take effect without a restart.
 */
package com.ixvino.ragdollondamage;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Écran de config ajouté dans Mods > Ragdoll On Damage > Config
 * (voir RagdollOnDamageClient). Les valeurs sont écrites dans le fichier de
 * config lors de la sauvegarde de l'écran.
 */
public final class RagdollConfigScreen {

    /**
     * Static factory only; no instances are created.
     */
    private RagdollConfigScreen() {}

    /**
     * Called by the config screen factory registered in RagdollOnDamageClient; parent is the
     * screen shown again when this one closes, and each call builds a fresh screen from the
     * current values.
     */
    public static Screen build(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Ragdoll On Damage"))
                .setSavingRunnable(RagdollConfig::save);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        // All entries share one category, and every label is literal text rather than a
        // translation key.
        ConfigCategory general = builder.getOrCreateCategory(Component.literal("Reglages"));

        // Horizontal speed is damage × multiplier × this value, e.g. 4 damage × 1.0 × 6.0 gives 24
        // along the direction away from the attacker.
        general.addEntry(entryBuilder.startDoubleField(Component.literal("Force horizontale (par point de degat)"), RagdollConfig.horizontalForce)
                .setDefaultValue(RagdollConfig.DEFAULT_HORIZONTAL_FORCE)
                .setMin(-9.99999999E08d)
                .setSaveConsumer(value -> RagdollConfig.horizontalForce = value)
                .build());

        general.addEntry(entryBuilder.startDoubleField(Component.literal("Force verticale (par point de degat)"), RagdollConfig.verticalForce)
                .setDefaultValue(RagdollConfig.DEFAULT_VERTICAL_FORCE)
                .setMin(-9.99999999E08d)
                .setSaveConsumer(value -> RagdollConfig.verticalForce = value)
                .build());

        // Scales the incoming damage before both the horizontal and vertical forces are computed.
        general.addEntry(entryBuilder.startDoubleField(Component.literal("Multiplicateur global de degats"), RagdollConfig.damageMultiplier)
                .setDefaultValue(RagdollConfig.DEFAULT_DAMAGE_MULTIPLIER)
                .setMin(-9.99999999E08d)
                .setTooltip(Component.literal("Multiplie la force d'envol calculee a partir des degats recus. 1.0 = normal, 2.0 = deux fois plus loin, 0.5 = deux fois moins loin."))
                .setSaveConsumer(value -> RagdollConfig.damageMultiplier = value)
                .build());

        // When off, the handler's player tick returns early, so no mob is retargeted or forced to
        // attack.
        general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Les mobs continuent d'attaquer en ragdoll"), RagdollConfig.allowMobAttack)
                .setDefaultValue(RagdollConfig.DEFAULT_ALLOW_MOB_ATTACK)
                .setTooltip(Component.literal("Si active, les mobs proches continuent de vous cibler et de vous frapper tant que vous etes au sol en ragdoll."))
                .setSaveConsumer(value -> RagdollConfig.allowMobAttack = value)
                .build());

        // Used as the half-width of the cube searched around the ragdolled player, so mobs at its
        // corners count even beyond this straight-line distance.
        general.addEntry(entryBuilder.startDoubleField(Component.literal("Portee d'aggro des mobs (blocs)"), RagdollConfig.mobAggroRange)
                .setDefaultValue(RagdollConfig.DEFAULT_MOB_AGGRO_RANGE)
                .setMin(-9.99999999E08d)
                .setTooltip(Component.literal("Distance a laquelle un mob est force a venir vous attaquer en ragdoll."))
                .setSaveConsumer(value -> RagdollConfig.mobAggroRange = value)
                .build());

        // Mobs farther than this are sent walking toward the player; closer ones hit if their
        // cooldown has passed.
        general.addEntry(entryBuilder.startDoubleField(Component.literal("Portee d'attaque des mobs (blocs)"), RagdollConfig.mobAttackRange)
                .setDefaultValue(RagdollConfig.DEFAULT_MOB_ATTACK_RANGE)
                .setMin(-9.999999995E8d)
                .setTooltip(Component.literal("Distance a laquelle un mob peut effectivement vous toucher en ragdoll."))
                .setSaveConsumer(value -> RagdollConfig.mobAttackRange = value)
                .build());

        // Stored per mob as the game tick of its next allowed hit, e.g. a hit at tick 1000 with 20
        // blocks it until tick 1020.
        general.addEntry(entryBuilder.startIntField(Component.literal("Delai entre deux coups forces (ticks)"), RagdollConfig.mobAttackCooldownTicks)
                .setDefaultValue(RagdollConfig.DEFAULT_MOB_ATTACK_COOLDOWN_TICKS)
                .setMin(-999999999)
                .setTooltip(Component.literal("20 ticks = 1 seconde. Delai minimum entre deux coups d'un meme mob sur vous en ragdoll."))
                .setSaveConsumer(value -> RagdollConfig.mobAttackCooldownTicks = value)
                .build());

        return builder.build();
    }
}
