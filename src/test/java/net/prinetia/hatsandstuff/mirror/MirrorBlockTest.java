/*
 * Places, uses and breaks the two-cell mirror and checks both halves. Placing the item fills a
 * lower and an upper cell, breaking either half clears both and drops once from the lower cell,
 * and changes to one half carry over to the other. Using the mirror opens a menu over the lower
 * half's block entity and the worn hat. The last test runs the block entities of both the mirror
 * and the crafting table through saving, loading, the client update tag and packet, and block
 * updates.
 */
package net.prinetia.hatsandstuff.mirror;

import static net.minecraft.core.Direction.*;
import static net.prinetia.hatsandstuff.mirror.Mirrors.*;
import static net.prinetia.hatsandstuff.objects.blocks.MirrorBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.ItemStackHandler;
import net.prinetia.hatsandstuff.client.renderer.menu.HatMirrorMenu;
import net.prinetia.hatsandstuff.client.renderer.menu.screen.HatMirrorScreen;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.blockenties.HatMirrorTableTE;

import org.junit.jupiter.api.Test;

/** Placing and breaking the mirror, opening it, and the block entities' data. */
class MirrorBlockTest {
    /**
     * Default states are shared instances, so cells are compared with this constant by assertSame.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    /**
     * A view over the live entity list from count on, so with count taken before a change it holds
     * just the entities that change added.
     */
    private static List<Entity> since(int count) {
        List<Entity> all = level().getEntities();
        return all.subList(count, all.size());
    }

    private static Block mirror() { return BlockInit.MIRROR.get(); }

    @Test
    void placingGivesBothHalvesAndBreakingDropsTheSlotAndTheMirror() {
        ItemStack hat = setUp();
        Level level = level();
        // A mirror placed through place faces WEST, with the LOWER half at pos and the UPPER half
        // above it; the single item is used up, and only the lower cell gets a block entity.
        BlockPos pos = fresh(), up = pos.m_7494_();
        ItemStack item = new ItemStack(mirror());
        assertEquals(InteractionResult.CONSUME, place(pos, item));
        BlockState lower = level.m_8055_(pos), upper = level.m_8055_(up);
        assertEquals(List.of(WEST, MirrorPart.LOWER, WEST, MirrorPart.UPPER),
                List.of(lower.m_61143_(FACING), lower.m_61143_(TYPE), upper.m_61143_(FACING), upper.m_61143_(TYPE)));
        assertEquals(0, item.getCount());
        assertNull(level.m_7702_(up));
        ((HatMirrorTableTE) level.m_7702_(pos)).setItem(hat);

        int count = level.getEntities().size();
        // Clearing the upper half with flag 3 clears the lower one too.
        level.m_7731_(up, AIR, 3);
        assertSame(AIR, level.m_8055_(pos));
        List<Entity> drops = since(count);
        // One break drops twice: the hat put in the slot, as the same object, then a mirror item.
        assertEquals(2, drops.size());
        assertSame(hat, ((ItemEntity) drops.get(0)).getItem());
        assertTrue(((ItemEntity) drops.get(1)).getItem().m_150930_(mirror().asItem()));
        for (Entity drop : drops) {
            // Both drops appear at the lower cell's centre, even though the upper cell was the one
            // cleared.
            assertEquals(List.of(pos.m_123341_() + .5, 64.5, pos.m_123343_() + .5), List.of(drop.getX(), drop.getY(), drop.getZ()));
        }

        // There are four shapes: the half picks LOWER or UPPER and the axis picks NORTH_SOUTH or
        // WEST_EAST, so NORTH and SOUTH share one shape, and EAST and WEST the other.
        for (BlockState s : List.of(lower, upper)) {
            boolean low = s == lower;
            for (var facing : List.of(NORTH, SOUTH, EAST, WEST)) {
                boolean ns = facing == NORTH || facing == SOUTH;
                assertSame(ns ? (low ? SHAPE_NORTH_SOUTH_LOWER : SHAPE_NORTH_SOUTH_UPPER) : (low ? SHAPE_WEST_EAST_LOWER : SHAPE_WEST_EAST_UPPER),
                        mirror().m_5940_(s.m_61124_(FACING, facing), level, pos, CollisionContext.empty()));
            }
        }
        // A WEST-facing lower half turns NORTH under a clockwise quarter turn; FRONT_BACK turns
        // the upper half to EAST, and LEFT_RIGHT leaves it as it is.
        assertSame(lower.m_61124_(FACING, NORTH), lower.m_60717_(Rotation.CLOCKWISE_90));
        assertSame(upper.m_61124_(FACING, EAST), upper.mirror(Mirror.FRONT_BACK));
        assertSame(upper, upper.mirror(Mirror.LEFT_RIGHT));
    }

