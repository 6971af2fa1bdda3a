// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment (plain; see README).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** A client with its integrated server in one process. */
    public static final Dist dist = Dist.CLIENT;
}
