// Stand-in for Minecraft's Screen: its widgets get clicks, keys and typed text; ESC closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_437 {

    public static final int KEY_ESCAPE = 256;

    protected final class_2561 title;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private @Nullable class_364 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Sizes the screen and builds its widgets again. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_364> children() {
        return List.copyOf(children);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : children) {
            if (child instanceof class_339 widget) widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** Darkens the world behind the screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A single flat fill stands in for the blur and darkening Minecraft draws here.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25393() {
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : children()) {
            if (child.method_25402(click, doubled)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    /**
     * ESC closes the screen and other keys go only to the focused widget, while Minecraft's screen
     * also moves focus with Tab and the arrow keys.
     */
    public boolean method_25404(class_11908 key) {
        if (key.key() == KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(key);
    }

    public boolean charTyped(char chr) {
        return focused != null && focused.charTyped(chr);
    }
}
