/*
 * Drives whole table games through HOST: placeTable puts a new table block at the next x, one
 * local player acts through its screens (typeBet, HOST.click, HOST.press), and every other player
 * acts by sending payloads with HOST.sendAs. The tests then check shard counts, the block entity's
 * TableState and which screen is open. The helpers depend on that split: bet and farkle click
 * buttons, so they must be given the local player, while act and the join in startGame go out as
 * payloads. last reads what a player has received, to inspect server-to-client messages. Every
 * table game here stakes 10 per player, so a pot is 20.
 */
package be.drarevex;

import static be.drarevex.Scenes.HOST;
import static be.drarevex.Scenes.clickDie;
import static be.drarevex.Scenes.dice;
import static be.drarevex.Scenes.typeBet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.drarevex.block.FarkleTableBlockEntity;
import be.drarevex.block.TableState;
import be.drarevex.client.screen.FarkleGameScreen;
import be.drarevex.client.screen.TableBetScreen;
import be.drarevex.client.screen.TableLobbyScreen;
import be.drarevex.entity.VillagerPurse;
import be.drarevex.game.GamePhase;
import be.drarevex.network.FarklePayloads;
import be.drarevex.network.FarklePayloads.ActionType;
import be.drarevex.util.ShardEconomy;

import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.SaveData;

class TableTest {

    /**
     * Shared by all tests of this class. placeTable takes it and adds one, so tables go at x = 10,
     * 11, 12... with y 64 and z 5, and no two tables this class places share a position.
     */
    private static int nextX = 10;

    /**
     * Only a player made with local true has screens that typeBet, HOST.click and HOST.screen act
     * on; each test here makes exactly one such player.
     */
    private static class_3222 playerWithShards(String name, int shards, boolean local) {
        class_3222 player = local ? HOST.joinLocal(name) : HOST.join(name);
        HOST.give(player, class_1802.field_27063, shards);
        return player;
    }

    private static class_2338 placeTable(class_3222 player) {
        // The table item is looked up in the registry by its id farkle-dicegame:farkle_table, then
        // given and held before HOST.place.
        class_1792 table = class_7923.field_41178.get(class_2960.method_60655("farkle-dicegame", "farkle_table"));
        HOST.give(player, table, 1);
        HOST.hold(player, table);
        class_2338 pos = new class_2338(nextX++, 64, 5);
        HOST.place(player, pos);
        return pos;
    }

    private static FarkleTableBlockEntity table(class_2338 pos) {
        return (FarkleTableBlockEntity) HOST.world.method_8321(pos);
    }

    /** The local player bets 10 at the table. */
    private static void bet(class_3222 local, class_2338 pos) {
        // Needs the local player: typeBet fills the field shown as Mise: 0 on the bet screen that
        // using the block opens, and Commencer is then clicked on that same screen.
        HOST.useBlock(local, pos);
        typeBet("Mise: 0", "10");
        HOST.click("Commencer");
    }

    /** The local player bets 10 and the other player, on their own client, accepts. */
    private static void startGame(class_3222 local, class_3222 other, class_2338 pos) {
        bet(local, pos);
        // The other player is not local, so it cannot click [Accepter]; it uses the block and then
        // sends the join payload itself.
        HOST.useBlock(other, pos);
        HOST.sendAs(other, new FarklePayloads.JoinTableGameC2S(pos));
    }

    private static void act(class_3222 player, class_2338 pos, ActionType action, boolean... selection) {
        // The action travels as its enum ordinal in one byte, so reordering ActionType changes
        // what each number means. selection holds one flag per die and is empty when no dice are
        // passed, as for ROLL and BANK.
        HOST.sendAs(player, new FarklePayloads.TableGameActionC2S(pos, (byte) action.ordinal(), selection));
    }

    /**
     * Walks the list from the end, so the newest message of the type wins; a player who got none
     * fails the test with its name and the type's simple name.
     */
    private static <T> T last(class_3222 player, Class<T> type) {
        List<Object> received = player.received;
        for (int i = received.size() - 1; i >= 0; i--) {
            if (type.isInstance(received.get(i))) return type.cast(received.get(i));
        }
        throw new AssertionError(player.method_5477().getString() + " received no " + type.getSimpleName());
    }

    /** The local player farkles and ends the turn. */
    private static void farkle(class_3222 local) {
        // These faces hold no 1, no 5, no three of a kind and no straight, so nothing scores and
        // the roll is a farkle; Fin de tour then passes the turn. The local player must hold the
        // turn for these clicks to work.
        local.setRandom(dice(2, 3, 4, 6, 2, 3));
        HOST.click("Lancer");
        HOST.click("Fin de tour");
    }

