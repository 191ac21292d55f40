// Stand-in for Minecraft's MerchantScreenHandler (MerchantMenu): the trading menu over a merchant.
package net.minecraft;

public class class_1728 extends class_1703 {

    private final class_1915 field_7863;

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(class_3917.MERCHANT, syncId);
        this.field_7863 = merchant;
    }

    public class_1916 getRecipes() {
        return field_7863.method_8264();
    }

    /** As in the game, the client's menu trades with a client-side merchant holding the offers sent to it, not the villager. */
    @Override
    public class_1703 clientCopy(class_1661 playerInventory) {
        class_1916 offers = new class_1916();
        offers.addAll(field_7863.method_8264());
        return new class_1728(syncId, playerInventory, () -> offers);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
