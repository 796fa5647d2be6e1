// Stand-in for Minecraft's Monster: remembers its target, look point and destination.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's Monster is abstract and its constructor also takes an entity type.
 */
public class Monster extends LivingEntity {
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    public Monster(Level level) {
        super(level);
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }
}
