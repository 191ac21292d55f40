package be.drarevex.screen;

import be.drarevex.registry.ModMenus;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_9129;

public class FarkleGameMenu extends class_1703 {

    /** -1 = no villager attached */
    private final int villagerEntityId;

    /** Client-side open without a villager */
    public FarkleGameMenu(int syncId, class_1661 playerInventory) {
        // The two-argument form gives -1, the same value the field comment gives for no villager.
        this(syncId, playerInventory, -1);
    }

    /** Opened for a specific villager */
    public FarkleGameMenu(int syncId, class_1661 playerInventory, int villagerEntityId) {
        super(ModMenus.FARKLE_GAME, syncId);
        this.villagerEntityId = villagerEntityId;
    }

    /** Reads the villager entity id from the opening data */
    public FarkleGameMenu(int syncId, class_1661 playerInventory, class_9129 buf) {
        // Reads a VarInt, so the opening data must start with the villager entity id written as a
        // VarInt.
        this(syncId, playerInventory, buf.method_10816());
    }

    public int getVillagerEntityId() {
        return villagerEntityId;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // No slots, no item movement
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
