/*
 * Boots the mod and checks that its table block, block item, block entity and two menus are
 * registered under the farkle-dicegame namespace, that each listed payload type is registered in
 * one direction only with a receiver on the side that receives it, and that the villager hook and
 * the client mixins are in place.
 */
package be.drarevex;

import static be.drarevex.Scenes.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.drarevex.block.FarkleTableBlock;
import be.drarevex.client.mixin.MerchantMenuAccessor;
import be.drarevex.client.mixin.ScreenInvoker;
import be.drarevex.network.FarklePayloads;
import be.drarevex.registry.ModBlockEntities;
import be.drarevex.registry.ModMenus;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    /**
     * Types the server sends to clients; each must have a client receiver.
     */
    private static final List<class_8710.class_9154<?>> S2C = List.of(FarklePayloads.OpenGameS2C.TYPE,
            FarklePayloads.SyncGameS2C.TYPE, FarklePayloads.OpenPawnshopS2C.TYPE, FarklePayloads.OpenTableBetS2C.TYPE,
            FarklePayloads.OpenTableLobbyS2C.TYPE, FarklePayloads.SyncTableGameS2C.TYPE);
    /**
     * Types clients send to the server; each must have a server receiver.
     */
    private static final List<class_8710.class_9154<?>> C2S = List.of(FarklePayloads.GameActionC2S.TYPE,
            FarklePayloads.PlaceBetC2S.TYPE, FarklePayloads.PawnshopSellC2S.TYPE, FarklePayloads.RequestOpenGameC2S.TYPE,
            FarklePayloads.SetTableBetC2S.TYPE, FarklePayloads.JoinTableGameC2S.TYPE, FarklePayloads.LeaveTableC2S.TYPE,
            FarklePayloads.TableGameActionC2S.TYPE);

    @Test
    void bootRegistersEverythingAndWeavesTheMixins() {
        class_2960 table = class_2960.method_60655("farkle-dicegame", "farkle_table");
        FarkleTableBlock block = assertInstanceOf(FarkleTableBlock.class, class_7923.field_41175.get(table));
        // The item under the same id must be a block item wrapping this very block, and the block
        // entity and menu types must be the same instances the mod's registries hold.
        assertSame(block, assertInstanceOf(class_1747.class, class_7923.field_41178.get(table)).getBlock());
        assertSame(ModBlockEntities.FARKLE_TABLE, class_7923.field_41181.get(table));
        assertSame(ModMenus.FARKLE_GAME, class_7923.field_41187.get(class_2960.method_60655("farkle-dicegame", "farkle_game")));
        assertSame(ModMenus.PAWNSHOP, class_7923.field_41187.get(class_2960.method_60655("farkle-dicegame", "pawnshop")));

        PayloadTypeRegistry.Impl s2c = (PayloadTypeRegistry.Impl) PayloadTypeRegistry.playS2C();
        PayloadTypeRegistry.Impl c2s = (PayloadTypeRegistry.Impl) PayloadTypeRegistry.playC2S();
        // Each type is checked in both directions, so one registered for both fails; the type's
        // toString labels the failing assertion.
        for (class_8710.class_9154<?> type : S2C) {
            assertTrue(s2c.isRegistered(type.id()) && !c2s.isRegistered(type.id()), type.toString());
            assertTrue(ClientPlayNetworking.hasReceiver(type.id()), type.toString());
        }
        // Mirrors the loop above with the directions swapped.
        for (class_8710.class_9154<?> type : C2S) {
            assertTrue(c2s.isRegistered(type.id()) && !s2c.isRegistered(type.id()), type.toString());
            assertTrue(ServerPlayNetworking.hasReceiver(type.id()), type.toString());
        }

        // The villager hook takes a sneaking player's use; the tick handler is shown by the villager's turn.
        class_3222 player = HOST.join("Loader");
        class_1646 villager = HOST.spawnVillager(1, 64, 0);
        // Sneaking is switched on before the use, since the hook only takes a sneaking player's
        // use.
        HOST.sneak(player, true);
        assertEquals(class_1269.field_5812, HOST.use(player, villager));

        // Mixin adds accessor and invoker interfaces to their target classes, so these checks pass
        // only once the client mixins have been applied.
        assertTrue(MerchantMenuAccessor.class.isAssignableFrom(class_1728.class));
        assertTrue(ScreenInvoker.class.isAssignableFrom(class_437.class));
    }
}
