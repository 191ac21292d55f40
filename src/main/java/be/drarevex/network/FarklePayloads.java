/*
 * Defines the wire formats for the Farkle dice game between server and client, and attaches the
 * server-side receivers. register() binds each payload type to its stream codec on the S2C or C2S
 * channel, then hooks each C2S type to a handler in FarkleNetworking or TableNetworking that runs
 * on the server thread. sendSync and sendTableSync build a snapshot of a FarkleGameSession for one
 * recipient. For the second player of a PvP match they flip the point of view, so that each side
 * sees itself as the player. Variable-length die data goes through the two array codecs, whose
 * decoders bound each length prefix by the bytes still readable.
 */
package be.drarevex.network;

import be.drarevex.entity.VillagerPurse;
import be.drarevex.game.DieState;
import be.drarevex.game.FarkleGameSession;
import be.drarevex.game.GamePhase;
import be.drarevex.game.TurnPhase;
import be.drarevex.lang.ModLanguage;
import be.drarevex.lang.PlayerLanguageStore;
import be.drarevex.util.ShardEconomy;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Custom payload records for all Farkle dice game network communication.
 *
 * S2C: sent to client to open/sync the game screen.
 * C2S: sent to server by the client.
 *
 * INT_ARRAY_CODEC and BOOL_ARRAY_CODEC write a VarInt length prefix followed
 * by one entry per element.
 */
public final class FarklePayloads {

    // ── Custom primitive-array codecs ────────────────────────────────────────

    public static final class_9139<ByteBuf, int[]> INT_ARRAY_CODEC =
        class_9139.method_56437(
            (buf, val) -> {
                // Each element uses the same int codec as the prefix, so the decoder must read
                // exactly that many entries in the same order. An empty array is written as the
                // prefix alone.
                class_9135.field_48550.encode(buf, val.length);
                for (int i : val) class_9135.field_48550.encode(buf, i);
            },
            buf -> {
                // The prefix is checked against the remaining bytes before the array is allocated,
                // so a corrupt length cannot trigger a huge allocation.
                int[] arr = new int[readArrayLength(buf)];
                for (int i = 0; i < arr.length; i++) arr[i] = class_9135.field_48550.decode(buf);
                return arr;
            }
        );

    /**
     * Booleans are written one entry per element after the prefix, so a six-die selection is the
     * prefix followed by six entries.
     */
    public static final class_9139<ByteBuf, boolean[]> BOOL_ARRAY_CODEC =
        class_9139.method_56437(
            (buf, val) -> {
                class_9135.field_48550.encode(buf, val.length);
                for (boolean b : val) class_9135.field_48547.encode(buf, b);
            },
            buf -> {
                boolean[] arr = new boolean[readArrayLength(buf)];
                for (int i = 0; i < arr.length; i++) arr[i] = class_9135.field_48547.decode(buf);
                return arr;
            }
        );

    /** Reads an array length prefix; every element occupies at least one byte. */
    static int readArrayLength(ByteBuf buf) {
        // A prefix of 1000000 with 20 readable bytes throws DecoderException, and so does a
        // negative prefix. Because every element takes at least one byte, len <= readable is only
        // a necessary bound: a buffer that is still too short fails later, while the elements are
        // read.
        int len = class_9135.field_48550.decode(buf);
        if (len < 0 || len > buf.readableBytes()) {
            throw new DecoderException("Array length " + len + " exceeds readable bytes " + buf.readableBytes());
        }
        return len;
    }

    private FarklePayloads() {}

    // ── Registration ────────────────────────────────────────────────────────

