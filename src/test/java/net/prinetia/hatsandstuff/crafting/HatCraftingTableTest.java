/*
 * Drives the hat crafting table in a running client. It sets tables in the world, opens the screen
 * by using a table's back face, types into the screen's three colour boxes, and calls the block
 * entity's changeHat and changeColorHat against the stack in the player's head slot. The static
 * helpers all go through the one Minecraft instance, its LocalPlayer and that player's level, so
 * each test first calls setUp for a known starting point. set hands out a new cell per call
 * through the counter next, and tag, head and boxes read live state on every call, so each
 * assertion sees what the last click, key or changeHat left.
 */
package net.prinetia.hatsandstuff.crafting;

import static net.minecraft.core.Direction.*;
import static net.prinetia.hatsandstuff.objects.blocks.HatCraftingBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.prinetia.hatsandstuff.client.renderer.menu.HatCraftingMenu;
import net.prinetia.hatsandstuff.client.renderer.menu.screen.HatCraftingScreen;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.blockenties.HatCraftingTableTE;

import org.junit.jupiter.api.Test;

/** The hat crafting table set in the world, opened, its colour boxes typed into, its hat changes. */
class HatCraftingTableTest {
    /**
     * Cells set so far by set. It is shared by every test in the class and never reset, so no two
     * calls reuse a cell: the first call gets x -3000, the second -3002, leaving a free column
     * between tables.
     */
    private static int next;

    private static Minecraft mc() { return Minecraft.m_91087_(); }
    private static LocalPlayer player() { return mc().f_91074_; }
    private static Level level() { return player().m_9236_(); }
    private static Block table() { return BlockInit.EDITOR.get(); }
    /**
     * Read again on each call, so after wear, or after a changeHat that swaps the worn stack, it
     * gives the stack now worn.
     */
    private static ItemStack head() { return player().m_6844_(EquipmentSlot.HEAD); }
    private static CompoundTag tag() { return head().m_41784_(); }

    /**
     * Returns the very stack it put on, so a test can hold it and later check identity, as the
     * assertSame on menu slot 36 does.
     */
    private static ItemStack wear(ItemStack hat) {
        player().m_8061_(EquipmentSlot.HEAD, hat);
        return hat;
    }

    /** Loads the mod, closes the screen, releases shift and puts a pirate hat on. */
    private static ItemStack setUp() {
        Example.load();
        mc().m_91152_(null);
        // Key state lives on the window rather than on a test, so it is cleared here before each
        // test.
        mc().m_91268_().setKeyDown(340, false);
        mc().m_91268_().setKeyDown(344, false);
        return wear(new ItemStack(ItemInit.PIRATE_HAT.get()));
    }

    /** Sets a table facing {@code facing} at a new cell as /setblock does (flag 2). */
    private static BlockPos set(Direction facing) {
        // For next = 0 this is (-3000, 64, -3000), and for next = 1 it is (-3002, 64, -3000); y
        // and z stay fixed.
        BlockPos pos = new BlockPos(-3000 - 2 * next++, 64, -3000);
        // The table's default state with only FACING replaced.
        level().m_7731_(pos, table().m_49966_().m_61124_(FACING, facing), 2);
        return pos;
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        // Aims at the centre of the cell, so pos (-3000, 64, -3000) gives (-2999.5, 64.5,
        // -2999.5), with face as the side hit.
        return new BlockHitResult(new Vec3(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5), face, pos, false);
    }

    private static InteractionResult use(Level level, BlockPos pos, Direction face) {
        // Takes the level as an argument so a test can use the same cell through level() or
        // through the client's f_91073_ level, which the third test shows answering differently.
        return level.m_8055_(pos).use(level, player(), InteractionHand.MAIN_HAND, hit(pos, face));
    }

    private static HatCraftingScreen open() {
        // Uses the west face of an east-facing table, the side the first test shows opening it;
        // the cast fails if any other screen is current.
        use(level(), set(EAST), WEST);
        return (HatCraftingScreen) mc().f_91080_;
    }

    /** A left click at (i + dx, j + dy) on the open screen. */
    private static boolean click(double dx, double dy) {
        Screen s = mc().f_91080_;
        // The 176 by 166 panel is centred by integer halving: on a 427-wide screen i = (427 - 176)
        // / 2 = 125, so dx 58 lands at x 183.
        return s.m_6375_((s.f_96543_ - 176) / 2 + dx, (s.f_96544_ - 166) / 2 + dy, 0);
    }

    /** Each character as the game hands it: its key pressed, then the character typed. */
    private static void type(String keys) {
        for (char c : keys.toCharArray()) {
            // The key code passed first is the character upper-cased, so "x" arrives as 'X' while
            // digits and '-' are unchanged; the other arguments are 0.
            mc().f_91080_.m_7933_(Character.toUpperCase(c), 0, 0);
            mc().f_91080_.m_5534_(c, 0);
        }
    }

