// Stand-in for Minecraft's TradedItem (ItemCost): what a trade costs.
package net.minecraft;

public record class_9306(class_1935 item, int count) {

    public class_1799 itemStack() {
        return new class_1799(item, count);
    }
}
