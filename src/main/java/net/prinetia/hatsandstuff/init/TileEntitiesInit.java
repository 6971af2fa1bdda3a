/*
 * Registers the mod's two block entity types in a Forge deferred register, each bound to a single
 * block taken from BlockInit. The block handles are read inside the suppliers, which run at
 * registration time after blocks exist. Calling get() on them when this class loads would fail.
 */
package net.prinetia.hatsandstuff.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.objects.blockenties.HatCraftingTableTE;
import net.prinetia.hatsandstuff.objects.blockenties.HatMirrorTableTE;

public class TileEntitiesInit {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "hatsandstuff");

    /**
     * The HatCraftingTableTE constructor reference and a one-element block array holding
     * BlockInit.EDITOR are passed to m_155273_. The mirror type below follows the same shape with
     * BlockInit.MIRROR.
     */
    public static final RegistryObject<BlockEntityType<HatCraftingTableTE>> HATCRAFTINGTABLE_TE = BLOCK_ENTITIES.register("hat_crafting_te", () ->
            BlockEntityType.Builder.m_155273_(HatCraftingTableTE::new, new Block[]{BlockInit.EDITOR.get()}).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HatMirrorTableTE>> HAT_MIRROR_TE = BLOCK_ENTITIES.register("mirror_te", () ->
            BlockEntityType.Builder.m_155273_(HatMirrorTableTE::new, new Block[]{BlockInit.MIRROR.get()}).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
