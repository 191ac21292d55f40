/*
 * Client-only registration that passes each of the two menu types in ModMenus, paired with the
 * constructor of its screen class, to class_3929.method_17542.
 */
package be.drarevex.client.registry;

import be.drarevex.client.screen.FarkleGameScreen;
import be.drarevex.client.screen.PawnshopScreen;
import be.drarevex.registry.ModMenus;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public final class ClientModMenus {

    private ClientModMenus() {}

    public static void register() {
        class_3929.method_17542(ModMenus.FARKLE_GAME, FarkleGameScreen::new);
        class_3929.method_17542(ModMenus.PAWNSHOP, PawnshopScreen::new);
    }
}
