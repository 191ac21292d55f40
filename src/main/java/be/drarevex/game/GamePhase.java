package be.drarevex.game;

/**
 * Game-wide phase, sent to clients by ordinal. In a PvP game VILLAGER_TURN is the second
 * player's turn.
 */
public enum GamePhase {
    /**
     * Clients read the ordinal, so reordering these changes what they show.
     */
    BETTING,
    PLAYER_TURN,
    VILLAGER_TURN,
    GAME_OVER
}
