package be.drarevex.util;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Amethyst shards and emeralds in a player's inventory: the stakes of a game and the pawnshop's
 * currency.
 */
public final class ShardEconomy {

    /** Both items stack to 64. */
    private static final int STACK_SIZE = 64;

    private ShardEconomy() {}

    public static int countPlayerShards(class_1657 player) {
        return count(player, class_1802.field_27063);
    }

    /**
     * Takes all the shards or none, so a bet the player cannot cover leaves the inventory as it was.
     */
    public static boolean tryTakeFromPlayer(class_1657 player, int shards) {
        return tryTake(player, class_1802.field_27063, shards);
    }

    public static boolean tryTakeEmeraldsFromPlayer(class_1657 player, int emeralds) {
        return tryTake(player, class_1802.field_8687, emeralds);
    }

    /**
     * What does not fit in the inventory is dropped at the player's feet.
     */
    public static void giveToPlayer(class_1657 player, int shards) {
        give(player, class_1802.field_27063, shards);
    }

    /** The pawnshop pays one emerald per shard sold. */
    public static void rewardPawnshopTrade(class_1657 player, int shardsSold) {
        give(player, class_1802.field_8687, shardsSold);
    }

    private static int count(class_1657 player, class_1792 item) {
        class_1661 inventory = player.method_31548();
        int count = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(item)) count += stack.method_7947();
        }
        return count;
    }

    private static boolean tryTake(class_1657 player, class_1792 item, int amount) {
        // The count is checked before any stack is touched, which makes the take all or nothing.
        // An amount of 0 succeeds and takes nothing.
        if (count(player, item) < amount) return false;
        class_1661 inventory = player.method_31548();
        int left = amount;
        // Takes from the lowest slots first and stops once enough is taken.
        for (int slot = 0; slot < inventory.method_5439() && left > 0; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(item)) {
                int taken = Math.min(left, stack.method_7947());
                stack.method_7934(taken);
                if (stack.method_7960()) inventory.method_5447(slot, class_1799.field_8037);
                left -= taken;
            }
        }
        return true;
    }

    private static void give(class_1657 player, class_1792 item, int amount) {
        // An amount of 0 or less gives nothing.
        while (amount > 0) {
            // Stacks of at most 64: 70 shards become 64, then 6.
            class_1799 stack = new class_1799(item, Math.min(amount, STACK_SIZE));
            // Counted before the insert, which may shrink the stack, so the loop always ends.
            amount -= stack.method_7947();
            // addItem keeps in the stack whatever did not fit.
            if (!player.method_7270(stack) || !stack.method_7960()) {
                player.method_7328(stack, false);
            }
        }
    }
}
