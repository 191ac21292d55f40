package be.drarevex.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1728;
import net.minecraft.class_1915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes {@link class_1728}'s private trader field. On the client it holds a
 * client-side merchant, never the villager, so the trading-screen mixin looks
 * for the villager under the crosshair instead.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1728.class)
public interface MerchantMenuAccessor {
    /**
     * Reads the trader behind the merchant menu, which cannot be reached otherwise.
     */
    @Accessor("field_7863")
    class_1915 farkle$getTrader();
}
