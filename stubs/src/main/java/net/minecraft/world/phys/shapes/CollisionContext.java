// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (plain; see README).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