    /**
     * A key code alone, with no character typed after it.
     */
    private static void key(int key) { mc().f_91080_.m_7933_(key, 0, 0); }

    private static List<String> boxes() {
        // Casts every child of the screen to EditBox and keeps their order, which the tests read
        // as red, green, blue: a tag holding only Red 12 shows as ("12", "1", "1").
        return mc().f_91080_.children().stream().map(b -> ((EditBox) b).m_94155_()).toList();
    }

    @Test
    void tableOpensOnItsBackAndItsBoxesTakeTypedColours() {
        ItemStack hat = setUp();
        hat.m_41784_().m_128405_("Red", 12);
        BlockPos pos = set(EAST);
        assertEquals(EAST, level().m_8055_(pos).m_61143_(FACING));
        // Taken before opening, so the menus can be checked to point at this very object.
        HatCraftingTableTE te = (HatCraftingTableTE) level().m_7702_(pos);

        // Using the west face of an east-facing table answers CONSUME and leaves the crafting
        // screen open.
        assertEquals(InteractionResult.CONSUME, use(level(), pos, WEST));
        HatCraftingScreen screen = (HatCraftingScreen) mc().f_91080_;
        // The server menu is the player's containerMenu and the client menu comes from the screen;
        // they are separate objects sharing one block entity.
        HatCraftingMenu server = (HatCraftingMenu) player().containerMenu, client = screen.getMenu();
        assertNotSame(server, client);
        assertEquals(List.of(te, te), List.of(server.blockEntity, client.blockEntity));
        // Menu slot 36 holds the worn hat object itself.
        assertSame(hat, client.m_38853_(36).getItem());
        // Only Red was stored, so green and blue show the 1 that an unset colour reads as.
        assertEquals(List.of("12", "1", "1"), boxes());

        // y 34 is the blue box and y 24 the green one: blue's "1" is erased and "300" typed,
        // ending as "255", while green's "1" gets a "7" appended, giving "17".
        click(58, 34);
        key(259);
        type("300");
        click(58, 24);
        type("7");
        assertEquals(List.of("12", "17", "255"), boxes());

        // Called directly on the block entity, the colours are written as given, and button 1
        // raises the unset Size from 0 to 1.
        te.changeColorHat(12, 17, 255, player());
        te.changeHat(1, 0, 0, player());
        assertEquals(List.of(12, 17, 255, 1), List.of(tag().m_128451_("Red"), tag().m_128451_("Green"), tag().m_128451_("Blue"), tag().m_128451_("Size")));

        // Drawing keeps the caller's pose: the background is drawn in it and it is left on top.
        GuiGraphics g = new GuiGraphics(mc(), new MultiBufferSource.BufferSource());
        // A z offset of 7 marks the caller's pose; m32 is the matrix entry holding that offset,
        // read from the first blit and from the top of the stack after drawing.
        g.m_280168_().m_85837_(0, 0, 7);
        screen.m_88315_(g, 0, 0, 1f);
        assertEquals(List.of(7f, 7f), List.of(g.blits.get(0).pose().m32(), g.m_280168_().last().pose().m32()));
        // This key closes the screen, leaving none current.
        key(256);
        assertNull(mc().f_91080_);
    }

    @Test
    void itemPlacementIsRefusedAndTheSetTableStandsFacingItsState() {
        setUp();
        // The table's own item, used on the top face of cell (-3000, 64, -3100), is refused with
        // FAIL: the cell keeps its block and the stack keeps its one item.
        ItemStack item = new ItemStack(table());
        BlockPos cell = new BlockPos(-3000, 64, -3100);
        assertEquals(InteractionResult.FAIL, item.m_41720_().useOn(new UseOnContext(level(), player(), InteractionHand.MAIN_HAND, item, hit(cell, UP))));
        assertSame(Blocks.f_50016_, level().m_8055_(cell).m_60734_());
        assertEquals(1, item.getCount());

        // Each horizontal facing gets a cell of its own from set.
        for (Direction facing : List.of(NORTH, SOUTH, EAST, WEST)) {
            BlockPos pos = set(facing);
            BlockState s = level().m_8055_(pos);
            // Setting a second table in the cell above with flag 2 leaves the lower one's state
            // identical and its block entity in place.
            level().m_7731_(pos.m_7494_(), table().m_49966_(), 2);
            assertSame(s, level().m_8055_(pos));
            assertFalse(s.m_60710_(level(), pos));
            assertInstanceOf(HatCraftingTableTE.class, level().m_7702_(pos));
            // The shape depends only on the axis: NORTH and SOUTH share SHAPE_NORTH_SOUTH_LOWER,
            // and EAST and WEST share SHAPE_WEST_EAST_LOWER.
            assertSame(facing.m_122434_() == Direction.Axis.Z ? SHAPE_NORTH_SOUTH_LOWER : SHAPE_WEST_EAST_LOWER,
                    table().m_5940_(s, level(), pos, CollisionContext.empty()));
        }
        BlockState east = table().m_49966_().m_61124_(FACING, EAST);
        // EAST turns to SOUTH under a clockwise quarter turn and to WEST under FRONT_BACK, and
        // stays EAST under LEFT_RIGHT.
        assertEquals(List.of(SOUTH, WEST, EAST), List.of(east.m_60717_(Rotation.CLOCKWISE_90).m_61143_(FACING),
                east.mirror(Mirror.FRONT_BACK).m_61143_(FACING), east.mirror(Mirror.LEFT_RIGHT).m_61143_(FACING)));
    }