    @Test
    void placementIsRefusedAtTheTopOrUnderABlockAndHalvesStayPaired() {
        setUp();
        Level level = level();
        // y 319 counts as the top: a mirror there is refused and the cell stays AIR, while one
        // placed a cell lower puts its upper half at 319.
        BlockPos top = new BlockPos(fresh().m_123341_(), 319, 3000);
        ItemStack item = new ItemStack(mirror(), 3);
        assertEquals(InteractionResult.FAIL, place(top, item));
        assertSame(AIR, level.m_8055_(top));
        assertEquals(InteractionResult.CONSUME, place(top.m_7495_(), item));
        assertEquals(MirrorPart.UPPER, level.m_8055_(top).m_61143_(TYPE));
        BlockPos under = fresh();
        // A crafting table in the cell above blocks placement, which fails and takes no item, so
        // of the three items only the one spent just below the top is gone.
        level.m_7731_(under.m_7494_(), BlockInit.EDITOR.get().m_49966_(), 3);
        assertEquals(InteractionResult.FAIL, place(under, item));
        assertEquals(2, item.getCount());

        // Breaking the lower half takes the upper one and drops once, from the lower cell.
        BlockPos pos = fresh();
        place(pos, item);
        int count = level.getEntities().size();
        level.m_7731_(pos, AIR, 3);
        assertSame(AIR, level.m_8055_(pos.m_7494_()));
        assertEquals(2, since(count).size());

        // A half whose partner becomes another block turns to air; a turned partner turns it too.
        place(pos, item);
        // Turning the upper half to NORTH turns the lower half with it.
        level.m_7731_(pos.m_7494_(), level.m_8055_(pos.m_7494_()).m_61124_(FACING, NORTH), 3);
        assertEquals(NORTH, level.m_8055_(pos).m_61143_(FACING));
        level.m_7731_(pos.m_7494_(), BlockInit.EDITOR.get().m_49966_(), 3);
        assertSame(AIR, level.m_8055_(pos));
    }

    @Test
    void theFrontOfTheUpperHalfOpensTheMirrorOnTheWornHat() {
        ItemStack hat = setUp();
        BlockPos pos = fresh();
        place(pos, new ItemStack(mirror()));
        // On this WEST-facing mirror, the upper half's EAST face opens the screen, and both menus
        // still point at the lower cell's block entity.
        assertEquals(InteractionResult.CONSUME, use(pos.m_7494_(), EAST));
        HatMirrorScreen screen = (HatMirrorScreen) mc().f_91080_;
        HatMirrorMenu server = (HatMirrorMenu) player().containerMenu, client = screen.getMenu();
        assertNotSame(server, client);
        assertSame(level().m_7702_(pos), server.blockEntity);
        assertSame(server.blockEntity, client.blockEntity);
        assertSame(hat, client.m_38853_(36).getItem());
        // The pirate hat shows 255 in each field.
        assertEquals(List.of("255", "255", "255"), fields(screen));
    }

