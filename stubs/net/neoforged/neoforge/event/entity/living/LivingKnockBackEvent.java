// Stand-in for NeoForge's LivingKnockBackEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingKnockBackEvent extends Event implements ICancellableEvent {
    /**
     * Unlike NeoForge's, carries no strength or direction ratios.
     */
    private final LivingEntity entity;

    public LivingKnockBackEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