    @Test
    void onlyTheServerSideBackOpensAndBreakingDropsTheSlotAndTheTable() {
        setUp();
        BlockPos pos = set(NORTH);
        // A NORTH-facing table has SOUTH as its back; the other five faces still answer CONSUME
        // but open nothing, as the null screen two lines down shows.
        for (Direction face : List.of(NORTH, EAST, WEST, UP, DOWN)) assertEquals(InteractionResult.CONSUME, use(level(), pos, face));
        // The back face used through the client's level answers SUCCESS and opens no screen.
        assertEquals(InteractionResult.SUCCESS, use(mc().f_91073_, pos, SOUTH));
        assertNull(mc().f_91080_);
        use(level(), pos, SOUTH);
        assertInstanceOf(HatCraftingScreen.class, mc().f_91080_);

        HatCraftingTableTE te = (HatCraftingTableTE) level().m_7702_(pos);
        ItemStack slot = new ItemStack(ItemInit.BAT_HAT.get());
        // The slot gets a known stack so that its drop can be matched by identity.
        te.setItem(slot);
        int count = level().getEntities().size();
        // Turning the table with flag 3 keeps the same block entity and spawns no entity.
        level().m_7731_(pos, level().m_8055_(pos).m_61124_(FACING, WEST), 3);
        assertEquals(count, level().getEntities().size());
        assertSame(te, level().m_7702_(pos));
        // Replacing the table spawns exactly two entities after the count taken before: the slot's
        // own stack first, then one table item.
        level().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        var drops = level().getEntities().subList(count, level().getEntities().size());
        assertEquals(2, drops.size());
        assertSame(slot, ((ItemEntity) drops.get(0)).getItem());
        ItemStack dropped = ((ItemEntity) drops.get(1)).getItem();
        assertEquals(List.of(table().asItem(), 1), List.of(dropped.m_41720_(), dropped.getCount()));
        // Both drops appear at the cell's centre; y 64.5 follows from set always using y 64.
        for (var drop : drops) assertEquals(List.of(pos.m_123341_() + .5, 64.5, pos.m_123343_() + .5), List.of(drop.getX(), drop.getY(), drop.getZ()));

        // With its block entity removed, a table's back face throws IllegalStateException instead
        // of opening.
        BlockPos bare = set(NORTH);
        level().removeBlockEntity(bare);
        assertThrows(IllegalStateException.class, () -> use(level(), bare, SOUTH));

        List<Component> tooltip = new ArrayList<>();
        // The item's tooltip gets two translatable lines, the first coloured red and the second
        // dark purple.
        table().asItem().m_7373_(new ItemStack(table()), level(), tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of("item_tooltip.hatsandstuff.no_use_please_dont_place", ChatFormatting.RED.getColor(),
                "item_tooltip.hatsandstuff.wip", ChatFormatting.DARK_PURPLE.getColor()),
                List.of(((MutableComponent) tooltip.get(0)).getKey(), tooltip.get(0).getStyle().getColor(),
                        ((MutableComponent) tooltip.get(1)).getKey(), tooltip.get(1).getStyle().getColor()));
    }

    @Test
    void boxesTakeTypingOnlyWhenFocusedAndKeepToZeroTo255() {
        ItemStack hat = setUp();
        hat.m_41784_().m_128405_("Green", 300);
        open();
        // The stored Green 300 is shown as is; opening the screen does not clamp it.
        assertEquals(List.of("1", "300", "1"), boxes());
        // With no box focused, the typed key changes nothing.
        type("5");
        assertEquals(List.of("1", "300", "1"), boxes());

        click(58, 14);
        // The red box holds at most three characters: "1" becomes "12", then "123", and the 4 and
        // 5 are dropped.
        type("2345");
        assertEquals(List.of("123", "300", "1"), boxes());
        click(58, 24);
        // The shown 300 turns 255 at the first key in its box; the 9 no longer fits.
        type("9");
        assertEquals(List.of("123", "255", "1"), boxes());
        // This key erases the last character, so "255" becomes "25".
        key(259);
        assertEquals("25", boxes().get(1));
        // A non-digit turns the box to "0", whether it held "25" or nothing.
        type("x");
        assertEquals("0", boxes().get(1));
        key(259);
        assertEquals("", boxes().get(1));
        type("-");
        assertEquals("0", boxes().get(1));

        // A click on no box returns false and clears the focus, so the next typed key is dropped.
        assertFalse(click(150, 100));
        assertNull(mc().f_91080_.getFocused());
        type("7");
        assertEquals(List.of("123", "0", "1"), boxes());

        // With ItemStack.f_41583_ in the head slot, a newly opened screen shows 1 in each box.
        wear(ItemStack.f_41583_);
        open();
        assertEquals(List.of("1", "1", "1"), boxes());
    }

