package be.drarevex.client;

import be.drarevex.client.network.ClientFarkleNetworking;
import be.drarevex.client.registry.ClientModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side entrypoint. Registers the client menu screens and the
 * client network receivers.
 */
@Environment(EnvType.CLIENT)
public class FarkleDiceGameClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Menu screens are registered before network receivers, so an open-screen packet has
        // screens ready to show.
        ClientModMenus.register();
        ClientFarkleNetworking.register();
    }
}
