/*
 * Holds a one-slot item inventory, offered as the Forge item-handler capability, plus a progress
 * counter that its menu reads and writes through a ContainerData view. Inventory and progress are
 * stored under "Inventory" and "hatsandstuff.progress", and the same entries go to clients in the
 * update tag. changeHat and changeColorHat edit the NBT of the item in the player's head slot,
 * then set that stack back into the slot. changeHat edits only RenderHatItemBER hats.
 */
package net.prinetia.hatsandstuff.objects.blockenties;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;
import net.prinetia.hatsandstuff.client.renderer.menu.HatCraftingMenu;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.init.TileEntitiesInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HatCraftingTableTE extends BlockEntity implements MenuProvider {
    /**
     * Every slot change also runs the owning block entity's m_6596_ hook.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            HatCraftingTableTE.this.m_6596_();
        }
    };

    /**
     * A single LazyOptional answers every item-handler request.
     */
    private LazyOptional<ItemStackHandler> optional = LazyOptional.of(() -> inventory);
    protected final ContainerData data;
    private int progress = 0;
    private int maxProgress = 78; // 3.9 seconds

    public HatCraftingTableTE(BlockPos pPos, BlockState pBlockState) {
        super(TileEntitiesInit.HATCRAFTINGTABLE_TE.get(), pPos, pBlockState);

        // The menu gets this view instead of the fields: index 0 maps to progress and 1 to
        // maxProgress, while any other index reads as 0 and ignores writes.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> HatCraftingTableTE.this.progress;
                    case 1 -> HatCraftingTableTE.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> HatCraftingTableTE.this.progress = pValue;
                    case 1 -> HatCraftingTableTE.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 1;
            }
        };
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return optional.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the shared optional lets capability holders learn the handler is gone once
        // the block entity is removed.
        optional.invalidate();
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("block.hatsandstuff.crafter");
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu receives this block entity and the shared data view, so it reads and writes
        // progress through the same object.
        return new HatCraftingMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    // return ItemStack in slot 0
    public ItemStack getStackInSlot() {
        return this.inventory.getStackInSlot(0);
    }

    public void setItem(ItemStack stack) {
        this.inventory.setStackInSlot(0, stack);
    }

    public LazyOptional<ItemStackHandler> getOptional() {
        return optional;
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * maxProgress is not saved, so after a reload it returns to its initial 78.
     */
    @Override
    protected void m_183515_(CompoundTag pTag) {
        pTag.m_128365_("Inventory", inventory.serializeNBT());
        pTag.m_128405_("hatsandstuff.progress", this.progress);

        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Reads the same two keys that saving writes.
        inventory.deserializeNBT(pTag.m_128469_("Inventory"));
        progress = pTag.m_128451_("hatsandstuff.progress");
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // Starts from the parent's tag and adds the same inventory and progress entries as saving,
        // so clients receive the slot contents too.
        CompoundTag nbt = super.m_5995_();
        m_183515_(nbt);
        return nbt;
    }

    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        // Only runs with a level attached and when the level's m_5776_ check is false.
        if (this.f_58857_ == null || this.f_58857_.m_5776_()) return;

        m_155232_(pLevel, pPos, pState);
        this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
    }

    public void changeHat(int buttonNumber, int extradata, int tag_int, Player player) {
        // The head item is edited here and written back into the head slot near the end; items
        // that are not RenderHatItemBER are left untouched.
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD).m_41777_();

        if (headStack.m_41720_() instanceof RenderHatItemBER) {
            CompoundTag nbt = headStack.m_41784_();

            if (buttonNumber == 0 || buttonNumber == 1) {
                // A missing key counts as 0. Shrinking is allowed while the size is at least -5,
                // so the floor is -6, and growing stops at 30. Example: -5 becomes -6, after which
                // button 0 does nothing.
                int size = nbt.m_128441_("Size") ? nbt.m_128451_("Size") : 0;

                if (buttonNumber == 0 && size >= -5) {
                    nbt.m_128405_("Size", size - 1);
                }
                if (buttonNumber == 1 && size < 30) {
                    nbt.m_128405_("Size", size + 1);
                }
            }

            if (buttonNumber == 2 || buttonNumber == 3) {
                // Button 3 raises Pos up to 60 and button 2 lowers it while it is at least -60, so
                // the range is -61 to 60.
                int pos = nbt.m_128441_("Pos") ? nbt.m_128451_("Pos") : 0;

                if (buttonNumber == 3 && pos < 60) {
                    nbt.m_128405_("Pos", pos + 1);
                }
                if (buttonNumber == 2 && pos >= -60) {
                    nbt.m_128405_("Pos", pos - 1);
                }
            }

            if (buttonNumber == 4 || buttonNumber == 5) {
                // Tilt runs from -32 (button 4) to 31 (button 5), starting from 0 when absent.
                int tilt = nbt.m_128441_("Tilt") ? nbt.m_128451_("Tilt") : 0;
                if (buttonNumber == 4 && tilt >= -31) {
                    nbt.m_128405_("Tilt", tilt - 1);
                }
                if (buttonNumber == 5 && tilt < 31) {
                    nbt.m_128405_("Tilt", tilt + 1);
                }
            }

            if (buttonNumber == 6 || buttonNumber == 7) {
                // Button 6 raises LR to at most 40 and button 7 lowers it to at least -41.
                int pos = nbt.m_128441_("LR") ? nbt.m_128451_("LR") : 0;
                if (buttonNumber == 7 && pos >= -40) {
                    nbt.m_128405_("LR", pos - 1);
                }
                if (buttonNumber == 6 && pos < 40) {
                    nbt.m_128405_("LR", pos + 1);
                }
            }

            if (buttonNumber == 8 || buttonNumber == 9) {
                // Button 9 raises FB to at most 40 and button 8 lowers it to at least -41.
                int pos = nbt.m_128441_("FB") ? nbt.m_128451_("FB") : 0;
                if (buttonNumber == 8 && pos >= -40) {
                    nbt.m_128405_("FB", pos - 1);
                }
                if (buttonNumber == 9 && pos < 40) {
                    nbt.m_128405_("FB", pos + 1);
                }
            }

            if (buttonNumber == 10) {
                // toggles the decoration flag at index extradata
                String extraDecor = headStack.m_41720_() != ItemInit.DWARVEN_HELMET.get() ? "000" : "00000";
                String s = nbt.m_128441_("Decoration") ? nbt.m_128461_("Decoration") : extraDecor;

                // An index outside the string changes nothing. The chosen character becomes "0" if
                // its numeric value is 1 and "1" otherwise, and every other position is written as
                // its numeric value, so digits stay the same. Example: "010" with index 2 gives
                // "011".
                if (extradata >= 0 && extradata < s.length()) {
                    StringBuilder out = new StringBuilder();
                    char h = s.charAt(extradata);
                    for (int i = 0; i < s.length(); i++) {
                        if (extradata == i) {
                            out.append(Character.getNumericValue(h) == 1 ? "0" : "1");
                        } else {
                            out.append(Character.getNumericValue(s.charAt(i)));
                        }
                    }
                    nbt.m_128359_("Decoration", out.toString());
                }
            }

            if (buttonNumber == 13 || buttonNumber == 14) {
                // Buttons 13 and 14 both toggle: the first press stores tag_int, and the next
                // removes the key whatever its value.
                if (!nbt.m_128441_("HatDisplay")) {
                    nbt.m_128405_("HatDisplay", tag_int);
                } else {
                    nbt.m_128473_("HatDisplay");
                }
            }

            if (buttonNumber == 15) {
                // An absent key is treated as not hidden, so the first press sets it to true.
                if (!nbt.m_128441_("HideDisplay")) {
                    nbt.m_128379_("HideDisplay", true);
                } else {
                    boolean hide = nbt.m_128471_("HideDisplay");
                    nbt.m_128379_("HideDisplay", !hide);
                }
            }

            if (buttonNumber == 16 || buttonNumber == 17) {
                // Absent colour channels start at 1, not 0. Lowering stops at 0 and raising at
                // 255; for example, with no Red, button 17 stores 2.
                int red = nbt.m_128441_("Red") ? nbt.m_128451_("Red") : 1;

                if (buttonNumber == 16 && red >= 1) {
                    nbt.m_128405_("Red", red - 1);
                }
                if (buttonNumber == 17 && red <= 254) {
                    nbt.m_128405_("Red", red + 1);
                }
            }
            if (buttonNumber == 18 || buttonNumber == 19) {
                int green = nbt.m_128441_("Green") ? nbt.m_128451_("Green") : 1;

                if (buttonNumber == 18 && green >= 1) {
                    nbt.m_128405_("Green", green - 1);
                }
                if (buttonNumber == 19 && green <= 254) {
                    nbt.m_128405_("Green", green + 1);
                }
            }
            if (buttonNumber == 20 || buttonNumber == 21) {
                int blue = nbt.m_128441_("Blue") ? nbt.m_128451_("Blue") : 1;

                if (buttonNumber == 20 && blue >= 1) {
                    nbt.m_128405_("Blue", blue - 1);
                }
                if (buttonNumber == 21 && blue <= 254) {
                    nbt.m_128405_("Blue", blue + 1);
                }
            }

            // Reset removes the nine keys below and keeps Decoration, HatDisplay, HideDisplay and
            // Debug.
            if (buttonNumber == 11) {
                if (nbt.m_128441_("Size")) {
                    nbt.m_128473_("Size");
                }
                if (nbt.m_128441_("Pos")) {
                    nbt.m_128473_("Pos");
                }
                if (nbt.m_128441_("Tilt")) {
                    nbt.m_128473_("Tilt");
                }
                if (nbt.m_128441_("LR")) {
                    nbt.m_128473_("LR");
                }
                if (nbt.m_128441_("FB")) {
                    nbt.m_128473_("FB");
                }
                if (nbt.m_128441_("UUID")) {
                    nbt.m_128473_("UUID");
                }
                if (nbt.m_128441_("Red")) {
                    nbt.m_128473_("Red");
                }
                if (nbt.m_128441_("Green")) {
                    nbt.m_128473_("Green");
                }
                if (nbt.m_128441_("Blue")) {
                    nbt.m_128473_("Blue");
                }

                player.m_8061_(EquipmentSlot.HEAD, headStack);
            } else {

                // Every button other than 11, including unknown numbers, lands here. Button 12
                // adds a random UUID only when none exists, and Debug is set once so it is present
                // after any edit.
                if (!nbt.m_128441_("UUID") && buttonNumber == 12) {
                    UUID uuid = UUID.randomUUID();
                    nbt.m_128362_("UUID", uuid);
                }

                if (!nbt.m_128441_("Debug")) {
                    nbt.m_128379_("Debug", true);
                }
                // Every adjustment made above reaches the player through this write back to the
                // head slot.
                player.m_8061_(EquipmentSlot.HEAD, headStack);
            }
        }
    }

    /**
     * Stores the three values as given, with no range check, and writes the head stack back even
     * when it is not a RenderHatItemBER.
     */
    public void changeColorHat(int red, int green, int blue, Player player) {
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD).m_41777_();

        if (headStack.m_41720_() instanceof RenderHatItemBER) {
            CompoundTag nbt = headStack.m_41784_();

            nbt.m_128405_("Red", red);
            nbt.m_128405_("Green", green);
            nbt.m_128405_("Blue", blue);
        }
        player.m_8061_(EquipmentSlot.HEAD, headStack);
    }
}
