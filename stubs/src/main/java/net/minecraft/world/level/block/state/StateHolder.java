// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateHolder (plain; see README).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** One combination of property values. All combinations are made up front, so equal values give the same object. */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    /** Every state of the owner by its values (filled by StateDefinition). */
    Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V value) {
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        if (m.put(p, value) == null) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        S s = table.get(m);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner + ", it is not an allowed value");
        return s;
    }

    @Override public String toString() { return owner + "" + values; }
}
