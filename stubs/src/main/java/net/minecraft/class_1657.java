// Stand-in for Minecraft's PlayerEntity: a named player with an inventory and an open menu.
package net.minecraft;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1297 {

    private final String name;
    protected final class_1661 inventory;
    public @Nullable class_1703 currentScreenHandler;

    protected class_1657(class_1937 world, String name, class_1661 inventory) {
        super(world);
        this.name = name;
        this.inventory = inventory;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** The stand-in's players hold items in their main hand only. */
    public class_1799 method_5998(class_1268 hand) {
        return inventory.getMainHandStack();
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    /** Throws the stack on the ground at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = new class_1542(world, stack.method_46651(stack.method_7947()));
        item.setPos(getPos().x(), getPos().y(), getPos().z());
        world.spawnEntity(item);
        stack.method_7939(0);
        return item;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        onHandledScreenClosed();
    }

    /** The menu is closed on this side. */
    public void onHandledScreenClosed() {
        currentScreenHandler = null;
    }
}
