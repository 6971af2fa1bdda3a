/*
 * Creates the mod's single network channel and registers the three client-to-server button packets
 * on it.
 */
package net.prinetia.hatsandstuff.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    public static SimpleChannel INSTANCE;
    public static final String VERSION = "1";
    private static int ID = 0;

    public static void registerMessages() {
        // Both acceptance checks compare against VERSION exactly, so a peer with any other version
        // string is refused. INSTANCE stays null until this method runs.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("hatsandstuff", "main"),
                () -> VERSION,
                VERSION::equals,
                VERSION::equals);

        // Ids follow registration order (0, 1, 2), so client and server must register the same
        // packets in the same order.
        INSTANCE.registerMessage(ID++, ButtonPress.class, ButtonPress::toBytes,
                ButtonPress::new, ButtonPress::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(ID++, ButtonPress1.class, ButtonPress1::toBytes,
                ButtonPress1::new, ButtonPress1::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(ID++, ButtonPress2.class, ButtonPress2::toBytes,
                ButtonPress2::new, ButtonPress2::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
