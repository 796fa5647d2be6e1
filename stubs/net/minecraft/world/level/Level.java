// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
