/*
 * Drives the pawnshop and the villager trade screen through a local client: shards sold and bought
 * move between the player and the purse, a trade either side cannot cover changes nothing, a
 * villager too poor to play offers a one-shard trade, and the dice button opens the game or the
 * pawnshop depending on the purse.
 */
package be.drarevex;

import static be.drarevex.Scenes.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.drarevex.client.screen.FarkleGameScreen;
import be.drarevex.client.screen.PawnshopScreen;
import be.drarevex.entity.VillagerPurse;
import be.drarevex.util.ShardEconomy;

import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1802;
import net.minecraft.class_1916;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_492;

import org.junit.jupiter.api.Test;

import standin.Host;

class PawnshopTest {

    private static int emeralds(class_3222 player) {
        return Host.count(player, class_1802.field_8687);
    }

    @Test
    void sellingAndBuyingShardsAtThePawnshop() {
        class_3222 player = HOST.joinLocal("Trader");
        class_1646 villager = HOST.spawnVillager(2, 64, 0);
        VillagerPurse.set(villager, 3);
        HOST.give(player, class_1802.field_8687, 10);
        HOST.give(player, class_1802.field_27063, 9);
        HOST.hold(player, class_1802.field_8687);

        HOST.use(player, villager);
        assertInstanceOf(PawnshopScreen.class, HOST.screen());
        assertTrue(HOST.screenText().contains("Bourse du PNJ: 3 eclats"));

        HOST.click("Vendre 1");
        // Selling all 9 shards pays one emerald each, 10 + 9 = 19, and moves them into the purse,
        // 3 + 9 = 12.
        HOST.click("Vendre 8");
        assertEquals(0, ShardEconomy.countPlayerShards(player));
        assertEquals(19, emeralds(player));
        assertTrue(HOST.screenText().contains("Bourse du PNJ: 12 eclats"));

        // With no shards left this sale is refused; buying 4 then 1 costs two emeralds a shard, 19
        // - 10 = 9, and takes them from the purse, 12 - 5 = 7.
        HOST.click("Vendre 4");
        HOST.click("Acheter 4");
        HOST.click("Acheter 1");
        assertEquals(5, ShardEconomy.countPlayerShards(player));
        assertEquals(9, emeralds(player));
        assertEquals(7, VillagerPurse.get(villager));

        // A purchase the villager, then the player, cannot cover changes nothing.
        VillagerPurse.set(villager, 0);
        // An empty purse refuses one shard; with 20 the first purchase of 4 costs 8 emeralds,
        // leaving 1, so the second is refused: 9 shards, 1 emerald, purse 16.
        HOST.click("Acheter 1");
        VillagerPurse.set(villager, 20);
        HOST.click("Acheter 4");
        HOST.click("Acheter 4");
        assertEquals(9, ShardEconomy.countPlayerShards(player));
        assertEquals(1, emeralds(player));
        assertEquals(16, VillagerPurse.get(villager));
    }

    @Test
    void aVillagerThatCannotPlayGetsOneShardTradeThatFillsItsPurse() {
        class_3222 player = HOST.joinLocal("Poor");
        class_1646 villager = HOST.spawnVillager(2, 64, 0);
        VillagerPurse.set(villager, 3);
        HOST.give(player, class_1802.field_27063, 2);
        HOST.sneak(player, true);

        // The first sneaking use is expected to return field_5811; the second opens the villager's
        // own trade screen.
        assertEquals(class_1269.field_5811, HOST.use(player, villager));
        HOST.use(player, villager);

        assertInstanceOf(class_492.class, HOST.screen());
        // A purse of 3 is below MIN_BET, and the screen lists three offers, one of them a shard
        // for a bread.
        assertEquals(3, villager.method_8264().size());
        assertTrue(HOST.screenText().contains("1 minecraft:amethyst_shard -> 1 minecraft:bread"));
        // Taking that trade, at index 2, moves one shard to the villager: purse 3 + 1 = 4, still
        // short of 5, and the player keeps 1 of 2.
        assertTrue(HOST.trade(player, villager, 2));
        assertEquals(4, VillagerPurse.get(villager));
        assertEquals(1, ShardEconomy.countPlayerShards(player));
    }

    @Test
    void playDiceOnAVillagersTradesOpensTheGameOrThePawnshop() {
        class_3222 player = HOST.joinLocal("Curious");
        class_1646 rich = HOST.spawnVillager(2, 64, 0);
        class_1646 poor = HOST.spawnVillager(-2, 64, 0);
        VillagerPurse.set(rich, 25);
        VillagerPurse.set(poor, 2);

        HOST.use(player, rich);
        // The rich villager's 25 covers MIN_BET, so the game opens with the pot reading 25; the
        // poor one's 2 does not, so the same button opens the pawnshop.
        HOST.click("Jouer aux des");
        assertInstanceOf(FarkleGameScreen.class, HOST.screen());
        assertTrue(HOST.screenText().contains("Pot: 25"));

        HOST.use(player, poor);
        HOST.click("Jouer aux des");
        assertInstanceOf(PawnshopScreen.class, HOST.screen());

        // A trader that isn't a villager, such as a wandering trader, puts no villager under the crosshair.
        HOST.client.field_1692 = null;
        class_1728 menu = new class_1728(1, player.method_31548(), class_1916::new);
        HOST.client.method_1507(new class_492(menu, player.method_31548(), class_2561.method_43470("Trader")));
        // With no villager targeted the button is not added, so looking it up throws.
        assertThrows(IllegalArgumentException.class, () -> HOST.widget("Jouer aux des"));
    }
}
