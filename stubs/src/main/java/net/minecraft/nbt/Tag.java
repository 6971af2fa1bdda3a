// Stand-in for Minecraft's net.minecraft.nbt.Tag (plain; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_BYTE = 1, TAG_INT = 3, TAG_FLOAT = 5, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    byte getId();

    /** Writes the payload (no id). */
    void write(DataOutput out) throws IOException;

    default Tag copy() { return this; }

    /**
     * Reads with no byte or depth limit, unlike the game, which counts bytes with an NbtAccounter
     * and fails past a depth of 512.
     */
    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case TAG_BYTE: return new ByteTag(in.readByte());
            case TAG_INT: return new IntTag(in.readInt());
            case TAG_FLOAT: return new FloatTag(in.readFloat());
            case TAG_STRING: return new StringTag(in.readUTF());
            case TAG_INT_ARRAY:
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            case TAG_LIST:
                ListTag l = new ListTag();
                byte t = in.readByte();
                for (int i = in.readInt(); i > 0; i--) l.add(read(t, in));
                return l;
            case TAG_COMPOUND:
                CompoundTag c = new CompoundTag();
                for (byte k; (k = in.readByte()) != 0; ) c.m_128365_(in.readUTF(), read(k, in));
                return c;
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
