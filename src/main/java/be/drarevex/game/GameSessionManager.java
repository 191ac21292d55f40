/*
 * Holds the static registry of live Farkle sessions keyed by player UUID and drives them each
 * server tick. A villager game sits under its one player, and a PvP game sits under both players.
 * remove forfeits an unfinished game before unregistering it. tickAll advances villager turns,
 * resolves finished games and sends sync payloads to the players involved.
 */
package be.drarevex.game;

import be.drarevex.network.FarkleNetworking;
import be.drarevex.network.FarklePayloads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1646;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class GameSessionManager {

    private static final Map<UUID, FarkleGameSession> SESSIONS = new HashMap<>();

    private GameSessionManager() {}

    public static FarkleGameSession create(class_3222 player, class_1646 villager, int bet, int targetScore) {
        FarkleGameSession session = new FarkleGameSession(player, villager, bet, targetScore);
        // Replaces any earlier entry for this player's UUID without ending that session.
        SESSIONS.put(player.method_5667(), session);
        return session;
    }

    public static FarkleGameSession createPvp(class_3222 player1, class_3222 player2, int bet, int targetScore) {
        FarkleGameSession session = new FarkleGameSession(player1, player2, bet, targetScore);
        SESSIONS.put(player1.method_5667(), session);
        SESSIONS.put(player2.method_5667(), session);
        return session;
    }

    public static FarkleGameSession get(class_3222 player) {
        return SESSIONS.get(player.method_5667());
    }

    public static void remove(class_3222 player) {
        FarkleGameSession session = SESSIONS.remove(player.method_5667());
        if (session != null) {
            // Only an unfinished game is forfeited by the leaving player and resolved; a GAME_OVER
            // one is just unregistered.
            if (session.getPhase() != GamePhase.GAME_OVER) {
                session.forfeit(player);
                FarkleNetworking.resolveGameEnd(player, session);
            }

            // Clears both participants' keys, so the other player's later remove finds nothing and
            // does not forfeit a second time.
            if (session.isPvp() && session.getOpponent() instanceof class_3222 opponentPlayer) {
                SESSIONS.remove(opponentPlayer.method_5667());
                SESSIONS.remove(session.getPlayer().method_5667());
            }
        }
    }

    public static boolean hasSession(class_3222 player) {
        return SESSIONS.containsKey(player.method_5667());
    }

    public static boolean isVillagerInSession(class_1646 villager) {
        for (FarkleGameSession session : SESSIONS.values()) {
            if (!session.isPvp() && session.getOpponent() == villager) {
                return true;
            }
        }
        return false;
    }

    public static void tickAll(MinecraftServer server) {
        // Iterating a copy keeps changes to SESSIONS during the loop from disturbing it, and
        // distinct() makes a PvP session, held under two keys, tick once.
        for (FarkleGameSession session : new ArrayList<>(SESSIONS.values()).stream().distinct().toList()) {
            if (session.getPhase() == GamePhase.VILLAGER_TURN) {
                session.tickVillager(session.getPlayer().method_59922());
            }

            // Checked after the villager tick, so a game the villager ends is resolved on that
            // same tick; this repeats each tick while isSettled() is false.
            if (session.getPhase() == GamePhase.GAME_OVER && !session.isSettled()) {
                FarkleNetworking.resolveGameEnd(session.getPlayer(), session);
            }

            if (session.consumeDirty()) {
                FarklePayloads.sendSync(session.getPlayer(), session);
                if (session.isPvp() && session.getOpponent() instanceof class_3222 opponentPlayer) {
                    FarklePayloads.sendSync(opponentPlayer, session);
                }
            }
        }
    }
}
