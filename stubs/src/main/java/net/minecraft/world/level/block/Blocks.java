// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (plain; see README).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * A plain Block here, while the game's air is an AirBlock.
     */
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());

    static { ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), f_50016_); }
}
