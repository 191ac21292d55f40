/*
 * Drives FarkleGameSession directly, without screens. rolled builds a villager game with a bet of
 * 10, calls startAfterBet and only then rolls the given faces, leaving the player's turn in
 * SELECTING. confirmSelection adds the kept dice to the round score, rollAgain rerolls the dice
 * not set aside, bankAndPass moves the round into the total and passes the turn, and tickVillager
 * advances the villager one tick per call. The tests read the results back from the phase, the
 * turn phase, the scores and the status text.
 */
package be.drarevex.game;

import static be.drarevex.Scenes.HOST;
import static be.drarevex.Scenes.dice;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.drarevex.lang.ModLanguage;

import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

class FarkleGameSessionTest {

    private static final boolean[] ALL = {true, true, true, true, true, true};

    /**
     * Each argument is a die index from 0 to 5 to mark as kept; any other index throws
     * ArrayIndexOutOfBoundsException, and a repeated index marks the same die again.
     */
    private static boolean[] pick(int... dice) {
        boolean[] selection = new boolean[6];
        for (int die : dice) selection[die] = true;
        return selection;
    }

    /** A villager game on the first player's first roll, with a target of 4000 or the one given. */
    private static FarkleGameSession rolled(int target, int... faces) {
        FarkleGameSession session = new FarkleGameSession(HOST.join("P"), HOST.spawnVillager(1, 64, 0), 10, target);
        session.startAfterBet();
        session.rollDice(dice(faces));
        return session;
    }

    /**
     * Scores one keep from a fresh roll and returns the round score; a refused keep returns 0.
     */
    private static int keep(int[] faces, boolean[] selection) {
        FarkleGameSession session = rolled(4000, faces);
        session.confirmSelection(selection);
        return session.getRoundScore();
    }

    /**
     * Traces the scoring. A single 1 is 100 and a single 5 is 50; three of a face score face ×
     * 100, except three 1s at 1000; each die beyond three doubles, so 3s go 300, 600, 1200, 2400.
     * The straights 1-5, 2-6 and 1-6 score 500, 750 and 1500, and 1,2,3,4,5,5 kept whole is the
     * 1-5 straight plus a 5: 500 + 50 = 550.
     */
    @Test
    void scoresEachCombination() {
        assertEquals(100, keep(new int[] {1, 2, 3, 4, 6, 6}, pick(0)));
        assertEquals(50, keep(new int[] {5, 2, 3, 4, 6, 6}, pick(0)));
        assertEquals(200, keep(new int[] {2, 2, 2, 3, 4, 6}, pick(0, 1, 2)));
        assertEquals(1000, keep(new int[] {1, 1, 1, 2, 3, 4}, pick(0, 1, 2)));
        assertEquals(600, keep(new int[] {3, 3, 3, 3, 2, 4}, pick(0, 1, 2, 3)));
        assertEquals(1200, keep(new int[] {3, 3, 3, 3, 3, 2}, pick(0, 1, 2, 3, 4)));
        assertEquals(2400, keep(new int[] {3, 3, 3, 3, 3, 3}, ALL));
        assertEquals(500, keep(new int[] {1, 2, 3, 4, 5, 6}, pick(0, 1, 2, 3, 4)));
        assertEquals(750, keep(new int[] {2, 3, 4, 5, 6, 6}, pick(0, 1, 2, 3, 4)));
        assertEquals(1500, keep(new int[] {1, 2, 3, 4, 5, 6}, ALL));
        assertEquals(550, keep(new int[] {1, 2, 3, 4, 5, 5}, ALL));
    }

    /**
     * The 2 in pick(0, 1) scores nothing, so the whole keep is refused: the 1 is not kept either,
     * no die leaves ACTIVE, the turn stays SELECTING and the dirty flag is not raised.
     */
    @Test
    void aKeepWithADieThatDoesNotScoreChangesNothing() {
        FarkleGameSession session = rolled(4000, 1, 2, 3, 4, 6, 6);
        // Clears any flag the roll set, so the false read below reflects only the refused keep.
        session.consumeDirty();

        session.confirmSelection(pick(0, 1));

        assertEquals(TurnPhase.SELECTING, session.getTurnPhase());
        assertEquals(0, session.getRoundScore());
        assertTrue(session.getDice().stream().allMatch(die -> die.state == DieState.ACTIVE));
        assertFalse(session.consumeDirty());
    }

