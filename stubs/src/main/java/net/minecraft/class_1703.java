// Stand-in for Minecraft's ScreenHandler (AbstractContainerMenu): a menu open on both sides.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {

    private final @Nullable class_3917<?> type;
    public final int syncId;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public class_3917<?> getType() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** The client's own copy of this menu, which the client builds from the menu's type. */
    public class_1703 clientCopy(class_1661 playerInventory) {
        return getType().create(syncId, playerInventory);
    }
}
