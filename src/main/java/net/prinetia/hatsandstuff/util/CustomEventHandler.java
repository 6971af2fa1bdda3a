/*
 * Static handlers for Forge events that give worn hats their effects: cancelling anvil or fire
 * damage and enderman anger, speeding up ridden mounts, drawing full-screen overlays, and tagging
 * hat stacks while they render. Most handlers read the stack from EquipmentSlot.HEAD and either
 * compare its item with an ItemInit entry or test whether it is a RenderHatItemBER. The render pre
 * and post handlers act on each side of a living entity's render, and both are keyed on the
 * stack's HideDisplay tag entry. isWalkingSlow keeps the last position and time in static fields
 * shared by every caller, so each call measures against whatever entity was passed before.
 */
package net.prinetia.hatsandstuff.util;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.EntityModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderItemInFrameEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

public class CustomEventHandler {

    /**
     * Overlay textures drawn over the whole GUI: the first by enderMask for the DRAGON hat, the
     * second by threeDDD for SHADES_GLASSES.
     */
    protected static final ResourceLocation DRAGON_BLUR_LOCATION = new ResourceLocation("hatsandstuff:textures/misc/dragon_overlay.png");
    protected static final ResourceLocation THREEDDD_BLUR_LOCATION = new ResourceLocation("hatsandstuff:textures/misc/glasses_overlay.png");
    /**
     * Shown by renderDemoOverlay once mc.f_91073_.m_46467_() reaches 120500.
     */
    protected static final Component DEMO_EXPIRED_TEXT = Component.m_237115_("demo.demoExpired");

    private static boolean hasRun = false;
    /**
     * Compared against distance over wall-clock seconds, so the unit is position units per second,
     * not per tick.
     */
    private static final double SLOW_SPEED_THRESHOLD = 0.1;
    /**
     * Previous sample for isWalkingSlow. These start at zero, so the first call measures from the
     * origin and from time zero; the elapsed time is then huge and the speed close to zero, which
     * usually gives true.
     */
    private static double lastX, lastY, lastZ;
    private static long lastCheckTime;

