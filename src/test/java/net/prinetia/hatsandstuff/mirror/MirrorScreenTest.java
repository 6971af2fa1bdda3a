/*
 * Opens the mirror's screen, clicks its buttons and types into its three colour fields, then reads
 * the worn hat's tag to see what took effect. Buttons step Size, Pos, tilts, LR and FB within
 * bounds; the owner's buttons tilt, hide, toggle display and pick random colours; the fields store
 * RGB_String from at most three digits each, capped at 255. Colour steps and the Inverted toggle
 * go out as ButtonPress packets through send, since no button carries them. The last test checks
 * the player drawn in the mirror against the pose buttons, and that drawing leaves the player's
 * own angles as they were.
 */
package net.prinetia.hatsandstuff.mirror;

import static net.prinetia.hatsandstuff.mirror.Mirrors.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher.Draw;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.prinetia.hatsandstuff.client.renderer.menu.screen.HatMirrorScreen;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.network.ButtonPress;
import net.prinetia.hatsandstuff.network.NetworkHandler;
import net.prinetia.hatsandstuff.util.ColorUtils;

import org.junit.jupiter.api.Test;

/** The mirror's screen, clicked and typed into as the game hands it input. */
class MirrorScreenTest {
    /**
     * The caller picks pos, so a press can target a cell other than the open mirror; the two
     * middle arguments stay 0.
     */
    private static void send(int button, BlockPos pos) {
        NetworkHandler.INSTANCE.sendToServer(new ButtonPress(button, 0, 0, pos));
    }

    /**
     * Packs the channels into one int written in decimal, the form RGB_String holds: rgb(25, 255,
     * 255) = 25 × 65536 + 255 × 256 + 255 = 1703935.
     */
    private static String rgb(int r, int g, int b) { return String.valueOf(r << 16 | g << 8 | b); }

    /** Draws the open screen as the game does and gives the last entity drawn. */
    private static Draw draw() {
        // Each call renders a whole frame, so clicks made since the last call show in the entry
        // returned.
        mc().f_91080_.renderWithTooltip(new GuiGraphics(mc(), new MultiBufferSource.BufferSource()), 0, 0, 1f);
        List<Draw> draws = mc().m_91290_().draws;
        return draws.get(draws.size() - 1);
    }

    @Test
    void buttonsSendButtonPressAndChangeTheWornHat() {
        setUp();
        BlockPos pos = open(fresh()).getMenu().blockEntity.m_58899_();
        // Each click moves one step from the unset value: (20, 14) raises Size to 1, (10, 24)
        // raises Pos to 1, (10, 34) lowers TiltY from 0, wrapping to 359, (10, 44) raises LR to 1
        // and (10, 54) lowers FB to -1; Debug is set as well.
        click(20, 14);
        click(10, 24);
        click(10, 34);
        click(10, 44);
        click(10, 54);
        CompoundTag t = tag();
        assertEquals(List.of(1, 1, 359, 1, -1), List.of(t.m_128451_("Size"), t.m_128451_("Pos"), t.m_128451_("TiltY"), t.m_128451_("LR"), t.m_128451_("FB")));
        assertTrue(t.m_128471_("Debug"));
        // The server ignores a mirror more than 8 blocks away from the player.
        player().setPos(pos.m_123341_() + 8.6, pos.m_123342_(), pos.m_123343_() + 0.5);
        click(20, 14);
        assertEquals(1, tag().m_128451_("Size"));
    }

