/*
 * Server-side handlers for villager Farkle games and the pawnshop. Each handler first resolves the
 * villager from a client entity id within GAME_OPEN_RADIUS and drops the request when that fails.
 * It then moves shards between the player's inventory (ShardEconomy) and the villager's purse
 * (VillagerPurse) and answers with an S2C payload, a menu, or both. handleGameAction drives the
 * FarkleGameSession held by GameSessionManager. resolveGameEnd pays out at most once, guarded by
 * the session's settled flag.
 */
package be.drarevex.network;

import be.drarevex.entity.VillagerPurse;
import be.drarevex.game.FarkleGameSession;
import be.drarevex.game.GamePhase;
import be.drarevex.game.GameSessionManager;
import be.drarevex.lang.PlayerLanguageStore;
import be.drarevex.registry.ModMenus;
import be.drarevex.util.ShardEconomy;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_3222;

/**
 * Handles all server-side networking for Farkle.
 *
 * Flow:
 *   C2S RequestOpenGame -> check whether the villager purse allows playing.
 *   If not, open pawnshop.
 *   S2C OpenGame + ScreenHandler.
 *   C2S PlaceBet -> deduct, create session, send GameSync.
 *   C2S GameAction -> advance phase, send GameSync.
 */
public final class FarkleNetworking {

    /**
     * Maximum distance passed to getVillager by the open, bet and pawnshop handlers before a
     * client-supplied villager id is accepted.
     */
    public static final double GAME_OPEN_RADIUS = 32.0;

    private FarkleNetworking() {}

    // -- Open game request ---------------------------------
    public static void handleOpenRequest(class_3222 player,
                                         FarklePayloads.RequestOpenGameC2S payload) {
        // Null means the id is not a villager in the player's world or the villager is out of
        // range; the request is then ignored silently.
        class_1646 villager = getVillager(player, payload.villagerId(), GAME_OPEN_RADIUS);
        if (villager == null) return;

        // Initializes the purse with the player's random source before canPlay reads it.
        VillagerPurse.ensureInitialized(villager, player.method_59922());

        // When canPlay rejects the purse, the player gets the pawnshop instead of the game screen.
        if (!VillagerPurse.canPlay(villager)) {
            openPawnshop(player, villager);
        } else {
            openGameForPlayer(player, villager, true);
        }
    }

    /**
     * Sends the villager id, the purse, the player's shard count, the constant 4000 (also passed
     * to GameSessionManager.create), the betting flag and the language ordinal as a byte, then
     * opens the game menu.
     */
    public static void openGameForPlayer(class_3222 player, class_1646 villager, boolean betting) {
        VillagerPurse.ensureInitialized(villager, player.method_59922());
        int purse = VillagerPurse.get(villager);
        ServerPlayNetworking.send(player, new FarklePayloads.OpenGameS2C(
            villager.method_5628(), purse, ShardEconomy.countPlayerShards(player), 4000, betting,
            (byte) PlayerLanguageStore.get(player).ordinal()
        ));
        player.method_17355(ModMenus.farkleGameFactory(player, villager));
    }

    /**
     * handlePawnshopSell resends this same payload after each trade to refresh the screen.
     */
    public static void openPawnshop(class_3222 player, class_1646 villager) {
        ServerPlayNetworking.send(player, new FarklePayloads.OpenPawnshopS2C(
            villager.method_5628(), VillagerPurse.get(villager),
            (byte) PlayerLanguageStore.get(player).ordinal()
        ));
        player.method_17355(ModMenus.pawnshopFactory(player, villager));
    }

    // -- Bet and start game -------------------------------
    public static void handlePlaceBet(class_3222 player, FarklePayloads.PlaceBetC2S payload) {
        class_1646 villager = getVillager(player, payload.villagerId(), GAME_OPEN_RADIUS);
        if (villager == null) return;

        VillagerPurse.ensureInitialized(villager, player.method_59922());
        final int MIN_BET = 5;
        final int MAX_BET = 20;
        // Out-of-range bets are clamped rather than rejected. A payload bet of 50 becomes 20, and
        // 0 or a negative bet becomes 5.
        int bet = Math.clamp(payload.bet(), MIN_BET, MAX_BET);
        int purse = VillagerPurse.get(villager);
        // The villager must be able to match the bet. With a purse of 12, a bet of 15 is refused
        // and nothing is taken from either side.
        if (bet > purse) return;

        // The player's shards are taken before the purse is reduced, so a failed take leaves the
        // purse untouched.
        if (!ShardEconomy.tryTakeFromPlayer(player, bet)) return;

        // Purse 30 with bet 10 leaves 20. The stake comes back to the purse doubled only if the
        // villager wins in resolveGameEnd.
        VillagerPurse.set(villager, purse - bet);

        // The session is created only after both stakes are taken, and the first sync is sent
        // after startAfterBet.
        FarkleGameSession session = GameSessionManager.create(player, villager, bet, 4000);
        session.startAfterBet();

        FarklePayloads.sendSync(player, session);
    }

