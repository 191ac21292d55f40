// Stand-in for Minecraft's MerchantScreen: a villager's trading screen, listing its offers.
package net.minecraft;

public class class_492 extends class_465<class_1728> {

    public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 276;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
        int y = field_2800 + 18;
        // Each offer is a line of text here, while Minecraft draws scrollable buttons that select
        // trades.
        for (class_1914 offer : field_2797.getRecipes()) {
            context.method_51433(field_22793, offer.toString(), field_2776 + 6, y, 0xFF404040, false);
            y += 20;
        }
    }
}
