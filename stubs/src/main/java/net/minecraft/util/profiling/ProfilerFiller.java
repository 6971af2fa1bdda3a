// Stand-in for Minecraft's net.minecraft.util.profiling.ProfilerFiller (plain; see README).
package net.minecraft.util.profiling;

/** No profiler here: sections are ignored. */
public interface ProfilerFiller {
    default void m_6180_(String name) {}

    default void m_7238_() {}
}
