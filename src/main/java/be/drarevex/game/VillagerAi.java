/*
 * Decides villager turns: it banks only once the round reaches 500 with fewer than three dice
 * left, and otherwise rolls again while any dice remain.
 */
package be.drarevex.game;

public final class VillagerAi {

    private VillagerAi() {}

    public static boolean shouldBank(int roundScore, int activeDiceRemaining) {
        if (roundScore < 300) return false;
        if (roundScore >= 500 && activeDiceRemaining < 3) return true;
        return false;
    }

    public static boolean shouldRollAgain(int roundScore, int activeDiceRemaining) {
        if (activeDiceRemaining <= 0) return false;
        return !shouldBank(roundScore, activeDiceRemaining);
    }
}
