/*
 * Drives the hat items the way the game does, against a fresh Level and a ServerPlayer owner built
 * before each test, with both shift keys released before and after each one. Small helpers build
 * bat hats with one int tag entry, mark a hat for sale by storing a shown item under HatDisplay,
 * and read a tooltip back as plain strings. The tests cover equipping and dispensing, the 32-tick
 * use, taking the display off with named shears, handing the displayed item over on finish or
 * release, and the order and values of the tooltip lines with and without shift.
 */
package net.prinetia.hatsandstuff.objects.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.util.FakePlayer;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.ItemInit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Wearing, using and the tooltip of the hat item (RenderHatItemBER). */
class HatItemTest {
    /**
     * Fetched once from the running client; the shift state set on it is what the tooltip reads,
     * so it is shared by every test.
     */
    private static final Window WINDOW = Minecraft.m_91087_().m_91268_();
    /**
     * Closing line that every tooltip ends with, whatever else is shown.
     */
    private static final String HAT_LINE = "item_tooltip.hatsandstuff.hat_item";
    private Level level;
    private ServerPlayer owner;

    /**
     * The mod must be loaded once before any registry object such as ItemInit.BAT_HAT is read.
     */
    @BeforeAll
    static void load() {
        Example.load();
    }

    /**
     * Running on both sides keeps a test that presses shift from changing the tooltip lines of the
     * tests after it.
     */
    @BeforeEach
    @AfterEach
    void releaseShift() {
        WINDOW.setKeyDown(340, false);
        WINDOW.setKeyDown(344, false);
    }

    /**
     * A new level each test keeps entity lists and particles from earlier tests out of index-based
     * checks such as getEntities().get(0).
     */
    @BeforeEach
    void setUp() {
        level = new Level(false);
        owner = new ServerPlayer(level, "ExampleOwner");
    }

    /**
     * Builds a bat hat with a single int entry, for example bat("Size", 2), which the shifted
     * tooltip shows as "Size : -0.25".
     */
    private static ItemStack bat(String key, int value) {
        ItemStack hat = new ItemStack(ItemInit.BAT_HAT.get());
        hat.m_41784_().m_128405_(key, value);
        return hat;
    }

    /**
     * Marks the hat as for sale by saving the shown item's stack, tag and all, under HatDisplay;
     * returns the same hat for chaining.
     */
    private static ItemStack forSale(ItemStack hat, Item shown) {
        hat.m_41784_().m_128365_("HatDisplay", new ItemStack(shown).m_41739_(new CompoundTag()));
        return hat;
    }

    /**
     * The level passed in is null, so the tooltip code must not need a world; each component is
     * flattened to its string so lines compare as text.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Any registry entry that is a RenderHatItemBER counts as a hat here, so adding or removing a
     * hat changes the expected 42.
     */
    @Test
    void everyHatIsWornOnTheHeadAndDispensedAsArmor() {
        List<Item> hats = ItemInit.ITEMS.getEntries().stream().map(o -> (Item) o.get())
                .filter(i -> i instanceof RenderHatItemBER).toList();
        assertEquals(42, hats.size());
        for (Item hat : hats) {
            assertEquals(EquipmentSlot.HEAD, ((RenderHatItemBER) hat).m_40402_());
            assertEquals(EquipmentSlot.HEAD, hat.getEquipmentSlot(new ItemStack(hat)));
            // Every hat shares the armor dispense behaviour rather than a custom one.
            assertSame(ArmorItem.f_40376_, DispenserBlock.DISPENSER_REGISTRY.get(hat));
        }
        // A dispenser facing an armor stand puts the hat on its head.
        ArmorStand stand = new ArmorStand(level);
        // South is +z, so a dispenser at (0, 64, 0) facing south targets the cell (0, 64, 1),
        // where the stand is centred.
        stand.setPos(0.5, 64, 1.5);
        level.m_7967_(stand);
        ItemStack hat = new ItemStack(ItemInit.COWBOY_HAT.get());
        DispenserBlock.DISPENSER_REGISTRY.get(hat.m_41720_()).dispense(level, new BlockPos(0, 64, 0), Direction.SOUTH, hat);
        assertEquals(ItemInit.COWBOY_HAT.get(), stand.m_6844_(EquipmentSlot.HEAD).m_41720_());
    }

