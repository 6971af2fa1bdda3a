// Stand-in for Forge's net.minecraftforge.eventbus.api.Cancelable (plain; see README).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