    /**
     * Keeping the 1 gives 100; the five other dice then roll 2, 3, 4, 6, 2, which score nothing,
     * so the 100 is lost. Banking after a farkle adds 0 to the total and hands the turn to the
     * villager.
     */
    @Test
    void aFarkleLosesTheRoundAndEndsTheTurn() {
        FarkleGameSession session = rolled(4000, 1, 2, 3, 4, 6, 6);
        session.confirmSelection(pick(0));
        session.rollAgain(dice(2, 3, 4, 6, 2));

        assertEquals(TurnPhase.FARKLED, session.getTurnPhase());
        assertEquals(0, session.getRoundScore());
        assertEquals("P farkled and lost the round.", session.getStatusMessage(ModLanguage.US));

        session.bankAndPass();
        assertEquals(GamePhase.VILLAGER_TURN, session.getPhase());
        assertEquals(0, session.getPlayerTotal());
    }

    /**
     * Three 1s (1000) and three 5s (500) use all six dice for 1500, which gives hot dice.
     * rollAgain then rolls all six, every die is ACTIVE again and the 1500 carries over.
     */
    @Test
    void hotDiceRollsAllSixAgain() {
        FarkleGameSession session = rolled(4000, 1, 1, 1, 5, 5, 5);
        session.confirmSelection(ALL);
        assertEquals(TurnPhase.HOT_DICE, session.getTurnPhase());
        assertEquals(1500, session.getRoundScore());

        session.rollAgain(dice(1, 2, 3, 4, 6, 6));

        assertEquals(TurnPhase.SELECTING, session.getTurnPhase());
        assertTrue(session.getDice().stream().allMatch(die -> die.state == DieState.ACTIVE));
        assertEquals(1500, session.getRoundScore());
    }

    /**
     * With a target of 1000, banking three 1s worth 1000 reaches it exactly; reaching the target
     * counts as a win and ends the game at once. The status is read in French.
     */
    @Test
    void bankingToTheTargetEndsTheGame() {
        FarkleGameSession session = rolled(1000, 1, 1, 1, 2, 3, 4);
        session.confirmSelection(pick(0, 1, 2));

        session.bankAndPass();

        assertEquals(GamePhase.GAME_OVER, session.getPhase());
        assertTrue(session.playerWon());
        assertEquals("P a atteint 1000 et gagne la partie.", session.getStatusMessage(ModLanguage.FR));
    }

    /**
     * The first 19 ticks do nothing and the 20th rolls 1, 5, 2, 2, 3, 6; within the next 20 ticks
     * the villager keeps the 1 and the 5 for 150. The last four faces, 1, 1, 1, 2, are its reroll
     * of the four remaining dice.
     */
    @Test
    void theVillagerPlaysItsTurnOneStepASecond() {
        FarkleGameSession session = rolled(4000, 1, 2, 3, 4, 6, 6);
        session.confirmSelection(pick(0));
        session.bankAndPass();
        class_5819 villagerDice = dice(1, 5, 2, 2, 3, 6, 1, 1, 1, 2);

        for (int tick = 0; tick < 19; tick++) session.tickVillager(villagerDice);
        assertEquals(TurnPhase.AWAITING_ROLL, session.getTurnPhase());
        session.tickVillager(villagerDice);
        assertEquals("The villager shakes the dice...", session.getStatusMessage(ModLanguage.US));
        for (int tick = 0; tick < 20; tick++) session.tickVillager(villagerDice);
        assertEquals(150, session.getRoundScore());
        // Below 300 points it rolls its four dice again, then banks 1150 with one die left.
        for (int tick = 0; tick < 60; tick++) session.tickVillager(villagerDice);

        assertEquals(1150, session.getVillagerTotal());
        assertEquals(GamePhase.PLAYER_TURN, session.getPhase());
        assertEquals("Villager banked 1150 points.", session.getStatusMessage(ModLanguage.US));
    }

    /**
     * Both seats are players here. After First banks, 100 ticks of tickVillager leave Second's
     * turn waiting for a roll, so no villager play runs for a player. playerWon refers to the
     * first seat: it is true when Second forfeits and false when First does, and a forfeit ends
     * the game even before any roll.
     */
    @Test
    void eitherSideOfAPvpGameCanForfeitAndItNeverPlaysByItself() {
        class_3222 first = HOST.join("First");
        class_3222 second = HOST.join("Second");
        FarkleGameSession session = new FarkleGameSession(first, second, 10, 4000);
        session.startAfterBet();
        session.rollDice(dice(1, 2, 3, 4, 6, 6));
        session.confirmSelection(pick(0));
        session.bankAndPass();
        // dice() is given no faces; the check below shows nothing was rolled.
        for (int tick = 0; tick < 100; tick++) session.tickVillager(dice());
        assertEquals(TurnPhase.AWAITING_ROLL, session.getTurnPhase());

        session.forfeit(second);
        assertTrue(session.playerWon());

        FarkleGameSession other = new FarkleGameSession(first, second, 10, 4000);
        other.startAfterBet();
        other.forfeit(first);
        assertEquals(GamePhase.GAME_OVER, other.getPhase());
        assertFalse(other.playerWon());
        assertEquals("First forfeited the game.", other.getStatusMessage(ModLanguage.US));
    }
}
