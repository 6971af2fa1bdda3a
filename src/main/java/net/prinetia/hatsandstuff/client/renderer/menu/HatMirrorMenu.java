/*
 * Container menu for the hat mirror block. It lists the opening player's main inventory, hotbar
 * and one extra player-inventory slot at index 39, and it blocks every shift-click move. The
 * client constructor resolves the block entity from the buffer and then defers to the main
 * constructor, which keeps that entity, the player's level and the player. The validity check ties
 * the menu to the MIRROR block at the entity's position.
 */
package net.prinetia.hatsandstuff.client.renderer.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.init.GuiInit;
import net.prinetia.hatsandstuff.objects.blockenties.HatMirrorTableTE;

import org.jetbrains.annotations.NotNull;

public class HatMirrorMenu extends AbstractContainerMenu {
    public final HatMirrorTableTE blockEntity;
    private final Level level;
    public final Player playerInMirror;

    //Called on Client Side
    public HatMirrorMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // Resolves the block entity in the client player's level from the value read off
        // extraData, and supplies a fresh one-entry SimpleContainerData.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(1));
    }

    public HatMirrorMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(GuiInit.HATMIRROR_GUI.get(), pContainerId);
        m_38869_(inv, 1);
        // A block entity of any other type makes this cast throw ClassCastException.
        blockEntity = ((HatMirrorTableTE) entity);
        this.level = inv.f_35978_.m_9236_();
        playerInMirror = inv.f_35978_;
        // Adding the slots in this order gives menu slots 0 to 26 for the inventory, 27 to 35 for
        // the hotbar and 36 for the index-39 slot.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        this.m_38897_(new Slot(inv, 39, 144, 11));
        m_38884_(data);
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // The check is built from the stored level and the block entity's position, and is bound
        // to the MIRROR block rather than EDITOR.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, BlockInit.MIRROR.get()); //call it on server also?
    }

    public ItemStack getItemStackOnPlayer() {
        // Reads the opening player's head equipment slot, falling back to the empty stack if the
        // player is null.
        return playerInMirror != null ? playerInMirror.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
    }

    @NotNull
    @Override
    public ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        // Returning the empty stack for any index leaves every shift-clicked item where it is.
        return ItemStack.f_41583_;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // For example, i=2, l=8 gives inventory index 35, drawn at (152, 120).
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // The hotbar uses inventory indices 0 to 8 in one row at y=142, with x running from 8
            // to 152.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
