/*
 * Carries three colour integers and a mirror table's position from client to server, where handle
 * passes them to the table's changeColorHat for the sender. Its reach check reuses
 * ButtonPress.inReach, so both packets share the same distance limit.
 */
package net.prinetia.hatsandstuff.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.prinetia.hatsandstuff.objects.blockenties.HatMirrorTableTE;

public class ButtonPress1 {

    private final int redInputInt;
    private final int greenInputInt;
    private final int blueInputInt;
    private final BlockPos pos;

    /**
     * Wire order is red, green, blue, then position, matching toBytes.
     */
    public ButtonPress1(FriendlyByteBuf buffer) {
        this.redInputInt = buffer.readInt();
        this.greenInputInt = buffer.readInt();
        this.blueInputInt = buffer.readInt();
        this.pos = buffer.m_130135_();
    }

    /**
     * The values are sent as given; this packet applies no range check to them.
     */
    public ButtonPress1(int red, int green, int blue, BlockPos pos) {
        this.redInputInt = red;
        this.greenInputInt = green;
        this.blueInputInt = blue;
        this.pos = pos;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.redInputInt);
        buf.writeInt(this.greenInputInt);
        buf.writeInt(this.blueInputInt);
        buf.m_130064_(this.pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Nothing happens without a sending player or when the position is beyond the shared
            // reach limit.
            if (player != null && ButtonPress.inReach(player, this.pos)) {
                Level level = player.m_9236_();

                BlockEntity te = level.m_7702_(this.pos);
                if (te instanceof HatMirrorTableTE te1) {
                    te1.changeColorHat(this.redInputInt, this.greenInputInt, this.blueInputInt, player);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
