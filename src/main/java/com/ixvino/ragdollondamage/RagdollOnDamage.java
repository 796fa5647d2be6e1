/*
 * Mod entry point: it loads the config file, registers DamageRagdollHandler on the NeoForge game
 * event bus, and, on the client only, registers the config screen.
 */
package com.ixvino.ragdollondamage;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(RagdollOnDamage.MOD_ID)
public class RagdollOnDamage {

    public static final String MOD_ID = "ragdollondamage";

    public RagdollOnDamage(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::setup);
        // Loaded before the handler is registered, so the first events already see the file's
        // values.
        RagdollConfig.load();
        NeoForge.EVENT_BUS.register(new DamageRagdollHandler());
        // L'écran de config n'existe que côté client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            RagdollOnDamageClient.registerConfigScreen(modContainer);
        }
    }

    private void setup(FMLCommonSetupEvent event) {
        // Aucun setup commun nécessaire.
    }
}