    public static void register() {
        // Both sides must register each type with the same codec. Fabric refuses a global receiver
        // whose payload type has not been registered, so this block has to run before the
        // receivers below.
        PayloadTypeRegistry.playS2C().register(OpenGameS2C.TYPE,        OpenGameS2C.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncGameS2C.TYPE,        SyncGameS2C.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(OpenPawnshopS2C.TYPE,    OpenPawnshopS2C.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(GameActionC2S.TYPE,      GameActionC2S.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PlaceBetC2S.TYPE,        PlaceBetC2S.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PawnshopSellC2S.TYPE,    PawnshopSellC2S.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(RequestOpenGameC2S.TYPE, RequestOpenGameC2S.STREAM_CODEC);

        // Table Payloads
        PayloadTypeRegistry.playS2C().register(OpenTableBetS2C.TYPE,    OpenTableBetS2C.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(OpenTableLobbyS2C.TYPE,  OpenTableLobbyS2C.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncTableGameS2C.TYPE,   SyncTableGameS2C.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SetTableBetC2S.TYPE,     SetTableBetC2S.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(JoinTableGameC2S.TYPE,   JoinTableGameC2S.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(LeaveTableC2S.TYPE,      LeaveTableC2S.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(TableGameActionC2S.TYPE, TableGameActionC2S.STREAM_CODEC);

        // ── C2S handlers (server-side) ───────────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(RequestOpenGameC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                FarkleNetworking.handleOpenRequest(ctx.player(), payload)));

        // Payload callbacks do not run on the server thread; execute() queues the handler onto it
        // so that the handler works alongside the rest of the game logic. The other receivers
        // follow the same pattern.
        ServerPlayNetworking.registerGlobalReceiver(PlaceBetC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                FarkleNetworking.handlePlaceBet(ctx.player(), payload)));

        ServerPlayNetworking.registerGlobalReceiver(GameActionC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                FarkleNetworking.handleGameAction(ctx.player(), payload)));

        ServerPlayNetworking.registerGlobalReceiver(PawnshopSellC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                FarkleNetworking.handlePawnshopSell(ctx.player(), payload)));

        // Table C2S
        ServerPlayNetworking.registerGlobalReceiver(SetTableBetC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                TableNetworking.handleSetBet(ctx.player(), payload.pos(), payload.bet())));

        // Table handlers receive unpacked components (block position, bet, action) instead of the
        // payload record.
        ServerPlayNetworking.registerGlobalReceiver(JoinTableGameC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                TableNetworking.handleJoinGame(ctx.player(), payload.pos())));

        ServerPlayNetworking.registerGlobalReceiver(LeaveTableC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                TableNetworking.handleLeaveTable(ctx.player(), payload.pos())));

        ServerPlayNetworking.registerGlobalReceiver(TableGameActionC2S.TYPE, (payload, ctx) ->
            ctx.server().execute(() ->
                TableNetworking.handleTableAction(ctx.player(), payload.pos(), payload.actionEnum(), payload.selection())));
    }

    // ── Sync helper ─────────────────────────────────────────────────────────

    public static void sendSync(class_3222 player, FarkleGameSession session) {
        // The snapshot is built per recipient through SyncGameS2C.from, so the PvP perspective
        // swap applies here too.
        ServerPlayNetworking.send(player, SyncGameS2C.from(player, session));
    }

    public static void sendTableSync(class_3222 player, FarkleGameSession session,
                                     class_2338 pos, boolean isSpectator) {
        // Die values and DieState ordinals go into parallel arrays, where index i describes die
        // slot i in the session's list.
        List<FarkleGameSession.DieSlot> dice = session.getDice();
        int[]  vals   = new int[dice.size()];
        byte[] states = new byte[dice.size()];
        for (int i = 0; i < dice.size(); i++) {
            vals[i]   = dice.get(i).value;
            states[i] = (byte) dice.get(i).state.ordinal();
        }

        // The recipient counts as second player only in PvP, and only when it is the very same
        // object as the session's opponent (reference comparison). In every other case the
        // session's own point of view is sent unchanged.
        boolean isP2             = session.isPvp() && player == session.getOpponent();
        // Invert context if player is Player 2
        boolean actualIsPlayerTurn = isP2 ? !session.isPlayerTurn() : session.isPlayerTurn();
        // Totals swap so that playerTotal is always the recipient's own score. For example, if the
        // session player has 300 and the opponent 450, the opponent receives 450 as its own total
        // and 300 as the opponent's. Round score, target, bet and turn phase are shared and sent
        // as they are.
        int actualPlayerTotal      = isP2 ? session.getVillagerTotal() : session.getPlayerTotal();
        int actualOppTotal         = isP2 ? session.getPlayerTotal() : session.getVillagerTotal();
        ModLanguage lang           = PlayerLanguageStore.get(player);

        // Only the two turn phases are mirrored; any other phase passes through untouched.
        GamePhase actualPhase = session.getPhase();
        if (isP2) {
            if (actualPhase == GamePhase.PLAYER_TURN) actualPhase = GamePhase.VILLAGER_TURN;
            else if (actualPhase == GamePhase.VILLAGER_TURN) actualPhase = GamePhase.PLAYER_TURN;
        }

        // The recipient's shards are always counted. The opponent purse counts the other human's
        // shards, and stays 0 when the session's opponent is not a server player.
        int myShards = ShardEconomy.countPlayerShards(player);
        int actualOppPurse = 0;
        if (isP2) {
            actualOppPurse = ShardEconomy.countPlayerShards(session.getPlayer());
        } else if (session.getOpponent() instanceof class_3222 sp2) {
            actualOppPurse = ShardEconomy.countPlayerShards(sp2);
        }
        
        // The other side's display name, or "Unknown" when the session has no opponent.
        String oppName = isP2 ? session.getPlayer().method_5477().getString() :
                         (session.getOpponent() != null ? session.getOpponent().method_5477().getString() : "Unknown");
        // Arguments must follow the record's component order. The language ordinal is the
        // recipient's, which matches the language statusMessage was rendered in.
        ServerPlayNetworking.send(player, new SyncTableGameS2C(
                pos,
                oppName,
                (byte) actualPhase.ordinal(),
                (byte) session.getTurnPhase().ordinal(),
                actualIsPlayerTurn,
                actualPlayerTotal,
                actualOppTotal,
                session.getRoundScore(),
                session.getTargetScore(),
                session.getBet(),
                actualOppPurse,
                myShards,
                vals, states, session.getCurrentSelection(),
                session.getStatusMessage(lang),
                (byte) lang.ordinal(),
                isSpectator
        ));
    }

    // ── S2C payloads ─────────────────────────────────────────────────────────

    /**
     * Tells the client to open the game screen for a villager.
     */
    public record OpenGameS2C(
        int     villagerId,
        int     purse,
        int     playerShards,
        int     targetScore,
        boolean betting,
        byte    language         // ModLanguage ordinal
    ) implements class_8710 {

        /**
         * The channel identifier is farkle-dicegame:open_game; both sides register it with the
         * codec below.
         */
        public static final class_8710.class_9154<OpenGameS2C> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "open_game"));

