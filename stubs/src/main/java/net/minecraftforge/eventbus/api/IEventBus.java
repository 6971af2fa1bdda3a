// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (plain; see README).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The event type is read from the listener's (lambda or method reference) parameter. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);

    /** A Class: its public static @SubscribeEvent methods; any other object: its public instance ones. */
    void register(Object target);

    /** Runs the listeners of the event's type; returns whether the event ended canceled. */
    boolean post(Event event);
}
