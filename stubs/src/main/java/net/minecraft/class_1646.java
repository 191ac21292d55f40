// Stand-in for Minecraft's VillagerEntity: a farmer who trades, walks where it is sent and gains
// experience from trades. The mod's mixin hooks its save, load, tick and afterUsing.
package net.minecraft;

import java.util.Optional;

public class class_1646 extends class_1297 implements class_1915 {

    private final class_1916 offers = new class_1916();
    private final class_1408 navigation = new class_1408(this);
    private int experience;

    public class_1646(class_1937 world) {
        super(world);
        // Two fixed farmer offers here; the game picks a villager's offers by profession and
        // level.
        offers.add(new class_1914(new class_9306(class_1802.WHEAT, 20), Optional.empty(),
                new class_1799(class_1802.field_8687, 1), 0, 16, 2, 0.05f, 0));
        offers.add(new class_1914(new class_9306(class_1802.field_8687, 1), Optional.empty(),
                new class_1799(class_1802.BREAD, 6), 0, 16, 1, 0.05f, 0));
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470("Villager");
    }

    @Override
    public class_1916 method_8264() {
        return offers;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    @Override
    public void method_5773() {
        navigation.tick();
        super.method_5773();
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71465("Xp", experience);
    }

    @Override
    protected void method_5749(class_11368 input) {
        experience = input.method_71424("Xp", 0);
    }

    /** Opens the villager's trading screen for the player. */
    public void beginTradeWith(class_3222 player) {
        player.method_17355(new class_747((syncId, inventory, p) -> new class_1728(syncId, inventory, this), method_5477()));
    }

    /** A trade was made: the offer is used once, then the villager reacts to it. */
    public void trade(class_1914 offer) {
        offer.use();
        method_18008(offer);
    }

    public void method_18008(class_1914 offer) {
        experience += offer.getMerchantExperience();
    }
}