    // -- Game action --------------------------------------
    public static void handleGameAction(class_3222 player,
                                        FarklePayloads.GameActionC2S payload) {
        // Players without a session in GameSessionManager cannot act.
        FarkleGameSession session = GameSessionManager.get(player);
        if (session == null) return;

        // CLOSE is handled before any turn or phase check, so it ends the session in any phase and
        // never goes through resolveGameEnd.
        if (payload.actionEnum() == FarklePayloads.ActionType.CLOSE) {
            GameSessionManager.remove(player);
            return;
        }

        // Check which role the player is fulfilling
        boolean isPlayer1 = session.getPlayer() == player;
        if (isPlayer1 && !session.isPlayerTurn()) return; // Player 1 acting on the wrong turn
        if (!isPlayer1 && session.isPlayerTurn()) return; // PvP Player 2 wrong turn or trying to act on Player 1's turn

        // Ensure player isn't acting during villager's turn or game over
        if (isPlayer1 && session.getPhase() != GamePhase.PLAYER_TURN) return;
        if (!isPlayer1 && session.getPhase() != GamePhase.VILLAGER_TURN) return;

        // The payload selection may be null. The two selection actions below replace it with an
        // empty array.
        boolean[] selection = payload.selection();

        switch (payload.actionEnum()) {
            // Dice rolls use the acting player's random source.
            case ROLL -> session.rollDice(player.method_59922());
            case ROLL_AGAIN -> session.rollAgain(player.method_59922());
            case CONFIRM_SELECTION -> session.confirmSelection(selection != null ? selection : new boolean[0]);
            case BANK -> session.bankAndPass();
            case FORFEIT -> session.forfeit(player);
            case UPDATE_SELECTION -> session.setCurrentSelection(selection != null ? selection : new boolean[0]);
            default -> {}
        }

        // Handle win/loss payout immediately when game ends
        if (session.getPhase() == GamePhase.GAME_OVER) {
            // Settlement runs before the syncs below, so the packets sent after the final action
            // already reflect the settled session.
            resolveGameEnd(player, session);
        }

        // Always send sync to both players if PvP, also if PvE we just send to player.
        FarklePayloads.sendSync(session.getPlayer(), session);
        // The opponent is a generic entity. It receives its own sync only when it is a server
        // player.
        if (session.isPvp() && session.getOpponent() instanceof class_3222 opponentPlayer) {
            FarklePayloads.sendSync(opponentPlayer, session);
        }
    }

    /**
     * The settled flag makes repeated calls no-ops, so a GAME_OVER seen twice pays once. The
     * winner receives bet * 2, e.g. a bet of 10 pays 20, matching the two stakes taken in
     * handlePlaceBet.
     */
    public static void resolveGameEnd(class_3222 initiator, FarkleGameSession session) {
        if (session.isSettled()) return;

        int bet = session.getBet();
        class_1297 opponent = session.getOpponent();
        class_3222 p1 = session.getPlayer();

        // In PvP the doubled bet goes to whichever player won, and both players' screens are
        // closed.
        if (session.isPvp() && opponent instanceof class_3222 p2) {
            if (session.playerWon()) {
                ShardEconomy.giveToPlayer(p1, bet * 2);
            } else {
                ShardEconomy.giveToPlayer(p2, bet * 2);
            }
            // Force close for both players
            p1.method_7346();
            p2.method_7346();
        } else if (opponent instanceof class_1646 villager) {
            if (session.playerWon()) {
                ShardEconomy.giveToPlayer(p1, bet * 2);
            } else {
                VillagerPurse.set(villager, VillagerPurse.get(villager) + bet * 2);
            }
            p1.method_7346();
        }

        session.setSettled();
        session.markDirty();
    }

    // -- Pawnshop sell ------------------------------------
    public static void handlePawnshopSell(class_3222 player,
                                          FarklePayloads.PawnshopSellC2S payload) {
        class_1646 villager = getVillager(player, payload.villagerId(), GAME_OPEN_RADIUS);
        if (villager == null) return;

        // Positive counts sell shards to the villager and negative counts buy them from it. Either
        // way the size is clamped to 16, so -40 becomes -16.
        int count = Math.clamp(payload.shardCount(), -16, 16);
        if (count == 0) return;

        // Selling moves the player's shards into the purse, then calls rewardPawnshopTrade with
        // the same count.
        if (count > 0) {
            if (!ShardEconomy.tryTakeFromPlayer(player, count)) return;
            VillagerPurse.set(villager, VillagerPurse.get(villager) + count);
            ShardEconomy.rewardPawnshopTrade(player, count);
        } else {
            // Buying costs 2 emeralds per shard, so 5 shards need 10 emeralds and a purse of at
            // least 5. The purse is checked before any emeralds are taken.
            int buyCount = -count;
            if (VillagerPurse.get(villager) < buyCount) return;
            if (!ShardEconomy.tryTakeEmeraldsFromPlayer(player, buyCount * 2)) return;
            VillagerPurse.set(villager, VillagerPurse.get(villager) - buyCount);
            ShardEconomy.giveToPlayer(player, buyCount);
        }

        // Refresh pawnshop GUI
        ServerPlayNetworking.send(player, new FarklePayloads.OpenPawnshopS2C(
            villager.method_5628(), VillagerPurse.get(villager),
            (byte) PlayerLanguageStore.get(player).ordinal()
        ));
    }

    // -- Helpers ------------------------------------------
    public static class_1646 getVillager(class_3222 player, int entityId, double radius) {
        // The id is looked up only in the player's current world. Any entity that is not a
        // villager yields null.
        class_1297 e = player.method_51469().method_8469(entityId);
        if (!(e instanceof class_1646 v)) return null;
        if (!v.method_24516(player, radius)) return null;
        return v;
    }

    /**
     * Scans villagers inside the player's bounding box grown by radius. bestDistance starts at
     * radius * radius (1024 for a radius of 32), so only villagers whose distance value is within
     * that are kept. Returns null when none qualifies.
     */
    public static class_1646 getNearestVillager(class_3222 player, double radius) {
        class_1646 nearest = null;
        double bestDistance = radius * radius;
        for (class_1646 villager : player.method_51469().method_18467(
            class_1646.class,
            player.method_5829().method_1014(radius)
        )) {
            double distance = villager.method_5858(player);
            // Using <= lets a tie replace the earlier villager, so the last of several equally
            // distant villagers is returned.
            if (distance <= bestDistance) {
                bestDistance = distance;
                nearest = villager;
            }
        }
        return nearest;
    }
}
