// Stand-in for Forge's net.minecraftforge.network.NetworkHooks (plain; see README).
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerCounter;

    /** Opens the provider's menu on the server and its screen on the client, the position as extra data. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Like vanilla's counter, this counts 1 to 100 and wraps, but vanilla keeps one counter
        // per player and this stub shares one static counter across all players.
        int id = containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraData.m_130064_(pos);
        openOnClient(menu.m_6772_(), id, extraData, provider.m_5446_());
    }

    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, FriendlyByteBuf extraData, Component title) {
        Minecraft mc = Minecraft.m_91087_();
        T menu = type.create(id, mc.f_91074_.m_150109_(), extraData);
        Screen screen = MenuScreens.create(type, menu, mc.f_91074_.m_150109_(), title);
        if (screen != null) mc.m_91152_(screen);
    }
}
