/*
 * Crafting recipe that changes one hat using one modifier item: a bow ribbon, a mystery item or a
 * display item. matches requires exactly one hat and exactly one modifier, with nothing else in
 * the grid. assemble then finds both again, copies the hat at count 1 and edits its tag. The
 * display item sets "HatDisplay" to true. The ribbon and the mystery item write or update the
 * "Decoration" string, whose first digit records which modifiers were applied.
 */
package net.prinetia.hatsandstuff.recipes;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.init.RecipeInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.jetbrains.annotations.NotNull;

public class MysteryRecipe extends CustomRecipe {

    public MysteryRecipe(ResourceLocation location, CraftingBookCategory category) {
        super(location, category);
    }

    /**
     * Scans every slot. A second modifier, or any item that is neither a modifier nor a hat, ends
     * the check at once, while hats are only counted. For example, a ribbon with two hats fails on
     * the count, and an empty grid fails for lack of a modifier.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        int hats = 0;
        ItemStack modifier = ItemStack.f_41583_;

        for (int j = 0; j < pInv.m_6643_(); ++j) {
            ItemStack slotStack = pInv.m_8020_(j);

            if (!slotStack.m_41619_()) {
                if (slotStack.m_150930_(ItemInit.MYSTERY_ITEM.get()) || slotStack.m_150930_(ItemInit.BOW_RIBBON_ITEM.get()) || slotStack.m_150930_(Items.f_42656_)){
                    if (!modifier.m_41619_()) {
                        return false;
                    }
                    modifier = slotStack;
                } else if (slotStack.m_41720_() instanceof RenderHatItemBER) {
                    hats++;
                } else if (!(slotStack.m_41720_() instanceof RenderHatItemBER)){
                    return false;
                }
            }
        }
        return !modifier.m_41619_() && hats == 1;
    }

    /**
     * Relies on matches having passed, because findHat and findItem return the first hat and the
     * first modifier in slot order.
     */
    public @NotNull ItemStack assemble(CraftingContainer pContainer, RegistryAccess pRegistryAccess) {
        ItemStack hat = findHat(pContainer).m_255036_(1);
        int replacement = findItem(pContainer);
        // position stays at 0, so only the first digit of "Decoration" is ever read or replaced.
        int position = 0;

        if (findItem(pContainer) == 3){
            hat.m_41784_().m_128379_("HatDisplay", true);
        } else {
            if (hat.m_41783_() != null && hat.m_41783_().m_128441_("Decoration")){
                if (hat.m_41783_().m_128461_("Decoration").length() == 3){
                    String original = hat.m_41783_().m_128461_("Decoration");

                    // Traced through both branches, only two inputs give a result. A ribbon on a
                    // first digit of 2 writes 4, and a mystery item on a first digit of 1 writes
                    // 4; every other input returns an empty stack. For example, "200" with a
                    // ribbon becomes "400", "100" with another ribbon gives nothing, and "020"
                    // gives nothing with either modifier.
                    if (findItem(pContainer) == 1 || Character.getNumericValue(original.charAt(position)) != 1) {
                        if (findItem(pContainer) == 2 || Character.getNumericValue(original.charAt(position)) != 2){
                            return ItemStack.f_41583_;
                        } else {
                            replacement = Character.getNumericValue(original.charAt(position)) == 2 ? 4 : 2;
                        }
                    } else {
                        replacement = Character.getNumericValue(original.charAt(position)) == 1 ? 4 : 1;
                    }

                    String result = original.substring(0, position) + replacement + original.substring(position + 1);
                    hat.m_41784_().m_128359_("Decoration", result);
                } else if (hat.m_41783_() != null && hat.m_41783_().m_128461_("Decoration").length() == 5){
                    String original = hat.m_41783_().m_128461_("Decoration");

                    if (findItem(pContainer) == 1 || Character.getNumericValue(original.charAt(position)) != 1) {
                        if (findItem(pContainer) == 2 || Character.getNumericValue(original.charAt(position)) != 2){
                            return ItemStack.f_41583_;
                        } else {
                            replacement = Character.getNumericValue(original.charAt(position)) == 2 ? 4 : 2;
                        }
                    } else {
                        replacement = Character.getNumericValue(original.charAt(position)) == 1 ? 4 : 1;
                    }

                    String result = original.substring(0, position) + replacement + original.substring(position + 1);
                    hat.m_41784_().m_128359_("Decoration", result);
                }

            }  else {
                // A hat without "Decoration" gets the item code followed by "00" ("0000" for the
                // dwarven helmet): ribbon gives "100", mystery item gives "200".
                hat.m_41784_().m_128359_("Decoration", findItem(pContainer) + (hat.m_41720_() != ItemInit.DWARVEN_HELMET.get() ? "00" : "0000"));
            }
        }

        return hat;
    }

    //0 = no recognised item, 1 = bow ribbon, 2 = mystery item, 3 = display item
    private static int findItem(CraftingContainer pContainer) {
        for(int i = 0; i < pContainer.m_6643_(); ++i) {
            ItemStack itemstack = pContainer.m_8020_(i);
            if (!itemstack.m_41619_()) {
                if (itemstack.m_150930_(ItemInit.BOW_RIBBON_ITEM.get())) {
                    return 1;
                } else if (itemstack.m_150930_(ItemInit.MYSTERY_ITEM.get())) {
                    return 2;
                } else if (itemstack.m_150930_(Items.f_42656_)) {
                    return 3;
                }
            }
        }

        return 0;
    }

    /**
     * Returns the first slot whose item is a hat, or an empty stack if there is none. After
     * matches passes, there is exactly one hat.
     */
    private static ItemStack findHat(CraftingContainer pContainer) {
        for(int i = 0; i < pContainer.m_6643_(); ++i) {
            ItemStack itemstack = pContainer.m_8020_(i);
            if (itemstack.m_41720_() instanceof RenderHatItemBER) {
                return itemstack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Any grid with at least one slot is reported as big enough; the real item checks happen in
     * matches.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return pWidth * pHeight >= 1;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeInit.MYSTERY_ITEM_RECIPE.get();
    }

    /**
     * Casts without checking, so the container must be a CraftingContainer. The same holds for the
     * matches override below.
     */
    @Override
    public @NotNull ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