    @Test
    void eachKeyStepsWithinItsBoundsAndInvertedRedirectsColours() {
        setUp();
        BlockPos pos = fresh();
        open(pos);
        // Each key gets two clicks. Raising starts one below the top, so the second click must
        // hold at 30, 60 or 40; lowering starts two above and ends on -6, -61 or -41. For Pos and
        // LR the left button raises and the right one lowers; for Size and FB it is the other way
        // round.
        int[][] buttons = {{20, 14}, {10, 14}, {10, 24}, {20, 24}, {10, 44}, {20, 44}, {20, 54}, {10, 54}};
        String[] keys = {"Size", "Size", "Pos", "Pos", "LR", "LR", "FB", "FB"};
        int[] from = {29, -4, 59, -59, 39, -39, 39, -39}, to = {30, -6, 60, -61, 40, -41, 40, -41};
        for (int n = 0; n < keys.length; n++) {
            tag().m_128405_(keys[n], from[n]);
            click(buttons[n][0], buttons[n][1]);
            click(buttons[n][0], buttons[n][1]);
            assertEquals(to[n], tag().m_128451_(keys[n]), keys[n]);
        }
        // No button sends the colours: they come as packets, an absent one counting 1.
        String[] colours = {"Red", "Green", "Blue"};
        // Buttons 16, 18 and 20 lower Red, Green and Blue, and 17, 19 and 21 raise them: from
        // unset (1), two lowers give 0 and hold, and from 254, two raises give 255 and hold.
        for (int k = 0; k < 3; k++) {
            send(16 + 2 * k, pos);
            send(16 + 2 * k, pos);
            assertEquals(0, tag().m_128451_(colours[k]));
            tag().m_128405_(colours[k], 254);
            send(17 + 2 * k, pos);
            send(17 + 2 * k, pos);
            assertEquals(255, tag().m_128451_(colours[k]));
        }
        // Button 25 toggles Inverted: while it is on, raising red leaves Red at 255 and gives
        // RedExtra 2; once it is off, lowering red acts on Red again, 255 to 254, and RedExtra
        // stays 2.
        send(25, pos);
        send(17, pos);
        assertEquals(List.of(true, 255, 2), List.of(tag().m_128471_("Inverted"), tag().m_128451_("Red"), tag().m_128451_("RedExtra")));
        send(25, pos);
        send(16, pos);
        assertEquals(List.of(false, 254, 2), List.of(tag().m_128471_("Inverted"), tag().m_128451_("Red"), tag().m_128451_("RedExtra")));
    }

    @Test
    void tiltWrapsAndTheOwnersButtonsTiltHideAndDisplay() {
        setUp();
        open(fresh());
        // TiltY wraps: one lower from unset 0 gives 359, and two raises go 359 to 0 to 1.
        click(10, 34);
        assertEquals(359, tag().m_128451_("TiltY"));
        click(20, 34);
        click(20, 34);
        assertEquals(1, tag().m_128451_("TiltY"));
        // On the owner's row at y 63, x 130, 145 and 160 lower TiltX, TiltZ and TiltY, and x 137,
        // 152 and 167 raise them; TiltY goes 1 to 0 and back, the others 0 to 359 and back.
        click(130, 63);
        click(145, 63);
        click(160, 63);
        assertEquals(List.of(359, 359, 0), List.of(tag().m_128451_("TiltX"), tag().m_128451_("TiltZ"), tag().m_128451_("TiltY")));
        click(137, 63);
        click(152, 63);
        click(167, 63);
        assertEquals(List.of(0, 0, 1), List.of(tag().m_128451_("TiltX"), tag().m_128451_("TiltZ"), tag().m_128451_("TiltY")));
        // The row at y 75 removes TiltX, TiltZ and then TiltY, leaving only Debug.
        click(130, 75);
        click(145, 75);
        assertEquals(Set.of("TiltY", "Debug"), tag().getAllKeys());
        click(160, 75);
        assertFalse(tag().m_128441_("TiltY"));

        // (166, 18) sets HatDisplay 1; while it is set, the TiltX button writes nothing, and a
        // second click removes it.
        click(166, 18);
        assertEquals(1, tag().m_128451_("HatDisplay"));
        click(130, 63);
        assertFalse(tag().m_128441_("TiltX"));
        click(166, 18);
        assertFalse(tag().m_128441_("HatDisplay"));
        for (boolean hidden : new boolean[] {true, false, true}) {
            // (100, 8) flips HideDisplay on each click.
            click(100, 8);
            assertEquals(hidden, tag().m_128471_("HideDisplay"));
        }
    }

