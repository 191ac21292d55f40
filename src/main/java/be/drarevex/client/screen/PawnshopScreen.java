/*
 * Draws a fixed-size shop panel with five buttons that sell 1, 4 or 8 shards or buy 1 or 4 through
 * ClientFarkleNetworking. The villager id that every button sends is resolved once, when
 * method_25426 builds the buttons. The title, hint and purse lines are read again from
 * ClientGameState on each method_25394 pass, so a purse update shows on the next frame without
 * rebuilding.
 */
package be.drarevex.client.screen;

import be.drarevex.client.network.ClientFarkleNetworking;
import be.drarevex.client.state.ClientGameState;
import be.drarevex.lang.FarkleTexts;
import be.drarevex.screen.PawnshopMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class PawnshopScreen extends class_465<PawnshopMenu> {
    public PawnshopScreen(PawnshopMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // These 176 by 166 values bound the filled panel in method_2389 and put the centre of the
        // text at field_2776 + 88.
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    private int villagerEntityId() {
        // A menu id of zero or below counts as unset, so the id last stored in
        // ClientGameState.villagerId is used instead.
        return this.field_2797.getVillagerEntityId() > 0 ? this.field_2797.getVillagerEntityId() : ClientGameState.villagerId;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_2776 + 20;
        int centerY = this.field_2800 + 60;
        // Captured once, so every lambda below sends the id seen when the buttons were built, even
        // if the state changes later.
        final int id = this.villagerEntityId();
        // Buttons are 60 by 20 on a grid starting at (field_2776 + 20, field_2800 + 60): sell 1
        // and sell 4 sit side by side 70 apart, sell 8 is offset 35 across and 30 down, and the
        // two buy buttons are 60 down.
        this.method_37063(new CustomFarkleButton(centerX, centerY, 60, 20, class_2561.method_43470(FarkleTexts.sellButton(ClientGameState.language, 1)), button -> ClientFarkleNetworking.sellShards(id, 1)));
        this.method_37063(new CustomFarkleButton(centerX + 70, centerY, 60, 20, class_2561.method_43470(FarkleTexts.sellButton(ClientGameState.language, 4)), button -> ClientFarkleNetworking.sellShards(id, 4)));
        this.method_37063(new CustomFarkleButton(centerX + 35, centerY + 30, 60, 20, class_2561.method_43470(FarkleTexts.sellButton(ClientGameState.language, 8)), button -> ClientFarkleNetworking.sellShards(id, 8)));
        this.method_37063(new CustomFarkleButton(centerX, centerY + 60, 60, 20, class_2561.method_43470(FarkleTexts.buyButton(ClientGameState.language, 1)), button -> ClientFarkleNetworking.buyShards(id, 1)));
        this.method_37063(new CustomFarkleButton(centerX + 70, centerY + 60, 60, 20, class_2561.method_43470(FarkleTexts.buyButton(ClientGameState.language, 4)), button -> ClientFarkleNetworking.buyShards(id, 4)));
    }

    @Override
    protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFF1A1028);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // The super call runs first so the three text lines land on top of whatever it draws.
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        context.method_27534(this.field_22793, class_2561.method_43470(FarkleTexts.pawnshopTitle(ClientGameState.language)), this.field_2776 + this.field_2792 / 2, this.field_2800 + 8, 0xFFE8C070);
        context.method_27534(this.field_22793, class_2561.method_43470(FarkleTexts.pawnshopHint(ClientGameState.language)), this.field_2776 + this.field_2792 / 2, this.field_2800 + 24, 0xFFCCCCCC);
        context.method_27534(this.field_22793, class_2561.method_43470(FarkleTexts.villagerPurse(ClientGameState.language, ClientGameState.purse)), this.field_2776 + this.field_2792 / 2, this.field_2800 + 40, 0xFFCC99FF);
    }
}
