// Stand-in for Minecraft's net.minecraft.nbt.IntTag (plain; see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int data) implements NumericTag {
    public byte getId() { return 3; }
    public Number getAsNumber() { return data; }
    public void write(DataOutput out) throws IOException { out.writeInt(data); }
    public String toString() { return data + ""; }
}
