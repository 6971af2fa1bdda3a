// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability (plain; see README).
package net.minecraftforge.common.capabilities;

/** A capability token; compared by identity. */
public final class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
