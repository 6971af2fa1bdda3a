/*
 * Container menu for the hat crafting table: it shows the opening player's 27 main inventory
 * slots, 9 hotbar slots and one extra player-inventory slot at index 39, and it refuses
 * shift-click transfers. The buffer constructor rebuilds the menu on the client from data sent
 * with the open request. Both constructor paths end in the main constructor, which binds the block
 * entity and the opening player. Validity is checked against the EDITOR block at the block
 * entity's position.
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
import net.prinetia.hatsandstuff.objects.blockenties.HatCraftingTableTE;

import org.jetbrains.annotations.NotNull;

public class HatCraftingMenu extends AbstractContainerMenu {
    public final HatCraftingTableTE blockEntity;
    private final Level level;
    public final Player playerInMirror;

    //Called on Client Side
    public HatCraftingMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // Looks up the block entity in the player's level using the value read from extraData,
        // with a one-entry SimpleContainerData as the data.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(1));
    }

    public HatCraftingMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(GuiInit.HATCRAFTING_GUI.get(), pContainerId);
        m_38869_(inv, 1);
        // The cast throws ClassCastException if the block entity found is of another type.
        blockEntity = ((HatCraftingTableTE) entity);
        this.level = inv.f_35978_.m_9236_();
        playerInMirror = inv.f_35978_;
        // Slot order fixes the menu indices: inventory slots become 0 to 26, the hotbar 27 to 35,
        // and the index-39 slot becomes menu slot 36.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        this.m_38897_(new Slot(inv, 39, 144, 11));
        m_38884_(data);
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, BlockInit.EDITOR.get()); //call it on server also?
    }

    public ItemStack getItemStackOnPlayer() {
        // Returns the head equipment slot of the player who opened the menu, or the empty stack
        // when there is no player.
        return playerInMirror != null ? playerInMirror.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
    }

    @NotNull
    @Override
    //Wont allow the player to move the item
    public ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        // Every index gets the empty stack, so shift-click moves nothing.
        return ItemStack.f_41583_;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Row i, column l maps to inventory index 9+9i+l, drawn at x=8+18l, y=84+18i; for
                // i=1, l=2 that gives index 20 at (44, 102).
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar indices 0 to 8 sit in one row at y=142, spaced 18 pixels apart starting at
            // x=8.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
