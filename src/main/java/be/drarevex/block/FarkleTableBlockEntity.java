/*
 * Holds one table's seating and bet: a TableState, two player UUIDs, a spectator list and an
 * integer bet, plus a link to the live FarkleGameSession. The setters and spectator methods call
 * method_5431 after a change. method_11007 and method_11014 save and restore only the state, the
 * players and the bet, so spectators and the session exist in memory only. resetTable puts every
 * field back to its starting value in one step.
 */
package be.drarevex.block;

import be.drarevex.game.FarkleGameSession;
import be.drarevex.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * Block entity storing the state of a Farkle Table.
 * Tracks players, spectators, bet amounts, and game state.
 */
public class FarkleTableBlockEntity extends class_2586 {

    private TableState state = TableState.IDLE;
    private UUID player1 = null;
    private UUID player2 = null;
    /**
     * Kept free of duplicates by addSpectator.
     */
    private final List<UUID> spectators = new ArrayList<>();
    private int bet = 0;

    // Reference to the current game session (non-persistent)
    private FarkleGameSession currentSession = null;

    public FarkleTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FARKLE_TABLE, pos, state);
    }

    public TableState getState() {
        return state;
    }

    public void setState(TableState state) {
        this.state = state;
        this.method_5431();
    }

    public UUID getPlayer1() {
        return player1;
    }

    public void setPlayer1(UUID player1) {
        this.player1 = player1;
        this.method_5431();
    }

    public UUID getPlayer2() {
        return player2;
    }

    public void setPlayer2(UUID player2) {
        this.player2 = player2;
        this.method_5431();
    }

    /**
     * Returns the list itself, so changes made through it skip the duplicate check and
     * method_5431.
     */
    public List<UUID> getSpectators() {
        return spectators;
    }

    /**
     * Adding a UUID that is already present changes nothing and calls nothing.
     */
    public void addSpectator(UUID spectator) {
        if (!spectators.contains(spectator)) {
            spectators.add(spectator);
            this.method_5431();
        }
    }

    public void removeSpectator(UUID spectator) {
        // method_5431 runs only when the UUID was actually in the list.
        if (spectators.remove(spectator)) {
            this.method_5431();
        }
    }

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
        this.method_5431();
    }

    public FarkleGameSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(FarkleGameSession session) {
        // Unlike the other setters, this does not call method_5431, which matches the session
        // never being written out.
        this.currentSession = session;
    }

    /**
     * Reset the table to idle state
     */
    public void resetTable() {
        // Fields are assigned directly, and method_5431 is called once at the end rather than once
        // per field.
        this.state = TableState.IDLE;
        this.player1 = null;
        this.player2 = null;
        this.spectators.clear();
        this.bet = 0;

        this.currentSession = null;

        this.method_5431();
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        output.method_71469("TableState", state.name());
        // Player keys are written only when set, so an empty seat leaves no key at all.
        if (player1 != null) {
            output.method_71469("Player1", player1.toString());
        }
        if (player2 != null) {
            output.method_71469("Player2", player2.toString());
        }
        output.method_71465("Bet", bet);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // A missing or unreadable key, such as a TableState name that is not in the enum, leaves
        // the field at its current value instead of failing the load.
        input.method_71441("TableState").ifPresent(s -> {
            try {
                this.state = TableState.valueOf(s);
            } catch (IllegalArgumentException ignored) {}
        });
        input.method_71441("Player1").ifPresent(s -> {
            try {
                this.player1 = UUID.fromString(s);
            } catch (IllegalArgumentException ignored) {}
        });
        input.method_71441("Player2").ifPresent(s -> {
            try {
                this.player2 = UUID.fromString(s);
            } catch (IllegalArgumentException ignored) {}
        });
        // Bet falls back to 0 when the key is absent.
        this.bet = input.method_71424("Bet", 0);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // class_2622.method_38585 builds the update packet from this entity.
        return class_2622.method_38585(this);
    }
}
