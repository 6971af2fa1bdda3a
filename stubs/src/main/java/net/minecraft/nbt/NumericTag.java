// Stand-in for Minecraft's net.minecraft.nbt.NumericTag (plain; see README).
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();
}
