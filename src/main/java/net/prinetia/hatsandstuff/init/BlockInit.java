package net.prinetia.hatsandstuff.init;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.objects.blocks.HatCraftingBlock;
import net.prinetia.hatsandstuff.objects.blocks.MirrorBlock;

/**
 * The mod's blocks under "hatsandstuff", each with a block item of the same name in ItemInit.ITEMS.
 * EDITOR is saved as "crafter", the name its block entity's title key uses.
 */
public class BlockInit {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "hatsandstuff");

    // Both shapes are thin, so neither block occludes its neighbours.
    public static final RegistryObject<Block> MIRROR = registerBlock("mirror", () -> new MirrorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60955_()));
    public static final RegistryObject<Block> EDITOR = registerBlock("crafter", () -> new HatCraftingBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60955_()));

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        ItemInit.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