    @Test
    void resetsClearTheirKeys() {
        setUp();
        HatMirrorScreen screen = open(fresh());
        List<String> transform = List.of("Size", "Pos", "TiltX", "TiltY", "TiltZ", "LR", "FB");
        transform.forEach(k -> tag().m_128405_(k, 3));
        tag().m_128362_("UUID", UUID.randomUUID());
        tag().m_128359_("RGB_String", "123");
        tag().m_128379_("Inverted", true);
        // (15, 65) removes only the transform keys, keeping UUID, RGB_String, Inverted and Debug.
        click(15, 65);
        assertEquals(Set.of("UUID", "RGB_String", "Inverted", "Debug"), tag().getAllKeys());
        // The red field is edited first, so fields reading 255 afterwards show that the reset
        // rewrote them; (40, 47) removes RGB_String only.
        screen.redTextField.m_94144_("7");
        click(40, 47);
        assertEquals(Set.of("UUID", "Inverted", "Debug"), tag().getAllKeys());
        assertEquals(List.of("255", "255", "255"), fields(screen));
        transform.forEach(k -> tag().m_128405_(k, 3));
        tag().m_128359_("RGB_String", "123");
        screen.redTextField.m_94144_("7");
        // (150, 34) removes every key but Debug, UUID and Inverted included, and resets the fields
        // too.
        click(150, 34);
        assertEquals(Set.of("Debug"), tag().getAllKeys());
        assertEquals(List.of("255", "255", "255"), fields(screen));
    }

    @Test
    void onlyTheOwnerGetsTheOwnersButtonsAndOnlyHatsChange() {
        setUp();
        // A second LocalPlayer named Guest becomes the client's player until the finally block
        // puts the owner back and closes the screen, which runs even when an assertion fails.
        LocalPlayer owner = player(), guest = new LocalPlayer(level(), "Guest");
        mc().f_91074_ = guest;
        try {
            guest.m_146922_(90f);
            ItemStack hat = wear(new ItemStack(ItemInit.PIRATE_HAT.get()));
            hat.m_41784_();
            HatMirrorScreen screen = open(fresh());
            // Every owner's button, including the random colour one at (134, 19), leaves the
            // guest's hat the same stack with an empty tag, while an ordinary button such as Size
            // still works.
            for (int[] at : new int[][] {{130, 63}, {137, 63}, {130, 75}, {166, 18}, {100, 8}, {134, 19}}) {
                click(at[0], at[1]);
            }
            assertSame(hat, head());
            assertTrue(hat.m_41783_().isEmpty());
            assertEquals(List.of("255", "255", "255"), fields(screen));
            click(20, 14);
            assertEquals(1, tag().m_128451_("Size"));
        } finally {
            mc().f_91074_ = owner;
            mc().m_91152_(null);
        }

        BlockPos pos = fresh();
        open(pos);
        // A press aimed at a new cell with no mirror changes nothing on the worn hat.
        send(1, fresh());
        assertNull(head().m_41783_());
        // A worn non-hat keeps its place and gets no tag, whether from a button or from a field
        // edit.
        ItemStack shears = wear(new ItemStack(Items.f_42574_));
        click(20, 14);
        click(54, 15);
        key(259);
        assertSame(shears, head());
        assertNull(shears.m_41783_());
    }

