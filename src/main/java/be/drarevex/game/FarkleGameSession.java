package be.drarevex.game;

import be.drarevex.lang.FarkleTexts;
import be.drarevex.lang.ModLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

/**
 * One Farkle game between the first player and an opponent, either a villager or a second player.
 * Everything is stored from the first player's point of view; the "villager" side (VILLAGER_TURN,
 * getVillagerTotal) is the second player in PvP. Actions act for whichever side's turn it is, the
 * networking code checks who may act.
 */
public final class FarkleGameSession {

    /** Ticks between two villager moves: one move a second. */
    private static final int VILLAGER_STEP_TICKS = 20;

    /**
     * Slots are created once and changed in place. Index i matches selection[i] everywhere.
     */
    public static final class DieSlot {
        /** 0 before the first roll, which the client draws as an empty face. */
        public int value;
        public DieState state = DieState.ACTIVE;

        private DieSlot() {}
    }

    private final class_3222 player;
    private class_1297 opponent;
    private final boolean pvp;
    private final int bet;
    private final int targetScore;
    /**
     * An unmodifiable list of six, so the number of dice never changes.
     */
    private final List<DieSlot> dice = Stream.generate(DieSlot::new).limit(6).toList();

    private GamePhase phase = GamePhase.BETTING;
    private TurnPhase turnPhase = TurnPhase.AWAITING_ROLL;
    private boolean playerTurn = true;
    private boolean playerWon;
    private int roundScore;
    private int playerTotal;
    private int villagerTotal;
    /**
     * Copied on the way in and out, so callers never share this array.
     */
    private boolean[] currentSelection = new boolean[6];
    private int villagerTicks;
    private boolean settled;
    private boolean dirty;
    /**
     * Rendered on demand, so each recipient gets the status in their own language. Names and
     * numbers are captured when the status is set, not when it is rendered.
     */
    private Function<ModLanguage, String> status = FarkleTexts::placeBetStatus;

    public FarkleGameSession(class_3222 player, class_1646 villager, int bet, int targetScore) {
        this(player, villager, false, bet, targetScore);
    }

    public FarkleGameSession(class_3222 player1, class_3222 player2, int bet, int targetScore) {
        this(player1, player2, true, bet, targetScore);
    }

