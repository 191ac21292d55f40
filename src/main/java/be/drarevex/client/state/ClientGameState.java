/*
 * Holds the client's copy of a Farkle match as mutable static fields that the screens read while
 * drawing. Each server payload has its own entry point: openBetting and openPawnshop for villager
 * sessions, openTableBetting and openTableLobby for table setup, and applySync and applyTableSync
 * for full snapshots. The two sync methods work the same way. They copy the scalar values and
 * start the 20-tick roll animation on a step from AWAITING_ROLL to SELECTING. They then replace
 * the dice arrays with arrays sized to the payload and keep the local player's own pending die
 * selection.
 */
package be.drarevex.client.state;

import be.drarevex.game.DieState;
import be.drarevex.game.GamePhase;
import be.drarevex.game.TurnPhase;
import be.drarevex.lang.FarkleTexts;
import be.drarevex.lang.ModLanguage;
import be.drarevex.network.FarklePayloads;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public final class ClientGameState {
    /**
     * applyTableSync does not update villagerId, so in table games it keeps its last villager
     * value.
     */
    public static int villagerId;
    public static int purse;
    public static int playerShards;
    public static int targetScore = 4000;
    public static boolean betting = true;
    /**
     * Defaults to FR until a payload sets it; openTableBetting reads it without setting it, so its
     * status text uses whatever language an earlier payload left.
     */
    public static ModLanguage language = ModLanguage.FR;
    public static GamePhase phase = GamePhase.BETTING;
    public static TurnPhase turnPhase = TurnPhase.AWAITING_ROLL;
    public static boolean playerTurn = true;
    public static int playerTotal;
    public static int villagerTotal;
    public static int roundScore;
    public static int bet;
    /**
     * These start with six entries, but both sync methods replace them with arrays sized to the
     * payload's dieValues, so their length follows the last sync.
     */
    public static int[] dieValues = new int[6];
    public static DieState[] dieStates = new DieState[6];
    public static boolean[] selection = new boolean[6];
    public static String statusMessage = "";
    /**
     * Set to 20 when a sync moves from AWAITING_ROLL to SELECTING and to 0 by any sync outside
     * SELECTING. A sync that stays in SELECTING leaves it as it is, and nothing in this class
     * counts it down.
     */
    public static int rollingAnimationTicks = 0;

    // Table game state
    public static class_2338 tablePos = null;
    public static boolean isTableGame = false;
    public static boolean isSpectator = false;
    /**
     * Set only by openTableLobby and never cleared in this class.
     */
    public static boolean isJoiner = false;
    public static String opponentName = "";

    private ClientGameState() {
    }

    public static void openBetting(FarklePayloads.OpenGameS2C payload) {
        villagerId = payload.villagerId();
        purse = payload.purse();
        playerShards = payload.playerShards();
        targetScore = payload.targetScore();
        betting = payload.betting();
        // The & 0xFF reads the code as 0 to 255, and Math.min clamps it to the last constant, so a
        // code past the end selects the last language rather than throwing.
        language = ModLanguage.values()[Math.min(payload.language() & 0xFF, ModLanguage.values().length - 1)];
        statusMessage = FarkleTexts.placeBetStatus(language);
        phase = GamePhase.BETTING;
        turnPhase = TurnPhase.AWAITING_ROLL;
        playerTurn = true;
        playerTotal = 0;
        villagerTotal = 0;
        roundScore = 0;
        // Writes indexes 0 to 5 into the current arrays, which requires each array to hold at
        // least six entries after any sync has resized it.
        for (int i = 0; i < 6; i++) {
            dieValues[i] = 0;
            dieStates[i] = DieState.ACTIVE;
            selection[i] = false;
        }
        // Table flags other than isTableGame and isSpectator, such as tablePos, are left from any
        // earlier table session.
        isTableGame = false;
        isSpectator = false;
    }

    public static void applySync(FarklePayloads.SyncGameS2C sync) {
        // The old array is kept because selection is replaced below; it lets the local player's
        // picks survive the sync.
        boolean[] previousSelection = selection;
        TurnPhase previousTurnPhase = turnPhase;

        villagerId = sync.villagerId();
        phase = sync.phaseEnum();
        turnPhase = sync.turnPhaseEnum();
        playerTurn = sync.playerTurn();
        playerTotal = sync.playerTotal();
        villagerTotal = sync.villagerTotal();
        roundScore = sync.roundScore();
        targetScore = sync.targetScore();
        bet = sync.bet();
        purse = sync.villagerPurse();
        playerShards = sync.playerShards();
        language = sync.languageEnum();
        statusMessage = sync.statusMessage();
        betting = false;

        if (turnPhase == TurnPhase.SELECTING && previousTurnPhase == TurnPhase.AWAITING_ROLL) {
            rollingAnimationTicks = 20;
        } else if (turnPhase != TurnPhase.SELECTING) {
            rollingAnimationTicks = 0;
        }

        dieValues = sync.dieValues();
        dieStates = new DieState[dieValues.length];
        selection = new boolean[dieValues.length];
        for (int i = 0; i < dieValues.length; i++) {
            dieStates[i] = sync.dieState(i);
            // applySync does not update isSpectator, so this test uses the value left by earlier
            // calls, and openBetting clears it. When the player is off turn or spectating, the
            // server's currentSelection is shown. On the player's own turn, a pick is kept only
            // for an ACTIVE die during SELECTING that the old array reaches, and it is false
            // otherwise.
            if (!playerTurn || isSpectator) {
                selection[i] = sync.currentSelection()[i];
            } else {
                if (previousSelection != null && i < previousSelection.length && dieStates[i] == DieState.ACTIVE && turnPhase == TurnPhase.SELECTING) {
                    selection[i] = previousSelection[i];
                }
            }
        }
    }

    public static void openPawnshop(FarklePayloads.OpenPawnshopS2C payload) {
        villagerId = payload.villagerId();
        purse = payload.purse();
        // Only these three fields change; the dice, totals and phase keep their previous values.
        language = ModLanguage.values()[Math.min(payload.language() & 0xFF, ModLanguage.values().length - 1)];
    }

    // ===== Table Game Methods =====

    /**
     * Set up state for betting at a table game
     */
    public static void openTableBetting(FarklePayloads.OpenTableBetS2C payload) {
        // Unlike openBetting, this leaves the totals, dice, turnPhase and isJoiner as they were.
        tablePos = payload.pos();
        playerShards = payload.playerShards();
        betting = true;
        isTableGame = true;
        isSpectator = false;
        phase = GamePhase.BETTING;
        statusMessage = FarkleTexts.placeBetStatus(language);
    }

    /**
     * Set up state for the table lobby
     */
    public static void openTableLobby(FarklePayloads.OpenTableLobbyS2C payload) {
        tablePos = payload.pos();
        bet = payload.betAmount();
        opponentName = payload.p1Name();
        isSpectator = payload.isSpectator();
        // A true isP2 makes TableLobbyScreen build the join button.
        isJoiner = payload.isP2();
        isTableGame = true;
        betting = false;
    }

    /**
     * Apply sync for a table-based game
     */
    public static void applyTableSync(FarklePayloads.SyncTableGameS2C sync) {
        boolean[] previousSelection = selection;
        TurnPhase previousTurnPhase = turnPhase;

        tablePos = sync.pos();
        opponentName = sync.opponentName();
        phase = sync.phaseEnum();
        turnPhase = sync.turnPhaseEnum();
        playerTurn = sync.playerTurn();
        playerTotal = sync.playerTotal();
        villagerTotal = sync.opponentTotal(); // Opponent total is kept in villagerTotal
        roundScore = sync.roundScore();
        targetScore = sync.targetScore();
        bet = sync.bet();
        purse = sync.opponentPurse(); // Opponent purse is kept in purse
        playerShards = sync.playerShards();
        language = sync.languageEnum();
        statusMessage = sync.statusMessage();
        // Set before the dice loop, so, unlike in applySync, the loop tests the spectator flag
        // from this same payload.
        isSpectator = sync.isSpectator();
        betting = false;
        isTableGame = true;

        if (turnPhase == TurnPhase.SELECTING && previousTurnPhase == TurnPhase.AWAITING_ROLL) {
            rollingAnimationTicks = 20;
        } else if (turnPhase != TurnPhase.SELECTING) {
            rollingAnimationTicks = 0;
        }

        dieValues = sync.dieValues();
        dieStates = new DieState[dieValues.length];
        selection = new boolean[dieValues.length];
        for (int i = 0; i < dieValues.length; i++) {
            dieStates[i] = sync.dieState(i);
            if (!playerTurn || isSpectator) {
                selection[i] = sync.currentSelection()[i];
            } else {
                if (previousSelection != null && i < previousSelection.length && dieStates[i] == DieState.ACTIVE && turnPhase == TurnPhase.SELECTING) {
                    selection[i] = previousSelection[i];
                }
            }
        }
    }
}
