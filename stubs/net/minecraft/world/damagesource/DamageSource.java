// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final LivingEntity attacker;

    /** A null attacker is damage with no position: a fall, fire. */
    public DamageSource(LivingEntity attacker) {
        this.attacker = attacker;
    }

    public Vec3 getSourcePosition() {
        return attacker == null ? null : attacker.position();
    }
}
