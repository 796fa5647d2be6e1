// Stand-in for FML's FMLEnvironment: the side, set by the host's part.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Null until assigned here; FML fills it at startup.
     */
    public static Dist dist;

    private FMLEnvironment() {}
}