    private FarkleGameSession(class_3222 player, class_1297 opponent, boolean pvp, int bet, int targetScore) {
        this.player = player;
        this.opponent = opponent;
        this.pvp = pvp;
        this.bet = bet;
        this.targetScore = targetScore;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public class_1297 getOpponent() {
        return opponent;
    }

    /**
     * Used when a spectator takes over a PvP table from a second player who left.
     */
    public void replaceOpponent(class_3222 newOpponent) {
        opponent = newOpponent;
        markDirty();
    }

    public boolean isPvp() {
        return pvp;
    }

    public GamePhase getPhase() {
        return phase;
    }

    public TurnPhase getTurnPhase() {
        return turnPhase;
    }

    /**
     * True while the first player is acting; after GAME_OVER it keeps the side that acted last.
     */
    public boolean isPlayerTurn() {
        return playerTurn;
    }

    public void startAfterBet() {
        // Only the first call starts the game. Later calls change nothing.
        if (phase != GamePhase.BETTING) return;
        phase = GamePhase.PLAYER_TURN;
        playerTurn = true;
        turnPhase = TurnPhase.AWAITING_ROLL;
        String name = nameOf(player);
        status = lang -> FarkleTexts.yourTurnStatus(lang, name);
        markDirty();
    }

    public void rollDice(class_5819 random) {
        if (!inTurnPhase(TurnPhase.AWAITING_ROLL)) return;
        // roll sets the farkle status itself, so a status is set here only after a scoring roll.
        if (roll(random)) {
            String actor = actorName();
            status = villagerActing()
                ? FarkleTexts::villagerShakingStatus
                : lang -> FarkleTexts.rolledStatus(lang, actor);
        }
    }

    public void rollAgain(class_5819 random) {
        // Read before roll moves the turn to SELECTING or FARKLED, and still needed afterwards to
        // pick the status.
        boolean hotDice = inTurnPhase(TurnPhase.HOT_DICE);
        if (!hotDice && !inTurnPhase(TurnPhase.DECIDING)) return;
        if (hotDice) {
            // All six were banked, so the whole set comes back into play.
            for (DieSlot die : dice) die.state = DieState.ACTIVE;
        }
        if (roll(random)) {
            String actor = actorName();
            if (villagerActing()) {
                status = FarkleTexts::villagerPushesLuckStatus;
            } else if (hotDice) {
                status = lang -> FarkleTexts.rerollAllStatus(lang, actor);
            } else {
                status = lang -> FarkleTexts.rerollRemainingStatus(lang, actor);
            }
        }
    }

    /**
     * Banks the selected dice. A selection with a banked or non-scoring die, or with no die at
     * all, is refused without any change.
     */
    public void confirmSelection(boolean[] selection) {
        if (!inTurnPhase(TurnPhase.SELECTING)) return;
        // copyOf pads a short array with false and drops extra entries, so any length reads as six
        // picks.
        boolean[] keep = Arrays.copyOf(selection, 6);
        int gained = keepScore(keep);
        // Nothing changes on 0, so the same side may pick again.
        if (gained == 0) return;

        for (int i = 0; i < 6; i++) {
            if (keep[i]) dice.get(i).state = DieState.BANKED;
        }
        roundScore += gained;
        currentSelection = new boolean[6];
        String actor = actorName();
        // Copied into locals so the status keeps this moment's score even after roundScore
        // changes.
        int round = roundScore;
        // No ACTIVE die left means all six are banked.
        if (activeCount() == 0) {
            turnPhase = TurnPhase.HOT_DICE;
            status = lang -> FarkleTexts.hotDiceStatus(lang, actor, round);
        } else {
            turnPhase = TurnPhase.DECIDING;
            status = lang -> FarkleTexts.keptStatus(lang, actor, gained, round);
        }
        markDirty();
    }

    /**
     * Banks the round points and passes the turn, or ends the game when the total reaches the
     * target. After a farkle there is nothing to bank, so it only ends the turn.
     */
    public void bankAndPass() {
        if (inTurnPhase(TurnPhase.FARKLED)) {
            passTurn();
            // passTurn has already flipped playerTurn, so this names the side whose turn begins.
            String next = actorName();
            status = playerTurn
                ? lang -> FarkleTexts.yourTurnStatus(lang, next)
                : lang -> FarkleTexts.opponentTurnStatus(lang, next);
            return;
        }
        if (!inTurnPhase(TurnPhase.DECIDING) && !inTurnPhase(TurnPhase.HOT_DICE)) return;

        String actor = actorName();
        int banked = roundScore;
        // Adds to the acting side only. For example, a total of 9600 plus a round of 500 reaches a
        // target of 10000, and that side wins.
        int total = playerTurn ? (playerTotal += banked) : (villagerTotal += banked);
        if (total >= targetScore) {
            endGame(playerTurn);
            status = lang -> FarkleTexts.winnerStatus(lang, actor, total);
        } else {
            passTurn();
            status = lang -> FarkleTexts.bankedStatus(lang, actor, banked);
        }
    }

    /**
     * Mirrors the acting player's picks so the other side can watch them; only while selecting.
     */
    public void setCurrentSelection(boolean[] selection) {
        if (!inTurnPhase(TurnPhase.SELECTING)) return;
        currentSelection = Arrays.copyOf(selection, 6);
        markDirty();
    }

    public boolean[] getCurrentSelection() {
        return currentSelection.clone();
    }

    /**
     * The side of the given player loses: the first player when it is getPlayer(), else the
     * opponent.
     */
    public void forfeit(class_3222 quitter) {
        if (phase == GamePhase.GAME_OVER) return;
        // Reference equality: any quitter other than getPlayer() counts as the opponent's side.
        boolean firstPlayer = quitter == player;
        String name = nameOf(firstPlayer ? player : opponent);
        endGame(!firstPlayer);
        status = lang -> FarkleTexts.forfeitedStatus(lang, name);
    }

    public boolean playerWon() {
        return playerWon;
    }

    /**
     * Plays the villager's turn, one move every VILLAGER_STEP_TICKS calls. A PvP session never
     * plays by itself.
     */
    public void tickVillager(class_5819 random) {
        if (pvp || phase != GamePhase.VILLAGER_TURN) return;
        // The counter reaches 20 on the twentieth call and restarts, so there is one move per 20
        // calls.
        if (++villagerTicks < VILLAGER_STEP_TICKS) return;
        villagerTicks = 0;

        switch (turnPhase) {
            case AWAITING_ROLL -> rollDice(random);
            // SELECTING follows only a roll where bestKeep scores, so this confirm always banks
            // something.
            case SELECTING -> confirmSelection(bestKeep());
            case DECIDING, HOT_DICE -> {
                // After hot dice all six are banked, but all six will be rolled next.
                int remaining = turnPhase == TurnPhase.HOT_DICE ? 6 : activeCount();
                // The villager rolls on only when shouldBank declines and shouldRollAgain agrees.
                // Otherwise it banks.
                if (!VillagerAi.shouldBank(roundScore, remaining)
                    && VillagerAi.shouldRollAgain(roundScore, remaining)) {
                    rollAgain(random);
                } else {
                    bankAndPass();
                }
            }
            case FARKLED -> bankAndPass();
        }
    }

    public List<DieSlot> getDice() {
        return dice;
    }

    public int getBet() {
        return bet;
    }

    public int getTargetScore() {
        return targetScore;
    }

    public int getRoundScore() {
        return roundScore;
    }

    public int getPlayerTotal() {
        return playerTotal;
    }

    /**
     * The opponent's total, whether a villager or the second player.
     */
    public int getVillagerTotal() {
        return villagerTotal;
    }

    public boolean isSettled() {
        return settled;
    }

    /** Set by the networking code once the pot has been paid out. */
    public void setSettled() {
        settled = true;
    }

    public void markDirty() {
        dirty = true;
    }

    public boolean consumeDirty() {
        boolean wasDirty = dirty;
        dirty = false;
        return wasDirty;
    }

    public String getStatusMessage(ModLanguage language) {
        return status.apply(language);
    }

    // -- Turn helpers -------------------------------------

    /**
     * True when a side is playing (not betting, not over) and the turn is at the given step.
     */
    private boolean inTurnPhase(TurnPhase expected) {
        // During BETTING and GAME_OVER every action is refused, whatever turnPhase was left from
        // the last turn.
        return (phase == GamePhase.PLAYER_TURN || phase == GamePhase.VILLAGER_TURN) && turnPhase == expected;
    }

    /**
     * Rolls the ACTIVE dice. Returns false after a farkle, whose status is already set.
     */
    private boolean roll(class_5819 random) {
        for (DieSlot die : dice) {
            // Banked dice keep their faces. Rolled faces run from 1 to 6.
            if (die.state == DieState.ACTIVE) die.value = random.method_43048(6) + 1;
        }
        markDirty();
        // Only ACTIVE dice can save the roll, since keepScore refuses banked ones.
        if (keepScore(bestKeep()) > 0) {
            turnPhase = TurnPhase.SELECTING;
            return true;
        }
        // A farkle loses every point gathered this turn.
        roundScore = 0;
        turnPhase = TurnPhase.FARKLED;
        String actor = actorName();
        status = lang -> FarkleTexts.farkledStatus(lang, actor);
        return false;
    }

    private void passTurn() {
        for (DieSlot die : dice) die.state = DieState.ACTIVE;
        roundScore = 0;
        turnPhase = TurnPhase.AWAITING_ROLL;
        playerTurn = !playerTurn;
        // phase always follows playerTurn, so the opponent's turn is VILLAGER_TURN in PvP too.
        phase = playerTurn ? GamePhase.PLAYER_TURN : GamePhase.VILLAGER_TURN;
        currentSelection = new boolean[6];
        // The villager's one-second rhythm counts from the start of its turn.
        villagerTicks = 0;
        markDirty();
    }

    private void endGame(boolean firstPlayerWon) {
        phase = GamePhase.GAME_OVER;
        playerWon = firstPlayerWon;
        markDirty();
    }

    private boolean villagerActing() {
        return !pvp && !playerTurn;
    }

    private String actorName() {
        return nameOf(playerTurn ? player : opponent);
    }

    private static String nameOf(class_1297 entity) {
        return entity.method_5477().getString();
    }

    private int activeCount() {
        int count = 0;
        for (DieSlot die : dice) {
            if (die.state == DieState.ACTIVE) count++;
        }
        return count;
    }

    // -- Scoring ------------------------------------------

    /**
     * The best-scoring subset of the ACTIVE dice, preferring more dice on equal scores. All false
     * when nothing scores, which is a farkle right after a roll.
     */
    private boolean[] bestKeep() {
        boolean[] best = new boolean[6];
        int bestScore = 0;
        int bestCount = 0;
        // At most 63 non-empty subsets of six dice, so trying them all is cheap.
        for (int mask = 1; mask < 64; mask++) {
            boolean[] pick = new boolean[6];
            for (int i = 0; i < 6; i++) pick[i] = (mask >> i & 1) == 1;
            int score = keepScore(pick);
            int count = Integer.bitCount(mask);
            // score > 0 keeps the all-false result when nothing scores.
            if (score > bestScore || (score > 0 && score == bestScore && count > bestCount)) {
                best = pick;
                bestScore = score;
                bestCount = count;
            }
        }
        return best;
    }

    /**
     * Score of keeping the selected dice, or 0 when the selection is empty or holds a banked or
     * non-scoring die.
     */
    private int keepScore(boolean[] selection) {
        int[] counts = new int[7];
        for (int i = 0; i < 6; i++) {
            if (!selection[i]) continue;
            DieSlot die = dice.get(i);
            // A banked die voids the whole selection instead of being skipped.
            if (die.state != DieState.ACTIVE) return 0;
            counts[die.value]++;
        }
        return score(counts);
    }

    /**
     * Best reading of a set of faces (counts[face]) in which every die scores, or 0 when some die
     * cannot. A straight is tried as well as the plain reading, so 1-2-3-4-5-5 is 500 + 50.
     */
    private static int score(int[] counts) {
        int best = plainScore(counts);
        // One of each face needs all six dice.
        if (straightRest(counts, 1, 6) != null) best = Math.max(best, 1500);
        // Low straight 1 to 5 is worth 500, high straight 2 to 6 is worth 750.
        best = Math.max(best, straightScore(counts, 1, 500));
        best = Math.max(best, straightScore(counts, 2, 750));
        return best;
    }

    /** A five-die straight from low, plus the plain score of the one die that may be left. */
    private static int straightScore(int[] counts, int low, int points) {
        int[] rest = straightRest(counts, low, low + 4);
        if (rest == null) return 0;
        // Exactly five dice: the straight alone.
        if (Arrays.stream(rest).sum() == 0) return points;
        int restScore = plainScore(rest);
        // The sixth die must score too. 1-2-3-4-5-1 gives 500 + 100 = 600, but 1-2-3-4-5-3 gives 0
        // for this reading.
        return restScore == 0 ? 0 : points + restScore;
    }

    /** The counts left after taking one of each face from low to high, or null if one is missing. */
    private static int[] straightRest(int[] counts, int low, int high) {
        int[] rest = counts.clone();
        for (int face = low; face <= high; face++) {
            if (rest[face]-- == 0) return null;
        }
        return rest;
    }

    /** Ones, fives and n of a kind; 0 when a die fits none of them. */
    private static int plainScore(int[] counts) {
        int total = 0;
        for (int face = 1; face <= 6; face++) {
            int count = counts[face];
            if (count >= 3) {
                // Each die beyond three doubles the three of a kind.
                total += (face == 1 ? 1000 : face * 100) << (count - 3);
            } else if (face == 1) {
                // One or two 1s score 100 each. Two 5s score 100.
                total += count * 100;
            } else if (face == 5) {
                total += count * 50;
            } else if (count > 0) {
                // A 2, 3, 4 or 6 outside a three of a kind voids the whole reading.
                return 0;
            }
        }
        return total;
    }
}
