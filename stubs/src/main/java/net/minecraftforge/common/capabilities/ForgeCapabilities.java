// Stand-in for Forge's net.minecraftforge.common.capabilities.ForgeCapabilities (plain; see README).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("IItemHandler");
}
