// Stand-in for the ragdoll physics API's session: keeps its launch velocity.
package dev.leo.sableplayerragdoll.api;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class RagdollSession {
    private final ServerPlayer player;
    private final Vec3 velocity;

    RagdollSession(ServerPlayer player, Vec3 velocity) {
        this.player = player;
        this.velocity = velocity;
    }

    public Vec3 currentVelocity() {
        return velocity;
    }

    /** Ends the session: activeSession then gives null. */
    public void release() {
        RagdollAPI.SESSIONS.remove(player, this);
    }
}
