/*
 * Crafting recipe that removes "HatDisplay" from a hat using the tool item held in the shears
 * variable, and hands the tool back afterwards. matches allows exactly one undamaged tool that
 * carries a tag, exactly one hat with a "HatDisplay" key, and otherwise only other hats. assemble
 * finds that hat, copies it at count 1 and removes the key. getRemainingItems returns the tool to
 * its slot so it is not used up, and the Container overrides cast the container and delegate to
 * these methods.
 */
package net.prinetia.hatsandstuff.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.prinetia.hatsandstuff.init.RecipeInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.jetbrains.annotations.NotNull;

public class TagRecipe extends CustomRecipe {

    public TagRecipe(ResourceLocation location, CraftingBookCategory category) {
        super(location, category);
    }

    /**
     * Hats without a "HatDisplay" key are allowed but not counted, so a display hat next to a
     * plain hat still matches. A damaged tool is not taken as the tool, so it falls to the
     * rejecting branch.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        int hats = 0;
        ItemStack shears = ItemStack.f_41583_;

        for (int j = 0; j < pInv.m_6643_(); ++j) {
            ItemStack slotStack = pInv.m_8020_(j);
            // Read before the empty check but used only in the hat branch, where the null check
            // covers stacks that have no tag.
            CompoundTag tag = slotStack.m_41783_();

            if (!slotStack.m_41619_()) {
                if (slotStack.m_150930_(Items.f_42574_) && !slotStack.m_41768_()) {
                    if (!shears.m_41619_()) {
                        return false;
                    }
                    shears = slotStack;
                } else if (slotStack.m_41720_() instanceof RenderHatItemBER) {
                    if (tag != null && tag.m_128441_("HatDisplay")){
                        hats++;
                    }
                } else if (!(slotStack.m_41720_() instanceof RenderHatItemBER)){
                    return false;
                }
            }
        }
        // Besides being present, the tool must carry a tag of its own.
        return !shears.m_41619_() && shears.m_41782_() && hats == 1;
    }

    public @NotNull ItemStack assemble(CraftingContainer pContainer, RegistryAccess pRegistryAccess) {
        // Takes the hat that carries "HatDisplay", the one that matches counted.
        ItemStack hat = findTagHat(pContainer).m_255036_(1);
        // Removing this key is the whole change; the copied hat keeps every other tag entry.
        hat.m_41784_().m_128473_("HatDisplay");
        return hat;
    }

    private static ItemStack findTagHat(CraftingContainer pContainer) {
        for(int i = 0; i < pContainer.m_6643_(); ++i) {
            ItemStack itemstack = pContainer.m_8020_(i);
            // Checks that a tag exists before reading it, so the key lookup never runs on a stack
            // without a tag. Only the key's presence is tested, not its value.
            if (itemstack.m_41720_() instanceof RenderHatItemBER && itemstack.m_41782_() && itemstack.m_41783_().m_128441_("HatDisplay")) {
                return itemstack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Every slot starts out empty. Only the first slot that holds the tool item gets a one-item
     * copy of it back, so the hat is used up and the tool is returned.
     */
    public @NotNull NonNullList<ItemStack> getRemainingItems(CraftingContainer pInv) {
        NonNullList<ItemStack> nonnulllist = NonNullList.m_122780_(pInv.m_6643_(), ItemStack.f_41583_);

        for(int i = 0; i < nonnulllist.size(); ++i) {
            ItemStack itemstack = pInv.m_8020_(i);
            if (itemstack.m_150930_(Items.f_42574_)) {
                nonnulllist.set(i, itemstack.m_255036_(1));
                break;
            }
        }
        return nonnulllist;
    }

    /**
     * Any grid with at least one slot counts as big enough; matches does the real checking.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return pWidth * pHeight >= 1;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeInit.TAG_REMOVING_RECIPE.get();
    }

    /**
     * Routes the Container-typed call to getRemainingItems. The container must be a
     * CraftingContainer, or the cast fails.
     */
    @Override
    public @NotNull NonNullList m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    @Override
    public @NotNull ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
