/*
 * Like ButtonPress1, but also carries a UUID and a boolean, and all of them go to the mirror
 * table's changeColorHatUUID together with the sending player. The reach check reuses
 * ButtonPress.inReach.
 */
package net.prinetia.hatsandstuff.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.prinetia.hatsandstuff.objects.blockenties.HatMirrorTableTE;

public class ButtonPress2 {

    private final int redInputInt;
    private final int greenInputInt;
    private final int blueInputInt;
    private final boolean addUUID;
    private final UUID uuid;
    private final BlockPos pos;

    /**
     * Wire order is red, green, blue, UUID, position, then the flag; it must stay identical to
     * toBytes, since the buffer carries no field markers.
     */
    public ButtonPress2(FriendlyByteBuf buffer) {
        this.redInputInt = buffer.readInt();
        this.greenInputInt = buffer.readInt();
        this.blueInputInt = buffer.readInt();
        this.uuid = buffer.m_130259_();
        this.pos = buffer.m_130135_();
        this.addUUID = buffer.readBoolean();
    }

    /**
     * The flag travels last as a boolean and is passed through unchanged as the final argument of
     * changeColorHatUUID.
     */
    public ButtonPress2(int red, int green, int blue, UUID uuid, BlockPos pos, boolean addUUID) {
        this.redInputInt = red;
        this.greenInputInt = green;
        this.blueInputInt = blue;
        this.uuid = uuid;
        this.pos = pos;
        this.addUUID = addUUID;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.redInputInt);
        buf.writeInt(this.greenInputInt);
        buf.writeInt(this.blueInputInt);
        buf.m_130077_(this.uuid);
        buf.m_130064_(this.pos);
        buf.writeBoolean(this.addUUID);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            // Runs on the server thread; a missing sender, a far position or a block that is not a
            // mirror table ends it with no change.
            ServerPlayer player = ctx.getSender();
            if (player != null && ButtonPress.inReach(player, this.pos)) {
                Level level = player.m_9236_();

                BlockEntity te = level.m_7702_(this.pos);
                if (te instanceof HatMirrorTableTE te1) {
                    te1.changeColorHatUUID(this.redInputInt, this.greenInputInt, this.blueInputInt, this.uuid, player, this.addUUID);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
