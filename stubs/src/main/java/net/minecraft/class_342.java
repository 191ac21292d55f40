// Stand-in for Minecraft's TextFieldWidget (EditBox): a one-line text field; typed characters are
// appended up to its maximum length and backspace removes the last one.
package net.minecraft;

public class class_342 extends class_339 {

    public static final int KEY_BACKSPACE = 259;

    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /**
     * Appends at the end and accepts any character, while Minecraft's field inserts at its cursor
     * and rejects characters it counts invalid, such as control characters.
     */
    @Override
    public boolean charTyped(char chr) {
        if (!field_22763 || !field_22764) return false;
        if (text.length() < maxLength) text += chr;
        return true;
    }

    @Override
    public boolean method_25404(class_11908 key) {
        if (!field_22763 || !field_22764 || key.key() != KEY_BACKSPACE) return false;
        if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759,
                0xFF000000);
        context.method_51433(textRenderer, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
