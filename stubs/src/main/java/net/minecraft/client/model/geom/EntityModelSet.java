// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet (plain; see README).
package net.minecraft.client.model.geom;

/** Plain: no vanilla layers are baked here. */
public class EntityModelSet {}
