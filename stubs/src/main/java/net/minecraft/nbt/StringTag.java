// Stand-in for Minecraft's net.minecraft.nbt.StringTag (plain; see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String data) implements Tag {
    public byte getId() { return TAG_STRING; }
    public void write(DataOutput out) throws IOException { out.writeUTF(data); }
    public String toString() { return quote(data); }
    /**
     * Always double-quotes; the game single-quotes text whose first quote mark is a double one.
     */
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
