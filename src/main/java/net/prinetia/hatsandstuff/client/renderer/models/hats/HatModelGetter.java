/*
 * Supplies per-item rendering data for head-worn items: model parts, texture paths, size and
 * position offsets, tilt angles, part visibility and price-tag placement. Most helpers compare the
 * stack's item against ItemInit registry objects in a fixed order and return the first matching
 * constant, or fall back to a default. Numeric adjustments come from integer entries in the
 * stack's tag, scaled by 0.05 or 0.1 per step or converted from degrees to radians. Part
 * visibility comes from digits of a stored UUID or a Decoration string. The static stack is null
 * until a first instance is built, so its readers need a constructor call first.
 */
package net.prinetia.hatsandstuff.client.renderer.models.hats;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.prinetia.hatsandstuff.init.ItemInit;

import org.jetbrains.annotations.NotNull;

/**
 * Besides being a model, the constructor overwrites the static nbt and stack, which every instance
 * and every static helper share. getTexture, getModel and the priceTagPos methods read that
 * shared state, so their answers follow the last stack passed to a constructor, not their own
 * argument.
 */
public class HatModelGetter extends HumanoidModel<LivingEntity> {

    /**
     * Root part handed to the constructor, kept alongside the copy that HumanoidModel receives
     * through super.
     */
    public ModelPart pRoot;
    /**
     * Tag of the stack most recently passed to a constructor. It is replaced for every instance
     * whenever another one is built.
     */
    public static CompoundTag nbt;
    /**
     * Last stack passed to a constructor. It stays null until the first construction, so any
     * helper that reads it throws before then.
     */
    public static ItemStack stack;

    /**
     * Runs super first, then stores pRoot and overwrites both statics. The stack's tag may be
     * null, and nbt then holds null.
     */
    public HatModelGetter(ModelPart pRoot, ItemStack itemStack) {
        super(pRoot);
        this.pRoot = pRoot;
        nbt = itemStack.m_41783_();
        stack = itemStack;
    }

    /**
     * Combines the item's base size from hatSizeGetter with the tag's "Size" offset, then scales
     * by 0.05 per step. For example, BAT_HAT has base -7; with Size 3 the sum is -4, giving 4 *
     * -0.05 = -0.2. A sum of 0 returns 0.
     */
    public static float getSize(ItemStack item) {
        float result = 0;
        int base = hatSizeGetter(item);
        int add = 0;
        // The "Size" offset comes from item's own tag. With no such tag or key the offset is 0.
        CompoundTag tag = item.m_41783_();
        if (tag != null && tag.m_128441_("Size")) {
            add = tag.m_128451_("Size");
        }
        int sum = base + add;


        // Both signed branches come to sum * 0.05. A negative sum takes the negative step times
        // its absolute value, so the sign of the result always follows the sum.
        if (sum < 0) {
            result = result - 0.05F;
            return Math.abs(sum) * result;
        } else if (sum > 0) {
            result = result + 0.05F;
            return sum * result;
        }


        return result;
    }

    /**
     * Works like getSize, except the offset is the multiply argument rather than the tag's "Size"
     * entry. This allows a size to be previewed without the stack's tag. Example: a SMORES_HAT
     * base of 2 with multiply 1 gives 3 * 0.05 = 0.15.
     */
    public static float setSize(ItemStack item, int multiply) {
        float result = 0;
        int base = hatSizeGetter(item);
        int sum = base + multiply;


        if (sum < 0) {
            result = result - 0.05F;
            return Math.abs(sum) * result;
        } else if (sum > 0) {
            result = result + 0.05F;
            return sum * result;
        }


        return result;
    }

    /**
     * Scales a bare step count by 0.05 with no item base. For example, -4 gives -0.2 and 0 gives
     * 0.
     */
    public static float setSizeFloat(int multiply) {
        float result = 0;

        if (multiply < 0) {
            result = result - 0.05F;
            return Math.abs(multiply) * result;
        } else if (multiply > 0) {
            result = result + 0.05F;
            return multiply * result;
        }

        return result;
    }


    /**
     * Returns only the item's base size scaled by 0.05 and ignores any "Size" tag. Example:
     * SHADES_GLASSES base -10 gives -0.5.
     */
    public static float noneChangingSize(ItemStack item) {
        float result = 0;
        int sum = hatSizeGetter(item);


        if (sum < 0) {
            result = result - 0.05F;
            return Math.abs(sum) * result;
        } else if (sum > 0) {
            result = result + 0.05F;
            return sum * result;
        }


        return result;
    }

