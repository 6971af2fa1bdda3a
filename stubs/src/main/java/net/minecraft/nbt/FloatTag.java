// Stand-in for Minecraft's net.minecraft.nbt.FloatTag (plain; see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record FloatTag(float data) implements NumericTag {
    public byte getId() { return 5; }
    public Number getAsNumber() { return data; }
    public void write(DataOutput out) throws IOException { out.writeFloat(data); }
    public String toString() { return data + "f"; }
}
