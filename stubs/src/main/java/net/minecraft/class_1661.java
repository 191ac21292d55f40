// Stand-in for Minecraft's PlayerInventory: the 36 main slots and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {

    private final class_1799[] main = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    public int method_5439() {
        return main.length;
    }

    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    /** Tops up stacks of the same item, then fills empty slots; the stack keeps what did not fit. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < main.length && !stack.method_7960(); i++) {
            // Matches by item only; the game also requires equal components.
            if (main[i].method_31574(stack.method_7909())) {
                int moved = Math.min(stack.method_7947(), stack.method_7909().getMaxCount() - main[i].method_7947());
                main[i].method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < main.length && !stack.method_7960(); i++) {
            if (main[i].method_7960()) {
                int moved = Math.min(stack.method_7947(), stack.method_7909().getMaxCount());
                main[i] = stack.method_46651(moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }

    public class_1799 getMainHandStack() {
        return main[selectedSlot];
    }
}