    /**
     * Builds a texture location string for item. The cat and wolf variants are chosen from the
     * static stack's tag, not from the item argument, so the result follows the last constructed
     * stack. If the registry has no key for item, the result is null.
     */
    public static String getTexture(Item item) {

        // Read from the shared stack. A null tag sends the cat and wolf branches to their default
        // variant.
        CompoundTag tag = stack.m_41783_();


                if (item == ItemInit.CAT_HAT.get()) {

                    List<String> cats = ImmutableList.of(
                            "all_black",
                            "black",
                            "british_shorthair",
                            "calico",
                            "jellie",
                            "ocelot",
                            "persian",
                            "ragdoll",
                            "red",
                            "siamese",
                            "tabby",
                            "white"
                    );

                    // The stored name is lowercased before the lookup, and any name not in the
                    // list falls back to all_black. For example, "Tabby" maps to
                    // ".../entity/tabby.png", while an unknown name maps to all_black.png.
                    String custom_name = tag != null ? tag.m_128461_("catName") : "all_black";
                    String cat = cats.contains(custom_name.toLowerCase()) ? custom_name.toLowerCase() : "all_black";
                    return "hatsandstuff:textures/models/hats/entity/" + cat + ".png";

                } else if (item == ItemInit.WOLF_HAT.get()) {

                    List<String> wolfs = ImmutableList.of(
                            "wolf",
                            "wolf_angry",
                            "wolf_tame"
                    );

                    // Same selection as the cat branch: "wolfName" is lowercased and checked
                    // against the three wolf variants, and anything else becomes "wolf".
                    String custom_name = tag != null ? tag.m_128461_("wolfName") : "wolf";
                    String wolf = wolfs.contains(custom_name.toLowerCase()) ? custom_name.toLowerCase() : "wolf";
                    return "hatsandstuff:textures/models/hats/entity/" + wolf + ".png";

                } else if (item == ItemInit.KRAKEN_HAT.get()) {

                    ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(item);
                    if (registryName == null)
                        return null;
                    // Kraken items use a fixed texture file under the item's own namespace instead
                    // of one named after the item.
                    return registryName.m_135827_() + ":textures/models/hats/wip.png";

                } else if (item == ItemInit.CAT_BEANIE.get() || item == ItemInit.CHRISTMAS_TREE_HAT.get() || item == ItemInit.BEANIE.get()) {

                    ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(item);
                    if (registryName == null)
                        return null;
                    // These three items take their texture from a winter_theme subfolder, named by
                    // the registry path.
                    return registryName.m_135827_() + ":textures/models/hats/winter_theme/" + registryName.m_135815_() + ".png";

                }

                ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(item);
                if (registryName == null)
                    return null;
                // Every other item maps to namespace:textures/models/hats/path.png, taken from its
                // registry key.
                return registryName.m_135827_() + ":textures/models/hats/" + registryName.m_135815_() + ".png";

    }

    /**
     * Every branch requires layer to be at least 0. A negative value skips all of them and
     * goes to the default model together with that negative value. Items with no branch of their
     * own also get the default model.
     */
    public static ModelPart hatModelGetter(ItemStack item, int layer, float modTypeFloat) {

        // Items are tested one after another, and the first match with a non-negative layer
        // returns. M_CAPS and L_CAPS both use modelMCaps. Only some builders, such as caps,
        // glasses, witch hat, samurai and the coloured knights, receive the stack, so their shape
        // can depend on its data.
        if (item.m_41720_() == ItemInit.FREDDY.get()) {
            if(layer >= 0) {
                return HatModel.modelFreddy(layer);
            }
        }

        if (item.m_41720_() == ItemInit.BAT_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelBatHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.BLUE_CAPS_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelBlueCap(layer);
            }
        }

