// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent (plain; see README).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /** Posted on the mod bus when entity renderers are registered. */
    public static class RegisterRenderers extends EntityRenderersEvent {
    }
}
