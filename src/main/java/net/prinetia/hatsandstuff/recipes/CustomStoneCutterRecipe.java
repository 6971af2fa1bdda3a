/*
 * Stonecutter recipe that turns a hat, or a hat crafting core, into a result item whose tag holds
 * a variant chosen by a core-type string. The nested Serializer builds recipes from JSON and sends
 * group, ingredient, result and core type over the network. Each match call does two jobs: it
 * first writes the variant for coreType into the tag of the stored result stack, then tests slot 0
 * against coreType. A hat item matches when its registry path is a substring of coreType; a
 * crafting core matches when its "coreType" tag equals coreType exactly. The result stack is the
 * same object the superclass holds, so the tag written during matching stays on the recipe's
 * result.
 */
package net.prinetia.hatsandstuff.recipes;

import com.google.gson.JsonObject;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.jetbrains.annotations.NotNull;

/**
 * Recipe whose result and match rule are keyed by its core type; the JSON reads this from
 * "core_type".
 */
public class CustomStoneCutterRecipe extends StonecutterRecipe {
    Serializer serializer;
    /**
     * Variant key from the JSON "core_type" field, and empty when that field is absent. It picks
     * both the tag written into the result and which inputs match.
     */
    String coreType;
    Ingredient input;
    /**
     * Same object passed to the superclass as the result, so tag edits made through this field
     * also appear on the superclass's result.
     */
    ItemStack stack;

    /**
     * Keeps its own references to the ingredient and result next to the superclass's copies. stack
     * and the superclass result are one object.
     */
    public CustomStoneCutterRecipe(ResourceLocation location, String group, Ingredient ingredient, ItemStack itemstack, String coreType) {
        super(location, group, ingredient, itemstack);
        this.input = ingredient;
        this.stack = itemstack;
        this.coreType = coreType;
    }

    /**
     * Has side effects: before testing the input, it rewrites the result stack's tag for coreType.
     * In this class, only this method writes variant tags into stack.
     */
    @Override
    public boolean m_5818_(Container pInv, Level pLevel) {
        // The match looks only at slot 0; inputTag can be null when that stack carries no tag,
        // which the core branch below checks for.
        CompoundTag inputTag = pInv.m_8020_(0).m_41783_();
        ItemStack inputStack = pInv.m_8020_(0);
        // Creates an empty tag on the result if it has none, so every case below has a tag to
        // write into.
        CompoundTag tag = this.stack.m_41784_();

        // An unlisted core type, or an empty one, changes nothing. Cases sharing a tag key
        // overwrite each other's value, so one result carries one variant.
        switch (this.coreType) {
            case "cat_hat1":
                tag.m_128359_("catName", "all_black");
                break;
            case "cat_hat2":
                tag.m_128359_("catName", "black");
                break;
            case "cat_hat3":
                tag.m_128359_("catName", "british_shorthair");
                break;
            case "cat_hat4":
                tag.m_128359_("catName", "calico");
                break;
            case "cat_hat5":
                tag.m_128359_("catName", "jellie");
                break;
            case "cat_hat6":
                tag.m_128359_("catName", "ocelot");
                break;
            case "cat_hat7":
                tag.m_128359_("catName", "persian");
                break;
            case "cat_hat8":
                tag.m_128359_("catName", "ragdoll");
                break;
            case "cat_hat9":
                tag.m_128359_("catName", "red");
                break;
            case "cat_hat10":
                tag.m_128359_("catName", "siamese");
                break;
            case "cat_hat11":
                tag.m_128359_("catName", "tabby");
                break;
            case "cat_hat12":
                tag.m_128359_("catName", "white");
                break;

            case "wolf_hat1":
                tag.m_128359_("wolfName", "wolf");
                break;
            case "wolf_hat2":
                tag.m_128359_("wolfName", "wolf_angry");
                break;
            case "wolf_hat3":
                tag.m_128359_("wolfName", "wolf_tame");
                break;

            case "headphones_hat1":
                tag.m_128359_("Decoration", "000");
                break;
            case "headphones_hat2":
                tag.m_128359_("Decoration", "001");
                break;

            // Both cases remove "Decoration" and leave the result undecorated. This is the state
            // that MysteryRecipe starts from when it adds a first decoration.
            case "dwarven_helmet1":
            case "santa_hat2":
                tag.m_128473_("Decoration");
                break;
            case "dwarven_helmet2":
                tag.m_128359_("Decoration", "00011");
                break;
            case "dwarven_helmet3":
                tag.m_128359_("Decoration", "00010");
                break;
            case "dwarven_helmet4":
                tag.m_128359_("Decoration", "00021");
                break;
            case "dwarven_helmet5":
                tag.m_128359_("Decoration", "00020");
                break;

            case "santa_hat1":
                tag.m_128359_("Decoration", "020");
                break;

            case "pumpkin_hat1":
                tag.m_128359_("pumpkinName", "pumpkin0");
                break;
            case "pumpkin_hat2":
                tag.m_128359_("pumpkinName", "pumpkin1");
                break;
            case "pumpkin_hat3":
                tag.m_128359_("pumpkinName", "pumpkin2");
                break;
            case "pumpkin_hat4":
                tag.m_128359_("pumpkinName", "pumpkin3");
                break;
            case "pumpkin_hat5":
                tag.m_128359_("pumpkinName", "pumpkin4");
                break;
            case "pumpkin_hat6":
                tag.m_128359_("pumpkinName", "pumpkin5");
                break;

            case "staff_caps1":
                tag.m_128359_("staffName", "staff");
                break;
            case "staff_caps2":
                tag.m_128359_("staffName", "crew");
                break;
            case "staff_caps3":
                tag.m_128359_("staffName", "vip");
                break;
            case "staff_caps4":
                tag.m_128359_("staffName", "star");
                break;

            case "sun_glasses_hat1":
                tag.m_128359_("glassName", "3d");
                break;
            // Removes the key instead of writing a value, so this variant is the result with no
            // glassName at all.
            case "sun_glasses_hat2":
                tag.m_128473_("glassName");
                break;

            case "panda_hat1":
                // Writes a fresh random UUID on every match call, so two checks of the same recipe
                // leave different UUIDs on the result.
                tag.m_128362_("UUID", UUID.randomUUID());
                break;
            case "panda_hat2":
                // Removes UUID only when it is present. There is no break here, but execution
                // falls into default, which only breaks, so nothing else runs.
                if (tag.m_128441_("UUID")){
                    tag.m_128473_("UUID");
                }
            default:
                break;
        }

        // Registry id of the slot-0 item. hatPath is the path part of that id, or "" when the item
        // has no key.
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(inputStack.m_41720_());
        String hatPath = registryName != null ? registryName.m_135815_() : "";

        // A hat matches by substring: a hat whose path is "cat_hat" matches "cat_hat3", and also
        // every other core type that contains "cat_hat".
        if (inputStack.m_41720_() instanceof RenderHatItemBER){
            // The isEmpty check is needed because every string contains "". Without it, an item
            // with no registry path would match every core type.
            return this.coreType.contains(hatPath) && !hatPath.isEmpty();
        } else {
            // Any other input must be the crafting core, with a "coreType" tag that equals the
            // core type exactly.
            return (inputStack.m_150930_(ItemInit.HAT_CRAFTING_CORE.get()) && (inputTag != null && inputTag.m_128441_("coreType") && this.coreType.equals(inputTag.m_128461_("coreType"))));
        }

    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        // Always hands out the one shared Serializer, the object that both reads and writes these
        // recipes.
        return Serializer.INSTANCE;
    }