    @Test
    void fieldsFollowAHatForSaleAndKeepTheirTextOnResize() {
        setUp();
        HatMirrorScreen screen = open(fresh());
        // Taking the hat off empties the fields; a hat for sale put on fills them from its colour.
        wear(ItemStack.f_41583_);
        screen.tick();
        assertEquals(List.of("", "", ""), fields(screen));
        ItemStack forSale = wear(new ItemStack(ItemInit.BAT_HAT.get()));
        // RGB_String gets rgb(18, 52, 86) = 1193046, which tick splits back into 18, 52 and 86.
        forSale.m_41784_().m_128405_("HatDisplay", 1);
        forSale.m_41783_().m_128359_("RGB_String", rgb(18, 52, 86));
        screen.tick();
        assertEquals(List.of("18", "52", "86"), fields(screen));
        // The static check compares the three fields with the hat's stored colour and agrees after
        // tick.
        assertTrue(HatMirrorScreen.areTextFieldColorsMatchingNBT(forSale, screen.redTextField, screen.greenTextField, screen.blueTextField));

        // Resizing the window lays the screen out anew and keeps the fields' text.
        screen.m_6574_(mc(), 500, 300);
        assertEquals(List.of(500, 300), List.of(screen.f_96543_, screen.f_96544_));
        assertEquals(List.of("18", "52", "86"), fields(screen));
    }

    @Test
    void typedDigitsSendButtonPress1AndStoreTheColour() {
        setUp();
        HatMirrorScreen screen = open(fresh());
        // The click at (54, 15) focuses red; each edit sends at once, so the first erase already
        // stores rgb(25, 255, 255).
        click(54, 15);
        assertTrue(screen.redTextField.isFocused());
        key(259);
        assertEquals(rgb(25, 255, 255), tag().m_128461_("RGB_String"));
        // Two more erases empty the field before "128" is typed.
        key(259);
        key(259);
        type("128");
        assertEquals(rgb(128, 255, 255), tag().m_128461_("RGB_String"));
        // This key drops the focus, after which the erase key changes nothing.
        key(257);
        assertFalse(screen.redTextField.isFocused());
        key(259);
        assertEquals("128", screen.redTextField.m_94155_());
        // A second click on a focused field selects all of its text.
        click(54, 15);
        click(54, 15);
        assertEquals("128", screen.redTextField.getHighlighted());
    }

    @Test
    void fieldsTakeThreeDigitsAtMostAndCapAt255() {
        setUp();
        HatMirrorScreen screen = open(fresh());
        // (54, 25) is green: three erases empty it, the x is dropped, "007" fills three places and
        // the 1 is refused; "007" is stored as 7.
        click(54, 25);
        key(259);
        key(259);
        key(259);
        type("x0071");
        assertEquals(List.of("255", "007", "255"), fields(screen));
        assertEquals(rgb(255, 7, 255), tag().m_128461_("RGB_String"));
        key(259);
        key(259);
        key(259);
        // "999" shows as "255" and stores 255.
        type("999");
        assertEquals("255", screen.greenTextField.m_94155_());
        assertEquals(rgb(255, 255, 255), tag().m_128461_("RGB_String"));
        // Clicking the blue field moves the focus off green.
        click(54, 35);
        assertEquals(List.of(false, true), List.of(screen.greenTextField.isFocused(), screen.blueTextField.isFocused()));
    }

    @Test
    void theOwnersRandomColourButtonSendsButtonPress2() {
        setUp();
        HatMirrorScreen screen = open(fresh());
        // With neither key held, the button stores a colour and no UUID, and the fields show its
        // three bytes: 1193046 would read 18, 52, 86.
        click(134, 19);
        int colour = Integer.parseInt(tag().m_128461_("RGB_String"));
        assertFalse(tag().m_128441_("UUID"));
        assertEquals(List.of("" + (colour >> 16 & 255), "" + (colour >> 8 & 255), "" + (colour & 255)), fields(screen));
        UUID first = null;
        // With 340 or 344 held, each click stores a new UUID and the colour
        // ColorUtils.generateColorFromUUID derives from it; first starts null, so the first
        // comparison only checks that a UUID was stored.
        for (int shift : new int[] {340, 344}) {
            mc().m_91268_().setKeyDown(shift, true);
            click(134, 19);
            mc().m_91268_().setKeyDown(shift, false);
            UUID uuid = tag().m_128342_("UUID");
            assertNotEquals(first, uuid);
            assertEquals(ColorUtils.generateColorFromUUID(uuid), Integer.parseInt(tag().m_128461_("RGB_String")));
            first = uuid;
        }
    }

