// Stand-in for Minecraft's ScreenHandlerType (MenuType): how the client builds a menu the server opened.
package net.minecraft;

public final class class_3917<T extends class_1703> {

    public static final class_3917<class_1728> MERCHANT =
            new class_3917<>((syncId, inventory) -> new class_1728(syncId, inventory, null), class_7701.field_40183);

    private final class_3918<T> factory;

    /**
     * The feature set is ignored here, while Minecraft keeps it to gate the type.
     */
    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    public T create(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
