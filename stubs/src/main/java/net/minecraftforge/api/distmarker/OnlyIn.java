// Stand-in for Forge's net.minecraftforge.api.distmarker.OnlyIn (plain; see README).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code present only on one side; the stand-in is the client, so nothing is stripped. */
@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
