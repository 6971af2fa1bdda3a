// Stand-in for Forge's net.minecraftforge.common.loot.IGlobalLootModifier (plain; see README).
package net.minecraftforge.common.loot;

/** Marker: loot modifiers are registered (as codecs) but not run in the stand-in. */
public interface IGlobalLootModifier {
}
