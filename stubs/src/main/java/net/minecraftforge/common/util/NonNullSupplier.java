// Stand-in for Forge's net.minecraftforge.common.util.NonNullSupplier (plain; see README).
package net.minecraftforge.common.util;

import javax.annotation.Nonnull;

@FunctionalInterface
public interface NonNullSupplier<T> {
    @Nonnull
    T get();
}
