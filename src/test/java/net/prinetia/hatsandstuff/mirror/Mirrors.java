package net.prinetia.hatsandstuff.mirror;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.prinetia.hatsandstuff.client.renderer.menu.screen.HatMirrorScreen;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.init.ItemInit;

/** The mirror as the game reaches it: the mirror item used on a cell, the block used, the screen clicked. */
final class Mirrors {
    private static int next;

    static Minecraft mc() { return Minecraft.m_91087_(); }

    static LocalPlayer player() { return mc().f_91074_; }

    static Level level() { return player().m_9236_(); }

    /** Loads the mod, closes the screen, releases shift, turns the player west and puts a pirate hat on. */
    static ItemStack setUp() {
        Example.load();
        mc().m_91152_(null);
        mc().m_91268_().setKeyDown(340, false);
        mc().m_91268_().setKeyDown(344, false);
        player().m_146922_(90f);
        return wear(new ItemStack(ItemInit.PIRATE_HAT.get()));
    }

    static ItemStack wear(ItemStack stack) {
        player().m_8061_(EquipmentSlot.HEAD, stack);
        return stack;
    }

    static ItemStack head() { return player().m_6844_(EquipmentSlot.HEAD); }

    /** The worn item's tag, made if missing. */
    static CompoundTag tag() { return head().m_41784_(); }

    static BlockPos fresh() { return new BlockPos(3000 + 3 * next++, 64, 3000); }

    static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5), face, pos, false);
    }

    /** Uses the mirror item on the cell (the placer's facing comes from its yaw). */
    static InteractionResult place(BlockPos pos, ItemStack item) {
        return item.m_41720_().useOn(new UseOnContext(level(), player(), InteractionHand.MAIN_HAND, item, hit(pos, Direction.UP)));
    }

    static InteractionResult use(BlockPos pos, Direction face) {
        return level().m_8055_(pos).use(level(), player(), InteractionHand.MAIN_HAND, hit(pos, face));
    }

    /** Stands the player just east of pos, places a mirror facing west there and uses its front (east) face. */
    static HatMirrorScreen open(BlockPos pos) {
        player().setPos(pos.m_123341_() + 1.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        place(pos, new ItemStack(BlockInit.MIRROR.get()));
        use(pos, Direction.EAST);
        return (HatMirrorScreen) mc().f_91080_;
    }

    /** A left click at (i + dx, j + dy) on the open screen. */
    static void click(double dx, double dy) {
        Screen s = mc().f_91080_;
        s.m_6375_((s.f_96543_ - 176) / 2 + dx, (s.f_96544_ - 166) / 2 + dy, 0);
    }

    static void type(String keys) {
        for (char c : keys.toCharArray()) mc().f_91080_.m_5534_(c, 0);
    }

    static void key(int key) { mc().f_91080_.m_7933_(key, 0, 0); }

    static List<String> fields(HatMirrorScreen s) {
        return List.of(s.redTextField.m_94155_(), s.greenTextField.m_94155_(), s.blueTextField.m_94155_());
    }
}