    @Test
    void onlyTheServerSideFrontOpensAndTheFieldsFollowTheHat() {
        setUp();
        BlockPos pos = fresh();
        place(pos, new ItemStack(mirror()));
        // Every other face of either half opens nothing, which the null screen after the
        // client-level use confirms.
        for (var face : List.of(WEST, NORTH, UP)) {
            use(pos, face);
            use(pos.m_7494_(), face);
        }
        // Through the client's level even the front answers SUCCESS and opens nothing.
        assertEquals(InteractionResult.SUCCESS, level().m_8055_(pos).use(mc().f_91073_, player(), InteractionHand.MAIN_HAND, hit(pos, EAST)));
        assertNull(mc().f_91080_);

        ItemStack bat = wear(new ItemStack(ItemInit.BAT_HAT.get()));
        use(pos, EAST);
        // The bat hat with no tag shows 90, 54, 29. Once RGB_String holds 65280, which is 255 ×
        // 256, the fields read red 0, green 255, blue 0; with ItemStack.f_41583_ worn they are
        // blank.
        assertEquals(List.of("90", "54", "29"), fields((HatMirrorScreen) mc().f_91080_));
        bat.m_41784_().m_128359_("RGB_String", "65280");
        use(pos, EAST);
        assertEquals(List.of("0", "255", "0"), fields((HatMirrorScreen) mc().f_91080_));
        wear(ItemStack.f_41583_);
        use(pos, EAST);
        assertEquals(List.of("", "", ""), fields((HatMirrorScreen) mc().f_91080_));

        // Without the lower half's block entity, even the upper half's front throws
        // IllegalStateException.
        level().removeBlockEntity(pos);
        assertThrows(IllegalStateException.class, () -> use(pos.m_7494_(), EAST));
    }

    @Test
    void blockEntitiesSaveLoadSendAndHandTheirSlot() {
        setUp();
        Level level = level();
        BlockPos pos = fresh(), table = fresh();
        place(pos, new ItemStack(mirror()));
        level.m_7731_(table, BlockInit.EDITOR.get().m_49966_(), 3);
        // The same round trip for the mirror's lower half and for a crafting table.
        for (BlockPos at : List.of(pos, table)) {
            BlockEntity be = level.m_7702_(at);
            // The item capability is expected to be an ItemStackHandler whose slot 0 takes the bat
            // hat.
            ItemStackHandler slot = (ItemStackHandler) be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().get();
            slot.setStackInSlot(0, new ItemStack(ItemInit.BAT_HAT.get()));
            CompoundTag saved = be.saveWithoutMetadata();
            // An extra int is added, so the equality checks below also demand that loading and
            // saving again carry it.
            saved.m_128405_("hatsandstuff.progress", 7);
            // A new block entity is built from the block at the cell and given the saved tag;
            // saving it again must give an equal tag.
            BlockEntity loaded = ((EntityBlock) level.m_8055_(at).m_60734_()).m_142194_(at, level.m_8055_(at));
            loaded.m_142466_(saved);
            assertEquals(saved, loaded.saveWithoutMetadata());
            assertTrue(saved.toString().contains("bat_hat"), saved.toString());
            // The update tag and the data packet carry that same tag, with the cell and the block
            // entity type.
            assertEquals(saved, loaded.m_5995_());
            ClientboundBlockEntityDataPacket packet = (ClientboundBlockEntityDataPacket) loaded.m_58483_();
            assertEquals(List.of(at, be.getType(), saved), List.of(packet.getPos(), packet.getType(), packet.getTag()));

            // Ticking the client's level leaves sentBlockUpdates as it was; ticking level()
            // appends this cell.
            int sent = level.sentBlockUpdates.size();
            mc().f_91073_.tick();
            assertEquals(sent, level.sentBlockUpdates.size());
            level.tick();
            assertTrue(since(level.sentBlockUpdates, sent).contains(at));

            // Once the block is gone, the capability asked of the old block entity is no longer
            // present.
            level.m_7731_(at, AIR, 3);
            assertFalse(be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
        }
    }

    /**
     * The same tail view over any list, used here for sentBlockUpdates.
     */
    private static <T> List<T> since(List<T> list, int count) { return list.subList(count, list.size()); }
}
