// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (plain; see README).
package net.minecraftforge.network.simple;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/** Indexed messages; the stand-in's client and integrated server share one process. */
public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The direction argument is ignored here, while Forge refuses a message received on the wrong
     * side.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (messages.putIfAbsent(index, new Message<>(type, encoder, decoder, handler)) != null)
            throw new IllegalArgumentException("Channel " + name + " already has a message " + index);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The registered message classes by index. */
    public Map<Integer, Class<?>> messages() {
        Map<Integer, Class<?>> types = new TreeMap<>();
        messages.forEach((i, m) -> types.put(i, m.type));
        return types;
    }

    /** Encodes the message with its index, then the server side decodes a new one and handles it. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Map.Entry<Integer, Message<?>> entry = messages.entrySet().stream().filter(e -> e.getValue().type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Channel " + name + " has no message " + message.getClass().getName()));
        buf.writeByte(entry.getKey());
        ((Message<M>) entry.getValue()).encoder.accept(message, buf);
        // This stub decodes and handles the message at once on the calling client thread, where
        // Forge sends the bytes to the server and handles them there.
        receive(messages.get(buf.readByte() & 0xFF), buf, new NetworkEvent.Context(Minecraft.m_91087_().f_91074_));
    }

    private static <M> void receive(Message<M> message, FriendlyByteBuf buf, NetworkEvent.Context context) {
        message.handler.accept(message.decoder.apply(buf), () -> context);
    }
}
