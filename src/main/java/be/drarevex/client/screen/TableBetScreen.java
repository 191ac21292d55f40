/*
 * Lets the player type a table bet and submit it with ClientFarkleNetworking.setTableBet. The
 * field starts at "5". On each method_25394 pass, isBetValid parses the text again and enables the
 * place-bet button only for whole numbers from 5 to 20 that ClientGameState.playerShards can
 * cover. Closing through method_25419 sends leaveTable before the super call.
 */
package be.drarevex.client.screen;

import be.drarevex.client.network.ClientFarkleNetworking;
import be.drarevex.client.state.ClientGameState;
import be.drarevex.lang.FarkleTexts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

/**
 * Table betting screen where the player chooses a bet before joining a table game.
 */
@Environment(EnvType.CLIENT)
public class TableBetScreen extends class_437 {
    private class_342 betField;
    private CustomFarkleButton placeBetButton;

    public TableBetScreen() {
        super(class_2561.method_43470("Table Bet"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Bet text field
        this.betField = this.method_37063(new class_342(
                this.field_22793,
                centerX - 42,
                centerY - 9,
                84,
                18,
                class_2561.method_43470(FarkleTexts.bet(ClientGameState.language, 0))
        ));
        // Starts at the lowest amount isBetValid accepts, so the button is enabled on the first
        // frame whenever the player holds at least 5 shards.
        this.betField.method_1852("5");
        this.betField.method_1880(2);

        // Place bet button
        this.placeBetButton = this.method_37063(new CustomFarkleButton(
                centerX - 43,
                centerY + 13,
                86,
                20,
                class_2561.method_43470(FarkleTexts.placeBetButton(ClientGameState.language)),
                button -> placeBet()
        ));
    }

    private void placeBet() {
        // Guards against a call that arrives before method_25426 has created the field.
        if (this.betField == null) return;

        try {
            // The range and shard checks are not repeated here; the button can only be clicked
            // while isBetValid passed on the last frame. Text that is not a whole number fails
            // parsing, and the click sends nothing.
            int bet = Integer.parseInt(this.betField.method_1882());
            ClientFarkleNetworking.setTableBet(bet);
        } catch (NumberFormatException ignored) {
            // Invalid bet amount
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25420(context, mouseX, mouseY, deltaTicks);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Background
        context.method_25294(centerX - 100, centerY - 50, centerX + 100, centerY + 50, 0xF01E1410);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Title
        context.method_27534(
                this.field_22793,
                class_2561.method_43470(FarkleTexts.betTitle(ClientGameState.language)),
                centerX,
                centerY - 40,
                0xFFE3BE7A
        );

        // Player shards display
        class_2561 shardsText = class_2561.method_43470(FarkleTexts.playerShards(ClientGameState.language, ClientGameState.playerShards));
        context.method_27534(
                this.field_22793,
                shardsText,
                centerX,
                centerY - 25,
                0xFFDCCFB4
        );

        // Update button state
        boolean betValid = isBetValid();
        // Recomputed every frame, so an edit to the field or a change in playerShards flips
        // field_22763 on the next draw.
        this.placeBetButton.field_22763 = betValid;
    }

    private boolean isBetValid() {
        try {
            int bet = Integer.parseInt(this.betField.method_1882());
            // For example, "4" and "25" fall outside 5 to 20; "12" with playerShards at 10 fails
            // the shard check; "12" with 15 shards passes.
            return bet >= 5 && bet <= 20 && bet <= ClientGameState.playerShards;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // Send leave table when closing
        ClientFarkleNetworking.leaveTable();
        // leaveTable goes out on every close through this method, whether or not a bet was placed
        // first.
        super.method_25419();
    }
}
