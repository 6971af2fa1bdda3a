// Stand-in for Minecraft's net.minecraft.nbt.ByteTag (plain; see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte data) implements NumericTag {
    public byte getId() { return 1; }
    public Number getAsNumber() { return data; }
    public void write(DataOutput out) throws IOException { out.writeByte(data); }
    public String toString() { return data + "b"; }
}
