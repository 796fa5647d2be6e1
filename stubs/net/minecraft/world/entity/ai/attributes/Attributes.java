// Stand-in for Minecraft's Attributes: attribute keys.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final String ATTACK_DAMAGE = "generic.attack_damage";

    private Attributes() {}
}