        /**
         * A composite codec writes the six codec/getter pairs in the order listed and rebuilds the
         * record through its canonical constructor. The ints use the same codec as the array
         * length prefixes, betting is a boolean, and language is a single byte.
         */
        public static final class_9139<class_9129, OpenGameS2C> STREAM_CODEC =
            class_9139.method_58025(
                class_9135.field_48550,     OpenGameS2C::villagerId,
                class_9135.field_48550,     OpenGameS2C::purse,
                class_9135.field_48550,     OpenGameS2C::playerShards,
                class_9135.field_48550,     OpenGameS2C::targetScore,
                class_9135.field_48547,     OpenGameS2C::betting,
                class_9135.field_48548,     OpenGameS2C::language,
                OpenGameS2C::new
            );

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Full game state sync.
     *
     * Phase, turn phase, die states and language are sent as enum ordinals.
     */
    public record SyncGameS2C(
        int    villagerId,
        byte   phase,            // GamePhase ordinal
        byte   turnPhase,        // TurnPhase ordinal
        boolean playerTurn,
        int    playerTotal,
        int    villagerTotal,
        int    roundScore,
        int    targetScore,
        int    bet,
        int    villagerPurse,
        int    playerShards,
        int[]  dieValues,
        byte[] dieStates,
        boolean[] currentSelection,
        String statusMessage,
        byte   language              // ModLanguage ordinal
    ) implements class_8710 {

        public static final class_8710.class_9154<SyncGameS2C> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "sync_game"));

        /**
         * Encoded by hand, field by field. The encoder and decoder lambdas must list the fields in
         * the same order, so adding a component means editing the record and both lambdas
         * together.
         */
        public static final class_9139<class_9129, SyncGameS2C> STREAM_CODEC =
            class_9139.method_56437(
                (buf, val) -> {
                    // Despite its name, this slot carries the opponent's entity id; for the second
                    // player of a PvP match that is the session player's id.
                    buf.method_10804(val.villagerId);
                    buf.method_52997(val.phase);
                    buf.method_52997(val.turnPhase);
                    buf.method_52964(val.playerTurn);
                    buf.method_10804(val.playerTotal);
                    buf.method_10804(val.villagerTotal);
                    buf.method_10804(val.roundScore);
                    buf.method_10804(val.targetScore);
                    buf.method_10804(val.bet);
                    buf.method_10804(val.villagerPurse);
                    buf.method_10804(val.playerShards);
                    INT_ARRAY_CODEC.encode(buf,       val.dieValues);
                    // dieStates goes through the byte-array codec with its own length prefix.
                    // Decoding does not force it to match the length of dieValues.
                    class_9135.field_48987.encode(buf, val.dieStates);
                    BOOL_ARRAY_CODEC.encode(buf,      val.currentSelection);
                    class_9135.field_48554.encode(buf, val.statusMessage);
                    buf.method_52997(val.language);
                },
                buf -> new SyncGameS2C(
                    buf.method_10816(),
                    buf.readByte(),
                    buf.readByte(),
                    buf.readBoolean(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    INT_ARRAY_CODEC.decode(buf),
                    class_9135.field_48987.decode(buf),
                    BOOL_ARRAY_CODEC.decode(buf),
                    class_9135.field_48554.decode(buf),
                    buf.readByte()
                )
            );

        // ── Convenience factory (server-side only) ────────────────────────────
        public static SyncGameS2C from(class_3222 recipient, FarkleGameSession s) {
            // Same parallel value and state arrays as in sendTableSync.
            List<FarkleGameSession.DieSlot> dice = s.getDice();
            int[]  vals   = new int[dice.size()];
            byte[] states = new byte[dice.size()];
            for (int i = 0; i < dice.size(); i++) {
                vals[i]   = dice.get(i).value;
                states[i] = (byte) dice.get(i).state.ordinal();
            }
            
            // Same PvP detection as sendTableSync: a reference comparison with the session's
            // opponent.
            boolean isP2 = s.isPvp() && recipient == s.getOpponent();
            // The id sent is always the other side's, so a second player is pointed at the session
            // player.
            int opponentId = isP2 ? s.getPlayer().method_5628() : s.getOpponent().method_5628();
            boolean isPlayerTurn = isP2 ? !s.isPlayerTurn() : s.isPlayerTurn();
            int playerTotal = isP2 ? s.getVillagerTotal() : s.getPlayerTotal();
            int villagerTotal = isP2 ? s.getPlayerTotal() : s.getVillagerTotal();
            ModLanguage lang = PlayerLanguageStore.get(recipient);

            GamePhase actualPhase = s.getPhase();
            if (isP2) {
                if (actualPhase == GamePhase.PLAYER_TURN) actualPhase = GamePhase.VILLAGER_TURN;
                else if (actualPhase == GamePhase.VILLAGER_TURN) actualPhase = GamePhase.PLAYER_TURN;
            }

            // The opponent purse is chosen by case: for the second player, the session player's
            // shards; for the first player in PvP, the opponent player's shards; against a
            // villager, its VillagerPurse; otherwise 0.
            int myShards = ShardEconomy.countPlayerShards(recipient);
            int actualOppPurse = 0;
            if (isP2) {
                actualOppPurse = ShardEconomy.countPlayerShards(s.getPlayer());
            } else if (s.isPvp() && s.getOpponent() instanceof class_3222 sp2) {
                actualOppPurse = ShardEconomy.countPlayerShards(sp2);
            } else if (s.getOpponent() instanceof class_1646 v) {
                actualOppPurse = VillagerPurse.get(v);
            }
            return new SyncGameS2C(
                opponentId,
                (byte) actualPhase.ordinal(),
                (byte) s.getTurnPhase().ordinal(),
                isPlayerTurn,
                playerTotal,
                villagerTotal,
                s.getRoundScore(),
                s.getTargetScore(),
                s.getBet(),
                actualOppPurse,
                myShards,
                vals, states, s.getCurrentSelection(),
                s.getStatusMessage(lang),
                (byte) lang.ordinal()
            );
        }

        // ── Client-side convenience accessors ─────────────────────────────────
        public GamePhase  phaseEnum()     { return GamePhase.values()[Math.min(phase, GamePhase.values().length - 1)]; }
        /**
         * Ordinals past the end of the enum are clamped to its last constant instead of throwing.
         */
        public TurnPhase  turnPhaseEnum() { return TurnPhase.values()[Math.min(turnPhase, TurnPhase.values().length - 1)]; }
        /**
         * Masking with 0xFF reads the byte as unsigned, so (byte) 200 becomes 200 and is clamped
         * to the last DieState. Index i must still be within dieStates.
         */
        public DieState   dieState(int i) { DieState[] v = DieState.values(); return v[Math.min(dieStates[i] & 0xFF, v.length - 1)]; }
        /**
         * Same unsigned read and clamp, applied to the language ordinal.
         */
        public ModLanguage languageEnum() { ModLanguage[] v = ModLanguage.values(); return v[Math.min(language & 0xFF, v.length - 1)]; }

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Opens the pawnshop screen with the villager's id, its purse and the recipient's ModLanguage
     * ordinal, using a three-component composite codec.
     */
    public record OpenPawnshopS2C(
        int  villagerId,
        int  purse,
        byte language
    ) implements class_8710 {

        public static final class_8710.class_9154<OpenPawnshopS2C> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "open_pawnshop"));

        public static final class_9139<class_9129, OpenPawnshopS2C> STREAM_CODEC =
            class_9139.method_56436(
                class_9135.field_48550, OpenPawnshopS2C::villagerId,
                class_9135.field_48550, OpenPawnshopS2C::purse,
                class_9135.field_48548, OpenPawnshopS2C::language,
                OpenPawnshopS2C::new
            );

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    // ── C2S payloads ─────────────────────────────────────────────────────────

    /** Client asks the server to open the game with a villager. */
    public record RequestOpenGameC2S(int villagerId) implements class_8710 {

        /**
         * Single-component codec: only the villager id travels, and the server looks up everything
         * else.
         */
        public static final class_8710.class_9154<RequestOpenGameC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "request_open"));

        public static final class_9139<class_9129, RequestOpenGameC2S> STREAM_CODEC =
            class_9139.method_56434(
                class_9135.field_48550, RequestOpenGameC2S::villagerId,
                RequestOpenGameC2S::new
            );

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /** Player placed a bet against a villager. */
    public record PlaceBetC2S(int villagerId, int bet) implements class_8710 {

        public static final class_8710.class_9154<PlaceBetC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "place_bet"));

        public static final class_9139<class_9129, PlaceBetC2S> STREAM_CODEC =
            class_9139.method_56435(
                class_9135.field_48550, PlaceBetC2S::villagerId,
                class_9135.field_48550, PlaceBetC2S::bet,
                PlaceBetC2S::new
            );

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Player interacted with the game panel mid-round.
     *
     * {@code action} is an {@link ActionType} ordinal; {@code selection} holds
     * one boolean per die slot.
     */
    public record GameActionC2S(int villagerId, byte action, boolean[] selection)
            implements class_8710 {

        /**
         * Channel farkle-dicegame:game_action; the server receiver forwards the whole record to
         * FarkleNetworking.handleGameAction.
         */
        public static final class_8710.class_9154<GameActionC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "game_action"));

        /**
         * Because the selection is decoded through BOOL_ARRAY_CODEC, a client-supplied length is
         * bounded by the readable bytes before any allocation. The array codec is adapted here to
         * this payload's buffer type.
         */
        public static final class_9139<class_9129, GameActionC2S> STREAM_CODEC =
            class_9139.method_56436(
                class_9135.field_48550, GameActionC2S::villagerId,
                class_9135.field_48548, GameActionC2S::action,
                BOOL_ARRAY_CODEC.method_56430(), GameActionC2S::selection,
                GameActionC2S::new
            );

        /**
         * ActionType has seven constants, so any action byte from 6 to 255 maps to
         * UPDATE_SELECTION. For example, 9 gives min(9, 6) = 6.
         */
        public ActionType actionEnum() { ActionType[] v = ActionType.values(); return v[Math.min(action & 0xFF, v.length - 1)]; }

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Ordinals are the wire values, from ROLL = 0 to UPDATE_SELECTION = 6. Reordering or inserting
     * constants changes what bytes from a client built with a different order mean.
     */
    public enum ActionType { ROLL, CONFIRM_SELECTION, BANK, ROLL_AGAIN, FORFEIT, CLOSE, UPDATE_SELECTION }

    /**
     * Villager id and requested shard count travel as the client sent them; handlePawnshopSell
     * receives the whole record.
     */
    public record PawnshopSellC2S(int villagerId, int shardCount) implements class_8710 {

        public static final class_8710.class_9154<PawnshopSellC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "pawnshop_sell"));

        public static final class_9139<class_9129, PawnshopSellC2S> STREAM_CODEC =
            class_9139.method_56435(
                class_9135.field_48550, PawnshopSellC2S::villagerId,
                class_9135.field_48550, PawnshopSellC2S::shardCount,
                PawnshopSellC2S::new
            );

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    // ── Table Payloads ──────────────────────────────────────────────────────────
    
    public record OpenTableBetS2C(
        class_2338 pos,
        int playerShards
    ) implements class_8710 {
        /**
         * Table payloads identify the table by its block position rather than by an entity id.
         */
        public static final class_8710.class_9154<OpenTableBetS2C> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "open_table_bet"));
        public static final class_9139<class_9129, OpenTableBetS2C> STREAM_CODEC =
            class_9139.method_56435(
                class_2338.field_48404, OpenTableBetS2C::pos,
                class_9135.field_48550, OpenTableBetS2C::playerShards,
                OpenTableBetS2C::new
            );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
    
    /**
     * Lobby screen data: the table position, the bet, the first player's name, and flags telling
     * whether the recipient is the second player or a spectator.
     */
    public record OpenTableLobbyS2C(
        class_2338 pos,
        int betAmount,
        String p1Name,
        boolean isP2,
        boolean isSpectator
    ) implements class_8710 {
        public static final class_8710.class_9154<OpenTableLobbyS2C> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "open_table_lobby"));
        /**
         * Five-component composite codec; the decode order follows the listed pairs.
         */
        public static final class_9139<class_9129, OpenTableLobbyS2C> STREAM_CODEC =
            class_9139.method_56906(
                class_2338.field_48404, OpenTableLobbyS2C::pos,
                class_9135.field_48550, OpenTableLobbyS2C::betAmount,
                class_9135.field_48554, OpenTableLobbyS2C::p1Name,
                class_9135.field_48547, OpenTableLobbyS2C::isP2,
                class_9135.field_48547, OpenTableLobbyS2C::isSpectator,
                OpenTableLobbyS2C::new
            );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
    
    /**
     * Same content as SyncGameS2C, except that the opponent's name replaces the id, the table
     * position comes first and a spectator flag comes last.
     */
    public record SyncTableGameS2C(
        class_2338 pos,
        String opponentName,
        byte   phase,
        byte   turnPhase,
        boolean playerTurn,
        int    playerTotal,
        int    opponentTotal,
        int    roundScore,
        int    targetScore,
        int    bet,
        int    opponentPurse,
        int    playerShards,
        int[]  dieValues,
        byte[] dieStates,
        boolean[] currentSelection,
        String statusMessage,
        byte   language,
        boolean isSpectator
    ) implements class_8710 {
        public static final class_8710.class_9154<SyncTableGameS2C> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "sync_table_game"));

        /**
         * Written by hand like SyncGameS2C, so the encoder and decoder must stay in identical
         * field order.
         */
        public static final class_9139<class_9129, SyncTableGameS2C> STREAM_CODEC =
            class_9139.method_56437(
                (buf, val) -> {
                    // The position is written first and the spectator flag last; the decoder reads
                    // them in the same places.
                    class_2338.field_48404.encode(buf, val.pos);
                    class_9135.field_48554.encode(buf, val.opponentName);
                    buf.method_52997(val.phase);
                    buf.method_52997(val.turnPhase);
                    buf.method_52964(val.playerTurn);
                    buf.method_10804(val.playerTotal);
                    buf.method_10804(val.opponentTotal);
                    buf.method_10804(val.roundScore);
                    buf.method_10804(val.targetScore);
                    buf.method_10804(val.bet);
                    buf.method_10804(val.opponentPurse);
                    buf.method_10804(val.playerShards);
                    INT_ARRAY_CODEC.encode(buf, val.dieValues);
                    class_9135.field_48987.encode(buf, val.dieStates);
                    BOOL_ARRAY_CODEC.encode(buf, val.currentSelection);
                    class_9135.field_48554.encode(buf, val.statusMessage);
                    buf.method_52997(val.language);
                    buf.method_52964(val.isSpectator);
                },
                buf -> new SyncTableGameS2C(
                    class_2338.field_48404.decode(buf),
                    class_9135.field_48554.decode(buf),
                    buf.readByte(),
                    buf.readByte(),
                    buf.readBoolean(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    INT_ARRAY_CODEC.decode(buf),
                    class_9135.field_48987.decode(buf),
                    BOOL_ARRAY_CODEC.decode(buf),
                    class_9135.field_48554.decode(buf),
                    buf.readByte(),
                    buf.readBoolean()
                )
            );
        /**
         * Same clamping to the last constant as the SyncGameS2C accessors.
         */
        public GamePhase  phaseEnum()     { return GamePhase.values()[Math.min(phase, GamePhase.values().length - 1)]; }
        public TurnPhase  turnPhaseEnum() { return TurnPhase.values()[Math.min(turnPhase, TurnPhase.values().length - 1)]; }
        /**
         * The unsigned read plus clamp maps any out-of-range state byte to the last DieState.
         */
        public DieState   dieState(int i) { DieState[] v = DieState.values(); return v[Math.min(dieStates[i] & 0xFF, v.length - 1)]; }
        public ModLanguage languageEnum() { ModLanguage[] v = ModLanguage.values(); return v[Math.min(language & 0xFF, v.length - 1)]; }
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * The client proposes a bet for the table at pos; the receiver passes pos and bet to
     * TableNetworking.handleSetBet.
     */
    public record SetTableBetC2S(
        class_2338 pos,
        int bet
    ) implements class_8710 {
        public static final class_8710.class_9154<SetTableBetC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "set_table_bet"));
        public static final class_9139<class_9129, SetTableBetC2S> STREAM_CODEC =
            class_9139.method_56435(
                class_2338.field_48404, SetTableBetC2S::pos,
                class_9135.field_48550, SetTableBetC2S::bet,
                SetTableBetC2S::new
            );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
    
    /**
     * Only the table position is sent; the receiver passes it to TableNetworking.handleJoinGame.
     */
    public record JoinTableGameC2S(
        class_2338 pos
    ) implements class_8710 {
        public static final class_8710.class_9154<JoinTableGameC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "join_table_game"));
        public static final class_9139<class_9129, JoinTableGameC2S> STREAM_CODEC =
            class_9139.method_56434(
                class_2338.field_48404, JoinTableGameC2S::pos,
                JoinTableGameC2S::new
            );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Only the table position is sent; the receiver passes it to TableNetworking.handleLeaveTable.
     */
    public record LeaveTableC2S(
        class_2338 pos
    ) implements class_8710 {
        public static final class_8710.class_9154<LeaveTableC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "leave_table"));
        public static final class_9139<class_9129, LeaveTableC2S> STREAM_CODEC =
            class_9139.method_56434(
                class_2338.field_48404, LeaveTableC2S::pos,
                LeaveTableC2S::new
            );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
    
    /**
     * Table counterpart of GameActionC2S, keyed by block position instead of villager id.
     */
    public record TableGameActionC2S(
        class_2338 pos,
        byte action,
        boolean[] selection
    ) implements class_8710 {
        public static final class_8710.class_9154<TableGameActionC2S> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farkle-dicegame", "table_game_action"));
        /**
         * The selection is again decoded through BOOL_ARRAY_CODEC, so its length prefix is checked
         * against the readable bytes.
         */
        public static final class_9139<class_9129, TableGameActionC2S> STREAM_CODEC =
            class_9139.method_56436(
                class_2338.field_48404,          TableGameActionC2S::pos,
                class_9135.field_48548,          TableGameActionC2S::action,
                BOOL_ARRAY_CODEC.method_56430(), TableGameActionC2S::selection,
                TableGameActionC2S::new
            );
        /**
         * Same clamp as GameActionC2S: bytes 6 to 255 all resolve to UPDATE_SELECTION.
         */
        public ActionType actionEnum() { ActionType[] v = ActionType.values(); return v[Math.min(action & 0xFF, v.length - 1)]; }
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

}
