// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder (plain; see README).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    /**
     * Stored but never readable in this stub, unlike Minecraft, which returns it from getObject.
     */
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }

    public InteractionResult getResult() { return result; }
}
