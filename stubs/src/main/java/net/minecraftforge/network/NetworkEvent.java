// Stand-in for Forge's net.minecraftforge.network.NetworkEvent (plain; see README).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a message handler gets on the receiving side. */
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** Work for the receiving side's main thread; one thread here, so it runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /** The player who sent a client-to-server message. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in hands each packet to its handler once; nothing reads the flag. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
