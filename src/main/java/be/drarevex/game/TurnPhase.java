/*
 * Five named stages of a turn, from awaiting a roll to hot dice.
 */
package be.drarevex.game;

public enum TurnPhase {
    AWAITING_ROLL,
    SELECTING,
    DECIDING,
    FARKLED,
    HOT_DICE
}
