// Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (plain; see README).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
