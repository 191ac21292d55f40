package be.drarevex.client.network;

import be.drarevex.client.screen.FarkleGameScreen;
import be.drarevex.client.screen.TableBetScreen;
import be.drarevex.client.screen.TableLobbyScreen;
import be.drarevex.client.state.ClientGameState;
import be.drarevex.game.GamePhase;
import be.drarevex.game.TurnPhase;
import be.drarevex.network.FarklePayloads;
import be.drarevex.screen.FarkleGameMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1646;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Client-side receivers + sends for the Farkle network protocol.
 *
 * <p>Plays sound cues by comparing the previous
 * {@link ClientGameState#phase} / {@link ClientGameState#turnPhase} against the
 * newly applied sync.
 */
@Environment(EnvType.CLIENT)
public final class ClientFarkleNetworking {

    private ClientFarkleNetworking() {}

    /** Registers client-side receivers for Play-channel payloads. */
    public static void register() {
        // Every handler hops onto the client thread with execute, since game state and screens may
        // only be touched there.
        ClientPlayNetworking.registerGlobalReceiver(FarklePayloads.OpenGameS2C.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> ClientGameState.openBetting(payload)));
        ClientPlayNetworking.registerGlobalReceiver(FarklePayloads.SyncGameS2C.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> applySyncWithSounds(payload)));
        ClientPlayNetworking.registerGlobalReceiver(FarklePayloads.OpenPawnshopS2C.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> ClientGameState.openPawnshop(payload)));
        ClientPlayNetworking.registerGlobalReceiver(FarklePayloads.OpenTableBetS2C.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> {
                    ClientGameState.openTableBetting(payload);
                    // State is filled in before the screen opens, so its first frame already has
                    // the payload's data.
                    class_310.method_1551().method_1507(new TableBetScreen());
                }));
        ClientPlayNetworking.registerGlobalReceiver(FarklePayloads.OpenTableLobbyS2C.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> {
                    ClientGameState.openTableLobby(payload);
                    class_310.method_1551().method_1507(new TableLobbyScreen());
                }));
        ClientPlayNetworking.registerGlobalReceiver(FarklePayloads.SyncTableGameS2C.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> applyTableSyncWithSounds(payload)));
    }

    // ==== Sound-cue sync ====

    /**
     * Applies a table-game sync, opens the game screen once the table leaves the
     * betting phase, and plays the same UI sound events as villager games.
     */
    private static void applyTableSyncWithSounds(FarklePayloads.SyncTableGameS2C payload) {
        // Snapshots are taken before applyTableSync overwrites these fields; diffing them
        // afterwards is what picks the sound.
        GamePhase prevPhase = ClientGameState.phase;
        TurnPhase prevTurnPhase = ClientGameState.turnPhase;
        boolean prevPlayerTurn = ClientGameState.playerTurn;
        int prevRoundScore = ClientGameState.roundScore;

        ClientGameState.applyTableSync(payload);

        class_310 mc = class_310.method_1551();
        // With no local player there is nothing to attach sounds to or open screens for.
        if (mc.field_1724 == null) return;
        // The game screen opens only over no screen or the lobby, so other open screens are never
        // replaced, and never during betting.
        if ((mc.field_1755 == null || mc.field_1755 instanceof TableLobbyScreen)
                && ClientGameState.phase != GamePhase.BETTING) {
            mc.method_1507(new FarkleGameScreen(
                    new FarkleGameMenu(0, mc.field_1724.method_31548()),
                    mc.field_1724.method_31548(),
                    class_2561.method_43470("Farkle Table")));
        }

        // Cues are checked in priority order and only the first match plays: game over, then dice
        // rolled, then score gain, then a change of turn.
        if (ClientGameState.phase == GamePhase.GAME_OVER && prevPhase != GamePhase.GAME_OVER) {
            // A tie counts as a win, since the check is greater or equal.
            boolean won = ClientGameState.playerTotal >= ClientGameState.villagerTotal;
            mc.field_1724.method_5783(won ? class_3417.field_14709 : class_3417.field_15008, 0.9f, 1.0f);
            return;
        }
        if (ClientGameState.turnPhase == TurnPhase.SELECTING
                && prevTurnPhase != TurnPhase.SELECTING) {
            mc.field_1724.method_5783(class_3417.field_26980, 0.7f, 1.1f);
            return;
        }
        if (ClientGameState.roundScore > prevRoundScore) {
            mc.field_1724.method_5783(class_3417.field_14627, 0.65f, 1.0f);
            return;
        }
        // Spectators get no turn-change sound, unlike the villager path below.
        if (ClientGameState.playerTurn != prevPlayerTurn && !ClientGameState.isSpectator) {
            if (ClientGameState.playerTurn) {
                // This sound is wrapped in a holder, so its value is unwrapped before playing.
                mc.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.7f, 1.0f);
            } else {
                mc.field_1724.method_5783(class_3417.field_14815, 0.7f, 1.0f);
            }
        }
    }

    /**
     * Applies a server game sync and plays the matching UI sound cues.
     *
     * <p>Ordering matters: we read the phase-before (in {@code prevPhase}) since
     * {@link ClientGameState#applySync(FarklePayloads.SyncGameS2C)} overwrites it.
     * Then we diff against the freshly-applied state and fire the right cue.
     */
    private static void applySyncWithSounds(FarklePayloads.SyncGameS2C payload) {
        GamePhase prevPhase = ClientGameState.phase;
        TurnPhase prevTurn = ClientGameState.turnPhase;
        boolean prevPlayerTurn = ClientGameState.playerTurn;
        int prevRoundScore = ClientGameState.roundScore;

        ClientGameState.applySync(payload);

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // Game over (win or loss) – play the appropriate sound.
        if (ClientGameState.phase == GamePhase.GAME_OVER && prevPhase != GamePhase.GAME_OVER) {
            boolean won = ClientGameState.playerTotal >= ClientGameState.villagerTotal;
            mc.field_1724.method_5783(won ? class_3417.field_14709 : class_3417.field_15008, 0.9f, 1.0f);
            return;
        }

        // Dice rolled (turn phase changed to SELECTING).
        if (ClientGameState.turnPhase == TurnPhase.SELECTING
                && prevTurn != TurnPhase.SELECTING) {
            mc.field_1724.method_5783(class_3417.field_26980, 0.7f, 1.1f);
            return;
        }

        // Round score went up.
        if (ClientGameState.roundScore > prevRoundScore) {
            mc.field_1724.method_5783(class_3417.field_14627, 0.65f, 1.0f);
            return;
        }

        // Turn changed hands.
        if (ClientGameState.playerTurn != prevPlayerTurn) {
            if (ClientGameState.playerTurn) {
                mc.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.7f, 1.0f);
            } else {
                mc.field_1724.method_5783(class_3417.field_14815, 0.7f, 1.0f);
            }
        }
    }

    // ==== Outgoing (C2S) helpers — called by the screen ====

    /** Ask the server to open a game against the given villager. */
    public static void requestOpenGame(class_1646 villager) {
        // The villager is sent by entity id, so the server looks it up in its own world.
        ClientPlayNetworking.send(new FarklePayloads.RequestOpenGameC2S(villager.method_5628()));
    }

    /** Sends the chosen bet for the game against the given villager. */
    public static void placeBet(int villagerId, int bet) {
        ClientPlayNetworking.send(new FarklePayloads.PlaceBetC2S(villagerId, bet));
    }

    /**
     * Send an in-game action. Routes to the table-game channel when the active
     * state represents a Farkle Table session instead of a villager game.
     */
    public static void sendAction(int villagerId, FarklePayloads.ActionType action, boolean[] selection) {
        // The table channel needs a table position; without one the action falls back to the
        // villager channel even during a table game.
        if (ClientGameState.isTableGame && ClientGameState.tablePos != null) {
            ClientPlayNetworking.send(new FarklePayloads.TableGameActionC2S(
                    ClientGameState.tablePos,
                    (byte) action.ordinal(),
                    selection != null ? selection : new boolean[0]
            ));
        } else {
            ClientPlayNetworking.send(new FarklePayloads.GameActionC2S(
                    villagerId,
                    (byte) action.ordinal(),
                    selection != null ? selection : new boolean[0]
            ));
        }
    }

    /**
     * Sell/Buy shards through the pawnshop.
     * @param count positive = sell to villager, negative = buy from villager
     */
    public static void sellShards(int villagerId, int count) {
        ClientPlayNetworking.send(new FarklePayloads.PawnshopSellC2S(villagerId, count));
    }

    /** Inverse of {@link #sellShards(int, int)} for buy clicks. */
    public static void buyShards(int villagerId, int count) {
        // The count is negated, so buying 3 sends -3 on the same sell packet; a negative count
        // here would turn into a sell.
        ClientPlayNetworking.send(new FarklePayloads.PawnshopSellC2S(villagerId, -count));
    }

    /**
     * Sends the bet for the table this client is currently at.
     */
    public static void setTableBet(int bet) {
        // With no current table, this and the other table requests below send nothing at all.
        if (ClientGameState.tablePos != null) {
            ClientPlayNetworking.send(new FarklePayloads.SetTableBetC2S(
                    ClientGameState.tablePos, bet));
        }
    }

    /** Asks to join the game at the current table. */
    public static void joinTableGame() {
        if (ClientGameState.tablePos != null) {
            ClientPlayNetworking.send(new FarklePayloads.JoinTableGameC2S(
                    ClientGameState.tablePos));
        }
    }

    /** Leave the current Farkle Table. */
    public static void leaveTable() {
        if (ClientGameState.tablePos != null) {
            ClientPlayNetworking.send(new FarklePayloads.LeaveTableC2S(
                    ClientGameState.tablePos));
        }
    }
}
