/*
 * Shows the table's bet and who is waiting while a second player is awaited, reading everything
 * from ClientGameState. Whether a join button exists is decided once, in method_25426, from
 * isJoiner. After that, each method_25394 pass picks its branch by whether joinButton is null. For
 * a joiner, every frame compares the bet with ShardEconomy.countPlayerShards, enables or disables
 * the button, and shows a red warning when the player is short. Closing through method_25419 sends
 * leaveTable.
 */
package be.drarevex.client.screen;

import be.drarevex.client.network.ClientFarkleNetworking;
import be.drarevex.client.state.ClientGameState;
import be.drarevex.lang.FarkleTexts;
import be.drarevex.util.ShardEconomy;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Lobby screen while waiting for another player to join the table
 * Shows bet amount and waits for second player
 */
@Environment(EnvType.CLIENT)
public class TableLobbyScreen extends class_437 {
    /**
     * Stays null for a player who is not joining, which is how method_25394 tells the two views
     * apart.
     */
    private CustomFarkleButton joinButton;

    public TableLobbyScreen() {
        super(class_2561.method_43470("Table Lobby"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Show join button only if we're the joining player (isJoiner = true)
        if (ClientGameState.isJoiner) {
            this.joinButton = this.method_37063(new CustomFarkleButton(
                    centerX - 43,
                    centerY + 13,
                    86,
                    20,
                    class_2561.method_43470(FarkleTexts.acceptLabel(ClientGameState.language)),
                    button -> joinGame()
            ));
        }
    }

    private void joinGame() {
        // Nothing is checked here; the click depends on method_25394 having left the button
        // enabled.
        ClientFarkleNetworking.joinTableGame();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25420(context, mouseX, mouseY, deltaTicks);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Background
        context.method_25294(centerX - 120, centerY - 60, centerX + 120, centerY + 60, 0xF01E1410);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Title
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Table Lobby"),
                centerX,
                centerY - 50,
                0xFFE3BE7A
        );

        // Bet amount display
        class_2561 betText = class_2561.method_43470(FarkleTexts.bet(ClientGameState.language, ClientGameState.bet));
        context.method_27534(
                this.field_22793,
                betText,
                centerX,
                centerY - 25,
                0xFFD5C1FF
        );

        // Status message
        String statusText = ClientGameState.opponentName + " is waiting...";
        context.method_27534(
                this.field_22793,
                class_2561.method_43470(statusText),
                centerX,
                centerY - 10,
                0xFFDCCFB4
        );

        // Update join button state if present
        if (this.joinButton != null) {
            // Check if player has enough shards
            boolean canAfford = ClientGameState.bet <= ShardEconomy.countPlayerShards(
                    this.field_22787.field_1724
            );
            this.joinButton.field_22763 = canAfford;

            // Show warning if player doesn't have enough
            if (!canAfford) {
                context.method_27534(
                        this.field_22793,
                        class_2561.method_43470("Not enough shards!"),
                        centerX,
                        centerY + 40,
                        0xFFFF0000
                );
            }
        } else {
            // Not the joining player: wait for someone to join
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("Waiting for an opponent..."),
                    centerX,
                    centerY + 20,
                    0xFFAAAAAA
            );
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // Leave this table when closing lobby
        ClientFarkleNetworking.leaveTable();
        // Sent on every close through this method, for the joiner and the waiting player alike.
        super.method_25419();
    }
}
