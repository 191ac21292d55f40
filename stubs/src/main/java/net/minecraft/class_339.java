// Stand-in for Minecraft's ClickableWidget (AbstractWidget): a widget with a box, a message and
// active and visible flags.
package net.minecraft;

public abstract class class_339 implements class_364 {

    /**
     * The position is fixed once built, while Minecraft's widget can be moved with setX and setY.
     */
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean hovered;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean method_49606() {
        return hovered;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        hovered = isMouseOver(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
        builder.put(message.getString());
    }

    public void method_25354(class_1144 soundManager) {
        soundManager.play(class_3417.field_15015.comp_349());
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (field_22763 && field_22764 && click.method_74245() == 0 && isMouseOver(click.comp_4798(), click.comp_4799())) {
            method_25354(class_310.method_1551().method_1483());
            onClick(click);
            return true;
        }
        return false;
    }

    public void onClick(class_11909 click) {
    }
}
