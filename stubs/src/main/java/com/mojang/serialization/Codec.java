// Stand-in for Minecraft's com.mojang.serialization.Codec (plain; see README).
package com.mojang.serialization;

/** Marker: codecs are registered (loot modifier serializers) but not run in the stand-in. */
public interface Codec<A> {
}
