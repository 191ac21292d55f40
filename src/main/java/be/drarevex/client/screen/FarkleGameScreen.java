/*
 * The Farkle game screen, drawn entirely from the static ClientGameState that the networking code
 * fills. Player actions go out through ClientFarkleNetworking, keyed by villagerEntityId(). Each
 * frame, method_25394 first recomputes every button's label and enabled flag in updateButtons,
 * then draws the panels. It shows either the bet overlay with its input widgets or the dice board,
 * and adds a game-over overlay when the phase is GAME_OVER. Die clicks are hit-tested against the
 * same 3-per-row, 38-pixel grid that renderBoard uses. Closing the screen sends one leave or close
 * message unless the game is still in the betting phase.
 */
package be.drarevex.client.screen;

import be.drarevex.client.network.ClientFarkleNetworking;
import be.drarevex.client.state.ClientGameState;
import be.drarevex.game.DieState;
import be.drarevex.game.GamePhase;
import be.drarevex.game.TurnPhase;
import be.drarevex.lang.FarkleTexts;
import be.drarevex.network.FarklePayloads;
import be.drarevex.screen.FarkleGameMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class FarkleGameScreen extends class_465<FarkleGameMenu> {
    /**
     * A 30-pixel die plus the 8-pixel gap gives the 38-pixel step that renderBoard and
     * method_25402 both hard-code.
     */
    private static final int DIE_SIZE = 30;
    private static final int DIE_GAP = 8;
    private static final class_2960 RULES_TEXTURE = class_2960.method_60655("farkle-dicegame", "textures/gui/rules.png");

    private class_342 betField;
    private CustomFarkleButton placeBetButton;
    private CustomFarkleButton rollButton;
    private CustomFarkleButton bankButton;
    private CustomFarkleButton rollAgainButton;
    private CustomFarkleButton forfeitButton;
    private CustomFarkleButton keepButton;
    /**
     * Ensures method_25419 sends its CLOSE or leave message at most once per screen instance, even
     * if closing is triggered more than once.
     */
    private boolean closePacketSent;

    public FarkleGameScreen(FarkleGameMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // The screen is 392 by 248 pixels; every panel and button offset below is computed from
        // these two values.
        this.field_2792 = 392;
        this.field_2779 = 248;
        this.field_25270 = 1000;
        this.field_25268 = 1000;
    }

    /**
     * The menu's id wins when it is positive; a zero or negative id falls back to
     * ClientGameState.villagerId.
     */
    private int villagerEntityId() {
        return this.field_2797.getVillagerEntityId() > 0
            ? this.field_2797.getVillagerEntityId()
            : ClientGameState.villagerId;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // This places the action row 28 pixels above the bottom edge, so the 20-pixel buttons end
        // 8 pixels above it.
        int actionY = this.field_2800 + this.field_2779 - 28;
        // From left to right the row holds forfeit at 10 (red), then roll at 110, keep at 174,
        // roll again at 238 and bank at 322, each 6 pixels apart. Labels given here are
        // overwritten every frame by updateButtons.
        rollButton = this.method_37063(new CustomFarkleButton(this.field_2776 + 110, actionY, 58, 20,
                class_2561.method_43470(FarkleTexts.rollButton(ClientGameState.language)), b -> this.roll()));
        keepButton = this.method_37063(new CustomFarkleButton(this.field_2776 + 174, actionY, 58, 20,
                class_2561.method_43470(FarkleTexts.keepButton(ClientGameState.language)), b -> this.confirmSelection()));
        rollAgainButton = this.method_37063(new CustomFarkleButton(this.field_2776 + 238, actionY, 78, 20,
                class_2561.method_43470(FarkleTexts.rollAgainButton(ClientGameState.language)), b -> this.rollAgain()));
        bankButton = this.method_37063(new CustomFarkleButton(this.field_2776 + 322, actionY, 58, 20,
                class_2561.method_43470(FarkleTexts.bankButton(ClientGameState.language)), b -> this.bank()));
        forfeitButton = this.method_37063(new CustomFarkleButton(this.field_2776 + 10, actionY, 80, 20,
                class_2561.method_43470(FarkleTexts.forfeitButton(ClientGameState.language)), b -> this.forfeit(), true));

        betField = this.method_37063(new class_342(this.field_22793, this.field_2776 + 154, this.field_2800 + 108, 84, 18,
                class_2561.method_43470(FarkleTexts.bet(ClientGameState.language, 0))));
        // Pre-fills the last bet, or 5 when none is set; 5 is the smallest value isBetValid
        // accepts.
        betField.method_1852(Integer.toString(ClientGameState.bet > 0 ? ClientGameState.bet : 5));
        betField.method_1880(2);
        placeBetButton = this.method_37063(new CustomFarkleButton(this.field_2776 + 153, this.field_2800 + 130, 86, 20,
                class_2561.method_43470(FarkleTexts.placeBetButton(ClientGameState.language)), b -> this.placeBet()));

        // Must come after every widget above is created, because updateButtons dereferences all of
        // them.
        updateButtons();
    }

    @Override
    public void method_37432() {
        super.method_37432();
        // Counts the dice animation down once per tick and stops at 0. While it is above 0,
        // renderDie shows random faces and clicking dice or keeping is blocked.
        if (ClientGameState.rollingAnimationTicks > 0) ClientGameState.rollingAnimationTicks--;
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {}

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Runs before super draws the widgets, so their labels and enabled state reflect the
        // latest ClientGameState in the same frame.
        updateButtons();
        super.method_25394(graphics, mouseX, mouseY, delta);
        renderInfoPanel(graphics);
        if (!ClientGameState.betting) renderBoard(graphics);
        renderStatusBar(graphics);

        // The bet field and button are drawn again after renderBetOverlay so they sit on top of
        // its opaque rectangle.
        if (ClientGameState.betting) {
            renderBetOverlay(graphics);
            betField.method_25394(graphics, mouseX, mouseY, delta);
            placeBetButton.method_25394(graphics, mouseX, mouseY, delta);
        } else if (ClientGameState.phase == GamePhase.GAME_OVER) {
            renderGameOverOverlay(graphics);
        }
    }

    private void placeBet() {
        // Text that does not parse is silently ignored. Range checks live in isBetValid, which
        // decides whether placeBetButton is enabled at all.
        if (betField == null) return;
        try {
            int bet = Integer.parseInt(betField.method_1882());
            ClientFarkleNetworking.placeBet(villagerEntityId(), bet);
        } catch (NumberFormatException ignored) {}
    }

    private void roll() {
        ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.ROLL, null);
    }

    private void rollAgain() {
        ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.ROLL_AGAIN, null);
    }

    private void bank() {
        ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.BANK, null);
    }

    private void forfeit() {
        // The FARKLE forfeit is sent first; method_25419 may then also send CLOSE or leaveTable,
        // unless the phase is BETTING.
        ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.FORFEIT, null);
        this.method_25419();
    }

    private void confirmSelection() {
        // Sends the whole selection array, with one flag per die index, as the dice to keep.
        ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.CONFIRM_SELECTION, ClientGameState.selection);
    }

    /**
     * Layout: the left rules panel spans x+8..x+104, the board spans x+112..x+280 and the info
     * panel x+288..x+384. All three stop 38 pixels above the bottom, leaving room for the status
     * bar and the action row.
     */
    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        // Outer border
        graphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF2F1E13);
        // Inner background
        graphics.method_25294(x + 3, y + 3, x + this.field_2792 - 3, y + this.field_2779 - 3, 0xFF5C3B24);
        // Left panel (rules)
        graphics.method_25294(x + 8, y + 8, x + 104, y + this.field_2779 - 38, 0xF01E1410);
        // Center panel (board)
        graphics.method_25294(x + 112, y + 8, x + this.field_2792 - 112, y + this.field_2779 - 38, 0xE771492A);
        // Right panel (info)
        graphics.method_25294(x + this.field_2792 - 104, y + 8, x + this.field_2792 - 8, y + this.field_2779 - 38, 0xF01E1410);
        // Live dice area
        graphics.method_25294(x + 120, y + 36, x + this.field_2792 - 120, y + 102, 0x55210F07);
        // Banked dice area
        graphics.method_25294(x + 120, y + 112, x + this.field_2792 - 120, y + 186, 0x40210F07);
        // Rules panel, scaled to fit
        renderRulesTexture(graphics, x + 8, y + 8, 96, this.field_2779 - 46);
    }

    /**
     * The rules image is scaled uniformly to fit the panel. With the 96 by 202 panel passed above,
     * both ratios are 96/384 = 202/808 = 0.25, so it is drawn at exactly 96 by 202.
     */
    private void renderRulesTexture(class_332 graphics, int panelX, int panelY, int panelW, int panelH) {
        // Texture size: 384x808
        int texW = 384;
        int texH = 808;
        // Scale to fit panel keeping aspect ratio
        float scale = Math.min((float) panelW / texW, (float) panelH / texH);
        int drawW = (int)(texW * scale);
        int drawH = (int)(texH * scale);
        // The source region equals the full texture size, so the whole image is stretched into
        // drawW by drawH.
        graphics.method_25302(class_10799.field_56883, RULES_TEXTURE,
                panelX, panelY, 0.0F, 0.0F, drawW, drawH, texW, texH, texW, texH);
    }

    /**
     * The text column starts 4 pixels inside the 96-wide right panel. Lines step down 10 pixels
     * within a group and 12 pixels before a separator, and each separator adds 8.
     */
    private void renderInfoPanel(class_332 graphics) {
        int containerX = this.field_2776 + this.field_2792 - 104;
        int containerWidth = 96;
        int x = containerX + 4;
        int maxWidth = containerWidth - 8;
        int y = this.field_2800 + 12;
        // A table game uses the name the server sent. Otherwise the name is taken from the entity
        // in the client world, with "Villageois" when the lookup finds nothing and "Adversaire"
        // when there is no client or world.
        String opponentName = "Adversaire";
        if (ClientGameState.isTableGame) {
            opponentName = ClientGameState.opponentName;
        } else if (this.field_22787 != null && this.field_22787.field_1687 != null) {
            class_1297 entity = this.field_22787.field_1687.method_8469(villagerEntityId());
            if (entity != null) opponentName = entity.method_5477().getString();
            else opponentName = "Villageois";
        }

        String turnStr = ClientGameState.playerTurn
            ? FarkleTexts.yourTurnLabel(ClientGameState.language)
            : opponentName;
        class_2561 turnLabel = class_2561.method_43470(FarkleTexts.turn(ClientGameState.language, turnStr));
        drawCenteredScaled(graphics, turnLabel, containerX + containerWidth / 2, y, maxWidth, 0xFFE3BE7A);
        y += 12;
        drawSeparator(graphics, containerX + containerWidth / 2, y);
        y += 8;
        class_2561 targetComp = class_2561.method_43470(FarkleTexts.target(ClientGameState.language, ClientGameState.targetScore));
        drawScaled(graphics, targetComp, x, y, maxWidth, 0xFFE3BE7A);
        y += 12;
        class_2561 youComp = class_2561.method_43470(FarkleTexts.you(ClientGameState.language, ClientGameState.playerTotal));
        drawScaled(graphics, youComp, x, y, maxWidth, 0xFFB7F2A2);
        y += 10;
        // Built by plain concatenation rather than through FarkleTexts, so its format does not
        // change with ClientGameState.language.
        class_2561 oppComp = class_2561.method_43470(opponentName + ": " + ClientGameState.villagerTotal);
        drawScaled(graphics, oppComp, x, y, maxWidth, 0xFFF0A8A1);
        y += 12;
        drawSeparator(graphics, containerX + containerWidth / 2, y);
        y += 8;
        class_2561 roundComp = class_2561.method_43470(FarkleTexts.round(ClientGameState.language, ClientGameState.roundScore));
        drawScaled(graphics, roundComp, x, y, maxWidth, 0xFFF8EE8E);
        y += 10;
        class_2561 betComp = class_2561.method_43470(FarkleTexts.bet(ClientGameState.language, ClientGameState.bet));
        drawScaled(graphics, betComp, x, y, maxWidth, 0xFFD5C1FF);
        y += 12;
        drawSeparator(graphics, containerX + containerWidth / 2, y);
        y += 8;
        class_2561 potComp = class_2561.method_43470(FarkleTexts.pot(ClientGameState.language, ClientGameState.purse));
        drawScaled(graphics, potComp, x, y, maxWidth, 0xFFDCCFB4);
        y += 10;
        class_2561 shardsComp = class_2561.method_43470(FarkleTexts.playerShards(ClientGameState.language, ClientGameState.playerShards));
        drawScaled(graphics, shardsComp, x, y, maxWidth, 0xFFDCCFB4);
    }

    private void drawSeparator(class_332 graphics, int centerX, int y) {
        String sep = "━━★━━";
        // Measures the separator so that it can be centered on centerX.
        int w = this.field_22793.method_1727(sep);
        graphics.method_51433(this.field_22793, sep, centerX - w / 2, y, 0xFF7A5C43, false);
    }

    private void drawScaled(class_332 graphics, class_2561 text, int x, int y, int maxWidth, int color) {
        graphics.method_51439(this.field_22793, text, x, y, color, false);
    }

    private void drawCenteredScaled(class_332 graphics, class_2561 text, int centerX, int y, int maxWidth, int color) {
        graphics.method_27534(this.field_22793, text, centerX, y, color);
    }

    /**
     * Live and banked dice are laid out in two grids of three per row with a 38-pixel step,
     * starting at y+32 and y+124. Each grid keeps its own counter, so dice pack together as others
     * are banked. For example, with two dice banked, the four remaining live dice fill slots 0-3:
     * three on the first row and one below.
     */
    private void renderBoard(class_332 graphics) {
        int boardX = this.field_2776 + 143;
        graphics.method_51439(this.field_22793, class_2561.method_43470(FarkleTexts.liveBoard(ClientGameState.language)), boardX, this.field_2800 + 16, 0xFFF3E3C4, false);
        graphics.method_51439(this.field_22793, class_2561.method_43470(FarkleTexts.savedBoard(ClientGameState.language)), boardX, this.field_2800 + 108, 0xFFD2C2A2, false);

        int activeIndex = 0;
        int bankedIndex = 0;
        for (int i = 0; i < ClientGameState.dieValues.length; i++) {
            // When dieStates is shorter than dieValues, the extra dice are drawn as ACTIVE; a
            // missing selection entry counts as unselected.
            DieState state = i < ClientGameState.dieStates.length
                ? ClientGameState.dieStates[i]
                : DieState.ACTIVE;
            boolean selected = i < ClientGameState.selection.length && ClientGameState.selection[i];
            if (state == DieState.BANKED) {
                int dx = boardX + (bankedIndex % 3) * 38;
                int dy = this.field_2800 + 124 + (bankedIndex / 3) * 38;
                renderDie(graphics, dx, dy, ClientGameState.dieValues[i], true, false, false, state);
                bankedIndex++;
            } else {
                int dx = boardX + (activeIndex % 3) * 38;
                int dy = this.field_2800 + 32 + (activeIndex / 3) * 38;
                // Every die that is not BANKED goes in the live grid, but only ACTIVE ones get the
                // clickable border, per canToggleDie.
                renderDie(graphics, dx, dy, ClientGameState.dieValues[i], false, selected, this.canToggleDie(i), state);
                activeIndex++;
            }
        }
    }

    private void renderDie(class_332 graphics, int x, int y, int value, boolean banked, boolean selected, boolean clickable, DieState state) {
        // Banked dice are grey with a green border and selected dice are gold; the border is
        // bright only when the die can be toggled.
        int bg = banked ? 0xFF6D665E : (selected ? 0xFFE8C45B : 0xFFF5E8D1);
        int border = banked ? 0xFF3D8333 : (clickable ? 0xFFFFE6AE : 0xFFAA8660);
        graphics.method_25294(x, y, x + DIE_SIZE, y + DIE_SIZE, border);
        graphics.method_25294(x + 2, y + 2, x + DIE_SIZE - 2, y + DIE_SIZE - 2, bg);
        if (selected) graphics.method_25294(x + 4, y + 4, x + DIE_SIZE - 4, y + DIE_SIZE - 4, 0x25FFF8D6);
        if (ClientGameState.rollingAnimationTicks > 0 && !banked && state == DieState.ACTIVE) {
            // Changes face every 50 ms, with position offsets so neighbouring dice differ, and % 6
            // + 1 keeps the value in 1..6. Example: a time of 1000 ms gives 20, and x=200, y=100
            // gives 20 + 2600 + 700 = 3320; 3320 % 6 = 2, so the die shows 3.
            value = (int) ((System.currentTimeMillis() / 50 + x * 13L + y * 7L) % 6) + 1;
        }
        // A value of 0 or less leaves the die face blank.
        if (value > 0) graphics.method_25300(this.field_22793, Integer.toString(value), x + 15, y + 10, banked ? 0xFFECE7E0 : 0xFF2A1E15);
    }

    private void renderStatusBar(class_332 graphics) {
        int x = this.field_2776 + 12;
        // The 18-pixel bar sits 54 pixels above the bottom, between the panels' lower edge and the
        // action row.
        int y = this.field_2800 + this.field_2779 - 54;
        graphics.method_25294(x, y, x + this.field_2792 - 12, y + 18, 0xA0000000);
        graphics.method_51433(this.field_22793, ClientGameState.statusMessage, x + 6, y + 5, 0xFFF3E3C4, false);
    }

    /**
     * Both overlays span x+110 to x+width-110, which covers the center board panel.
     */
    private void renderGameOverOverlay(class_332 graphics) {
        int x1 = this.field_2776 + 110;
        int y1 = this.field_2800 + 30;
        int x2 = this.field_2776 + this.field_2792 - 110;
        int y2 = this.field_2800 + 180;
        graphics.method_25294(x1, y1, x2, y2, 0xD0000000);
        graphics.method_27534(this.field_22793, class_2561.method_43470(FarkleTexts.gameOver(ClientGameState.language)), (x1 + x2) / 2, y1 + 10, 0xFFFFD27A);
        graphics.method_27534(this.field_22793, class_2561.method_43470(ClientGameState.statusMessage), (x1 + x2) / 2, y1 + 50, 0xFFB7F2A2);
        graphics.method_27534(this.field_22793, class_2561.method_43470("Press ESC to leave"), (x1 + x2) / 2, y2 - 20, 0xFFDCCFB4);
    }

    private void renderBetOverlay(class_332 graphics) {
        int x1 = this.field_2776 + 110;
        int y1 = this.field_2800 + 74;
        int x2 = this.field_2776 + this.field_2792 - 110;
        int y2 = this.field_2800 + 158;
        graphics.method_25294(x1, y1, x2, y2, 0xF0000000);
        graphics.method_27534(this.field_22793, class_2561.method_43470(FarkleTexts.betTitle(ClientGameState.language)), (x1 + x2) / 2, y1 + 8, 0xFFE3BE7A);
        graphics.method_27534(this.field_22793, class_2561.method_43470(FarkleTexts.betHelp(ClientGameState.language)), (x1 + x2) / 2, y1 + 22, 0xFFDCCFB4);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        // Die clicks are only handled when method_74245() is 0, during SELECTING, outside betting,
        // after the roll animation and for a player who is not a spectator.
        if (event.method_74245() == 0
            && ClientGameState.turnPhase == TurnPhase.SELECTING
            && !ClientGameState.betting
            && ClientGameState.rollingAnimationTicks == 0
            && !ClientGameState.isSpectator) {
            // The index here advances only for ACTIVE dice, while renderBoard advances for every
            // non-banked die. The hit boxes therefore match the drawn dice only while every
            // non-banked die is ACTIVE.
            int activeIndex = 0;
            for (int i = 0; i < ClientGameState.dieValues.length; i++) {
                if (!this.canToggleDie(i)) continue;
                int dx = this.field_2776 + 143 + (activeIndex % 3) * 38;
                int dy = this.field_2800 + 32 + (activeIndex / 3) * 38;
                if (mouseX >= dx && mouseX < dx + DIE_SIZE && mouseY >= dy && mouseY < dy + DIE_SIZE) {
                    // Flips the flag locally right away, then sends the whole array through
                    // UPDATE_SELECTION; the click is consumed so that no button also receives it.
                    ClientGameState.selection[i] = !ClientGameState.selection[i];
                    ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.UPDATE_SELECTION, ClientGameState.selection);
                    return true;
                }
                activeIndex++;
            }
        }
        // Clicks outside the dice, or when selection is not allowed, fall through so the buttons
        // and the bet field can handle them.
        return super.method_25402(event, doubled);
    }

    @Override
    public void method_25419() {
        // Nothing is sent while the phase is BETTING. A villager game also needs a positive
        // ClientGameState.villagerId, although the message goes to villagerEntityId(), which may
        // instead prefer the menu's id.
        if (!this.closePacketSent && ClientGameState.phase != GamePhase.BETTING) {
            this.closePacketSent = true;
            if (ClientGameState.isTableGame) {
                ClientFarkleNetworking.leaveTable();
            } else if (ClientGameState.villagerId > 0) {
                ClientFarkleNetworking.sendAction(villagerEntityId(), FarklePayloads.ActionType.CLOSE, null);
            }
        }
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        // Returns true only during betting, after game over, or for spectators.
        return ClientGameState.phase == GamePhase.BETTING
            || ClientGameState.phase == GamePhase.GAME_OVER
            || ClientGameState.isSpectator;
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // A key that matches the option field_1822 is consumed here and never reaches super.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(event)) {
            return true;
        }
        return super.method_25404(event);
    }

    /**
     * Runs every frame, so a change of language or turn phase shows up at once. The bank button
     * reads as end turn while the turn is FARKLED.
     */
    private void updateButtons() {
        rollButton.method_25355(class_2561.method_43470(FarkleTexts.rollButton(ClientGameState.language)));
        keepButton.method_25355(class_2561.method_43470(FarkleTexts.keepButton(ClientGameState.language)));
        rollAgainButton.method_25355(class_2561.method_43470(FarkleTexts.rollAgainButton(ClientGameState.language)));
        if (ClientGameState.turnPhase == TurnPhase.FARKLED) {
            bankButton.method_25355(class_2561.method_43470(FarkleTexts.endTurnButton(ClientGameState.language)));
        } else {
            bankButton.method_25355(class_2561.method_43470(FarkleTexts.bankButton(ClientGameState.language)));
        }
        forfeitButton.method_25355(class_2561.method_43470(FarkleTexts.forfeitButton(ClientGameState.language)));
        placeBetButton.method_25355(class_2561.method_43470(FarkleTexts.placeBetButton(ClientGameState.language)));

        boolean betting = ClientGameState.betting;
        boolean yourTurn = ClientGameState.phase == GamePhase.PLAYER_TURN && ClientGameState.playerTurn;
        boolean canRoll = yourTurn
            && !betting
            && ClientGameState.turnPhase == TurnPhase.AWAITING_ROLL
            && !ClientGameState.isSpectator;
        boolean canKeep = yourTurn
            && !betting
            && ClientGameState.turnPhase == TurnPhase.SELECTING
            && this.hasSelection()
            && ClientGameState.rollingAnimationTicks == 0
            && !ClientGameState.isSpectator;
        // Roll again and bank need DECIDING or HOT_DICE with a positive round score and a finished
        // animation. FARKLED alone also qualifies, so the player can end the turn.
        boolean canChooseNext = yourTurn
            && !betting
            && !ClientGameState.isSpectator
            && (
                ((ClientGameState.turnPhase == TurnPhase.DECIDING
                    || ClientGameState.turnPhase == TurnPhase.HOT_DICE)
                    && ClientGameState.roundScore > 0
                    && ClientGameState.rollingAnimationTicks == 0)
                || ClientGameState.turnPhase == TurnPhase.FARKLED
            );
        rollButton.field_22763 = canRoll;
        keepButton.field_22763 = canKeep;
        // After a farkle only the bank (end turn) button is enabled; roll again stays off.
        rollAgainButton.field_22763 = canChooseNext && ClientGameState.turnPhase != TurnPhase.FARKLED;
        bankButton.field_22763 = canChooseNext;
        // Forfeit stays available on the opponent's turn too, and is disabled only while betting,
        // after game over, or for spectators.
        forfeitButton.field_22763 = !betting
            && ClientGameState.phase != GamePhase.GAME_OVER
            && !ClientGameState.isSpectator;

        boolean betValid = this.isBetValid();
        // The bet widgets are visible and enabled only while betting, and placing a bet also needs
        // a valid amount.
        betField.field_22764 = betting;
        betField.field_22763 = betting;
        placeBetButton.field_22764 = betting;
        placeBetButton.field_22763 = betting && betValid;
    }

    private boolean canToggleDie(int dieIndex) {
        // An index past dieStates is not toggleable here, even though renderBoard draws such a die
        // as ACTIVE.
        return dieIndex < ClientGameState.dieStates.length
            && ClientGameState.dieStates[dieIndex] == DieState.ACTIVE;
    }

    private boolean hasSelection() {
        for (boolean selected : ClientGameState.selection) {
            if (selected) return true;
        }
        return false;
    }

    /**
     * Accepts 5 to 20, capped by both the purse and the player's shards. With a purse of 12 and 30
     * shards, 15 fails and 12 passes. Empty or non-numeric text returns false.
     */
    private boolean isBetValid() {
        try {
            int bet = Integer.parseInt(betField.method_1882());
            return bet >= 5
                && bet <= 20
                && bet <= ClientGameState.purse
                && bet <= ClientGameState.playerShards;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }
}
