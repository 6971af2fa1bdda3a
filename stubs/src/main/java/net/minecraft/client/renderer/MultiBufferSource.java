// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (plain; see README).
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** One recording BufferBuilder per render type, kept until cleared. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public BufferBuilder m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder()); }

        /** Every vertex recorded under render types with that texture. */
        public List<BufferBuilder.Vertex> vertices(ResourceLocation texture) {
            return buffers.entrySet().stream().filter(e -> e.getKey().texture().equals(texture))
                    .flatMap(e -> e.getValue().vertices.stream()).toList();
        }
    }
}
