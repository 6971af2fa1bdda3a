// Stand-in for Minecraft's net.minecraft.world.item.Item (plain; see README).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** The block item of each block (filled by BlockItem). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize, maxDamage;
    private final boolean fireResistant;

    public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; fireResistant = p.fireResistant; }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }

    /** "item.namespace.path" from the item registry. */
    public String getDescriptionId() {
        ResourceLocation k = ForgeRegistries.ITEMS.getKey(this);
        return k == null ? "item.unregistered" : "item." + k.m_135827_() + "." + k.m_135815_();
    }

    public Component getName(ItemStack stack) { return Component.m_237115_(getDescriptionId()); }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return false; }
    /**
     * This stub always passes and never treats an item as food. The game's use starts eating when
     * the item is edible, and its finishUsingItem, getUseAnimation and getUseDuration also act for
     * food.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand)); }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public int m_8105_(ItemStack stack) { return 0; }
    public int m_6473_() { return 0; }

    // Forge's IForgeItem
    @Nullable public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }

    @Override public String toString() {
        ResourceLocation k = ForgeRegistries.ITEMS.getKey(this);
        return k == null ? "unregistered" : k.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        boolean fireResistant;

        /**
         * The game throws here when a maximum damage is already set, as after durability. This
         * stub just overwrites the stack size.
         */
        public Properties m_41487_(int max) { maxStackSize = max; return this; }
        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties durability(int max) { maxDamage = max; maxStackSize = 1; return this; }
    }
}
