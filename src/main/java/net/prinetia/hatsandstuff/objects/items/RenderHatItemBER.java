/*
 * Hat item that always equips to the head slot, builds a shift-gated tooltip from the stack's tag,
 * and renders through a client-side ItemBER. The "HatDisplay" tag key holds a stored item stack.
 * Using the hat with the tag-remover item in the other hand deletes that key. Finishing or
 * releasing a use hands the stored stack to the player and deletes the key, in each case only when
 * getOwner accepts the player. The static helpers map an item to a display offset and a packed RGB
 * colour, and the tooltip decodes that colour into channels.
 */
package net.prinetia.hatsandstuff.objects.items;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.util.FakePlayer;
import net.prinetia.hatsandstuff.client.renderer.item.ItemBER;
import net.prinetia.hatsandstuff.client.renderer.models.hats.HatModelGetter;
import net.prinetia.hatsandstuff.init.ItemInit;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

/**
 * Both getEquipmentSlot and m_40402_ return HEAD, so the hat fits no other slot whichever of the
 * two is asked.
 */
public class RenderHatItemBER extends Item implements Equipable {


    public RenderHatItemBER(Item.Properties builderIn) {
        super(builderIn);
        // Runs in every constructor call, passing this item and ArmorItem's static field to
        // DispenserBlock, so each hat instance is registered when it is created.
        DispenserBlock.m_52672_(this, ArmorItem.f_40376_);
    }

    @Nullable
    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.HEAD;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // The tag may be null for a stack that never got data, so every tag read below sits inside
        // a null check; the colour and tribute lines further down do not need the tag.
        CompoundTag compoundnbt = stack.m_41783_();
        if (compoundnbt != null) {
            // Placement values only show while a shift key is held. Each line appears only if its
            // own key is present, so a partly set tag yields a partial list in the fixed order
            // Size, Pos, RotX, RotY, RotZ, L/R, F/B.
            if (hasShiftDown()) {

                if (compoundnbt.m_128441_("Size")) {
                    // The label shows the value read back through HatModelGetter, not the raw tag
                    // entry.
                    tooltipComponents.add(Component.m_237113_("Size : " + HatModelGetter.getSize(stack)).m_130940_(ChatFormatting.YELLOW));
                }

                if (compoundnbt.m_128441_("Pos")) {
                    tooltipComponents.add(Component.m_237113_("Pos : " + HatModelGetter.getPosUpDown(stack)).m_130940_(ChatFormatting.YELLOW));
                }
                if (compoundnbt.m_128441_("TiltX")) {
                    tooltipComponents.add(Component.m_237113_("RotX : " + HatModelGetter.getTiltX(stack)).m_130940_(ChatFormatting.YELLOW));
                }
                if (compoundnbt.m_128441_("TiltY")) {
                    tooltipComponents.add(Component.m_237113_("RotY : " + HatModelGetter.getTiltY(stack)).m_130940_(ChatFormatting.YELLOW));
                }
                if (compoundnbt.m_128441_("TiltZ")) {
                    tooltipComponents.add(Component.m_237113_("RotZ : " + HatModelGetter.getTiltZ(stack)).m_130940_(ChatFormatting.YELLOW));
                }
                if (compoundnbt.m_128441_("LR")) {
                    tooltipComponents.add(Component.m_237113_("L/R : " + HatModelGetter.getLeftRight(stack)).m_130940_(ChatFormatting.YELLOW));
                }
                if (compoundnbt.m_128441_("FB")) {
                    tooltipComponents.add(Component.m_237113_("F/B : " + HatModelGetter.getFrontBack(stack)).m_130940_(ChatFormatting.YELLOW));
                }
                // Only the presence of the UUID key is reported; its value is not shown.
                if (compoundnbt.m_128441_("UUID")) {
                    tooltipComponents.add(Component.m_237113_("This hat has a unique id!").m_130948_(Style.f_131099_.m_178520_(0xffaa00)));
                }
            }
        }
        // canColorHat returns 1 for every stack, so this block depends only on shift being held
        // and runs even for a stack with no tag.
        if (hasShiftDown() && canColorHat(stack)==1) {
            tooltipComponents.add(Component.m_237115_("item_tooltip.hatsandstuff.can_color").m_130940_(ChatFormatting.DARK_AQUA));
            // The colour comes from RGB_String when set, else from the per-item default, so a
            // fresh stack still shows channels.
            int decimal = getColorDecimal(stack);

            // Unpacks a 24-bit RGB integer: for 5912093 (0x5A361D) the shifts and masks give R 90,
            // G 54, B 29, and for the default 16777215 all three are 255.
            int redVal = (decimal >> 16) & 0xFF;
            int greenVal = (decimal >> 8) & 0xFF;
            int blueVal = (decimal) & 0xFF;

            tooltipComponents.add(Component.m_237113_("R : " + redVal).m_130940_(ChatFormatting.RED));
            tooltipComponents.add(Component.m_237113_("G : " + greenVal).m_130940_(ChatFormatting.GREEN));
            tooltipComponents.add(Component.m_237113_("B : " + blueVal).m_130940_(ChatFormatting.BLUE));
        }
        if (compoundnbt != null) {
            // Decoration needs shift, but the sale line and the hidden-display line below show
            // whenever their keys exist, shift or not.
            if (hasShiftDown() && compoundnbt.m_128441_("Decoration")) {
                tooltipComponents.add(Component.m_237113_("Decoration : " + compoundnbt.m_128461_("Decoration")).m_130940_(ChatFormatting.RED));
            }
            if (compoundnbt.m_128441_("HatDisplay")) {
                tooltipComponents.add(Component.m_237113_("Hat for sale!").m_130940_(ChatFormatting.GREEN));
            }

            if(compoundnbt.m_128441_("HideDisplay")){
                // HideDisplay is read as a boolean and printed as true or false.
                tooltipComponents.add(Component.m_237113_("Hidden Display : "+compoundnbt.m_128471_("HideDisplay")).m_130940_(ChatFormatting.RED));
            }
        }

