package be.drarevex.client.mixin;

import be.drarevex.client.network.ClientFarkleNetworking;
import be.drarevex.client.state.ClientGameState;
import be.drarevex.lang.FarkleTexts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1646;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a client-side "Play Dice" button near the top right edge of the
 * villager trading screen, which asks the server to open a Farkle game
 * against that villager.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_492.class)
public abstract class MerchantScreenMixin {

    /**
     * Runs at the end of screen init, so it is re-added each time the screen is rebuilt, such as
     * after a resize.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void farkle$addPlayDiceButton(CallbackInfo ci) {
        class_492 self = (class_492) (Object) this;

        // Only show when the trader is a villager. The client's menu holds a client-side merchant,
        // never the villager, so the trader is the villager under the crosshair.
        if (!(class_310.method_1551().field_1692 instanceof class_1646 trader)) return;

        // Places a 100 by 20 button 110 pixels in from the right edge, so it ends 10 pixels short
        // of it, 6 pixels from the top.
        class_4185 playDice = class_4185.method_46430(
                        class_2561.method_43470(FarkleTexts.playDiceButton(ClientGameState.language)),
                        btn -> ClientFarkleNetworking.requestOpenGame(trader))
                .method_46434(self.field_22789 - 110, 6, 100, 20)
                .method_46431();

        ((ScreenInvoker) self).farkle$addWidget(playDice);
    }
}
