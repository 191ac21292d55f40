/*
 * Registers an entity-use callback that turns using a class_1646 into a pawnshop, a game or an
 * added trade offer. Nothing happens unless the player crouches or holds a field_27063 or
 * field_8687 item. The purse is prepared first, and field_8687 then always opens the pawnshop.
 * VillagerPurse.canPlay chooses between the game and the trade.
 */
package be.drarevex.interaction;

import be.drarevex.entity.VillagerPurse;
import be.drarevex.network.FarkleNetworking;

import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_9306;

public final class VillagerDiceInteraction {

    private VillagerDiceInteraction() {}

    public static void register() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> onUseEntity(player,
                world, hand, entity));
    }

    private static class_1269 onUseEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity) {
        // Client-side calls and non-class_3222 players return field_5811 before anything is read,
        // so only the server changes state.
        if (level.method_8608() || !(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }

        if (!(entity instanceof class_1646 villager)) {
            return class_1269.field_5811;
        }

        boolean crouching = player.method_5715();
        // Checking hand plus class_1268.field_5808 lets an item count when it sits in the other
        // hand.
        boolean holdingShard = player.method_5998(hand).method_31574(class_1802.field_27063) ||
                               player.method_5998(class_1268.field_5808).method_31574(class_1802.field_27063);
        boolean holdingEmerald = player.method_5998(hand).method_31574(class_1802.field_8687) ||
                                 player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8687);

        if (!crouching && !holdingShard && !holdingEmerald) {
            return class_1269.field_5811;
        }

        // Runs before either branch, so both openPawnshop and canPlay see an initialised purse for
        // this villager.
        VillagerPurse.ensureInitialized(villager, level.method_8409());

        // field_8687 is checked before canPlay, so it opens the pawnshop even for a villager that
        // can play.
        if (holdingEmerald) {
            FarkleNetworking.openPawnshop(serverPlayer, villager);
            return class_1269.field_5812;
        }

        if (!VillagerPurse.canPlay(villager)) {
            // A villager that cannot play gets a shard trade, modelled on its first non-emerald sell offer
            class_1916 offers = villager.method_8264();
            boolean hasAmethystTrade = false;
            // Stops at the first offer whose method_8250() is field_27063 or whose method_8246()
            // text contains amethyst_shard; any match adds no offer.
            for (class_1914 offer : offers) {
                if (offer.method_8250().method_31574(class_1802.field_27063) || 
                    (offer.method_8246() != null && offer.method_8246().toString().contains("amethyst_shard"))) {
                    hasAmethystTrade = true;
                    break;
                }
            }
            
            if (!hasAmethystTrade && !offers.isEmpty()) {
                class_1914 template = null;
                // The first offer whose method_8250() is not field_8687 becomes the template; if
                // every offer's is field_8687, template stays null and nothing is added.
                for (class_1914 offer : offers) {
                    if (!offer.method_8250().method_31574(class_1802.field_8687)) {
                        template = offer;
                        break;
                    }
                }
                
                if (template != null) {
                    class_1914 newOffer = new class_1914(
                        new class_9306(class_1802.field_27063, 1),
                        Optional.empty(),
                        template.method_8250().method_46651(1),
                        0,
                        10,
                        1,
                        0.05f,
                        0
                    );
                    offers.add(newOffer);
                }
            }
            return class_1269.field_5811;
        }

        // Beyond GAME_OPEN_RADIUS nothing opens, yet field_5812 is still returned below.
        if (villager.method_24516(serverPlayer, FarkleNetworking.GAME_OPEN_RADIUS)) {
            FarkleNetworking.openGameForPlayer(serverPlayer, villager, true);
        }

        return class_1269.field_5812;
    }
}
