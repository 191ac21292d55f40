// Stand-in for Minecraft's Element (GuiEventListener): something on a screen that takes input.
package net.minecraft;

public interface class_364 {

    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    default boolean method_25404(class_11908 key) {
        return false;
    }

    /** A typed character. */
    default boolean charTyped(char chr) {
        return false;
    }
}