    /**
     * Ana (not local) and Ben (local) each start with 20 and stake 10, leaving both at 10 with a
     * pot of 20. Ana farkles and banks nothing; Ben rolls six 1s, which score 8000, banks them and
     * wins, so he ends at 10 + 20 = 30 while Ana stays at 10. Cleo then uses the finished table,
     * and Ben's Escape frees it to IDLE without paying anyone again or charging Cleo.
     */
    @Test
    void aGameBetweenTwoPlayersPaysTheWinnerAndLeavingFreesTheTable() {
        class_3222 ana = playerWithShards("Ana", 20, false);
        class_3222 ben = playerWithShards("Ben", 20, true);
        class_2338 pos = placeTable(ana);

        HOST.useBlock(ana, pos);
        assertEquals(20, last(ana, FarklePayloads.OpenTableBetS2C.class).playerShards());
        // Ana is not local, so her bet is sent as the payload instead of being typed.
        HOST.sendAs(ana, new FarklePayloads.SetTableBetC2S(pos, 10));
        assertEquals(TableState.WAITING_FOR_P2, table(pos).getState());

        HOST.useBlock(ben, pos);
        assertInstanceOf(TableLobbyScreen.class, HOST.screen());
        assertTrue(HOST.screenText().contains("Ana is waiting..."));
        HOST.click("[Accepter]");
        // Accepting takes 10 from each player: 20 − 10 = 10 apiece.
        assertEquals(10, ShardEconomy.countPlayerShards(ana));
        assertEquals(10, ShardEconomy.countPlayerShards(ben));
        assertInstanceOf(FarkleGameScreen.class, HOST.screen());
        assertTrue(HOST.screenText().contains("Tour: Ana"));

        ana.setRandom(dice(2, 3, 4, 6, 2, 3));
        act(ana, pos, ActionType.ROLL);
        act(ana, pos, ActionType.BANK);
        // Ben is the local player, so once Ana has banked the screen shows his turn as Toi.
        assertTrue(HOST.screenText().contains("Tour: Toi"));
        FarklePayloads.SyncTableGameS2C anasView = last(ana, FarklePayloads.SyncTableGameS2C.class);
        // Ana's own sync marks her opponent's turn with playerTurn false and the VILLAGER_TURN
        // phase, the same phase a villager game uses for the other side's turn.
        assertTrue(!anasView.playerTurn() && anasView.phaseEnum() == GamePhase.VILLAGER_TURN);

        ben.setRandom(dice(1, 1, 1, 1, 1, 1));
        HOST.click("Lancer");
        HOST.tick(20);
        for (int die = 0; die < 6; die++) clickDie(die);
        HOST.click("Garder");
        HOST.click("Encaisser");
        assertEquals(30, ShardEconomy.countPlayerShards(ben));
        assertEquals(10, ShardEconomy.countPlayerShards(ana));
        assertTrue(HOST.screenText().contains("Ben a atteint 8000 et gagne la partie."));
        class_3222 cleo = playerWithShards("Cleo", 10, false);
        HOST.useBlock(cleo, pos);

        HOST.press(class_437.KEY_ESCAPE);
        assertNull(HOST.screen());
        // Closing also reaches Ana: the last thing she received is CLOSE_SCREEN.
        assertEquals(class_3222.CLOSE_SCREEN, ana.received.get(ana.received.size() - 1));
        assertEquals(TableState.IDLE, table(pos).getState());
        // Ben's 30 is unchanged, so the win was paid once, and Cleo lost nothing by using the
        // finished table.
        assertEquals(30, ShardEconomy.countPlayerShards(ben));
        assertEquals(10, ShardEconomy.countPlayerShards(cleo));
    }

    /**
     * Ana (local) and Ben play for 10 each, while Cleo with 15 and Dan with 5 use the table and
     * watch. When Ben leaves, Cleo can pay the 10 and takes his seat, falling to 5. After Ana
     * farkles and Cleo rolls, Cleo leaves too. Dan's 5 cannot cover 10, so he is not seated, the
     * game ends and Ana gets the 20 pot: 10 + 20 = 30.
     */
    @Test
    void aSpectatorWhoCanPayReplacesALeavingPlayerElseTheFirstPlayerWins() {
        class_3222 ana = playerWithShards("Ana", 20, true);
        class_3222 ben = playerWithShards("Ben", 20, false);
        class_3222 cleo = playerWithShards("Cleo", 15, false);
        class_3222 dan = playerWithShards("Dan", 5, false);
        class_2338 pos = placeTable(ana);
        startGame(ana, ben, pos);

        HOST.useBlock(cleo, pos);
        HOST.useBlock(dan, pos);
        // Using the table during a game gives Cleo a sync flagged as a spectator, not a seat.
        assertTrue(last(cleo, FarklePayloads.SyncTableGameS2C.class).isSpectator());
        HOST.sendAs(ben, new FarklePayloads.LeaveTableC2S(pos));

        assertEquals(cleo.method_5667(), table(pos).getPlayer2());
        assertEquals(5, ShardEconomy.countPlayerShards(cleo));
        farkle(ana);
        cleo.setRandom(dice(1, 2, 3, 4, 6, 6));
        act(cleo, pos, ActionType.ROLL);
        // The status shows that Cleo's turn began after Ana's farkle and that she has rolled.
        assertTrue(HOST.screenText().contains("Cleo a lance. Selectionne les des."));

        HOST.sendAs(cleo, new FarklePayloads.LeaveTableC2S(pos));
        assertEquals(30, ShardEconomy.countPlayerShards(ana));
        assertEquals(5, ShardEconomy.countPlayerShards(dan));
        assertEquals(TableState.IDLE, table(pos).getState());
        assertNull(HOST.screen());
    }

