/*
 * Tests CustomEventHandler against a single shared Minecraft client: the render handlers are
 * reached by posting events on MinecraftForge.EVENT_BUS, and the other handlers are called
 * directly with events built by hand. Each test gets a fresh Level and a LocalPlayer installed as
 * the client player, with the camera in first person. The client player and camera are put back
 * after each test, so no test depends on another's leftovers. Most checks put an item in an
 * entity's head slot through wear and then read back visibility, the cancel flag, a mob effect,
 * blits or vertices.
 */
package net.prinetia.hatsandstuff.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderItemInFrameEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.ItemInit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The render events and the other handlers of CustomEventHandler. */
class EventHandlerTest {
    /**
     * The one client instance is shared by every test, so any field a test changes on it has to be
     * put back, either in restore or in a finally block.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    private LocalPlayer saved;
    private Level level;
    private LocalPlayer player;

    @BeforeAll
    static void load() {
        Example.load();
    }

    @BeforeEach
    void setUp() {
        // Keeps whatever client player was there before the test so restore can put it back.
        saved = MC.f_91074_;
        level = new Level(false);
        player = new LocalPlayer(level, "HatOwner");
        MC.f_91074_ = player;
        // The overlay handlers draw only in first person, so each test starts from it.
        MC.f_91066_.cameraType = CameraType.FIRST_PERSON;
    }

    @AfterEach
    void restore() {
        MC.f_91074_ = saved;
        // Reset here as well because dragonAndGlassesOverlaysInFirstPersonOnly switches to third
        // person and could fail before switching back.
        MC.f_91066_.cameraType = CameraType.FIRST_PERSON;
    }

    /**
     * A null hide writes no HideDisplay entry at all, which is how the non-display hats are worn.
     * The stack that was put on the head is returned, so a test can later edit its tag and the
     * next event sees the change.
     */
    private static ItemStack wear(LivingEntity e, Item item, Boolean hide) {
        ItemStack stack = new ItemStack(item);
        if (hide != null) stack.m_41784_().m_128379_("HideDisplay", hide);
        e.m_8061_(EquipmentSlot.HEAD, stack);
        return stack;
    }

    /** Draws the entity as the game does: RenderLivingEvent.Pre, then Post, on the game bus. */
    private static void render(LivingEntity e, boolean pre) {
        // Posting on the bus, instead of calling a handler, also checks that the handler is
        // subscribed. A true pre posts Pre and a false one posts Post.
        MinecraftForge.EVENT_BUS.post(pre ? new RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>>(e)
                : new RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>>(e));
    }

    @Test
    void hiddenDisplayHatMakesItsArmorStandInvisibleWhileSet() {
        ArmorStand stand = new ArmorStand(level);
        ItemStack hat = wear(stand, ItemInit.PIRATE_HAT.get(), true);
        render(stand, true);
        assertTrue(stand.isInvisible());
        // An armor stand wearing a hidden hat gets render_type 1; a mob gets 0 and a villager gets
        // 2, as checked in the next test.
        assertEquals(1f, hat.m_41783_().m_128457_("render_type"));
        render(stand, false);
        // Post leaves the stand hidden while HideDisplay is still true.
        assertTrue(stand.isInvisible());
        hat.m_41783_().m_128379_("HideDisplay", false);
        render(stand, true);
        render(stand, false);
        // Once HideDisplay is false, one Pre and Post cycle makes the stand visible again.
        assertFalse(stand.isInvisible());
    }