        // The else-if chain adds at most one special line, chosen by item identity; the generic
        // hat line after it is added for every stack.
        if(stack.m_41720_()==ItemInit.SMORES_HAT.get()){
            tooltipComponents.add(Component.m_237115_("item_tooltip.hatsandstuff.tribute_smores").m_130940_(ChatFormatting.BOLD).m_130948_(Style.f_131099_.m_178520_(0xffaa00)));
        }else if(stack.m_41720_()==ItemInit.TECHNOBLADE_CROWN.get()){
            tooltipComponents.add(Component.m_237115_("item_tooltip.hatsandstuff.tribute").m_130940_(ChatFormatting.BOLD).m_130948_(Style.f_131099_.m_178520_(0xffaa00)));
        }else if(stack.m_41720_()==ItemInit.KRAKEN_HAT.get()){
            tooltipComponents.add(Component.m_237115_("item_tooltip.hatsandstuff.ugly_model").m_130940_(ChatFormatting.BOLD).m_130948_(Style.f_131099_.m_178520_(0x70290D)));
        }
        tooltipComponents.add(Component.m_237115_("item_tooltip.hatsandstuff.hat_item").m_130940_(ChatFormatting.BLUE));
    }

    //checks if the player is pressing left or right shift
    public static boolean hasShiftDown() {
        // Queries the live client window, so it only works where a Minecraft client instance
        // exists; the tooltip calls it up to three times per build.
        return InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    //item cannot be repaired
    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    //supplies the BtWLR used to render the item
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                Minecraft mc = Minecraft.m_91087_();
                // A new ItemBER is built on each call to getCustomRenderer, from the two objects
                // the client instance supplies.
                return new ItemBER(mc.m_167982_(), mc.m_167973_());
            }
        });
    }



    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // Adds no behaviour; the result is whatever the parent returns.
        return super.onItemUseFirst(stack, context);
    }

    /**
     * Gate for every HatDisplay change below. Only a player whose name string equals this literal
     * exactly, case included, can remove the stored stack or receive it.
     */
    public boolean getOwner(Player player){
        return "ExampleOwner".equals(player.m_7755_().getString());
    }

    /**
     * Per-item vertical offset picked by item identity. Any hat not listed, such as BLUE_CAPS_HAT,
     * falls through to -0.8F, while HARD_HAT has its own entry of 0.0F.
     */
    public static float hatDisplayPos(ItemStack item) {
        if (item.m_41720_() == ItemInit.BAT_HAT.get()) {
            return 0.5F;
        } else if (item.m_41720_() == ItemInit.CAT_HAT.get()) {
            return -1.5F;
        } else if (item.m_41720_() == ItemInit.KRAKEN_HAT.get()) {
            return -1.5F;
        } else if (item.m_41720_() == ItemInit.DRAGON.get()) {
            return 0.5F;
        } else if (item.m_41720_() == ItemInit.DWARVEN_HELMET.get()) {
            return 0.3F;
        } else if (item.m_41720_() == ItemInit.HARD_HAT.get()) {
            return 0.0F;
        } else if (item.m_41720_() == ItemInit.KNIGHTS_HELMET.get()) {
            return 0.3F;
        } else if (item.m_41720_() == ItemInit.SHADES_GLASSES.get()) {
            return -0.55F;
        } else if (item.m_41720_() == ItemInit.SMORES_HAT.get()) {
            return -1.5F;
        } else if (item.m_41720_() == ItemInit.MASK.get()) {
            return 0.3F;
        } else if (item.m_41720_() == ItemInit.PANDA_HAT.get()) {
            return -0.4F;
        } else if (item.m_41720_() == ItemInit.WOLF_HAT.get()) {
            return -1.5F;
        } else if (item.m_41720_() == ItemInit.HEADPHONES.get()) {
            return -0.2F;
        } else if (item.m_41720_() == ItemInit.SUN_GLASSES.get()) {
            return -0.55F;
        } else if (item.m_41720_() == ItemInit.FREDDY.get()) {
            return 0.5F;
        } else if (item.m_41720_() == ItemInit.PUMPKIN.get()) {
            return 0.2F;
        } else if (item.m_41720_() == ItemInit.LOG.get()) {
            return 0.2F;
        }else {
            return -0.8F;
        }
    }

    /**
     * Returns 1 for any stack, so callers that compare against 1 always treat the hat as
     * colourable.
     */
    public static int canColorHat(ItemStack item) {
        return 1;
    }


    @NotNull
    @Override
    public EquipmentSlot m_40402_() {
        return EquipmentSlot.HEAD;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // Reads the stack in the hand that was used; its tag may be null and each branch below
        // checks that.
        ItemStack itemstack = player.m_21120_(usedHand);
        CompoundTag compoundNBT = itemstack.m_41783_();


        // A tagged hat without HatDisplay starts a use and reports PASS. A stack with no tag skips
        // this, fails the tag-remover check, starts no use and ends with SUCCESS below.
        if(compoundNBT!=null&&!compoundNBT.m_128441_("HatDisplay")) {
            player.m_6672_(usedHand);
            return new InteractionResultHolder<>(InteractionResult.PASS, itemstack);
        }
        // Picks the opposite hand, e.g. a MAIN_HAND use gives OFF_HAND.
        InteractionHand otherHand = usedHand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack itemInOtherHand = player.m_21120_(otherHand);
        // The hover name is lowercased before the comparison, so a custom name like "Tag Remover"
        // or "TAG REMOVER" matches.
        String name = itemInOtherHand.m_41786_().getString().toLowerCase();
        boolean shears_and_name = itemInOtherHand.m_41720_() == Items.f_42574_ && name.equals("tag remover");

        // All four conditions are needed. If the item matches but getOwner rejects the player,
        // control falls to the final branch and a use starts instead.
        if(shears_and_name&&compoundNBT!=null&&compoundNBT.m_128441_("HatDisplay")&&getOwner(player)) {
            // The copy is taken before the use starts and the key is removed, and it is written
            // back into the other hand afterwards.
            ItemStack item = itemInOtherHand.m_41777_();
            player.m_6672_(usedHand);

            // With the key removed here, a following finish or release of this use finds no
            // HatDisplay and hands over nothing.
            compoundNBT.m_128473_("HatDisplay");

            //puts the copied shears back into the other hand
            player.m_21008_(otherHand, item);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
        }
        // Otherwise a hat that carries HatDisplay starts using too, so finishing or releasing the
        // use can hand over the stored stack. Every path that gets past the first check reports
        // SUCCESS, whether or not anything changed.
        if(compoundNBT!=null) {
            player.m_6672_(usedHand);
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Only a Player can take the stored stack; any other living entity gets the stack back
        // unchanged.
        Player player;
        if (livingEntity instanceof Player) {
            player = (Player) livingEntity;
        } else {
            return stack;
        }
        // Uses m_41784_ where the other methods use m_41783_ with null checks, and the result is
        // read without a null check.
        CompoundTag compoundNBT = stack.m_41784_();
        // HatDisplay is read as a compound and rebuilt into a stack through ItemStack.m_41712_.
        if (compoundNBT.m_128441_("HatDisplay")&&getOwner(player)) {
            ItemStack polished = ItemStack.m_41712_(compoundNBT.m_128469_("HatDisplay"));
            // When the level's f_46443_ flag is set, only particles show and the key stays.
            // Otherwise the stack is given and the key removed.
            if (level.f_46443_) {
                // The point is m_20299_(1) moved by half of the vector from m_20154_, e.g. a
                // vector of (0, 0, 1) shifts it by 0.5 on z.
                Vec3 location = livingEntity.m_20299_(1).m_82549_(livingEntity.m_20154_().m_82490_(0.5));
                spawnParticles(location, polished, level);
                return stack;
            }
            // An empty rebuilt stack is not given, but the key is still removed below.
            if (!polished.m_41619_()) {
                // A FakePlayer receives the stack through m_7197_ rather than through the
                // inventory call used for other players.
                if (player instanceof FakePlayer) {
                    player.m_7197_(polished, false, false);
                } else {
                    player.m_150109_().m_150079_(polished);
                }
            }
            compoundNBT.m_128473_("HatDisplay");
        }

        return stack;
    }

    /**
     * Spawns 20 particles at the same point, each with its own small random motion, mostly
     * upwards, so they burst from the point in front of the entity.
     */
    public static void spawnParticles(Vec3 location, ItemStack polishedStack, Level world) {
        // For each motion, x and z lie in [-0.05, 0.05) and y in [0.1, 0.2), since Math.random()
        // is in [0, 1).
        for (int i = 0; i < 20; i++) {
            final Vec3 motion = new Vec3((Math.random() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, (Math.random() - 0.5D) * 0.1D);
            // Every particle uses the stored stack as its item texture and starts at the same
            // location.
            world.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, polishedStack), location.f_82479_, location.f_82480_, location.f_82481_, motion.f_82479_, motion.f_82480_, motion.f_82481_);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeCharged) {
        Player player;
        if (entityLiving instanceof Player) {
            player = (Player) entityLiving;
        } else {
            return;
        }
        // Unlike the finish path, this one has no level-flag check, no FakePlayer branch and no
        // empty-stack check; it inserts the rebuilt stack into the inventory and then removes the
        // key.
        CompoundTag compoundNBT = stack.m_41784_();
        if (compoundNBT.m_128441_("HatDisplay")&&getOwner(player)) {
            ItemStack toPolish = ItemStack.m_41712_(compoundNBT.m_128469_("HatDisplay"));
            player.m_150109_().m_150079_(toPolish);

            compoundNBT.m_128473_("HatDisplay");
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // With NONE, the use started on right-click plays no animation.
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Fixed value of 32 for every stack, whatever its tag.
        return 32;
    }

    @Override
    public int m_6473_() {
        // Fixed value of 1, independent of any stack.
        return 1;
    }

    /**
     * The hat's default colour as a decimal RGB string; "16777215" (white) for any other item.
     */
    public static String hatColorGetter(ItemStack item) {
            // Only BAT_HAT and COWBOY_HAT (5912093) and BLUE_CAPS_HAT (429311, i.e. R 6, G 140, B
            // 255) differ from the white default; every other listed item maps to the same value
            // the default already gives.
            String output = "16777215";
            if (item.m_41720_() == ItemInit.BAT_HAT.get()) {output = "5912093";}
            else if (item.m_41720_() == ItemInit.BLUE_CAPS_HAT.get()) {output = "429311";}
            else if (item.m_41720_() == ItemInit.CHEF_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.CONDUCTORS_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.COWBOY_HAT.get()) {output = "5912093";}
            else if (item.m_41720_() == ItemInit.CAT_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.DRAGON.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.DWARVEN_HELMET.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.HARD_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.KNIGHTS_HELMET.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.SHADES_GLASSES.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.SMORES_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.MASK.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.SOMBRERO_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.PANDA_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.PIRATE_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.NEW_PIRATE_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.TECHNOBLADE_CROWN.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.WOLF_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.HEADPHONES.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.M_CAPS.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.L_CAPS.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.SUN_GLASSES.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.FREDDY.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.PUMPKIN.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.LOG.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.STRAW_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.FEDORA.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.STAFF_CAPS.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.WITCH_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.SHERIFF_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.SANTA_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.PAPER_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.KRAKEN_HAT.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.KNIGHTS_HELMET_RED.get()) {output = "16777215";}
            else if (item.m_41720_() == ItemInit.KNIGHTS_HELMET_BLUE.get()) {output = "16777215";}
        return output;
    }

    /**
     * Returns the packed RGB int, with a stored RGB_String overriding the per-item default; e.g.
     * "255" gives pure blue (R 0, G 0, B 255).
     */
    public static int getColorDecimal(ItemStack stack) {
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("RGB_String")) {
            // Integer.parseInt throws NumberFormatException if the stored string is not a decimal
            // integer, and the tooltip, which calls this method, would receive that exception too.
            return Integer.parseInt(stack.m_41783_().m_128461_("RGB_String"));
        } else {
            // The default strings from hatColorGetter are all plain decimals, so this parse
            // succeeds for any item.
            return Integer.parseInt(hatColorGetter(stack));
        }
    }
}