    /**
     * Ana (local) and Ben start with 30. Escaping while waiting for a second player resets the
     * table, and Ana's later count shows that waiting bet cost her nothing: 30 − 10 for the next
     * game = 20. When Ana closes her game screen mid-game she loses, so Ben gets the 20 pot: 30 −
     * 10 + 20 = 40. Breaking the table mid-game returns each stake of 10, leaving 20 and 40 again.
     */
    @Test
    void leavingOrBreakingATable() {
        class_3222 ana = playerWithShards("Ana", 30, true);
        class_3222 ben = playerWithShards("Ben", 30, false);
        class_2338 pos = placeTable(ana);

        bet(ana, pos);
        HOST.press(class_437.KEY_ESCAPE);
        assertEquals(TableState.IDLE, table(pos).getState());

        startGame(ana, ben, pos);
        HOST.closeScreen();
        assertEquals(20, ShardEconomy.countPlayerShards(ana));
        assertEquals(40, ShardEconomy.countPlayerShards(ben));
        assertEquals(TableState.IDLE, table(pos).getState());

        startGame(ana, ben, pos);
        HOST.breakBlock(ana, pos);
        assertEquals(20, ShardEconomy.countPlayerShards(ana));
        assertEquals(40, ShardEconomy.countPlayerShards(ben));
        assertNull(HOST.screen());
        // Ben's client, not only Ana's screen, is told to close.
        assertEquals(class_3222.CLOSE_SCREEN, ben.received.get(ben.received.size() - 1));

        // Breaking a table whose game is over and paid refunds nothing.
        pos = placeTable(ana);
        // Ana goes to 20 − 10 = 10 and Ben to 40 − 10 = 30. Ana farkles and Ben forfeits, so Ana
        // is paid the 20 pot and reaches 30, and Ben stays at 30; the counts after breaking are
        // those same numbers.
        startGame(ana, ben, pos);
        farkle(ana);
        act(ben, pos, ActionType.FORFEIT);
        HOST.breakBlock(ana, pos);
        assertEquals(30, ShardEconomy.countPlayerShards(ana));
        assertEquals(30, ShardEconomy.countPlayerShards(ben));
    }

    /**
     * Ana and Ben each stake all 10 they hold, and Cleo, the local player, only watches their game
     * before leaving it with Escape. She then bets 5 of her 10 against a villager with a purse of
     * 20. HOST.click reports whether the button could be used, so true for Lancer shows that the
     * villager game began.
     */
    @Test
    void aPlayerWhoWatchedATableGameCanThenPlayAVillager() {
        class_3222 ana = playerWithShards("Ana", 10, false);
        class_3222 ben = playerWithShards("Ben", 10, false);
        class_3222 cleo = playerWithShards("Cleo", 10, true);
        class_2338 pos = placeTable(ana);
        // Neither player is local, so the bet and the join are sent as payloads and no screen is
        // involved.
        HOST.sendAs(ana, new FarklePayloads.SetTableBetC2S(pos, 10));
        HOST.sendAs(ben, new FarklePayloads.JoinTableGameC2S(pos));
        HOST.useBlock(cleo, pos);
        assertInstanceOf(FarkleGameScreen.class, HOST.screen());
        HOST.press(class_437.KEY_ESCAPE);

        class_1646 villager = HOST.spawnVillager(2, 64, 0);
        VillagerPurse.set(villager, 20);
        HOST.hold(cleo, class_1802.field_27063);
        HOST.use(cleo, villager);
        typeBet("Mise: 0", "5");
        HOST.click("Commencer");
        assertTrue(HOST.click("Lancer"));
    }

    /**
     * A table left waiting after Ana's bet is saved and rebuilt with its state, first player and
     * bet intact. It is then loaded from hand-made data whose TableState and Player1 values the
     * loader does not take: those two come back as IDLE and null, while the integer Bet of 7 is
     * still read.
     */
    @Test
    void aTablesStateSurvivesAReloadAndBadValuesAreIgnored() {
        class_3222 ana = playerWithShards("Ana", 20, true);
        class_2338 pos = placeTable(ana);
        bet(ana, pos);

        FarkleTableBlockEntity reloaded = (FarkleTableBlockEntity) HOST.reloadBlockEntity(pos);
        assertEquals(TableState.WAITING_FOR_P2, reloaded.getState());
        assertEquals(ana.method_5667(), reloaded.getPlayer1());
        assertEquals(10, reloaded.getBet());

        SaveData bad = new SaveData();
        bad.method_71469("TableState", "LOST");
        bad.method_71469("Player1", "nobody");
        bad.method_71465("Bet", 7);
        FarkleTableBlockEntity loaded = (FarkleTableBlockEntity) HOST.load(HOST.world.getBlockState(pos), pos, bad);
        assertEquals(TableState.IDLE, loaded.getState());
        assertNull(loaded.getPlayer1());
        assertEquals(7, loaded.getBet());
    }
}