    @Test
    void renderEventsTreatMobsPlayersAndOtherItems() {
        // HideDisplay is false here, so both villager kinds stay visible but still get render_type
        // 2.
        for (LivingEntity villager : List.of(new Villager(level), new ZombieVillager(level))) {
            ItemStack worn = wear(villager, ItemInit.BAT_HAT.get(), false);
            render(villager, true);
            assertFalse(villager.isInvisible());
            assertEquals(2f, worn.m_41783_().m_128457_("render_type"));
        }
        // A mob is hidden too, and shown again once HideDisplay is gone.
        Pig pig = new Pig(level);
        ItemStack hat = wear(pig, ItemInit.BAT_HAT.get(), true);
        render(pig, true);
        assertTrue(pig.isInvisible());
        assertEquals(0f, hat.m_41783_().m_128457_("render_type"));
        hat.m_41783_().m_128473_("HideDisplay");
        // A Post alone, with no new Pre, is enough to show the pig once the entry has been
        // removed.
        render(pig, false);
        assertFalse(pig.isInvisible());
        // A player is never hidden or shown.
        wear(player, ItemInit.BAT_HAT.get(), true);
        render(player, true);
        assertFalse(player.isInvisible());
        player.m_6842_(true);
        player.m_6844_(EquipmentSlot.HEAD).m_41783_().m_128379_("HideDisplay", false);
        // Post with HideDisplay false must not clear the invisibility the player already had.
        render(player, false);
        assertTrue(player.isInvisible());
        // An item that is not a hat changes nothing.
        ArmorStand stand = new ArmorStand(level);
        ItemStack tag = wear(stand, Items.f_42656_, true);
        render(stand, true);
        assertFalse(stand.isInvisible());
        // A non-hat item with HideDisplay true gets no render_type entry at all.
        assertFalse(tag.m_41783_().m_128441_("render_type"));
    }

    @Test
    void itemFrameIsHiddenOnlyForAHiddenDisplayHat() {
        ItemFrame frame = new ItemFrame(level);
        ItemStack hat = new ItemStack(ItemInit.BAT_HAT.get());
        hat.m_41784_().m_128379_("HideDisplay", true);
        ItemStack nameTag = new ItemStack(Items.f_42656_);
        nameTag.m_41784_().m_128379_("HideDisplay", true);
        ItemStack shown = hat.m_41777_();
        shown.m_41783_().m_128379_("HideDisplay", false);
        // Each hidden hat is followed by a stack that must be shown, so the frame has to be made
        // visible again each time and not only hidden once. The last, fresh bat hat has no
        // HideDisplay entry.
        for (ItemStack s : List.of(hat, nameTag, hat, shown, hat, new ItemStack(ItemInit.BAT_HAT.get()))) {
            frame.setItem(s);
            MinecraftForge.EVENT_BUS.post(new RenderItemInFrameEvent(frame));
            // The check is by identity: only the stack hat expects invisibility, so shown, though
            // built from hat, must render.
            assertEquals(s == hat, frame.isInvisible());
        }
    }

    private static LivingDamageEvent damage(LivingEntity target, String type) {
        // The type string is the only thing that sets the damage kind, for example "anvil",
        // "fall", "inFire" or "onFire".
        return new LivingDamageEvent(target, new DamageSource(new DamageType(type)));
    }

    private static boolean damaged(Consumer<LivingDamageEvent> handler, LivingEntity target, String type) {
        LivingDamageEvent event = damage(target, type);
        handler.accept(event);
        // The handler is called directly, not through the bus; true means the damage was stopped.
        return event.isCanceled();
    }

    @Test
    void hardHatCancelsFallingAnvilsAndSmoresHatFireForTheirWearer() {
        // The wearer is protected on the server too, where there is no client player.
        ServerPlayer wearer = new ServerPlayer(level, "Wearer");
        // With no client player at all, the hard hat must be found in the target's own head slot.
        MC.f_91074_ = null;
        wear(wearer, ItemInit.HARD_HAT.get(), null);
        assertTrue(damaged(CustomEventHandler::hardHat, wearer, "anvil"));
        // Only anvil damage is stopped; a fall still hurts.
        assertFalse(damaged(CustomEventHandler::hardHat, wearer, "fall"));
        // Another entity is not, even while the client player wears a hard hat.
        MC.f_91074_ = player;
        wear(player, ItemInit.HARD_HAT.get(), null);
        // The pig wears nothing, so the client player's hard hat must not protect it.
        assertFalse(damaged(CustomEventHandler::hardHat, new Pig(level), "anvil"));
        // The fire handler leaves the hard hat's cancel of an anvil alone.
        LivingDamageEvent anvil = damage(player, "anvil");
        CustomEventHandler.hardHat(anvil);
        // fireProt runs after hardHat and must not clear the cancel that hardHat set on the anvil.
        CustomEventHandler.fireProt(anvil);
        assertTrue(anvil.isCanceled());
        assertFalse(damaged(CustomEventHandler::fireProt, player, "inFire"));
        // This replaces the hard hat in the single head slot, which is why anvil damage gets
        // through again below.
        wear(player, ItemInit.SMORES_HAT.get(), null);
        assertTrue(damaged(CustomEventHandler::fireProt, player, "inFire"));
        assertTrue(damaged(CustomEventHandler::fireProt, player, "onFire"));
        assertFalse(damaged(CustomEventHandler::fireProt, player, "anvil"));
        assertFalse(damaged(CustomEventHandler::hardHat, player, "anvil"));
    }

