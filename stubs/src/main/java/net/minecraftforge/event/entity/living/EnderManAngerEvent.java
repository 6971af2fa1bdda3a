// Stand-in for Forge's net.minecraftforge.event.entity.living.EnderManAngerEvent (plain; see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** An enderman is about to get angry at a player looking at it; canceling keeps it calm. */
@Cancelable
public class EnderManAngerEvent extends Event {
    private final EnderMan enderman;
    private final Player player;

    public EnderManAngerEvent(EnderMan enderman, Player player) {
        this.enderman = enderman;
        this.player = player;
    }

    public EnderMan getEntity() {
        return enderman;
    }

    public Player getPlayer() {
        return player;
    }
}
