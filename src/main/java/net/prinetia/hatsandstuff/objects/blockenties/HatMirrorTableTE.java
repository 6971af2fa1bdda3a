/*
 * A block entity with a one-slot item inventory that opens HatMirrorMenu and exposes the slot to
 * Forge as an item-handler capability. It shares two counters with the menu through a
 * ContainerData, and it saves the slot and the progress counter to its tag, which is also what
 * gets synced to clients. Its hat methods each read the item in the player's head slot, edit named
 * keys in that item's tag and write the result back to the head slot, so each button press is one
 * full read, edit and write.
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
import net.prinetia.hatsandstuff.client.renderer.menu.HatMirrorMenu;
import net.prinetia.hatsandstuff.init.TileEntitiesInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HatMirrorTableTE extends BlockEntity implements MenuProvider{

    /**
     * Single-slot handler; getStackInSlot and setItem below both address slot 0. Every change to
     * the slot is passed on to this block entity's m_6596_ after the handler's own bookkeeping.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(1) {

        @Override
        protected void onContentsChanged(int slot) {

            super.onContentsChanged(slot);
            HatMirrorTableTE.this.m_6596_();
        }
    };

    /**
     * Created once from the inventory field and never reassigned in this class, so once
     * invalidateCaps runs, every holder of this optional sees it as invalidated.
     */
    private LazyOptional<ItemStackHandler> optional = LazyOptional.of(() -> this.inventory);

    protected final ContainerData data;
    private int progress = 0;
    /**
     * maxProgress is not written by m_183515_, so after a load it starts from 78 again unless the
     * menu sets it through data. progress only changes through data or a load.
     */
    private int maxProgress = 78;


    public HatMirrorTableTE(BlockPos pos, BlockState blockState) {

        super(TileEntitiesInit.HAT_MIRROR_TE.get(), pos, blockState);

        // Index 0 maps to progress and index 1 to maxProgress. Reads of any other index return 0
        // and writes to any other index are ignored.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch(pIndex) {
                    case 0 -> HatMirrorTableTE.this.progress;
                    case 1 -> HatMirrorTableTE.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch(pIndex) {
                    case 0 -> HatMirrorTableTE.this.progress = pValue;
                    case 1 -> HatMirrorTableTE.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 1;
            }
        };
    }

    @Override @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side argument is not checked, so the same single-slot handler is offered for every
        // face and for a null side.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.optional.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {

        super.invalidateCaps();
        this.optional.invalidate();
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("block.mr.hatsandstuff");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new HatMirrorMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    public ItemStackHandler getInventory(){
        return this.inventory;
    }

    public ItemStack getStackInSlot(){return this.inventory.getStackInSlot(0); }

    public void setItem(ItemStack stack){this.inventory.setStackInSlot(0,stack); }

    public LazyOptional<ItemStackHandler> getOptional(){
        return this.optional;
        }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_(){

        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    protected void m_183515_(CompoundTag tag){

        // The "Inventory" and "hatsandstuff.progress" keys must match the ones read in m_142466_,
        // or saved worlds would load an empty slot or a zero progress.
        tag.m_128365_("Inventory", this.inventory.serializeNBT());
        tag.m_128405_("hatsandstuff.progress", this.progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag){

        super.m_142466_(tag);
        this.inventory.deserializeNBT(tag.m_128469_("Inventory"));
        this.progress = tag.m_128451_("hatsandstuff.progress");
    }

    @Override
    public CompoundTag m_5995_(){

        // The tag from super is filled by m_183515_, so clients receive the same Inventory and
        // progress keys that are saved to disk.
        CompoundTag nbt = super.m_5995_();
        m_183515_(nbt);
        return nbt;
    }

    // Server side only: marks the block entity dirty and pushes a block update to clients
    public void tick(Level level, BlockPos pos, BlockState state) {

        if(this.f_58857_ == null || this.f_58857_.m_5776_()) {

            return;
        }
        // The current state is passed as both the old and the new state, with flags 3. The update
        // is sent on every tick that gets past the guard, not only when something changed.
        m_155232_(level,pos,state);
        this.f_58857_.m_7260_(this.f_58858_,this.m_58900_(),this.m_58900_(),3);
    }

    /**
     * Works on a copy of the head item and writes it back to the head slot. Nothing happens if the
     * head item is not a RenderHatItemBER. Each button touches one group of keys, and an absent
     * key counts as 0.
     */
    public void changeHat(int buttonNumber, int extradata, int tag_int, Player player){

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD).m_41777_();

        // Only the item type is checked. If it does not match, the method returns before any
        // write, so the head slot stays as it was.
        if(!(headStack.m_41720_() instanceof RenderHatItemBER)){

            return;
        }

        CompoundTag nbt = headStack.m_41784_();

        if(buttonNumber == 0 || buttonNumber == 1){

            int size = 0;

            if(nbt.m_128441_("Size")) {

                size = nbt.m_128451_("Size");
            }

            // The check happens before the decrement, so the lowest reachable Size is -6, and the
            // highest is 30. Example: an absent Size reads as 0, and button 0 stores -1.
            if(buttonNumber == 0 && size >= -5) {

                nbt.m_128405_("Size", size - 1);
            }
            if(buttonNumber == 1 && size<30) {

                nbt.m_128405_("Size",size+1);
            }
        }

        if(buttonNumber == 2 || buttonNumber == 3){


            int pos = 0;

            if(nbt.m_128441_("Pos")){

                pos = nbt.m_128451_("Pos");
            }

            // Button 2 raises Pos up to 60, and button 3 lowers it down to -61, because the check
            // at -60 comes before the subtraction.
            if(buttonNumber == 2 && pos <60){

                nbt.m_128405_("Pos",pos+1);
            }
            if(buttonNumber == 3 && pos >= -60){

                nbt.m_128405_("Pos",pos-1);
            }
        }

        if(buttonNumber == 4 || buttonNumber == 5 ){

            // A negative extradata skips the tilt edit. 0 and any value above 2 pick Y, 1 picks Z
            // and 2 picks X. This order differs from button 11's reset codes further down.
            if(extradata>=0){

                String tilt_type;

                if(extradata == 0) {

                    tilt_type = "Y";
                } else if(extradata == 1) {

                    tilt_type = "Z";
                } else if(extradata == 2) {

                    tilt_type = "X";
                }else {

                    tilt_type = "Y";
                }

                int tilt = 0;

                if(nbt.m_128441_("Tilt"+tilt_type)){

                    tilt = nbt.m_128451_("Tilt"+tilt_type);
                }

                if(buttonNumber == 4){

                    // Adding 360 before the modulo keeps the angle in 0 to 359. Example: a tilt of
                    // 0 with button 4 gives (0 - 1 + 360) % 360 = 359, and button 5 on 359 gives
                    // 0.
                    tilt = (tilt-1+360)%360;
                }
                if(buttonNumber == 5){

                    tilt = (tilt+1)%360;
                }

                nbt.m_128405_("Tilt"+tilt_type,tilt);
            }
        }

        if(buttonNumber == 6 || buttonNumber == 7){

            int pos = 0;

            if(nbt.m_128441_("LR")){

                pos = nbt.m_128451_("LR");
            }

            // Here button 6 increases LR and button 7 decreases it, giving a range of -41 to 40.
            // For FB below, button 8 decreases and button 9 increases, with the same range.
            if(buttonNumber == 7 && pos >= -40){

                nbt.m_128405_("LR",pos -1);
            }
            if(buttonNumber == 6 && pos < 40){

                nbt.m_128405_("LR",pos +1);
            }
        }

        if(buttonNumber == 8 || buttonNumber == 9){

            int pos = 0;

            if(nbt.m_128441_("FB")){

                pos = nbt.m_128451_("FB");
            }

            if(buttonNumber == 8 && pos >= -40){

                nbt.m_128405_("FB",pos -1);
            }
            if(buttonNumber == 9 && pos <40){

                nbt.m_128405_("FB",pos +1);
            }
        }

        // Clears only the placement and tilt keys. Colour channels, RGB_String, UUID, Inverted and
        // the display flags are kept.
        if(buttonNumber == 10){

            if(nbt.m_128441_("Size")){

                nbt.m_128473_("Size");
            }
            if(nbt.m_128441_("Pos")){

                nbt.m_128473_("Pos");
            }
            if(nbt.m_128441_("TiltY")){

                nbt.m_128473_("TiltY");
            }
            if(nbt.m_128441_("TiltZ")){

                nbt.m_128473_("TiltZ");
            }
            if(nbt.m_128441_("TiltX")){

                nbt.m_128473_("TiltX");
            }
            if(nbt.m_128441_("LR")){

                nbt.m_128473_("LR");
            }
            if(nbt.m_128441_("FB")){

                nbt.m_128473_("FB");
            }
        }

        if(buttonNumber == 13 || buttonNumber == 14){

            // Acts as a toggle on whether the key is present. tag_int is stored only when
            // HatDisplay is absent, and a second press removes it whatever value it held.
            if(!nbt.m_128441_("HatDisplay")) {

                nbt.m_128405_("HatDisplay", tag_int);
            }
            else{
                nbt.m_128473_("HatDisplay");
            }
        }

        if(buttonNumber == 15){

            if(!nbt.m_128441_("HideDisplay")){

                nbt.m_128379_("HideDisplay",true);
            }else{

                nbt.m_128379_("HideDisplay",!nbt.m_128471_("HideDisplay"));
            }
        }

        // Inverted is read here, before button 25 is handled, so a press of 25 only changes which
        // keys later calls edit.
        String extra = (nbt.m_128471_("Inverted")) ? "Extra" : "";
        //While "Inverted" is set, the colour buttons edit the "...Extra" keys instead

        if(buttonNumber == 16 || buttonNumber == 17) {

            // An absent channel starts at 1, not 0. Example: pressing 17 on a hat with no Red key
            // stores 2, and pressing 16 stores 0. The bounds keep stored values in 0 to 255.
            int red = 1;

            if (nbt.m_128441_("Red" + extra)) {

                red = nbt.m_128451_("Red" + extra);
            }
            if (buttonNumber == 16 && red >= 1){
                nbt.m_128405_("Red" + extra, red - 1);
            }
            if (buttonNumber == 17 && red <= 254){
                nbt.m_128405_("Red" + extra, red + 1);
            }
        }

        if(buttonNumber == 18 || buttonNumber == 19) {

            int green = 1;

            if (nbt.m_128441_("Green" + extra)) {

                green = nbt.m_128451_("Green" + extra);
            }
            if (buttonNumber == 18 && green >= 1){
                nbt.m_128405_("Green" + extra, green - 1);
            }
            if (buttonNumber == 19&& green <= 254){
                nbt.m_128405_("Green" + extra, green + 1);
            }
        }

        if(buttonNumber == 20 || buttonNumber == 21) {

            int blue = 1;

            if (nbt.m_128441_("Blue" + extra)) {

                blue = nbt.m_128451_("Blue" + extra);
            }
            if (buttonNumber == 20 && blue >= 1){
                nbt.m_128405_("Blue" + extra, blue - 1);
            }
            if (buttonNumber == 21 && blue <= 254){
                nbt.m_128405_("Blue" + extra, blue + 1);
            }
        }

        if(buttonNumber == 25){

            // An absent Inverted becomes true, and a present one is flipped.
            if(!nbt.m_128441_("Inverted")){

                nbt.m_128379_("Inverted",true);
            }
            else if(nbt.m_128441_("Inverted")){

                nbt.m_128379_("Inverted",!nbt.m_128471_("Inverted"));
            }
        }

        // Only button 11 with a non-negative extradata takes this branch. 4 drops RGB_String, 1
        // drops TiltX, 2 drops TiltZ and 3 drops TiltY. 0 or any value above 4 clears placement,
        // tilt, UUID, RGB_String and Inverted, but leaves the colour channel keys and the display
        // flags alone.
        if(buttonNumber == 11 && extradata >= 0) {

            if(extradata == 4){

                if(nbt.m_128441_("RGB_String")){

                    nbt.m_128473_("RGB_String");
                }
            } else if(extradata == 1){

                if(nbt.m_128441_("TiltX")){

                    nbt.m_128473_("TiltX");
                }
            } else if(extradata == 2){

                if(nbt.m_128441_("TiltZ")){

                    nbt.m_128473_("TiltZ");
                }
            } else if(extradata == 3){

                if(nbt.m_128441_("TiltY")){

                    nbt.m_128473_("TiltY");
                }
            }else {

                if (nbt.m_128441_("Size")) {

                    nbt.m_128473_("Size");
                }
                if (nbt.m_128441_("Pos")) {

                    nbt.m_128473_("Pos");
                }
                if (nbt.m_128441_("TiltY")) {

                    nbt.m_128473_("TiltY");
                }
                if (nbt.m_128441_("TiltZ")) {

                    nbt.m_128473_("TiltZ");
                }
                if (nbt.m_128441_("TiltX")) {

                    nbt.m_128473_("TiltX");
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
                if (nbt.m_128441_("RGB_String")) {

                    nbt.m_128473_("RGB_String");
                }
                if (nbt.m_128441_("Inverted")) {

                    nbt.m_128473_("Inverted");
                }
            }

            // The edits made in every block above reach the player only through one of these two
            // writes back to the head slot.
            player.m_8061_(EquipmentSlot.HEAD,headStack);
        }else{
            // Every call other than button 11 with a non-negative extradata ends here, including
            // unmatched numbers such as 12 or 22. Each such call adds Debug as true if it is
            // absent, and it is then never removed by this method.
            if (!nbt.m_128441_("Debug")) {

                nbt.m_128379_("Debug", true);
            }
            player.m_8061_(EquipmentSlot.HEAD,headStack);
        }
    }

    public void changeColorHat(int Red, int Green, int Blue,Player player){

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD).m_41777_();

        if(headStack.m_41720_() instanceof RenderHatItemBER){

            CompoundTag nbt = headStack.m_41784_();

            // The packed colour is stored as a decimal string, not as an int tag. Example: 255,
            // 128, 0 gives the string "16744448".
            nbt.m_128359_("RGB_String",String.valueOf(rgbToDecimal(Red,Green,Blue)));
        }

        // This write runs even when the head item is not a RenderHatItemBER, in which case the
        // unchanged item is written back.
        player.m_8061_(EquipmentSlot.HEAD,headStack);
    }

    public void changeColorHatUUID(int Red, int Green, int Blue, UUID uuid, Player player, boolean add_uuid){

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD).m_41777_();

        if(headStack.m_41720_() instanceof RenderHatItemBER){

            CompoundTag nbt = headStack.m_41784_();

            // The UUID is stored only when one is given and add_uuid is true. Otherwise any UUID
            // already in the tag is kept, while RGB_String is replaced either way.
            if(uuid != null && add_uuid) {
                nbt.m_128362_("UUID",uuid);
            }

            nbt.m_128359_("RGB_String",String.valueOf(rgbToDecimal(Red,Green,Blue)));
        }

        player.m_8061_(EquipmentSlot.HEAD,headStack);
    }

    public static int rgbToDecimal(int r, int g, int b) {
        // Packs the three channels as 0xRRGGBB. Example: (255 << 16) | (128 << 8) | 0 = 16711680 +
        // 32768 = 16744448. The channels are not masked, so a value outside 0 to 255 spills into
        // the next channel: g = 256 yields the same bits as r = 1.
        return (r << 16) | (g << 8) | b;
    }
}