    @Test
    void cowboyHatSpeedsUpMounts() {
        // Amplifier 3 is the fourth level of the effect; 200 ticks is ten seconds at 20 ticks a
        // second.
        for (LivingEntity mount : List.of(new Pig(level), new Horse(level), new Donkey(level), new Mule(level))) {
            wear(player, ItemInit.COWBOY_HAT.get(), null);
            CustomEventHandler.mountedSpeed(new EntityMountEvent(player, mount, true));
            MobEffectInstance speed = mount.getEffect(MobEffects.f_19596_);
            assertEquals(3, speed.getAmplifier());
            assertEquals(200, speed.getDuration());
            wear(player, ItemInit.BAT_HAT.get(), null);
            // Getting off without the cowboy hat removes the effect the mount got on mounting.
            CustomEventHandler.mountedSpeed(new EntityMountEvent(player, mount, false));
            assertFalse(mount.m_21023_(MobEffects.f_19596_));
        }
        // Getting off with the hat gives a short boost.
        Pig pig = new Pig(level);
        wear(player, ItemInit.COWBOY_HAT.get(), null);
        CustomEventHandler.mountedSpeed(new EntityMountEvent(player, pig, false));
        // With the hat still on, getting off gives 20 ticks, one second, instead of removing the
        // effect.
        assertEquals(20, pig.getEffect(MobEffects.f_19596_).getDuration());
        Villager villager = new Villager(level);
        CustomEventHandler.mountedSpeed(new EntityMountEvent(player, villager, true));
        // A villager is not a mount this handler boosts, so it gets no effect.
        assertFalse(villager.m_21023_(MobEffects.f_19596_));
        // A rider that is not a player changes nothing.
        Pig ridden = new Pig(level);
        CustomEventHandler.mountedSpeed(new EntityMountEvent(villager, ridden, true));
        assertFalse(ridden.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void dragonHatShadesAndBatHatCalmEndermen() {
        for (Item item : List.of(ItemInit.DRAGON.get(), ItemInit.SHADES_GLASSES.get(), ItemInit.BAT_HAT.get(), ItemInit.SUN_GLASSES.get())) {
            wear(player, item, null);
            EnderManAngerEvent event = new EnderManAngerEvent(new EnderMan(level), player);
            CustomEventHandler.lookAtenderMen(event);
            // Of the four head items, all but SUN_GLASSES cancel the anger.
            assertEquals(item != ItemInit.SUN_GLASSES.get(), event.isCanceled());
        }
    }

    private int glassesVertices(Item item, String decoration) {
        MultiBufferSource.BufferSource buffers = MC.m_91269_().m_110104_();
        // The client's render buffers are shared, so they are cleared first to stop earlier calls
        // adding to the count.
        buffers.buffers.clear();
        ItemStack hat = wear(player, item, null);
        if (decoration != null) hat.m_41784_().m_128359_("Decoration", decoration);
        CustomEventHandler.threeDDD(new RenderGuiOverlayEvent.Post(new GuiGraphics(MC, new MultiBufferSource.BufferSource())));
        // Vertices are counted in the client's buffers, not in the event's own BufferSource, so
        // threeDDD must draw through the client's buffers.
        return buffers.vertices(CustomEventHandler.THREEDDD_BLUR_LOCATION).size();
    }

    @Test
    void dragonAndGlassesOverlaysInFirstPersonOnly() {
        GuiGraphics gg = new GuiGraphics(MC, new MultiBufferSource.BufferSource());
        wear(player, ItemInit.DRAGON.get(), null);
        CustomEventHandler.enderMask(new RenderGuiOverlayEvent.Pre(gg));
        GuiGraphics.Blit blit = gg.blits.get(0);
        assertEquals(CustomEventHandler.DRAGON_BLUR_LOCATION, blit.texture());
        // The blit covers the whole 427 by 240 gui-scaled window of the client, at z -90.
        assertEquals(List.of(0, 0, -90, 427, 240), List.of(blit.x(), blit.y(), blit.z(), blit.width(), blit.height()));
        assertArrayEquals(new float[]{1, 1, 1, 1}, blit.color());
        // Four vertices, one quad, appear only for SHADES_GLASSES with Decoration "00100"; another
        // value, no value or SUN_GLASSES draws nothing.
        assertEquals(4, glassesVertices(ItemInit.SHADES_GLASSES.get(), "00100"));
        assertEquals(0, glassesVertices(ItemInit.SHADES_GLASSES.get(), "00200"));
        assertEquals(0, glassesVertices(ItemInit.SHADES_GLASSES.get(), null));
        assertEquals(0, glassesVertices(ItemInit.SUN_GLASSES.get(), "00100"));

        MC.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        assertEquals(0, glassesVertices(ItemInit.SHADES_GLASSES.get(), "00100"));
        wear(player, ItemInit.DRAGON.get(), null);
        CustomEventHandler.enderMask(new RenderGuiOverlayEvent.Pre(gg));
        MC.f_91066_.cameraType = CameraType.FIRST_PERSON;
        wear(player, ItemInit.BAT_HAT.get(), null);
        CustomEventHandler.enderMask(new RenderGuiOverlayEvent.Pre(gg));
        // gg is reused throughout, so only the first dragon blit may be there: the third-person
        // dragon and the first-person bat hat add none.
        assertEquals(1, gg.blits.size());
    }

    @Test
    void demoOverlayShowsTimeLeftThenExpired() {
        long time = MC.f_91073_.m_46467_();
        try {
            GuiGraphics gg = new GuiGraphics(MC, new MultiBufferSource.BufferSource());
            // By the expected strings, the demo ends at tick 120500: 120500 - 100500 = 20000
            // ticks, or 1000 s, shown as 16:40. At 120499 one tick is left, shown as 0:00, and at
            // 120500 the expired text is shown instead.
            for (long t : new long[]{100500, 120499, 120500}) {
                MC.f_91073_.setGameTime(t);
                CustomEventHandler.renderDemoOverlay(gg);
            }
            MutableComponent left = (MutableComponent) gg.components.get(0);
            assertEquals("demo.remainingTime", left.getKey());
            assertArrayEquals(new Object[]{"16:40"}, left.getArgs());
            assertArrayEquals(new Object[]{"0:00"}, ((MutableComponent) gg.components.get(1)).getArgs());
            assertSame(CustomEventHandler.DEMO_EXPIRED_TEXT, gg.components.get(2));
            // Right-aligned 10 px from the edge of the 427 px wide screen, 6 px a character.
            GuiGraphics.Text first = gg.strings.get(0), second = gg.strings.get(2);
            // The first text is 18 characters, giving 427 - 108 - 10 = 309, drawn in white at y 5.
            // The third text, the expired one, is 16 characters, giving 427 - 96 - 10 = 321.
            assertEquals(List.of(427 - 18 * 6 - 10, 5, 0xFFFFFF), List.of(first.x(), first.y(), first.color()));
            assertEquals(427 - 16 * 6 - 10, second.x());
        } finally {
            // The client level is shared by all tests, so its game time is put back even when an
            // assertion fails.
            MC.f_91073_.setGameTime(time);
        }
    }

    @Test
    void walkingSlowComparesSpeedPerSecond() throws InterruptedException {
        Pig pig = new Pig(level);
        // The result of this first call is ignored; it gives the handler an earlier sample to
        // compare the next call with.
        CustomEventHandler.isWalkingSlow(pig);
        Thread.sleep(5);
        // The pig has not moved, so its speed is below the limit.
        assertTrue(CustomEventHandler.isWalkingSlow(pig));
        // 0.05 blocks within a few milliseconds is far above 0.1 a second.
        pig.f_19790_ = 0.05;
        // 0.05 blocks in about 5 ms is roughly 10 blocks a second, a hundred times the 0.1 limit.
        assertFalse(CustomEventHandler.isWalkingSlow(pig));
    }
}
