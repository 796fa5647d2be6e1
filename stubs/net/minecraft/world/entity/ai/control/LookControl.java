// Stand-in for Minecraft's LookControl: remembers the point to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 wanted;

    public void setLookAt(double x, double y, double z, float deltaYaw, float deltaPitch) {
        wanted = new Vec3(x, y, z);
    }

    public Vec3 getWanted() {
        return wanted;
    }
}