    @Test
    void changeHatStepsWithinBoundsTogglesAndResets() {
        setUp();
        HatCraftingTableTE te = (HatCraftingTableTE) open().getMenu().blockEntity;
        // Column n is one case: the tag key, the button that moves it, the start value and the
        // value after two presses. Each start sits one step from a bound, so the first press
        // reaches the bound and the second must hold it: Size from 29 goes to 30 and stays there.
        // LR lists 7 before 6 because 7 lowers it and 6 raises it.
        String[] keys = {"Size", "Size", "Pos", "Pos", "Tilt", "Tilt", "LR", "LR", "FB", "FB", "Red", "Red", "Green", "Green", "Blue", "Blue"};
        int[] button = {0, 1, 2, 3, 4, 5, 7, 6, 8, 9, 16, 17, 18, 19, 20, 21};
        int[] from = {-5, 29, -60, 59, -31, 30, -40, 39, -40, 39, 1, 254, 1, 254, 1, 254};
        int[] to = {-6, 30, -61, 60, -32, 31, -41, 40, -41, 40, 0, 255, 0, 255, 0, 255};
        for (int n = 0; n < keys.length; n++) {
            tag().m_128405_(keys[n], from[n]);
            te.changeHat(button[n], 0, 0, player());
            te.changeHat(button[n], 0, 0, player());
            assertEquals(to[n], tag().m_128451_(keys[n]), keys[n] + " " + button[n]);
        }
        // Absent colours count 1 and absent sizes 0.
        tag().m_128473_("Red");
        tag().m_128473_("Size");
        te.changeHat(17, 0, 0, player());
        te.changeHat(1, 0, 0, player());
        // Red goes from the unset 1 to 2 and Size from the unset 0 to 1; Debug reads true by this
        // point.
        assertEquals(List.of(2, 1, true), List.of(tag().m_128451_("Red"), tag().m_128451_("Size"), tag().m_128471_("Debug")));

        // Button 10 with second arguments 1, 2, 1 and 3 leaves Decoration as "001" on the pirate
        // hat.
        te.changeHat(10, 1, 0, player());
        te.changeHat(10, 2, 0, player());
        te.changeHat(10, 1, 0, player());
        te.changeHat(10, 3, 0, player());
        assertEquals("001", tag().m_128461_("Decoration"));
        // Button 13 stores its third argument as HatDisplay, two presses of 15 leave HideDisplay
        // false, and button 14 removes HatDisplay even when given 9.
        te.changeHat(13, 0, 4, player());
        te.changeHat(15, 0, 0, player());
        te.changeHat(15, 0, 0, player());
        assertEquals(List.of(4, false), List.of(tag().m_128451_("HatDisplay"), tag().m_128471_("HideDisplay")));
        te.changeHat(14, 0, 9, player());
        assertFalse(tag().m_128441_("HatDisplay"));

        // Button 12 stores a UUID, and a second press keeps the same one.
        te.changeHat(12, 0, 0, player());
        var uuid = tag().m_128342_("UUID");
        te.changeHat(12, 0, 0, player());
        assertEquals(uuid, tag().m_128342_("UUID"));
        // Button 11 strips every key but Decoration, HideDisplay and Debug.
        te.changeHat(11, 0, 0, player());
        assertEquals(Set.of("Decoration", "HideDisplay", "Debug"), tag().getAllKeys());

        // After the press, the worn stack carries Decoration "00001" while the dwarven stack has
        // no tag, so the head slot ends up holding another stack than the one put on.
        ItemStack dwarven = wear(new ItemStack(ItemInit.DWARVEN_HELMET.get()));
        te.changeHat(10, 4, 0, player());
        assertEquals("00001", tag().m_128461_("Decoration"));
        assertNull(dwarven.m_41783_());

        // A worn non-hat is left in place and untagged by both changeHat and changeColorHat.
        ItemStack shears = wear(new ItemStack(Items.f_42574_));
        te.changeHat(1, 0, 0, player());
        assertSame(shears, head());
        te.changeColorHat(5, 6, 7, player());
        assertNull(head().m_41783_());
    }
}
