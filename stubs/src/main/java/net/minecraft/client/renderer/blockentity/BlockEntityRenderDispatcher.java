// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (plain; see README).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.Level;

public class BlockEntityRenderDispatcher {
    public Level f_112248_;
}
