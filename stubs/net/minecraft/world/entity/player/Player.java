// Stand-in for Minecraft's Player: a living entity with a game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /**
     * Minecraft leaves isSpectator and isCreative abstract; this field decides both.
     */
    private GameType gameMode = GameType.SURVIVAL;

    public Player(Level level) {
        super(level);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }
}
