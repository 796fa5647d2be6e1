package com.ixvino.ragdollondamage;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Côté client uniquement : ajoute le bouton "Config" (via Cloth Config) dans la
 * liste des mods (Mods > Ragdoll On Damage > Config).
 */
public class RagdollOnDamageClient {

    /**
     * The factory builds a new screen each time it is opened, so every opening reads the current
     * values.
     */
    public static void registerConfigScreen(ModContainer modContainer) {
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parent) -> RagdollConfigScreen.build(parent)
        );
    }
}
