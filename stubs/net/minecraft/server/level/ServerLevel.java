// Stand-in for Minecraft's ServerLevel: holds entities, game time and ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final List<LivingEntity> entities = new ArrayList<>();
    private long gameTime;

    public ServerLevel() {
        super(false);
    }

    public void addFreshEntity(LivingEntity entity) {
        entities.add(entity);
    }

    public long getGameTime() {
        return gameTime;
    }

    public <T extends LivingEntity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (LivingEntity entity : entities) {
            // Only the entity's position point is tested against the box, whereas Minecraft
            // matches entities whose bounding boxes intersect it.
            if (type.isInstance(entity) && box.contains(entity.position()) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** One game tick: game time advances, then each player ticks and PlayerTickEvent.Post is posted. */
    public void tick() {
        gameTime++;
        for (LivingEntity entity : entities) {
            if (entity instanceof Player player) {
                player.tickCount++;
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
        }
    }
}