    @Override
    public @NotNull RecipeType<?> m_6671_() {
        // Reports a built-in RecipeType constant instead of the nested Type, so this recipe is
        // grouped with that built-in type's recipes.
        return RecipeType.f_44112_;
    }

    /**
     * Singleton type with a private constructor; INSTANCE is its only instance and ID is a plain
     * path string.
     */
    public static class Type implements RecipeType<CustomStoneCutterRecipe> {
        private Type() { }
        public static final Type INSTANCE = new Type();
        public static final String ID = "stonecutter";
    }

    public static class Serializer implements RecipeSerializer<CustomStoneCutterRecipe> {
        public static final Serializer INSTANCE =  new Serializer();
        /**
         * Serializer id in the hatsandstuff namespace with the path stonecutter.
         */
        public static final ResourceLocation ID = new ResourceLocation("hatsandstuff", "stonecutter");

        @Override
        public CustomStoneCutterRecipe m_6729_(ResourceLocation location, JsonObject json) {
            // group and core_type fall back to "" when missing, while count and result are read
            // without any default.
            String group = GsonHelper.m_13851_(json, "group", "");

            Ingredient ingredient;
            // The ingredient may be a JSON array of alternatives or a single object, and both
            // forms go through the same Ingredient parser.
            if (GsonHelper.m_13885_(json, "ingredient")) {
                ingredient = Ingredient.m_43917_(GsonHelper.m_13933_(json, "ingredient"));
            } else {
                ingredient = Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));
            }

            int count = GsonHelper.m_13927_(json, "count");
            // With an empty core_type, the recipe never matches a hat: "".contains(path) holds
            // only for an empty path, which the match rejects. A crafting core would then need a
            // "coreType" tag equal to "".
            String core_type = GsonHelper.m_13851_(json, "core_type", "");

