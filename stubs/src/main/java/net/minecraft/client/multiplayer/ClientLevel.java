// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (plain; see README).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** Client side of the integrated server's level: same blocks, block entities, entities and game time. */
public class ClientLevel extends Level {
    public ClientLevel(Level server) { super(true, server); }
}