        if (item.m_41720_() == ItemInit.M_CAPS.get()) {
            if(layer >= 0) {
                return HatModel.modelMCaps(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.L_CAPS.get()) {
            if(layer >= 0) {
                return HatModel.modelMCaps(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.LOG.get()) {
            if(layer >= 0) {
                return HatModel.modelLog(layer);
            }
        }

        if (item.m_41720_() == ItemInit.CAT_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelCatHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.CHEF_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelChefHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.CONDUCTORS_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelConductorsHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.COWBOY_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelCowboyHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.DRAGON.get()) {
            if(layer >= 0) {
                return HatModel.modelDragonHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.DWARVEN_HELMET.get()) {
            if(layer >= 0) {
                return HatModel.modelDwarvenHelmet(layer);
            }
        }

        if (item.m_41720_() == ItemInit.HARD_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelHardHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.KNIGHTS_HELMET.get()) {
            if(layer >= 0) {
                return HatModel.modelKnightHelm(layer);
            }
        }

        if (item.m_41720_() == ItemInit.SUN_GLASSES.get()) {
            if(layer >= 0) {
                return HatModel.modelSunGlasses(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.SHADES_GLASSES.get()) {
            if(layer >= 0) {
                return HatModel.modelGlasses(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.SMORES_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelSmoresHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.SOMBRERO_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelSombreroHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.STAFF_CAPS.get()) {
            if(layer >= 0) {
                return HatModel.modelStaffCaps(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.STRAW_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelStrawHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.PUMPKIN.get()) {
            if(layer >= 0) {
                return HatModel.modelPumpkin(layer);
            }
        }

        if (item.m_41720_() == ItemInit.PANDA_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelPanda(layer);
            }
        }

        if (item.m_41720_() == ItemInit.NEW_PIRATE_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelNewPirateHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.PIRATE_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelPirateHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.TECHNOBLADE_CROWN.get()) {
            if(layer >= 0) {
                return HatModel.modelTechnoCrown(layer);
            }
        }

        if (item.m_41720_() == ItemInit.WOLF_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelWolfHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.HEADPHONES.get()) {
            if(layer >= 0) {
                return HatModel.modelHeadPhones(layer);
            }
        }

        if (item.m_41720_() == ItemInit.FEDORA.get()) {
            if(layer >= 0) {
                return HatModel.modelFedora(layer);
            }
        }

        if (item.m_41720_() == ItemInit.MASK.get()) {
            if(layer >= 0) {
                return HatModel.modelMask(layer);
            }
        }

        if (item.m_41720_() == ItemInit.WITCH_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelWitchHat(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.SHERIFF_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelSheriff(layer);
            }
        }

        if (item.m_41720_() == ItemInit.SANTA_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelSantaHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.PAPER_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelPaperHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.KRAKEN_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelKrakenHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.KNIGHTS_HELMET_BLUE.get()) {
            if(layer >= 0) {
                return HatModel.modelKnightHelmBlue(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.KNIGHTS_HELMET_RED.get()) {
            if(layer >= 0) {
                return HatModel.modelKnightHelmRed(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.CAT_BEANIE.get()) {
            if(layer >= 0) {
                return HatModel.modelCatBeanie(layer);
            }
        }

        if (item.m_41720_() == ItemInit.NEW_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelNewHat(layer);
            }
        }

        if (item.m_41720_() == ItemInit.SAMURAI_HELMET.get()) {
            if(layer >= 0) {
                return HatModel.modelSamuraiHat(item, layer);
            }
        }

        if (item.m_41720_() == ItemInit.LILITH_HORNS.get()) {
            if(layer >= 0) {
                return HatModel.modelLilithHorns(layer);
            }
        }

        if (item.m_41720_() == ItemInit.CHRISTMAS_TREE_HAT.get()) {
            if(layer >= 0) {
                return HatModel.modelChristmasTree(layer);
            }
        }

        if (item.m_41720_() == ItemInit.BEANIE.get()) {
            if(layer >= 0) {
                return HatModel.modelBeanie(layer);
            }
        }


        // Reached for unlisted items and for any negative layer. modTypeFloat is not consulted on
        // any path.
        return HatModel.modelDefaultHatModel(layer);

    }


    /**
     * Returns the base size step used by getSize, setSize and noneChangingSize. Values run from
     * -10 for glasses to 2 for smores and sombrero, and the fallback for unlisted items is -7.
     */
    public static int hatSizeGetter(ItemStack item) {



        // The tag is used only by the two coloured knight helmets below.
        CompoundTag tag = item.m_41783_();

        if (item.m_41720_() == ItemInit.BAT_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.BLUE_CAPS_HAT.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.STAFF_CAPS.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.M_CAPS.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.L_CAPS.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.LOG.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.CAT_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.CONDUCTORS_HAT.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.CHEF_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.COWBOY_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.FREDDY.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.FEDORA.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.DRAGON.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.MASK.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.DWARVEN_HELMET.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.HARD_HAT.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.KNIGHTS_HELMET.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.SHADES_GLASSES.get()) {
            return -10;
        }

        if (item.m_41720_() == ItemInit.SUN_GLASSES.get()) {
            return -10;
        }

        if (item.m_41720_() == ItemInit.SMORES_HAT.get()) {
            return 2;
        }

        if (item.m_41720_() == ItemInit.LILITH_HORNS.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.SOMBRERO_HAT.get()) {
            return 2;
        }

        if (item.m_41720_() == ItemInit.WITCH_HAT.get()) {
            return -5;
        }

        if (item.m_41720_() == ItemInit.STRAW_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.PANDA_HAT.get()) {
            return -5;
        }

        if (item.m_41720_() == ItemInit.NEW_PIRATE_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.PUMPKIN.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.PIRATE_HAT.get()) {
            return 0;
        }

        if (item.m_41720_() == ItemInit.TECHNOBLADE_CROWN.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.WOLF_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.HEADPHONES.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.SHERIFF_HAT.get()) {
            return -7;
        }

        if (item.m_41720_() == ItemInit.PAPER_HAT.get()) {
            return -3;
        }

        if (item.m_41720_() == ItemInit.CAT_BEANIE.get()) {
            return -9;
        }

        if (item.m_41720_() == ItemInit.KRAKEN_HAT.get()) {
            return -5;
        }

        if (item.m_41720_() == ItemInit.NEW_HAT.get()) {
            return -6;
        }

        if (item.m_41720_() == ItemInit.KNIGHTS_HELMET_BLUE.get()) {
            // A render_type value of 2 gives one step larger than the usual -7. A missing tag
            // keeps -7.
            return (tag != null && tag.m_128457_("render_type") == 2) ? -6 : -7;
        }

        if (item.m_41720_() == ItemInit.KNIGHTS_HELMET_RED.get()) {
            return (tag != null && tag.m_128457_("render_type") == 2) ? -6 : -7;
        }


        return -7;

    }

    /**
     * Sets the boolean f_104207_ on named sub-parts of pRoot for the matched item. Each branch
     * reaches its parts through a fixed chain of child names, so those names must match the
     * model's layout. Items with no branch leave pRoot untouched.
     */
    public static void hatModelPartAdvGetter(ItemStack item, ModelPart pRoot) {

        CompoundTag tag = item.m_41783_();

        if (item.m_41720_() == ItemInit.PANDA_HAT.get()) {
            // Each panda face detail is toggled independently by UUID key digits 0 through 3.
            pRoot.m_171324_("head").m_171324_("panda_hat").m_171324_("hh").m_171324_("skull").m_171324_("face_details").m_171324_("tongue").f_104207_ = getKeyInt(0, item);
            pRoot.m_171324_("head").m_171324_("panda_hat").m_171324_("hh").m_171324_("skull").m_171324_("face_details").m_171324_("no_smile").f_104207_ = getKeyInt(1, item);
            pRoot.m_171324_("head").m_171324_("panda_hat").m_171324_("hh").m_171324_("skull").m_171324_("face_details").m_171324_("slime").f_104207_ = getKeyInt(2, item);
            pRoot.m_171324_("head").m_171324_("panda_hat").m_171324_("hh").m_171324_("skull").m_171324_("face_details").m_171324_("brows").f_104207_ = getKeyInt(3, item);
        } else if (item.m_41720_() == ItemInit.BLUE_CAPS_HAT.get()) {
            // Key 0 picks exactly one of back and open_back.
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("back").f_104207_ = !getKeyInt(0, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("open_back").f_104207_ = getKeyInt(0, item);
            // For each side, exactly one of the down, up or flat shade is on. Down wins when its
            // key (1 or 2) is set, up needs key 3 or 4 with down off, and flat shows when both are
            // off. Example: key1 false and key3 true show only shade_up_l.
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("caps_body").m_171324_("shade").m_171324_("shade_down_l").f_104207_ = getKeyInt(1, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("caps_body").m_171324_("shade").m_171324_("shade_down_r").f_104207_ = getKeyInt(2, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("caps_body").m_171324_("shade").m_171324_("shade_up_l").f_104207_ = getKeyInt(3, item) && !getKeyInt(1, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("caps_body").m_171324_("shade").m_171324_("shade_up_r").f_104207_ = getKeyInt(4, item) && !getKeyInt(2, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("caps_body").m_171324_("shade").m_171324_("shade_flat_l").f_104207_ = !getKeyInt(1, item) && !getKeyInt(3, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("caps_body").m_171324_("shade").m_171324_("shade_flat_r").f_104207_ = !getKeyInt(2, item) && !getKeyInt(4, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("red_feather_l").f_104207_ = getKeyInt(5, item);
            pRoot.m_171324_("head").m_171324_("blue_caps_hat").m_171324_("hh").m_171324_("red_feather_r").f_104207_ = getKeyInt(6, item);
        } else if (item.m_41720_() == ItemInit.DWARVEN_HELMET.get()) {
            // The digit at position 3 of Decoration picks the face mask. A 1 shows facemask1, a 2
            // shows facemask2, and a 4 shows both.
            pRoot.m_171324_("head").m_171324_("dwarven_helmet").m_171324_("hh").m_171324_("base").m_171324_("facemask1").f_104207_ = getDecorInt(3, 1, item);
            pRoot.m_171324_("head").m_171324_("dwarven_helmet").m_171324_("hh").m_171324_("base").m_171324_("facemask2").f_104207_ = getDecorInt(3, 2, item);
        } else if (item.m_41720_() == ItemInit.MASK.get()) {
            // Keys 0 and 1 give four cases: (false,true) shows facemask1, (true,false) shows
            // facemask2, (false,false) shows facemask3, and (true,true) shows none.
            pRoot.m_171324_("head").m_171324_("mask_hat").m_171324_("hh").m_171324_("base").m_171324_("facemask1").f_104207_ = !getKeyInt(0, item) && getKeyInt(1, item);
            pRoot.m_171324_("head").m_171324_("mask_hat").m_171324_("hh").m_171324_("base").m_171324_("facemask2").f_104207_ = getKeyInt(0, item) && !getKeyInt(1, item);
            pRoot.m_171324_("head").m_171324_("mask_hat").m_171324_("hh").m_171324_("base").m_171324_("facemask3").f_104207_ = !getKeyInt(0, item) && !getKeyInt(1, item);
        } else if (item.m_41720_() == ItemInit.CAT_BEANIE.get()) {
            // The tongue needs keys 0, 4 and 5 all set, while each ear ring follows a single key.
            pRoot.m_171324_("head").m_171324_("cat_beanie").m_171324_("toung").f_104207_ = getKeyInt(0, item) && getKeyInt(4, item)  && getKeyInt(5, item);
            pRoot.m_171324_("head").m_171324_("cat_beanie").m_171324_("ear_ring_left").f_104207_ = getKeyInt(1, item);
            pRoot.m_171324_("head").m_171324_("cat_beanie").m_171324_("ear_ring_right").f_104207_ = getKeyInt(2, item);
        } else if (item.m_41720_() == ItemInit.NEW_HAT.get()) {
            // Uses getUUIDKeyInt ranges on raw UUID characters. hat_body is on when the first
            // check passes or the second fails, belt follows the second check, and feather needs
            // both the second and third. Without a UUID, only the hat body is shown.
            if(tag != null && tag.m_128441_("UUID")) {
                pRoot.m_171324_("head").m_171324_("hh").m_171324_("base").m_171324_("hat_body").f_104207_ = getUUIDKeyInt(0, 1, true, item) || (!getUUIDKeyInt(0, 1, true, item) && !getUUIDKeyInt(1, 2, true, item));
                pRoot.m_171324_("head").m_171324_("hh").m_171324_("base").m_171324_("belt").f_104207_ = getUUIDKeyInt(1, 2, true, item);
                pRoot.m_171324_("head").m_171324_("hh").m_171324_("base").m_171324_("feather").f_104207_ = getUUIDKeyInt(1, 2, true, item) && getUUIDKeyInt(2, 3, true, item);
            } else {
                pRoot.m_171324_("head").m_171324_("hh").m_171324_("base").m_171324_("hat_body").f_104207_ = true;
                pRoot.m_171324_("head").m_171324_("hh").m_171324_("base").m_171324_("belt").f_104207_ = false;
                pRoot.m_171324_("head").m_171324_("hh").m_171324_("base").m_171324_("feather").f_104207_ = false;
            }
        } else if (item.m_41720_() == ItemInit.BEANIE.get()) {
            // The ball, and the samurai decor below, are visible exactly when the tag holds a
            // UUID.
            pRoot.m_171324_("head").m_171324_("hh").m_171324_("ball").f_104207_ = tag != null && tag.m_128441_("UUID");
        } else if (item.m_41720_() == ItemInit.SAMURAI_HELMET.get()) {
            pRoot.m_171324_("head").m_171324_("hh").m_171324_("decor").f_104207_ = tag != null && tag.m_128441_("UUID");
        } else if (item.m_41720_() == ItemInit.SANTA_HAT.get()) {
            pRoot.m_171324_("head").m_171324_("santa_hat").m_171324_("beard").f_104207_ = getDecorInt(1, 2, item);
        } else if (item.m_41720_() == ItemInit.PUMPKIN.get()) {
            // getModel reads the static stack, not item, so the face shown depends on the last
            // constructed stack. Exactly one face/mouth pair is turned on for models 0 to 6.
            int model = getModel();
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face").f_104207_ = (model == 0);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth").f_104207_ = (model == 0);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face1").f_104207_ = (model == 1);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth1").f_104207_ = (model == 1);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face2").f_104207_ = (model == 2);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth2").f_104207_ = (model == 2);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face3").f_104207_ = (model == 3);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth3").f_104207_ = (model == 3);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face4").f_104207_ = (model == 4);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth4").f_104207_ = (model == 4);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face5").f_104207_ = (model == 5);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth5").f_104207_ = (model == 5);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("face6").f_104207_ = (model == 6);
            pRoot.m_171324_("head").m_171324_("pumpkin_hat").m_171324_("hh").m_171324_("bone").m_171324_("mouth6").f_104207_ = (model == 6);
        }
    }

    /**
     * Maps the shared stack's "pumpkinName" to a face index from 0 to 6. A missing tag gives 0,
     * and any name outside "pumpkin0" to "pumpkin6" also gives 0.
     */
    private static int getModel() {
        CompoundTag tag = stack.m_41783_();
        String name = tag != null ? tag.m_128461_("pumpkinName") : "pumpkin0";
        int model;
        switch (name) {
            case "pumpkin0" -> model = 0;
            case "pumpkin1" -> model = 1;
            case "pumpkin2" -> model = 2;
            case "pumpkin3" -> model = 3;
            case "pumpkin4" -> model = 4;
            case "pumpkin5" -> model = 5;
            case "pumpkin6" -> model = 6;
            default -> model = 0;
        }
        return model;
    }

    /**
     * Groups items into placement categories 0 to 6 from the item argument. Unlisted items get 0.
     * The first matching group wins.
     */
    public static int priceTagPosGetter(ItemStack item) {
        if (item.m_41720_() == ItemInit.CAT_HAT.get() || item.m_41720_() == ItemInit.WOLF_HAT.get()) {
            return 6;
        }

        else if (item.m_41720_() == ItemInit.BAT_HAT.get() || item.m_41720_() == ItemInit.DRAGON.get() || item.m_41720_() == ItemInit.FREDDY.get() || item.m_41720_() == ItemInit.PANDA_HAT.get() || item.m_41720_() == ItemInit.LOG.get() || item.m_41720_() == ItemInit.CONDUCTORS_HAT.get() || item.m_41720_() == ItemInit.HARD_HAT.get() || item.m_41720_() == ItemInit.STAFF_CAPS.get() || item.m_41720_() == ItemInit.M_CAPS.get() || item.m_41720_() == ItemInit.L_CAPS.get() || item.m_41720_() == ItemInit.CHEF_HAT.get() || item.m_41720_() == ItemInit.SANTA_HAT.get() || item.m_41720_() == ItemInit.BLUE_CAPS_HAT.get() || item.m_41720_() == ItemInit.NEW_PIRATE_HAT.get() || item.m_41720_() == ItemInit.DWARVEN_HELMET.get() || item.m_41720_() == ItemInit.KNIGHTS_HELMET.get() || item.m_41720_() == ItemInit.TECHNOBLADE_CROWN.get()) {
            return 5;
        }

        else if (item.m_41720_() == ItemInit.SHERIFF_HAT.get() || item.m_41720_() == ItemInit.COWBOY_HAT.get()) {
            return 4;
        }

        else if (item.m_41720_() == ItemInit.HEADPHONES.get()) {
            return 3;
        }

        else if (item.m_41720_() == ItemInit.SUN_GLASSES.get() || item.m_41720_() == ItemInit.SHADES_GLASSES.get() || item.m_41720_() == ItemInit.MASK.get()) {
            return 2;
        }

        else if (item.m_41720_() == ItemInit.WITCH_HAT.get() || item.m_41720_() == ItemInit.STRAW_HAT.get() || item.m_41720_() == ItemInit.SOMBRERO_HAT.get() || item.m_41720_() == ItemInit.FEDORA.get()) {
            return 1;
        }

        return 0;
    }

    /**
     * Horizontal offset for the shared stack's item. Cat, wolf and headphones use 0.15, face items
     * use 0.18, sombrero and smores use 0, and everything else uses 0.1.
     */
    public static float priceTagPosX() {
        if (stack.m_41720_() == ItemInit.CAT_HAT.get()) {
            return 0.15f;
        }

        else if (stack.m_41720_() == ItemInit.WOLF_HAT.get()) {
            return 0.15f;
        }

        else if (stack.m_41720_() == ItemInit.MASK.get() || stack.m_41720_() == ItemInit.SHADES_GLASSES.get() || stack.m_41720_() == ItemInit.SUN_GLASSES.get()) {
            return 0.18f;
        }

        else if (stack.m_41720_() == ItemInit.SOMBRERO_HAT.get()) {
            return 0.0f;
        }

        else if (stack.m_41720_() == ItemInit.SMORES_HAT.get()) {
            return 0.0f;
        }

        else if (stack.m_41720_() == ItemInit.HEADPHONES.get()) {
            return 0.15f;
        }

        return 0.1f;
    }

    /**
     * Vertical offset for the shared stack's item. Cat, wolf and smores sit lower at -0.1, brimmed
     * hats and glasses sit between 0.13 and 0.28, and the default is 0.05.
     */
    public static float priceTagPosY() {
        if (stack.m_41720_() == ItemInit.CAT_HAT.get()) {
            return -0.1f;
        }

        else if (stack.m_41720_() == ItemInit.STRAW_HAT.get()) {
            return 0.25f;
        }

        else if (stack.m_41720_() == ItemInit.FEDORA.get()) {
            return 0.23f;
        }

        else if (stack.m_41720_() == ItemInit.WITCH_HAT.get()) {
            return 0.21f;
        }

        else if (stack.m_41720_() == ItemInit.WOLF_HAT.get()) {
            return -0.1f;
        }

        else if (stack.m_41720_() == ItemInit.SHADES_GLASSES.get() || stack.m_41720_() == ItemInit.SUN_GLASSES.get()) {
            return 0.23f;
        }

        else if (stack.m_41720_() == ItemInit.HEADPHONES.get()) {
            return 0.13f;
        }

        else if (stack.m_41720_() == ItemInit.MASK.get()) {
            return 0.28f;
        }

        else if (stack.m_41720_() == ItemInit.SOMBRERO_HAT.get()) {
            return 0.235f;
        }

        else if (stack.m_41720_() == ItemInit.PIRATE_HAT.get()) {
            return 0.13f;
        }

        else if (stack.m_41720_() == ItemInit.NEW_PIRATE_HAT.get()) {
            return 0.13f;
        }

        else if (stack.m_41720_() == ItemInit.SMORES_HAT.get()) {
            return -0.1f;
        }

        return 0.05f;
    }

    /**
     * Depth offset for the shared stack's item. Glasses and the sheriff or cowboy hats use 0.2,
     * headphones and mask use 0.1, and all others use 0.
     */
    public static float priceTagPosZ() {
        if (stack.m_41720_() == ItemInit.SUN_GLASSES.get() || stack.m_41720_() == ItemInit.SHADES_GLASSES.get()) {
            return 0.2f;
        }

        else if (stack.m_41720_() == ItemInit.HEADPHONES.get() || stack.m_41720_() == ItemInit.MASK.get()) {
            return 0.1f;
        }

        else if (stack.m_41720_() == ItemInit.SHERIFF_HAT.get() || stack.m_41720_() == ItemInit.COWBOY_HAT.get()) {
            return 0.2f;
        }

        return 0f;
    }

    /**
     * Returns false for glasses, mask, headphones and fedora, and true for every other item on the
     * shared stack.
     */
    public static boolean priceTagType() {
        if (stack.m_41720_() == ItemInit.SUN_GLASSES.get() || stack.m_41720_() == ItemInit.SHADES_GLASSES.get() || stack.m_41720_() == ItemInit.MASK.get()) {
            return false;
        }

        else if (stack.m_41720_() == ItemInit.HEADPHONES.get() || stack.m_41720_() == ItemInit.MASK.get()) {
            return false;
        }

        else if (stack.m_41720_() == ItemInit.FEDORA.get()) {
            return false;
        }

        return true;
    }

    /**
     * Converts the stack's UUID string into a flag digit. Letters become 0, digits 1 to 6 become
     * 1, digits 7 to 9 become 0, and hyphens are dropped. The flag is true when position i holds
     * 1. Example: "4a7c9e21" becomes "10000011", so i=0 and i=6 are true and i=1 is false.
     */
    public static boolean getKeyInt(int i,ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        String s = (tag != null && tag.m_128441_("UUID")) ? tag.m_128342_("UUID").toString() : "00000000000";
        int result = 3;
        if (!s.isEmpty()) {
            // Letters must be replaced first so that the digit passes only see real digits. Inside
            // each bracket the asterisk is matched literally.
            String rep = s.replaceAll("[*a-zA-Z]", "0");
            rep = rep.replaceAll("[*1-3]", "1");
            rep = rep.replaceAll("[*4-6]", "1");
            rep = rep.replaceAll("[*7-9]", "0");
            rep = rep.replace("-", "");

            // i must stay below the trimmed length. The callers above use indices from 0 to 6.
            String keyInt = rep.substring(0, Math.min(rep.length(), 11));
            char c = keyInt.charAt(i);
            result = Character.getNumericValue(c);
        }
        return result == 1;
    }

    /**
     * Turns the tag's integer "Pos" into a vertical offset of 0.1 per step. For example, -3 gives
     * -0.3. A missing tag or key gives 0.
     */
    public static float getPosUpDown(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        float result = 0;
        if (tag != null && tag.m_128441_("Pos")) {
            int i = tag.m_128451_("Pos");
            if (i < 0) {
                result = result - 0.1F;
                return Math.abs(i) * result;
            } else if (i > 0) {
                result = result + 0.1F;
                return i * result;
            }
        }
        return result;
    }

    /**
     * Reads "TiltZ" in degrees, wraps it into the range 0 to 359, and returns radians. Java's %
     * keeps the sign, so the +360 is needed: -90 becomes 270, which is about 4.712 radians. A
     * missing value gives 0.
     */
    public static float getTiltZ(ItemStack itemstack) {
        float rotationAngle = 0;
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null && nbt.m_128441_("TiltZ")) {
            int i = nbt.m_128451_("TiltZ");
            rotationAngle = (i % 360 + 360) % 360;
            rotationAngle = (float) Math.toRadians(rotationAngle);
        }
        return rotationAngle;
    }

    /**
     * Same wrap and conversion as getTiltZ, applied to the "TiltY" key.
     */
    public static float getTiltY(ItemStack itemstack) {
        float rotationAngle = 0;
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null && nbt.m_128441_("TiltY")) {
            int i = nbt.m_128451_("TiltY");
            rotationAngle = (i % 360 + 360) % 360;
            rotationAngle = (float) Math.toRadians(rotationAngle);
        }
        return rotationAngle;
    }

    /**
     * Same wrap and conversion as getTiltZ, applied to the "TiltX" key.
     */
    public static float getTiltX(ItemStack itemstack) {
        float rotationAngle = 0;
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null && nbt.m_128441_("TiltX")) {
            int i = nbt.m_128451_("TiltX");
            rotationAngle = (i % 360 + 360) % 360;
            rotationAngle = (float) Math.toRadians(rotationAngle);
        }
        return rotationAngle;
    }

    /**
     * Sideways offset from the tag's "LR" integer at 0.1 per step. For example, 2 gives 0.2, and a
     * missing value gives 0.
     */
    public static float getLeftRight(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        float result = 0;
        if (tag != null && tag.m_128441_("LR")) {
            int i = tag.m_128451_("LR");
            if (i < 0) {
                result = result - 0.1F;
                return Math.abs(i) * result;
            } else if (i > 0) {
                result = result + 0.1F;
                return i * result;
            }
        }
        return result;
    }

    /**
     * Front/back offset from the tag's "FB" integer at 0.1 per step. For example, -1 gives -0.1,
     * and a missing value gives 0.
     */
    public static float getFrontBack(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        float result = 0;
        if (tag != null && tag.m_128441_("FB")) {
            int i = tag.m_128451_("FB");
            if (i < 0) {
                result = result - 0.1F;
                return Math.abs(i) * result;
            } else if (i > 0) {
                result = result + 0.1F;
                return i * result;
            }
        }
        return result;
    }

    /**
     * Reads the digit at position i of the "Decoration" string and is true for 1 or 4, so 4 acts
     * as a wildcard. The string must be longer than i. Without the key the result is false.
     */
    public static boolean getDecorInt(int i, ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        int result = 3;
        if (tag != null && tag.m_128441_("Decoration")) {
            String s = tag.m_128461_("Decoration");
            String keyInt = s.substring(0, Math.min(s.length(), 5));
            char c = keyInt.charAt(i);
            result = Character.getNumericValue(c);
        }
        return result == 1 || result == 4;
    }

    /**
     * Like the one-index version, but the accepted digit is value, with 4 still matching every
     * value. Example: "0021" at i=3 is true for value 1 but false for value 2.
     */
    public static boolean getDecorInt(int i, int value,ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        int result = 3;
        if (tag != null && tag.m_128441_("Decoration")) {
            String s = tag.m_128461_("Decoration");
            String keyInt = s.substring(0, Math.min(s.length(), 5));
            char c = keyInt.charAt(i);
            result = Character.getNumericValue(c);
        }
        return result == value || result == 4;
    }

    /**
     * Reads raw UUID characters without remapping, so hex letters have numeric values from 10 to
     * 15 and fail every range test. With operator set, value 1 accepts digits 0 to 2, value 2
     * accepts 4 to 6, and value 3 accepts 8 or 9. Digits 3 and 7 fall in no range.
     */
    public static boolean getUUIDKeyInt(int i, int value, boolean operator, ItemStack itemStack) {
        CompoundTag nbt = itemStack.m_41783_();
        String s = (nbt != null && nbt.m_128441_("UUID")) ? nbt.m_128342_("UUID").toString() : "00000000000";
        int result = 3;
        if (!s.isEmpty()) {
            // Only the first five characters are kept, so i must be below 5. A UUID's first hyphen
            // comes later than that, so these positions are always hex characters.
            String keyInt = s.substring(0, Math.min(s.length(), 5));
            char c = keyInt.charAt(i);
            result = Character.getNumericValue(c);
        }
        if (operator) {
            return switch (value) {
                case 1 -> result < 3;
                case 2 -> result < 7 && result > 3;
                case 3 -> result <= 9 && result > 7;
                default -> result == value;
            };
        }
        return result == value;
    }

    /**
     * Expects a count followed by that many integers, for example "2,16711680,255" giving
     * {16711680, 255}. Extra entries are ignored. Too few entries or any non-numeric entry throws.
     */
    public static int[] parseColorCodes(String input) {
        String[] parts = input.split(",");
        int numColorCodes = Integer.parseInt(parts[0]);
        int[] colorCodes = new int[numColorCodes];
        for (int i = 0; i < numColorCodes; i++) {
            colorCodes[i] = Integer.parseInt(parts[i + 1]);
        }
        return colorCodes;
    }


    /**
     * Thin delegate to getTexture, which has the same dependence on the shared stack.
     */
    public static String textureGetter(Item item) {

        return getTexture(item);

    }

    /**
     * Looks up the item property "hatsandstuff:render_type" registered for the stack's item and
     * evaluates it with no level or entity and a seed of 0. If no function is registered, the
     * result is 0.
     */
    public static float entityGetter(ItemStack itemStack) {
        float propertyValue = 0.0F;

        Item item = itemStack.m_41720_();
        ItemPropertyFunction propertyFunction = ItemProperties.m_117829_(item, new ResourceLocation("hatsandstuff", "render_type"));

        if (propertyFunction != null) {
            propertyValue = propertyFunction.m_141951_(itemStack, null, null, 0);
        }


        return propertyValue;
    }

    /**
     * An empty override, so calls to it leave the parts' poses as they are instead of running
     * HumanoidModel's version.
     */
    @Override
    public void m_6973_(@NotNull LivingEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {}

    /**
     * Also left empty, so the inherited HumanoidModel behaviour for this call never runs.
     */
    @Override
    public void m_6839_(LivingEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick) {}

}
