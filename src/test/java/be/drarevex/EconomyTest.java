/*
 * Exercises ShardEconomy and VillagerPurse on a live server player and villager: a take is all or
 * nothing, a give that overflows the inventory drops the rest at the player's feet, and a starting
 * purse is drawn once and then kept.
 */
package be.drarevex;

import static be.drarevex.Scenes.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.drarevex.entity.VillagerPurse;
import be.drarevex.util.ShardEconomy;

import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class EconomyTest {

    @Test
    void aTakeThePlayerCannotCoverChangesNothing() {
        class_3222 player = HOST.join("Short");
        HOST.give(player, class_1802.field_27063, 4);
        HOST.give(player, class_1802.field_8687, 3);

        // Both asks exceed what is held (5 shards against 4, 4 emeralds against 3), so tryTake
        // returns false after counting, before any slot is touched.
        assertFalse(ShardEconomy.tryTakeFromPlayer(player, 5));
        assertFalse(ShardEconomy.tryTakeEmeraldsFromPlayer(player, 4));
        assertEquals(4, ShardEconomy.countPlayerShards(player));
        assertEquals(3, player.method_31548().method_5438(1).method_7947());

        // Asking for exactly what is held succeeds and empties the shards.
        assertTrue(ShardEconomy.tryTakeFromPlayer(player, 4));
        assertEquals(0, ShardEconomy.countPlayerShards(player));
    }

    @Test
    void givingMoreThanFitsDropsTheRest() {
        class_3222 player = HOST.join("Full");
        // Slot 0 stays empty, so only one stack of 64 shards can fit.
        for (int slot = 1; slot < player.method_31548().method_5439(); slot++) {
            player.method_31548().method_5447(slot, new class_1799(class_1802.BREAD, 64));
        }

        // The 70 shards go out as a stack of 64, which fills slot 0, then a stack of 6 that finds
        // no room and is dropped.
        ShardEconomy.giveToPlayer(player, 70);

        assertEquals(64, ShardEconomy.countPlayerShards(player));
        assertTrue(HOST.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.getStack().toString().equals("6 minecraft:amethyst_shard")
                && e.getPos().equals(player.getPos())));
    }

    @Test
    void aPurseIsDrawnOnceAndCoversTheMinimumBet() {
        class_1646 villager = HOST.spawnVillager(5, 64, 5);

        // Each lambda answers the bounded draw directly; the later draw of 30 is ignored because a
        // purse of 4 is already there, one short of MIN_BET until it is set to exactly 5.
        VillagerPurse.ensureInitialized(villager, bound -> 4);
        VillagerPurse.ensureInitialized(villager, bound -> 30);

        assertEquals(4, VillagerPurse.get(villager));
        assertFalse(VillagerPurse.canPlay(villager));
        VillagerPurse.set(villager, 5);
        assertTrue(VillagerPurse.canPlay(villager));
    }
}
