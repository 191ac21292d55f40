package be.drarevex.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for the screen's protected widget-adding method.
 * Needed to register additional buttons on mixin-modified vanilla screens.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenInvoker {
    /**
     * Both adds the widget for drawing and lets it take input; without this the button would show
     * but not respond.
     */
    @Invoker("method_37063")
    <T extends class_364> T farkle$addWidget(T widget);
}
