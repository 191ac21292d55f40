/*
 * A menu with no slots that only records the entity id of the villager it was opened for. All
 * three constructors lead into the int one. That constructor passes ModMenus.PAWNSHOP to the
 * superclass, so ModMenus.register() must run first.
 */
package be.drarevex.screen;

import be.drarevex.registry.ModMenus;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_9129;

public class PawnshopMenu extends class_1703 {

    /**
     * Holds -1 when no villager is attached, as the two-argument constructor sets.
     */
    private final int villagerEntityId;

    /** Client-side open without a villager */
    public PawnshopMenu(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, -1);
    }

    /** Opened for a specific villager */
    public PawnshopMenu(int syncId, class_1661 playerInventory, int villagerEntityId) {
        super(ModMenus.PAWNSHOP, syncId);
        this.villagerEntityId = villagerEntityId;
    }

    /** Reads the villager entity id from the opening data */
    public PawnshopMenu(int syncId, class_1661 playerInventory, class_9129 buf) {
        // Reads the id from the buffer, then delegates to the int constructor.
        this(syncId, playerInventory, buf.method_10816());
    }

    public int getVillagerEntityId() {
        return villagerEntityId;
    }

    /**
     * Returns the empty stack for every index, so a shift-click moves nothing.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // No slots yet
        return class_1799.field_8037;
    }

    /**
     * Stays valid with no distance or villager check.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
