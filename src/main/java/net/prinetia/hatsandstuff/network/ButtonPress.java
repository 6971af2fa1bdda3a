/*
 * Carries a client's button press on the hat mirror table to the server: a button number, two
 * integer arguments and the table's block position. The client builds it with the four-value
 * constructor and toBytes writes it. The server rebuilds it from the buffer, and handle checks the
 * sender and distance before forwarding the values to the table's changeHat.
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

public class ButtonPress {

    private final int buttonNumber;
    private final int extraNumberData;
    private final int extraData;
    private final BlockPos pos;

    /**
     * Reads in exactly the order toBytes writes (button, extraData, extraNumberData, position);
     * swapping any two would scramble the values on the server.
     */
    public ButtonPress(FriendlyByteBuf buffer) {
        this.buttonNumber = buffer.readInt();
        this.extraData = buffer.readInt();
        this.extraNumberData = buffer.readInt();
        this.pos = buffer.m_130135_();
    }

    public ButtonPress(int button, int extra, int extraNumData, BlockPos pos) {
        this.buttonNumber = button;
        this.extraData = extra;
        this.extraNumberData = extraNumData;
        this.pos = pos;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.buttonNumber);
        buf.writeInt(this.extraData);
        buf.writeInt(this.extraNumberData);
        buf.m_130064_(this.pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // The queued work runs later on the server's main thread, so the world is only touched
        // from there, while the packet is marked handled right away.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // A missing sender or an out-of-reach position drops the press silently.
            if (player != null && inReach(player, this.pos)) {
                Level level = player.m_9236_();

                BlockEntity te = level.m_7702_(this.pos);
                // If the block entity at that position is not a mirror table, nothing changes.
                if (te instanceof HatMirrorTableTE te1) {
                    te1.changeHat(this.buttonNumber, this.extraData, this.extraNumberData, player);
                }
            }
        });
        ctx.setPacketHandled(true);
    }

    /**
     * True when the position is within 8 blocks of the player, as the mirror's menu allows. A
     * position that near is always in a loaded chunk, so a packet never loads a far one.
     */
    static boolean inReach(ServerPlayer player, BlockPos pos) {
        return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }
}
