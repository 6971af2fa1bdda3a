// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDeformation (plain; see README).
package net.minecraft.client.model.geom.builders;

/** How far a box grows on each side, in pixels. */
public record CubeDeformation(float growX, float growY, float growZ) {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0);

    public CubeDeformation(float grow) { this(grow, grow, grow); }
}
