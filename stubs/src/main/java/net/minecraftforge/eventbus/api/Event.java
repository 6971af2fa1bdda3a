// Stand-in for Forge's net.minecraftforge.eventbus.api.Event (plain; see README).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /** True for events whose class (or a superclass) carries @Cancelable. */
    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Event " + getClass().getName() + " is not cancelable");
        canceled = cancel;
    }
}
