// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDamageEvent (plain; see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Damage about to be applied to an entity; canceling prevents it. */
@Cancelable
public class LivingDamageEvent extends Event {
    private final DamageSource source;

    public LivingDamageEvent(DamageSource source) {
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
