// Stand-in for Minecraft's HandledScreen (AbstractContainerScreen): a screen over a menu, centred
// in the window; the inventory key closes it.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {

    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected final T field_2797;
    protected int field_2776;
    protected int field_2800;
    protected int field_25268 = 6;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws no slots, items or tooltips and takes no slot clicks, unlike Minecraft's handled
        // screen.
        super.method_25394(context, mouseX, mouseY, delta);
        method_2388(context, mouseX, mouseY);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** Draws the title and the inventory label. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, title, field_2776 + 8, field_2800 + field_25268, 0xFF404040, false);
        // A fixed English label, where Minecraft draws the player inventory's translated title.
        context.method_51433(field_22793, "Inventory", field_2776 + 8, field_2800 + field_25270, 0xFF404040, false);
    }

    @Override
    public void method_25393() {
        method_37432();
    }

    protected void method_37432() {
    }

    @Override
    public boolean method_25404(class_11908 key) {
        if (super.method_25404(key)) return true;
        if (field_22787.field_1690.field_1822.method_1417(key)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
        super.method_25419();
    }
}