    /**
     * Use reports PASS yet still starts using the item, so the hand stays busy for the full
     * duration.
     */
    @Test
    void usingAHatLastsThirtyTwoTicksWithoutAnimation() {
        ItemStack hat = bat("Size", 1);
        owner.m_21008_(InteractionHand.MAIN_HAND, hat);
        assertEquals(InteractionResult.PASS, hat.m_41720_().m_7203_(level, owner, InteractionHand.MAIN_HAND).getResult());
        assertSame(hat, owner.getUseItem());
        assertEquals(32, owner.getUseItemRemainingTicks());
        assertEquals(UseAnim.NONE, hat.m_41720_().m_6164_(hat));
        assertFalse(hat.m_41720_().m_6832_(hat, new ItemStack(ItemInit.BAT_HAT.get())));
        // After 31 ticks one tick remains, so the 32nd tick is the one that ends the use.
        for (int t = 0; t < 31; t++) owner.tick();
        assertTrue(owner.isUsingItem());
        owner.tick();
        assertFalse(owner.isUsingItem());
    }

    /**
     * The first block holds the hat in the off hand and the shears in the main hand; the later
     * cases swap hands, so the shears may be in either.
     */
    @Test
    void onlyTheOwnerWithNamedShearsTakesTheDisplayOff() {
        Item bat = ItemInit.BAT_HAT.get();
        ItemStack shears = new ItemStack(Items.f_42574_).m_41714_(Component.m_237113_("Tag Remover"));
        ItemStack hat = forSale(new ItemStack(bat), Items.f_42656_);
        owner.m_21008_(InteractionHand.OFF_HAND, hat);
        owner.m_21008_(InteractionHand.MAIN_HAND, shears);
        // The shears keep both their item and their name afterwards, so the removal takes nothing
        // from them.
        assertEquals(InteractionResult.SUCCESS, bat.m_7203_(level, owner, InteractionHand.OFF_HAND).getResult());
        assertFalse(hat.m_41783_().m_128441_("HatDisplay"));
        assertTrue(owner.isUsingItem());
        assertEquals("Tag Remover", owner.m_21120_(InteractionHand.MAIN_HAND).m_41786_().getString());
        assertEquals(Items.f_42574_, owner.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

        // Another player, other shears or a named non-shears item: success, the tag stays and the
        // hat is used; with no tag at all nothing happens.
        owner.stopUsingItem();
        // Each case changes one condition from the passing setup: player, shears name, or item
        // kind.
        ServerPlayer other = new ServerPlayer(level, "Someone");
        ItemStack nameTag = new ItemStack(Items.f_42656_).m_41714_(Component.m_237113_("tag remover"));
        Object[][] cases = {{other, shears}, {owner, new ItemStack(Items.f_42574_)}, {owner, nameTag}};
        for (Object[] c : cases) {
            ServerPlayer p = (ServerPlayer) c[0];
            ItemStack held = forSale(new ItemStack(bat), Items.f_42656_);
            // Copied before use so the comparison after use sees any change to the live tag.
            CompoundTag before = held.m_41783_().copy();
            p.m_21008_(InteractionHand.MAIN_HAND, held);
            p.m_21008_(InteractionHand.OFF_HAND, (ItemStack) c[1]);
            assertEquals(InteractionResult.SUCCESS, bat.m_7203_(level, p, InteractionHand.MAIN_HAND).getResult());
            assertEquals(before, held.m_41783_());
            assertTrue(p.isUsingItem());
        }
        // With no tag the hat is not used at all and no empty tag is created.
        owner.stopUsingItem();
        ItemStack plain = new ItemStack(bat);
        owner.m_21008_(InteractionHand.MAIN_HAND, plain);
        assertEquals(InteractionResult.SUCCESS, bat.m_7203_(level, owner, InteractionHand.MAIN_HAND).getResult());
        assertEquals(null, plain.m_41783_());
        assertFalse(owner.isUsingItem());
    }

    /**
     * On the client finishing only shows particles; on the server the stored stack moves into the
     * inventory or into the world, and only for the owner.
     */
    @Test
    void finishingAndReleasingHandOverTheDisplayForTheOwnerOnly() {
        Item bat = ItemInit.BAT_HAT.get();
        // Client: 20 particles of the displayed item, the tag stays.
        ClientLevel client = new ClientLevel(level);
        ItemStack hat = forSale(new ItemStack(bat), Items.f_42656_);
        // Finishing returns the same stack object, so the hat itself is never replaced.
        assertSame(hat, bat.m_5922_(hat, client, owner));
        assertEquals(20, client.particles.size());
        ItemParticleOption particle = (ItemParticleOption) client.particles.get(0).options();
        assertSame(ParticleTypes.f_123752_, particle.getType());
        assertEquals(Items.f_42656_, particle.getItem().m_41720_());
        assertTrue(hat.m_41783_().m_128441_("HatDisplay"));
        // Each bursts with a small motion of its own, whatever the world position.
        assertTrue(client.particles.stream().allMatch(p -> Math.abs(p.xSpeed()) <= 0.05 && p.ySpeed() >= 0.1 && p.ySpeed() <= 0.2 && Math.abs(p.zSpeed()) <= 0.05));

        // Server: holding use for 32 ticks puts the stored stack into the inventory and clears HatDisplay.
        owner.m_21008_(InteractionHand.MAIN_HAND, hat);
        // Inventory slot 0 holds the hat in the main hand, so the returned name tag is expected in
        // the next slot, 1.
        assertEquals(InteractionResult.SUCCESS, bat.m_7203_(level, owner, InteractionHand.MAIN_HAND).getResult());
        for (int t = 0; t < 32; t++) owner.tick();
        assertFalse(owner.isUsingItem());
        assertEquals(Items.f_42656_, owner.m_150109_().m_8020_(1).m_41720_());
        assertSame(hat, owner.m_21120_(InteractionHand.MAIN_HAND));
        assertFalse(hat.m_41783_().m_128441_("HatDisplay"));
        // A FakePlayer drops it instead.
        FakePlayer fake = new FakePlayer(level, "ExampleOwner");
        // The fake player shares the owner's name but still counts as owner; its item is dropped
        // as an entity rather than stored.
        ItemStack dropped = forSale(new ItemStack(bat), Items.f_42656_);
        bat.m_5922_(dropped, level, fake);
        assertEquals(Items.f_42656_, ((ItemEntity) level.getEntities().get(0)).getItem().m_41720_());
        assertFalse(dropped.m_41783_().m_128441_("HatDisplay"));

        // Releasing early hands over the displayed stack.
        ItemStack released = forSale(new ItemStack(bat), Items.f_42656_);
        // Releasing after 10 of 32 ticks still hands over; the name tag stacks onto the one from
        // the 32-tick finish, giving 2.
        bat.m_5551_(released, level, owner, 10);
        assertEquals(2, owner.m_150109_().m_8020_(1).getCount());
        assertFalse(released.m_41783_().m_128441_("HatDisplay"));

        // Not the owner: nothing happens either way.
        ServerPlayer other = new ServerPlayer(level, "exampleowner");
        // "exampleowner" differs from the owner's name only in case and is treated as someone
        // else, so neither call changes the tag or inventory.
        ItemStack kept = forSale(new ItemStack(bat), Items.f_42656_);
        bat.m_5922_(kept, level, other);
        bat.m_5551_(kept, level, other, 10);
        assertTrue(kept.m_41783_().m_128441_("HatDisplay"));
        assertTrue(other.m_150109_().m_8020_(0).m_41619_());
    }

    /**
     * Shift is held, so every adjustment line appears in a fixed order ending with the display
     * lines and the hat line.
     */
    @Test
    void tooltipWithShiftListsEveryAdjustment() {
        ItemStack hat = bat("Size", 2);
        CompoundTag tag = hat.m_41783_();
        tag.m_128405_("Pos", 3);
        // Tilts are degrees shown as radians: 90 gives 1.5707964, -90 wraps to 4.712389, and 360
        // gives 0.0; Pos, LR and FB are shown in tenths, so 3 gives 0.3 and -2 gives -0.2.
        tag.m_128405_("TiltX", 90);
        tag.m_128405_("TiltY", -90);
        tag.m_128405_("TiltZ", 360);
        tag.m_128405_("LR", -2);
        tag.m_128405_("FB", 1);
        tag.m_128362_("UUID", new UUID(1, 2));
        tag.m_128359_("Decoration", "00100");
        tag.m_128379_("HideDisplay", true);
        forSale(hat, Items.f_42656_);
        // Only the left shift key is pressed here; the next test checks the right one.
        WINDOW.setKeyDown(340, true);
        // R 90, G 54, B 29 is the colour the bat hat is expected to show when no RGB_String is
        // set.
        assertEquals(List.of("Size : -0.25", "Pos : 0.3", "RotX : 1.5707964", "RotY : 4.712389", "RotZ : 0.0",
                "L/R : -0.2", "F/B : 0.1", "This hat has a unique id!", "item_tooltip.hatsandstuff.can_color",
                "R : 90", "G : 54", "B : 29", "Decoration : 00100", "Hat for sale!", "Hidden Display : true", HAT_LINE),
                tooltip(hat));
    }

    /**
     * Switches shift and the tag contents one at a time and checks which line groups appear, in
     * what order.
     */
    @Test
    void tooltipLinesFollowShiftTagAndHat() {
        ItemStack hat = bat("Size", 2);
        hat.m_41783_().m_128359_("Decoration", "00100");
        hat.m_41783_().m_128379_("HideDisplay", false);
        // Without shift only the display lines and the hat line.
        assertEquals(List.of("Hidden Display : false", HAT_LINE), tooltip(hat));

        // The right shift counts too; with no tag only the colour block; RGB_String overrides the default.
        WINDOW.setKeyDown(344, true);
        // A chef hat with no tag shows only the colour block, at the default of 255 for each
        // channel.
        assertEquals(List.of("item_tooltip.hatsandstuff.can_color", "R : 255", "G : 255", "B : 255", HAT_LINE),
                tooltip(new ItemStack(ItemInit.CHEF_HAT.get())));
        ItemStack colored = bat("Pos", 0);
        // 1193046 is 0x123456, so the channels split into 0x12 = 18, 0x34 = 52 and 0x56 = 86.
        colored.m_41783_().m_128359_("RGB_String", "1193046");
        assertEquals(List.of("Pos : 0.0", "item_tooltip.hatsandstuff.can_color", "R : 18", "G : 52", "B : 86", HAT_LINE),
                tooltip(colored));

        // The Size line reads the stack's own tag, not that of the last stack a model was drawn for.
        IClientItemExtensions.of(ItemInit.BAT_HAT.get()).getCustomRenderer().m_108829_(bat("Size", 12),
                ItemDisplayContext.HEAD, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0, 0);
        // Drawing a Size 12 hat first must not leak into the tooltip of a Size 2 hat, which still
        // reads -0.25.
        assertEquals("Size : -0.25", tooltip(bat("Size", 2)).get(0));

        // Tribute and kraken lines come just before the hat line.
        WINDOW.setKeyDown(344, false);
        // Shift is released again, so only the special line and the hat line remain.
        assertEquals(List.of("item_tooltip.hatsandstuff.tribute_smores", HAT_LINE), tooltip(new ItemStack(ItemInit.SMORES_HAT.get())));
        assertEquals(List.of("item_tooltip.hatsandstuff.tribute", HAT_LINE), tooltip(new ItemStack(ItemInit.TECHNOBLADE_CROWN.get())));
        assertEquals(List.of("item_tooltip.hatsandstuff.ugly_model", HAT_LINE), tooltip(new ItemStack(ItemInit.KRAKEN_HAT.get())));
    }
}