            String result = GsonHelper.m_13906_(json, "result");
            // Looks up the result item by its full id string and sizes the stack to count.
            ItemStack itemstack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(result)), count);
            CompoundTag tag = itemstack.m_41784_();

            switch (core_type) {
                case "cat_hat1":
                    tag.m_128359_("catName", "all_black");
                    break;
                case "cat_hat2":
                    tag.m_128359_("catName", "black");
                    break;
                case "cat_hat3":
                    tag.m_128359_("catName", "british_shorthair");
                    break;
                case "cat_hat4":
                    tag.m_128359_("catName", "calico");
                    break;
                case "cat_hat5":
                    tag.m_128359_("catName", "jellie");
                    break;
                case "cat_hat6":
                    tag.m_128359_("catName", "ocelot");
                    break;
                case "cat_hat7":
                    tag.m_128359_("catName", "persian");
                    break;
                case "cat_hat8":
                    tag.m_128359_("catName", "ragdoll");
                    break;
                case "cat_hat9":
                    tag.m_128359_("catName", "red");
                    break;
                case "cat_hat10":
                    tag.m_128359_("catName", "siamese");
                    break;
                case "cat_hat11":
                    tag.m_128359_("catName", "tabby");
                    break;
                case "cat_hat12":
                    tag.m_128359_("catName", "white");
                    break;

                case "wolf_hat1":
                    tag.m_128359_("wolfName", "wolf");
                    break;
                case "wolf_hat2":
                    tag.m_128359_("wolfName", "wolf_angry");
                    break;
                case "wolf_hat3":
                    tag.m_128359_("wolfName", "wolf_tame");
                    break;

                case "headphones1":
                    tag.m_128359_("Decoration", "000");
                    break;
                case "headphones2":
                    tag.m_128359_("Decoration", "001");
                    break;

                case "dwarven_helmet1":
                case "santa_hat2":
                    tag.m_128473_("Decoration");
                    break;
                case "dwarven_helmet2":
                    tag.m_128359_("Decoration", "00011");
                    break;
                case "dwarven_helmet3":
                    tag.m_128359_("Decoration", "00010");
                    break;
                case "dwarven_helmet4":
                    tag.m_128359_("Decoration", "00021");
                    break;
                case "dwarven_helmet5":
                    tag.m_128359_("Decoration", "00020");
                    break;

                case "santa_hat1":
                    tag.m_128359_("Decoration", "020");
                    break;

                case "pumpkin_hat1":
                    tag.m_128359_("pumpkinName", "pumpkin0");
                    break;
                case "pumpkin_hat2":
                    tag.m_128359_("pumpkinName", "pumpkin1");
                    break;
                case "pumpkin_hat3":
                    tag.m_128359_("pumpkinName", "pumpkin2");
                    break;
                case "pumpkin_hat4":
                    tag.m_128359_("pumpkinName", "pumpkin3");
                    break;
                case "pumpkin_hat5":
                    tag.m_128359_("pumpkinName", "pumpkin4");
                    break;
                case "pumpkin_hat6":
                    tag.m_128359_("pumpkinName", "pumpkin5");
                    break;

                case "staff_caps1":
                    tag.m_128359_("staffName", "staff");
                    break;
                case "staff_caps2":
                    tag.m_128359_("staffName", "crew");
                    break;
                case "staff_caps3":
                    tag.m_128359_("staffName", "vip");
                    break;
                case "staff_caps4":
                    tag.m_128359_("staffName", "star");
                    break;

                case "sun_glasses_hat1":
                    tag.m_128359_("glassName", "3d");
                    break;
                case "sun_glasses_hat2":
                    tag.m_128473_("glassName");
                    break;

                case "panda_hat1":
                    tag.m_128362_("UUID", UUID.randomUUID());
                    break;
                case "panda_hat2":
                    if (tag.m_128441_("UUID")){
                        tag.m_128473_("UUID");
                    }
                default:
                    break;
            }

            // core_type is stored as the recipe's coreType, which the match compares against
            // "coreType" or the hat path.
            return new CustomStoneCutterRecipe(location, group, ingredient, new ItemStack(itemstack.m_41720_(), count), core_type);
        }

        @Override
        public @Nullable CustomStoneCutterRecipe m_8005_(ResourceLocation location, FriendlyByteBuf bytebuf) {
            // Reads must follow the write order in m_6178_ exactly: group, ingredient, result
            // stack, core type. Any change must be made on both sides.
            String group = bytebuf.m_130277_();
            Ingredient ingredient = Ingredient.m_43940_(bytebuf);
            ItemStack itemstack = bytebuf.m_130267_();
            String coreType = bytebuf.m_130277_();
            // A core type read here feeds the same matching rules as one parsed from JSON.
            return new CustomStoneCutterRecipe(location, group, ingredient, itemstack, coreType);
        }

        @Override
        public void m_6178_(FriendlyByteBuf bytebuf, CustomStoneCutterRecipe recipe) {
            // Group, ingredient and result come from the superclass fields. coreType is the only
            // field of this class that is sent.
            bytebuf.m_130070_(recipe.f_44412_);
            recipe.f_44409_.m_43923_(bytebuf);
            bytebuf.m_130055_(recipe.f_44410_);
            bytebuf.m_130070_(recipe.coreType);
        }
    }

}
