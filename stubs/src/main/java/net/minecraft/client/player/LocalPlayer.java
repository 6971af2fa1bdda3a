// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (plain; see README).
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** The client's player is the integrated server's player here: one object in one process. */
public class LocalPlayer extends ServerPlayer {
    public LocalPlayer(Level level, String name) { super(level, name); }
}
