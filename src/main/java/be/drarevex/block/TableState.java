package be.drarevex.block;

/**
 * Enum representing the state of a Farkle Table.
 */
public enum TableState {
    /** Table is empty, waiting for players. */
    IDLE,

    /** Waiting for Player 2. */
    WAITING_FOR_P2,

    /** Game is in progress. */
    IN_GAME
}
