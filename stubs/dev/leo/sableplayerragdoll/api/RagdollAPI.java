// Stand-in for the ragdoll physics API: one session a player, no physics.
package dev.leo.sableplayerragdoll.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class RagdollAPI {
    static final Map<ServerPlayer, RagdollSession> SESSIONS = new HashMap<>();

    private RagdollAPI() {}

    /** Starts the player's session, moving at this velocity. */
    public static RagdollSession launch(ServerPlayer player, Vec3 velocity) {
        RagdollSession session = new RagdollSession(player, velocity);
        SESSIONS.put(player, session);
        return session;
    }

    /** The running session, or null. */
    public static RagdollSession activeSession(ServerPlayer player) {
        return SESSIONS.get(player);
    }

    public static boolean isRagdolled(ServerPlayer player) {
        return SESSIONS.containsKey(player);
    }
}
