// Stand-in for Minecraft's LivingEntity: position, health and hurt.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity {
    private final Level level;
    private final Random random = new Random();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private float yRot;
    private float health = 20.0F;
    private AttributeInstance attackDamage;
    public int tickCount;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Random getRandom() {
        return random;
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    /**
     * Fixed for every entity here, whereas Minecraft's eye height depends on entity type and pose.
     */
    public float getEyeHeight() {
        return 1.62F;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public void setAttackDamage(double value) {
        attackDamage = new AttributeInstance(value);
    }

    /** Null when the entity has no such attribute. */
    public AttributeInstance getAttribute(String attribute) {
        return Attributes.ATTACK_DAMAGE.equals(attribute) ? attackDamage : null;
    }

    /** The arm animation is drawn by the game; nothing to do here. */
    public void swing(InteractionHand hand, boolean updateSelf) {}

    /** Posts LivingIncomingDamageEvent and, unless it is cancelled, takes the amount off the health. */
    public boolean hurt(DamageSource source, float amount) {
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) {
            return false;
        }
        // There is no hurt cooldown in this stub. Minecraft ignores or shrinks a repeat hit during
        // the invulnerability ticks, but here each hit lands in full.
        health -= amount;
        return true;
    }
}
