/*
 * Server-side handlers for player-versus-player Farkle at a table block. A FarkleTableBlockEntity
 * moves from IDLE to WAITING_FOR_P2 to IN_GAME and holds the two player UUIDs, the bet, the
 * spectators and the current FarkleGameSession. Player 1 sets a bet, and both stakes are taken
 * only when player 2 joins. Each action then advances the session, and broadcastTableSync pushes
 * it to both seats and all spectators. Game ends go through the private resolveGameEnd, which pays
 * once using the session's settled flag. kickEveryone closes every screen and resets the table.
 */
package be.drarevex.network;

import be.drarevex.block.FarkleTableBlockEntity;
import be.drarevex.block.TableState;
import be.drarevex.game.FarkleGameSession;
import be.drarevex.game.GamePhase;
import be.drarevex.util.ShardEconomy;

import java.util.ArrayList;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public final class TableNetworking {

    private TableNetworking() {}

    /**
     * Chooses the response from the table state. IDLE opens the bet screen with the player's shard
     * count. WAITING_FOR_P2 shows the lobby, with a join flag set only for someone other than
     * player 1. IN_GAME sends a sync, in spectator mode for anyone not seated.
     */
    public static void handleTableInteraction(class_3222 player, class_2338 pos, FarkleTableBlockEntity table) {
        TableState state = table.getState();
        
        if (state == TableState.IDLE) {
            // Open Bet screen
            ServerPlayNetworking.send(player, new FarklePayloads.OpenTableBetS2C(pos, ShardEconomy.countPlayerShards(player)));
        } else if (state == TableState.WAITING_FOR_P2) {
            if (player.method_5667().equals(table.getPlayer1())) {
                // Player 1 sees their own lobby, without the option to join.
                ServerPlayNetworking.send(player, new FarklePayloads.OpenTableLobbyS2C(pos, table.getBet(), player.method_5477().getString(), false, false));
            } else {
                // Another player clicks
                class_3222 p1 = player.method_51469().method_8503().method_3760().method_14602(table.getPlayer1());
                // Player 1 may be offline, in which case the lobby shows a placeholder name.
                String p1Name = p1 != null ? p1.method_5477().getString() : "Unknown";
                ServerPlayNetworking.send(player, new FarklePayloads.OpenTableLobbyS2C(pos, table.getBet(), p1Name, true, false));
            }
        } else if (state == TableState.IN_GAME) {
            // UUIDs are compared, so a player who reconnects still counts as seated.
            if (player.method_5667().equals(table.getPlayer1()) || player.method_5667().equals(table.getPlayer2())) {
                // They are in the game.
                FarklePayloads.sendTableSync(player, table.getCurrentSession(), pos, false);
            } else {
                // Spectator
                table.addSpectator(player.method_5667());
                // The spectator is registered before the sync, so later broadcastTableSync calls
                // include them.
                FarklePayloads.sendTableSync(player, table.getCurrentSession(), pos, true);
            }
        }
    }

    /**
     * Accepts only a positive bet on an IDLE table. No shards are taken here; both stakes are
     * collected in handleJoinGame.
     */
    public static void handleSetBet(class_3222 player, class_2338 pos, int bet) {
        if (bet <= 0) return;
        class_1937 world = player.method_51469();
        if (world.method_8321(pos) instanceof FarkleTableBlockEntity table) {
            if (table.getState() == TableState.IDLE) {
                // Just set bet and move to WAITING_FOR_P2
                table.setPlayer1(player.method_5667());
                table.setBet(bet);
                table.setState(TableState.WAITING_FOR_P2);
                
                ServerPlayNetworking.send(player, new FarklePayloads.OpenTableLobbyS2C(pos, bet, player.method_5477().getString(), false, false));
            }
        }
    }

    public static void handleJoinGame(class_3222 player, class_2338 pos) {
        class_1937 world = player.method_51469();
        if (world.method_8321(pos) instanceof FarkleTableBlockEntity table) {
            if (table.getState() == TableState.WAITING_FOR_P2) {
                // Player 1's stake is taken only at join time. If player 1 is offline, the table
                // resets instead.
                class_3222 p1 = player.method_51469().method_8503().method_3760().method_14602(table.getPlayer1());
                if (p1 == null) {
                    table.resetTable();
                    return;
                }
                
                int bet = table.getBet();
                // If player 1 can no longer cover the bet, the lobby is dissolved and both screens
                // are closed.
                if (!ShardEconomy.tryTakeFromPlayer(p1, bet)) {
                    table.resetTable();
                    p1.method_7346();
                    player.method_7346();
                    return;
                }
                // If the joiner cannot pay, player 1's stake is returned and the table stays in
                // WAITING_FOR_P2.
                if (!ShardEconomy.tryTakeFromPlayer(player, bet)) {
                    ShardEconomy.giveToPlayer(p1, bet); // refund
                    return;
                }
                
                table.setPlayer2(player.method_5667());
                table.setState(TableState.IN_GAME);
                
                // Player 1 becomes the session's player and the joiner its opponent, with the same
                // 4000 constant as villager games. The session is kept on the table.
                FarkleGameSession session = new FarkleGameSession(p1, player, bet, 4000);
                session.startAfterBet();
                table.setCurrentSession(session);
                
                FarklePayloads.sendTableSync(p1, session, pos, false);
                FarklePayloads.sendTableSync(player, session, pos, false);
            }
        }
    }

    public static void handleLeaveTable(class_3222 player, class_2338 pos) {
        class_1937 world = player.method_51469();
        if (world.method_8321(pos) instanceof FarkleTableBlockEntity table) {
            // Seats are matched by UUID. Anyone who is neither player 1 nor player 2 is treated as
            // a spectator leaving.
            if (player.method_5667().equals(table.getPlayer1())) {
                // Player 1 left, cancel game
                if (table.getState() == TableState.IN_GAME) {
                    // Player 1 leaving mid-game counts as a loss, so player 2 receives bet * 2.
                    // Before the game starts, no stake has been taken and the table simply resets.
                    resolveGameEnd(table, false);
                } else {
                    table.resetTable();
                }
                kickEveryone(table, world);
            } else if (player.method_5667().equals(table.getPlayer2())) {
                // Player 2 left, replace with a spectator if game is in progress
                if (table.getState() == TableState.IN_GAME) {
                    // Only while IN_GAME: spectators are tried in order, and the first one who is
                    // online and can pay the bet takes player 2's seat and becomes the session's
                    // opponent.
                    boolean replaced = false;
                    // Iterates over a copy because removeSpectator changes the spectator
                    // collection inside the loop.
                    for (UUID specId : new ArrayList<>(table.getSpectators())) {
                        class_3222 spec = world.method_8503().method_3760().method_14602(specId);
                        // A settled session is not reopened to a new player.
                        if (spec != null && !table.getCurrentSession().isSettled() && ShardEconomy.tryTakeFromPlayer(spec, table.getBet())) {
                            table.removeSpectator(specId);
                            table.setPlayer2(specId);
                            // Update local session opponent
                            table.getCurrentSession().replaceOpponent(spec);
                            replaced = true;
                            broadcastTableSync(table, pos, world); // sync to make them able to play
                            break;
                        }
                    }
                    // When no spectator takes over, player 1 is paid as the winner and the table
                    // is cleared.
                    if (!replaced) {
                        resolveGameEnd(table, true); // P1 wins
                        kickEveryone(table, world);
                    }
                }
            } else {
                // Spectator left
                table.removeSpectator(player.method_5667());
            }
        }
    }

    /**
     * Turn checks compare by reference with the session's player and opponent. The session's
     * player may act only on its turn and the opponent only otherwise, and everyone else is
     * ignored.
     */
    public static void handleTableAction(class_3222 player, class_2338 pos, FarklePayloads.ActionType action, boolean[] selection) {
        class_1937 world = player.method_51469();
        if (world.method_8321(pos) instanceof FarkleTableBlockEntity table) {
            FarkleGameSession session = table.getCurrentSession();
            if (session == null || table.getState() != TableState.IN_GAME) return;

            boolean isPlayer1 = session.getPlayer() == player;
            boolean isPlayer2 = session.getOpponent() == player;
            
            if (!isPlayer1 && !isPlayer2) return; // Spectator trying to act
            
            if (isPlayer1 && !session.isPlayerTurn()) return; // Player 1 acting on the wrong turn
            if (isPlayer2 && session.isPlayerTurn()) return; // PvP Player 2 wrong turn or trying to act on Player 1's turn
            
            switch (action) {
                case ROLL -> session.rollDice(player.method_59922());
                case ROLL_AGAIN -> session.rollAgain(player.method_59922());
                case CONFIRM_SELECTION -> session.confirmSelection(selection != null ? selection : new boolean[0]);
                case BANK -> session.bankAndPass();
                case FORFEIT -> session.forfeit(player);
                case UPDATE_SELECTION -> session.setCurrentSelection(selection != null ? selection : new boolean[0]);
                default -> {}
            }
            
            // The payout follows the session's own winner flag. Repeat calls do nothing once the
            // session is settled.
            if (session.getPhase() == GamePhase.GAME_OVER) {
                resolveGameEnd(table, session.playerWon());
            }
            
            // Every action, including selection updates, is broadcast so spectators see the same
            // state as the players.
            broadcastTableSync(table, pos, world);
        }
    }

    /**
     * Only players online at that moment get their bet back.
     */
    public static void handleTableDestroyed(class_1937 world, class_2338 pos, FarkleTableBlockEntity table) {
        // A game that is over has already paid out, so only an unsettled game is refunded.
        if (table.getState() == TableState.IN_GAME && (table.getCurrentSession() == null || !table.getCurrentSession().isSettled())) {
            // Refund both players' bets
            class_3222 p1 = world.method_8503().method_3760().method_14602(table.getPlayer1());
            class_3222 p2 = world.method_8503().method_3760().method_14602(table.getPlayer2());
            if (p1 != null) ShardEconomy.giveToPlayer(p1, table.getBet());
            if (p2 != null) ShardEconomy.giveToPlayer(p2, table.getBet());
        }
        kickEveryone(table, world);
    }

    /**
     * p1Won chooses who receives bet * 2, e.g. a bet of 8 pays 16. The bet is read from the table,
     * and the opponent is cast to a server player because both table seats are players.
     */
    private static void resolveGameEnd(FarkleTableBlockEntity table, boolean p1Won) {
        FarkleGameSession session = table.getCurrentSession();
        if (session == null || session.isSettled()) return;
        
        int bet = table.getBet();
        class_3222 p1 = session.getPlayer();
        class_3222 p2 = (class_3222) session.getOpponent();
        
        if (p1Won) {
            if (p1 != null) ShardEconomy.giveToPlayer(p1, bet * 2);
        } else {
            if (p2 != null) ShardEconomy.giveToPlayer(p2, bet * 2);
        }
        // Marking the session settled here is what makes the guard at the top, and the isSettled
        // checks in handleLeaveTable and handleTableDestroyed, skip a second payout or refund.
        session.setSettled();
        session.markDirty();
    }

    /**
     * Called after any payout, since resolveGameEnd reads the table's bet and session before
     * resetTable runs at the end. Closes the screens of every online seated player and spectator.
     */
    private static void kickEveryone(FarkleTableBlockEntity table, class_1937 world) {
        class_3222 p1 = table.getPlayer1() != null ? world.method_8503().method_3760().method_14602(table.getPlayer1()) : null;
        class_3222 p2 = table.getPlayer2() != null ? world.method_8503().method_3760().method_14602(table.getPlayer2()) : null;
        
        if (p1 != null) p1.method_7346();
        if (p2 != null) p2.method_7346();
        
        for (UUID specId : table.getSpectators()) {
            class_3222 spec = world.method_8503().method_3760().method_14602(specId);
            if (spec != null) spec.method_7346();
        }
        
        table.resetTable();
    }

    /**
     * Sends the session to both seats as players and to every spectator in spectator mode,
     * skipping UUIDs with no online player. Nothing is sent when the table has no session.
     */
    public static void broadcastTableSync(FarkleTableBlockEntity table, class_2338 pos, class_1937 world) {
        FarkleGameSession session = table.getCurrentSession();
        if (session == null) return;
        
        class_3222 p1 = world.method_8503().method_3760().method_14602(table.getPlayer1());
        class_3222 p2 = world.method_8503().method_3760().method_14602(table.getPlayer2());
        
        if (p1 != null) FarklePayloads.sendTableSync(p1, session, pos, false);
        if (p2 != null) FarklePayloads.sendTableSync(p2, session, pos, false);
        
        for (UUID specId : table.getSpectators()) {
            class_3222 spec = world.method_8503().method_3760().method_14602(specId);
            if (spec != null) FarklePayloads.sendTableSync(spec, session, pos, true);
        }
    }
}
