// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (plain; see README).
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    /** Loads the save form of m_41739_: {id, Count, tag}; EMPTY without an id. */
    public static ItemStack m_41712_(CompoundTag t) {
        if (!t.m_128441_("id")) return f_41583_;
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(t.m_128461_("id"))), t.getByte("Count"));
        if (t.m_128441_("tag")) s.tag = t.m_128469_("tag");
        return s;
    }

    public CompoundTag m_41739_(CompoundTag t) {
        ResourceLocation k = ForgeRegistries.ITEMS.getKey(m_41720_());
        t.m_128359_("id", k == null ? "minecraft:air" : k.toString());
        t.putByte("Count", (byte) count);
        if (tag != null) t.m_128365_("tag", tag.copy());
        return t;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    /** Takes up to n off this stack into a new one. */
    public ItemStack split(int n) {
        int k = Math.min(n, getCount());
        ItemStack s = m_255036_(k);
        shrink(k);
        return s;
    }

    @Nullable public CompoundTag m_41783_() { return tag; }
    public void m_41751_(@Nullable CompoundTag t) { tag = t; }
    public CompoundTag m_41784_() { if (tag == null) m_41751_(new CompoundTag()); return tag; }
    /**
     * Unlike the game, which checks for an empty stack first, this gives true for an empty stack
     * that still carries a non-empty tag.
     */
    public boolean m_41782_() { return tag != null && !tag.isEmpty(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = tag.copy();
        return s;
    }

    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack s = m_41777_();
        s.count = n;
        return s;
    }

    /**
     * Tags are compared even when both stacks are empty, whereas the game counts two empty stacks
     * as the same whatever their tags.
     */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    /** Damageable (max damage > 0) with "Damage" > 0. */
    public boolean m_41768_() { return m_41720_().getMaxDamage() > 0 && tag != null && tag.m_128451_("Damage") > 0; }
    /** Enchanted. */
    public boolean m_41790_() { return tag != null && tag.m_128441_("Enchantments"); }

    /** display.Name (kept as plain text here), else the item's name. */
    public Component m_41786_() {
        CompoundTag d = tag == null ? null : tag.m_128469_("display");
        return d != null && d.m_128441_("Name") ? Component.m_237113_(d.m_128461_("Name")) : m_41720_().getName(this);
    }

    public ItemStack m_41714_(Component name) {
        CompoundTag d = m_41784_().m_128469_("display");
        d.m_128359_("Name", name.getString());
        tag.m_128365_("display", d);
        return this;
    }

    public int getUseDuration() { return m_41720_().m_8105_(this); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    @Override public String toString() { return getCount() + " " + m_41720_(); }
}
