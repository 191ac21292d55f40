package be.drarevex.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1728;
import net.minecraft.class_1915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes {@link class_1728}'s private trader field so the trading-screen
 * mixin can check whether the trader is a villager.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1728.class)
public interface MerchantMenuAccessor {
    /**
     * Reads the trader behind the merchant menu; MerchantScreenMixin needs it and it cannot be
     * reached otherwise.
     */
    @Accessor("field_7863")
    class_1915 farkle$getTrader();
}
