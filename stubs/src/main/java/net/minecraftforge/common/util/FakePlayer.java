// Stand-in for Forge's net.minecraftforge.common.util.FakePlayer (plain; see README).
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** A server player no one controls (machines, automation). */
public class FakePlayer extends ServerPlayer {
    public FakePlayer(Level level, String name) {
        super(level, name);
    }
}
