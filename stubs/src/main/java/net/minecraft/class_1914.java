// Stand-in for Minecraft's TradeOffer (MerchantOffer): one or two costs for one result, a number of times.
package net.minecraft;

import java.util.Optional;

public class class_1914 {

    private final class_9306 firstBuyItem;
    private final Optional<class_9306> secondBuyItem;
    private final class_1799 sellItem;
    private int uses;
    private final int maxUses;
    private final int merchantExperience;

    /**
     * The price multiplier and demand bonus are dropped; Minecraft keeps them to adjust the first
     * cost's count.
     */
    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem,
                      int uses, int maxUses, int merchantExperience, float priceMultiplier, int demandBonus) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.uses = uses;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
    }

    public class_1799 method_8246() {
        return firstBuyItem.itemStack();
    }

    public Optional<class_9306> getSecondBuyItem() {
        return secondBuyItem;
    }

    public class_1799 method_8250() {
        return sellItem;
    }

    public boolean isDisabled() {
        return uses >= maxUses;
    }

    public void use() {
        uses++;
    }

    public int getMerchantExperience() {
        return merchantExperience;
    }

    @Override
    public String toString() {
        return method_8246() + secondBuyItem.map(cost -> " + " + cost.itemStack()).orElse("") + " -> " + sellItem;
    }
}