    /**
     * Damage to a player is cancelled only when the damage type's message id is "anvil" (a falling
     * anvil) and the player's head item is HARD_HAT. Passing isItem also clears any cancel an
     * earlier listener set on this event.
     */
    public static void hardHat(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player && event.getSource().m_269415_().f_268677_().equals("anvil")) {
            ItemStack item = player.m_6844_(EquipmentSlot.HEAD);
            boolean isItem = item.m_41720_() == ItemInit.HARD_HAT.get();

            // Damage of any other type never reaches this line, so its cancel state is left as
            // earlier listeners set it.
            event.setCanceled(isItem);
        }
    }

    /**
     * Only f_82479_ of the vector is tested, strictly above zero: zero and negative values both
     * give false, and facing plays no part.
     */
    private static boolean isMovingForward(Entity entity) {
        Vec3 movement = entity.m_20184_();
        return movement.f_82479_ > 0;
    }

    /**
     * Fire damage to a player (message id "inFire" or "onFire") is cancelled while the player's
     * head item is SMORES_HAT.
     */
    public static void fireProt(LivingDamageEvent event) {
        String type = event.getSource().m_269415_().f_268677_();
        if (event.getEntity() instanceof Player player && (type.equals("inFire") || type.equals("onFire"))) {
            ItemStack item = player.m_6844_(EquipmentSlot.HEAD);
            boolean isItem = item.m_41720_() == ItemInit.SMORES_HAT.get();

            // As in hardHat, a player without the hat sets the event back to uncancelled.
            event.setCanceled(isItem);
        }
    }

    /**
     * Only a player riding a Pig, Horse, Donkey or Mule is handled; other riders and mounts are
     * left untouched. With COWBOY_HAT the effect lasts 200 ticks when mounting and 20 when
     * dismounting, at amplifier 3, which is level IV. Without it, an existing effect of that type
     * is removed, whether mounting or dismounting.
     */
    public static void mountedSpeed(EntityMountEvent event) {
        if (!(event.getEntityMounting() instanceof Player rider)) {
            return;
        }
        Entity mounted = event.getEntityBeingMounted();
        // Unlike the other handlers, the hat is read through m_36052_(3) on m_150109_() rather
        // than through EquipmentSlot.HEAD.
        ItemStack item = rider.m_150109_().m_36052_(3);
        boolean isItem = item.m_41720_() == ItemInit.COWBOY_HAT.get();
        // At 20 ticks per second, this is about ten seconds after mounting and about one second
        // after dismounting.
        int duration = event.isMounting() ? 200 : 20;

        if (mounted instanceof Pig pig) {
            if (isItem) {
                pig.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 3));
            } else if (pig.m_21023_(MobEffects.f_19596_)) {
                pig.m_21195_(MobEffects.f_19596_);
            }
        } else if (mounted instanceof Horse horse) {
            if (isItem) {
                horse.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 3));
            } else if (horse.m_21023_(MobEffects.f_19596_)) {
                horse.m_21195_(MobEffects.f_19596_);
            }
        } else if (mounted instanceof Donkey donkey) {
            if (isItem) {
                donkey.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 3));
            } else if (donkey.m_21023_(MobEffects.f_19596_)) {
                donkey.m_21195_(MobEffects.f_19596_);
            }
        } else if (mounted instanceof Mule mule) {
            if (isItem) {
                mule.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 3));
            } else if (mule.m_21023_(MobEffects.f_19596_)) {
                mule.m_21195_(MobEffects.f_19596_);
            }
        }
    }

    /**
     * Anger is cancelled while the player's head item is DRAGON, SHADES_GLASSES or BAT_HAT. Any
     * other head item sets the event uncancelled, and a null player leaves it untouched.
     */
    public static void lookAtenderMen(EnderManAngerEvent event) {
        Player player = event.getPlayer();
        if (player != null) {
            ItemStack item = player.m_6844_(EquipmentSlot.HEAD);
            boolean isItem = (item.m_41720_() == ItemInit.DRAGON.get() || item.m_41720_() == ItemInit.SHADES_GLASSES.get() || item.m_41720_() == ItemInit.BAT_HAT.get());
            event.setCanceled(isItem);
        }
    }

    public static void enderMask(RenderGuiOverlayEvent event) {
        GuiGraphics gg = event.getGuiGraphics();

        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            ItemStack item = player.m_6844_(EquipmentSlot.HEAD);
            boolean isItem = item.m_41720_() == ItemInit.DRAGON.get();
            boolean fp = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();

            if (isItem && fp) {
                // Depth testing and depth writes are off only around the blit and are switched
                // back on straight after, so later GUI drawing gets the usual depth state.
                RenderSystem.disableDepthTest();
                RenderSystem.depthMask(false);
                gg.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
                gg.m_280398_(DRAGON_BLUR_LOCATION, 0, 0, -90, 0.0F, 0.0F, gg.m_280182_(), gg.m_280206_(), gg.m_280182_(), gg.m_280206_());
                RenderSystem.depthMask(true);
                RenderSystem.enableDepthTest();

                // The same m_280246_ call runs before and after the draw, so that state is 1, 1,
                // 1, 1 either way.
                gg.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Unlike enderMask, this builds its own GuiGraphics from the buffers of minecraft.m_91269_()
     * instead of using the event's.
     */
    public static void threeDDD(RenderGuiOverlayEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics gg = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            ItemStack item = player.m_6844_(EquipmentSlot.HEAD);
            CompoundTag nbt = item.m_41783_();
            // Fallback when the stack has no Decoration entry: "00000" for DWARVEN_HELMET, "000"
            // otherwise. Both have '0' at index 2, so the fallback never turns the overlay on. A
            // stored Decoration shorter than three characters makes charAt(2) throw
            // StringIndexOutOfBoundsException.
            String extraDecor = item.m_41720_() != ItemInit.DWARVEN_HELMET.get() ? "000" : "00000";
            String s = nbt != null && nbt.m_128441_("Decoration") ? nbt.m_128461_("Decoration") : extraDecor;
            char h = s.charAt(2); // Get the third character
            // getNumericValue turns '1' into 1, so the overlay needs the third character to be
            // exactly '1'. For example, "001" gives 1 and draws, while letters give 10 or more and
            // symbols give -1, so neither matches.
            int a = Character.getNumericValue(h);

            boolean isItem = item.m_41720_() == ItemInit.SHADES_GLASSES.get();
            boolean fp = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();

            if (isItem && fp && a == 1) {
                // Blending is on so the texture's transparency applies. Blend and depth test are
                // both switched off afterwards, whatever state they were in before.
                RenderSystem.enableBlend();
                RenderSystem.enableDepthTest();
                gg.m_280398_(THREEDDD_BLUR_LOCATION, 0, 0, -90, 0.0F, 0.0F, gg.m_280182_(), gg.m_280206_(), gg.m_280182_(), gg.m_280206_());
                RenderSystem.disableDepthTest();
                RenderSystem.disableBlend();
            }
        }
    }

    /**
     * Draws the demo time text near the top edge. mc.f_91073_ must be non-null here. Below 120500
     * the remaining count is the difference: at 120000, 500 is passed to StringUtil.m_14404_. From
     * 120500 on, the expired text is used instead, so the subtraction is never negative.
     */
    public static void renderDemoOverlay(GuiGraphics pGuiGraphics) {
            Minecraft mc = Minecraft.m_91087_();
            mc.m_91307_().m_6180_("demo");
            Font font = mc.f_91062_;
            Component component;
            if (mc.f_91073_.m_46467_() >= 120500L) {
                component = DEMO_EXPIRED_TEXT;
            } else {
                component = Component.m_237110_("demo.remainingTime", StringUtil.m_14404_((int)(120500L - mc.f_91073_.m_46467_())));
            }

        // The text width i is subtracted from m_280182_() with 10 more, so the text ends 10 units
        // before that width, at y 5, in 16777215 (0xFFFFFF, white).
        int i = font.m_92852_((FormattedText) component);
        pGuiGraphics.m_280430_(font, component, pGuiGraphics.m_280182_() - i - 10, 5, 16777215);
        // Pairs with the m_6180_("demo") call at the start, so both must stay together.
        mc.m_91307_().m_7238_();
    }

    /**
     * Before each living entity renders, passes true to m_6842_ for non-player wearers of a
     * RenderHatItemBER whose HideDisplay entry is set. Then, for any RenderHatItemBER wearer
     * including players, it records the wearer kind as render_type: 1 for an armor stand, 2 for a
     * villager or zombie villager, 0 otherwise.
     */
    public static void isItemOnDisplay(RenderLivingEvent.Pre<? extends LivingEntity, ? extends EntityModel<? extends LivingEntity>> event) {
        LivingEntity entity = event.getEntity();
        ItemStack headStack = event.getEntity().m_6844_(EquipmentSlot.HEAD);
        Item item = headStack.m_41720_();
        CompoundTag tag = headStack.m_41783_();

        // Both branches do the same thing, since an armor stand is also not a Player; players are
        // the only entities skipped.
        if (entity instanceof ArmorStand armorStand && tag != null && tag.m_128471_("HideDisplay") && item instanceof RenderHatItemBER) {
            armorStand.m_6842_(true);
        } else if (!(entity instanceof Player) && tag != null && tag.m_128471_("HideDisplay") && item instanceof RenderHatItemBER) {
            entity.m_6842_(true);
        }

        if (item instanceof RenderHatItemBER) {
            float renderType = 0;
            if (entity instanceof ArmorStand) {
                renderType = 1.0F;
            } else if (entity instanceof Villager || entity instanceof ZombieVillager) {
                renderType = 2.0F;
            }

            // This write runs on every render pass, so the tag holds the kind of whichever entity
            // last rendered with that stack.
            headStack.m_41784_().m_128350_("render_type", renderType);
        }
    }


    /**
     * Speed is the straight-line distance between f_19790_, f_19791_, f_19792_ now and at the
     * previous call, divided by the seconds elapsed. For example, moving 0.05 in one second gives
     * 0.05, below 0.1, so the result is true. Two calls in the same millisecond divide by zero,
     * giving NaN or Infinity, and both make the test false. Every call overwrites the shared
     * fields, even when they were last set by a different entity.
     */
    public static boolean isWalkingSlow(Entity entity) {

        double currentX = entity.f_19790_;
        double currentY = entity.f_19791_;
        double currentZ = entity.f_19792_;

        long currentTime = System.currentTimeMillis();

        double distance = Math.sqrt(Math.pow(currentX - lastX, 2) + Math.pow(currentY - lastY, 2) + Math.pow(currentZ - lastZ, 2));
        double timeElapsed = (currentTime - lastCheckTime) / 1000.0;
        double speed = distance / timeElapsed;

        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;
        lastCheckTime = currentTime;

        return speed < SLOW_SPEED_THRESHOLD;
    }

    /**
     * After rendering, passes false to m_6842_ for non-player wearers of a RenderHatItemBER only
     * when HideDisplay is missing or not set. A set flag gets no call here.
     */
    public static void isItemOnDisplayPost(RenderLivingEvent.Post<? extends LivingEntity, ? extends EntityModel<? extends LivingEntity>> event) {
        LivingEntity entity = event.getEntity();
        ItemStack headStack = event.getEntity().m_6844_(EquipmentSlot.HEAD);
        Item item = headStack.m_41720_();
        CompoundTag tag = headStack.m_41783_();

        // isOnDisplay only checks that the key is present. Testing it first short-circuits the
        // later m_128471_ calls, so a null tag is never read.
        boolean isOnDisplay = tag != null && tag.m_128441_("HideDisplay");

        if (entity instanceof ArmorStand armorStand &&(!isOnDisplay || !tag.m_128471_("HideDisplay")) && item instanceof RenderHatItemBER) {
            armorStand.m_6842_(false);
        } else if (!(entity instanceof Player) && (!isOnDisplay || !tag.m_128471_("HideDisplay")) && item instanceof RenderHatItemBER) {
            entity.m_6842_(false);
        }
    }

    /**
     * The frame gets one m_6842_ call per render: true for a RenderHatItemBER whose tag has
     * HideDisplay set, false for any other item or a missing tag, so the value follows the current
     * item.
     */
    public static void isItemFrameOnDisplay(RenderItemInFrameEvent event) {

        ItemFrame itemFrameEntity = event.getItemFrameEntity();
        ItemStack headStack = event.getItemStack();
        Item item = headStack.m_41720_();
        CompoundTag tag = headStack.m_41783_();

        itemFrameEntity.m_6842_(tag != null && tag.m_128471_("HideDisplay") && item instanceof RenderHatItemBER);
    }
}
