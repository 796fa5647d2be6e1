// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    /**
     * Reversed corners stay unswapped, unlike Minecraft, which orders them.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        min = new Vec3(minX, minY, minZ);
        max = new Vec3(maxX, maxY, maxZ);
    }

    public boolean contains(Vec3 pos) {
        return pos.x >= min.x && pos.x < max.x && pos.y >= min.y && pos.y < max.y && pos.z >= min.z && pos.z < max.z;
    }
}
