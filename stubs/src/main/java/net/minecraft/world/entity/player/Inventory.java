// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (plain; see README).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-35 items (0-8 the hotbar), 36-39 armor (39 = head), 40 offhand. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) { f_35978_ = player; }

    private NonNullList<ItemStack> part(int i) { return i < 36 ? items : i < 40 ? f_35975_ : offhand; }
    private static int at(int i) { return i < 36 ? i : i < 40 ? i - 36 : i - 40; }

    @Override public int m_6643_() { return 41; }
    /**
     * Past index 40 this stub throws, unlike the game's getItem, which gives the empty stack (and
     * its setItem then does nothing).
     */
    @Override public ItemStack m_8020_(int i) { return part(i).get(at(i)); }
    @Override public void m_6836_(int i, ItemStack stack) { part(i).set(at(i), stack); }
    public ItemStack m_36052_(int i) { return f_35975_.get(i); }
    public ItemStack getSelected() { return selected < 9 ? items.get(selected) : ItemStack.f_41583_; }

    /** Merges into stacks of the same item and tag (selected slot, offhand, then the items), then fills empty item slots, then drops the rest. */
    public void m_150079_(ItemStack stack) {
        // The game also sends each changed slot to a server player's client; this stub only
        // changes the stacks.
        while (!stack.m_41619_()) {
            int i = slotWithRemainingSpace(stack);
            if (i < 0) for (int k = 35; k >= 0; k--) if (items.get(k).m_41619_()) i = k;
            if (i < 0) { f_35978_.m_7197_(stack, false, false); return; }
            ItemStack cur = m_8020_(i);
            int n = Math.min(stack.getCount(), stack.getMaxStackSize() - cur.getCount());
            if (cur.m_41619_()) m_6836_(i, stack.split(n));
            else { cur.grow(n); stack.shrink(n); }
        }
    }

    private int slotWithRemainingSpace(ItemStack stack) {
        if (hasSpace(getSelected(), stack)) return selected;
        if (hasSpace(offhand.get(0), stack)) return 40;
        for (int i = 0; i < 36; i++) if (hasSpace(items.get(i), stack)) return i;
        return -1;
    }

    private static boolean hasSpace(ItemStack cur, ItemStack stack) {
        return !cur.m_41619_() && ItemStack.isSameItemSameTags(cur, stack) && cur.getCount() < cur.getMaxStackSize();
    }
}