    @Test
    void poseButtonsTurnThePlayerDrawnInTheMirror() {
        setUp();
        open(fresh());
        // Drawing keeps the caller's pose: the background is drawn in it and it is left on top.
        GuiGraphics g = new GuiGraphics(mc(), new MultiBufferSource.BufferSource());
        g.m_280168_().m_85837_(0, 0, 7);
        mc().f_91080_.m_88315_(g, 0, 0, 1f);
        assertEquals(List.of(7f, 7f), List.of(g.blits.get(0).pose().m32(), g.m_280168_().last().pose().m32()));
        // (68, 75) resets the drawn pose; the player's own yaw, pitch, body, head and old head
        // rotations are then set to values the drawing must not use.
        click(68, 75);
        LocalPlayer p = player();
        p.m_146922_(12f);
        p.m_146926_(-5f);
        p.f_20883_ = 7f;
        p.f_20885_ = 3f;
        p.f_20886_ = 4f;
        Draw d = draw();
        assertSame(p, d.entity());
        // The drawn copy gets the angles 3780, -1800, 180, 3780 and 3780 and a scale entry of 34,
        // and afterwards the player again holds 12, -5, 7, 3 and 4.
        assertEquals(List.of(3780f, -1800f, 180f, 3780f, 3780f), List.of(d.entityYRot(), d.entityXRot(), d.bodyRot(), d.headRot(), d.headRotO()));
        assertEquals(34f, d.pose().m00(), 1e-3);
        assertEquals(List.of(12f, -5f, 7f, 3f, 4f), List.of(p.m_146908_(), p.m_146909_(), p.f_20883_, p.f_20885_, p.f_20886_));

        // (72, 40) adds 4 to the drawn yaw and (63, 40) takes 4 off, so 3784 falls to 3776 after
        // two clicks; (72, 20) takes 2 off the pitch, -1800 to -1802.
        click(72, 40);
        assertEquals(3784f, draw().entityYRot(), 0.01);
        click(63, 40);
        click(63, 40);
        click(72, 20);
        d = draw();
        assertEquals(List.of(3776f, -1802f), List.of(Math.round(d.entityYRot()) * 1f, Math.round(d.entityXRot()) * 1f));
        click(63, 20);
        click(63, 20);
        // After two pitch raises, (72, 58) flips the figure: bodyRot becomes 0, yaw reads -3596,
        // pitch 1798, and m00 turns from 34 to -34; (63, 58) brings bodyRot back to 180.
        click(72, 58);
        d = draw();
        assertEquals(List.of(0f, -3596f, 1798f), List.of(d.bodyRot(), Math.round(d.entityYRot()) * 1f, Math.round(d.entityXRot()) * 1f));
        assertEquals(-34f, d.pose().m00(), 1e-3);
        click(63, 58);
        assertEquals(180f, draw().bodyRot());
        // (68, 75) restores 3780 and -1800.
        click(68, 75);
        d = draw();
        assertEquals(List.of(3780f, -1800f), List.of(d.entityYRot(), d.entityXRot()));

        // Thirty clicks each way would add 120 to the yaw and 60 to the pitch, yet the yaw stops
        // near 3822 and the pitch near -1779, so both turns are bounded within the given
        // tolerances.
        for (int n = 0; n < 30; n++) {
            click(72, 40);
            click(63, 20);
        }
        d = draw();
        assertEquals(3822f, d.entityYRot(), 2.1);
        assertEquals(-1779f, d.entityXRot(), 1.1);
    }
}
