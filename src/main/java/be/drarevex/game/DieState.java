package be.drarevex.game;

/**
 * Sent to clients by ordinal: an ACTIVE die is rolled, a BANKED one is set aside for the turn.
 */
public enum DieState {
    /**
     * Clients read the ordinal, so reordering these changes what they show.
     */
    ACTIVE,
    BANKED
}
