/*
 * Plays villager games through the local player's screens. villagerFacing spawns a villager at (2,
 * 64, 0) with a purse and gives the player shards to hold; using the villager opens
 * FarkleGameScreen, and a valid bet takes the same amount from the player's shards and from the
 * purse. Dice come from the random set on the player with dice(...), and the villager's turn
 * advances as HOST.tick runs. The tests follow where the stakes go on a win, a forfeit, a closed
 * screen and a refused bet.
 */
package be.drarevex;

import static be.drarevex.Scenes.HOST;
import static be.drarevex.Scenes.clickDie;
import static be.drarevex.Scenes.dice;
import static be.drarevex.Scenes.typeBet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.drarevex.client.screen.FarkleGameScreen;
import be.drarevex.entity.VillagerPurse;
import be.drarevex.game.GameSessionManager;
import be.drarevex.lang.ModLanguage;
import be.drarevex.lang.PlayerLanguageStore;
import be.drarevex.util.ShardEconomy;

import net.minecraft.class_1646;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

class VillagerGameTest {

    /** A local player with the shards, holding them, in front of a villager with that purse. */
    private static class_1646 villagerFacing(class_3222 player, int shards, int purse) {
        class_1646 villager = HOST.spawnVillager(2, 64, 0);
        VillagerPurse.set(villager, purse);
        HOST.give(player, class_1802.field_27063, shards);
        HOST.hold(player, class_1802.field_27063);
        return villager;
    }

    /** Uses the villager and bets 10 shards. */
    private static void startGame(class_3222 player, class_1646 villager) {
        HOST.use(player, villager);
        typeBet("Mise: 0", "10");
        HOST.click("Commencer");
    }

    /**
     * Stakes of 10 leave Alex at 10 and the purse at 20, a pot of 20. The one sequence set on the
     * player also feeds the villager: six faces for Alex's farkle, six for the villager's 2-6
     * straight worth 750, then six 1s worth 8000 for Alex, which reach the target. Winning pays
     * the pot, 10 + 20 = 30, and the purse keeps its 20.
     */
    @Test
    void betRollKeepBankAndTheVillagersTurnUntilTheWinnerIsPaid() {
        class_3222 player = HOST.joinLocal("Alex");
        class_1646 villager = villagerFacing(player, 20, 30);

        HOST.use(player, villager);
        assertInstanceOf(FarkleGameScreen.class, HOST.screen());
        String betting = HOST.screenText();
        assertTrue(betting.contains("Pot: 30") && betting.contains("Tes eclats: 20") && betting.contains("Place ta mise"));
        assertTrue(HOST.render().textures.contains("farkle-dicegame:textures/gui/rules.png"));

        typeBet("Mise: 0", "10");
        HOST.click("Commencer");
        assertEquals(10, ShardEconomy.countPlayerShards(player));
        assertEquals(20, VillagerPurse.get(villager));

        // Player: a farkle; villager: the 2-6 straight, banked with one die left; player: six 1s.
        player.setRandom(dice(2, 3, 4, 6, 2, 3, 5, 2, 3, 4, 6, 6, 1, 1, 1, 1, 1, 1));
        HOST.click("Lancer");
        assertTrue(HOST.screenText().contains("Alex a fait Farkle et a perdu la manche."));
        HOST.click("Fin de tour");

        // The villager's steps come 20 ticks apart: after 20 ticks it is shaking the dice, and 40
        // ticks later it has banked.
        HOST.tick(20);
        assertTrue(HOST.screenText().contains("Le villageois secoue les des..."));
        HOST.tick(40);
        assertTrue(HOST.screenText().contains("Villager a securise 750 points."));
        assertTrue(HOST.screenText().contains("Villager: 750"));

        HOST.click("Lancer");
        // The roll records a sound on the client's player; a different sound is checked after the
        // win.
        assertTrue(HOST.client.field_1724.sounds.contains(class_3417.field_26980));
        HOST.tick(20);
        for (int die = 0; die < 6; die++) clickDie(die);
        HOST.click("Garder");
        assertTrue(HOST.screenText().contains("Manche: 8000"));
        HOST.click("Encaisser");

        // Banking the win closes the screen.
        assertNull(HOST.screen());
        assertEquals(30, ShardEconomy.countPlayerShards(player));
        assertEquals(20, VillagerPurse.get(villager));
        assertTrue(HOST.client.field_1724.sounds.contains(class_3417.field_14709));
    }

    /**
     * On a forfeit Quitter falls from 20 to 10, the purse gets the whole 20 pot (30 − 10 + 20 =
     * 40), and the session is gone. A second game takes Quitter's last 10. Closing the screen then
     * counts as a loss, lifting the purse from 40 − 10 = 30 to 50 while the player stays at 0, so
     * the stake is lost once and nothing more is taken.
     */
    @Test
    void forfeitingOrClosingMidGameLosesTheBetOnce() {
        class_3222 player = HOST.joinLocal("Quitter");
        class_1646 villager = villagerFacing(player, 20, 30);
        startGame(player, villager);

        HOST.click("Abandonner");

        assertNull(HOST.screen());
        assertFalse(GameSessionManager.hasSession(player));
        assertEquals(10, ShardEconomy.countPlayerShards(player));
        assertEquals(40, VillagerPurse.get(villager));

        startGame(player, villager);
        HOST.closeScreen();
        // The result is read 5 ticks after the close, not at once.
        HOST.tick(5);

        assertEquals(0, ShardEconomy.countPlayerShards(player));
        assertEquals(50, VillagerPurse.get(villager));
    }

    /**
     * With 7 shards and a purse of 12, the allowed bet runs from 5 to min(20, 12, 7) = 7. Each
     * refused value leaves Start unusable and takes nothing from either side; 7 then starts the
     * game and empties the player's shards.
     */
    @Test
    void aBetOutsideTheRulesLeavesStartInactiveAndTakesNothing() {
        class_3222 player = HOST.joinLocal("Careful");
        // The US language gives the English labels Bet: 0 and Start that the test types into and
        // clicks.
        PlayerLanguageStore.set(player, ModLanguage.US);
        class_1646 villager = villagerFacing(player, 7, 12);
        HOST.use(player, villager);
        assertTrue(HOST.screenText().contains("Place your bet to begin."));

        // Below 5, above 20, above the purse, above the player's shards.
        for (String bet : new String[] {"4", "21", "13", "9"}) {
            typeBet("Bet: 0", bet);
            assertFalse(HOST.click("Start"), bet);
        }

        assertEquals(7, ShardEconomy.countPlayerShards(player));
        assertEquals(12, VillagerPurse.get(villager));
        assertFalse(GameSessionManager.hasSession(player));
        typeBet("Bet: 0", "7");
        assertTrue(HOST.click("Start"));
        assertEquals(0, ShardEconomy.countPlayerShards(player));
    }
}
