// Stand-in for Minecraft's net.minecraft.world.InteractionHand (plain; see README).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
