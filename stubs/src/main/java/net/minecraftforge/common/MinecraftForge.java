// Stand-in for Forge's net.minecraftforge.common.MinecraftForge (plain; see README).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus (entity, render, ... events). */
    public static final IEventBus EVENT_BUS = new EventBus();
}
