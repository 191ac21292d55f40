/*
 * Defines the table block, which owns one FarkleTableBlockEntity per position and forwards
 * right-clicks and breaking to TableNetworking together with that entity. The block itself keeps
 * no game state; all of it lives in the entity created by method_10123.
 */
package be.drarevex.block;

import be.drarevex.network.TableNetworking;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Farkle Table block. Interactions and destruction are handed to TableNetworking,
 * which acts on this table's block entity.
 */
public class FarkleTableBlock extends class_2237 {

    /**
     * Codec built from the properties constructor and handed back by method_53969.
     */
    public static final MapCodec<FarkleTableBlock> CODEC = method_54094(FarkleTableBlock::new);

    public FarkleTableBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    /**
     * Renders with the regular block model.
     */
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // A fresh entity for each placed block, so each table position keeps its own players, bet
        // and session.
        return new FarkleTableBlockEntity(pos, state);
    }

    /**
     * Right-click: on the server, lets TableNetworking handle the player's interaction
     * with this table.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                       class_1657 player, class_3965 hitResult) {
        // This branch returns the same result as the end of the method, so the click counts as
        // handled either way, but nothing is sent from here.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        // Both checks must pass. A player not of the class_3222 type, or a missing or different
        // block entity at pos, is ignored without any message.
        if (player instanceof class_3222 serverPlayer) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof FarkleTableBlockEntity table) {
                TableNetworking.handleTableInteraction(serverPlayer, pos, table);
            }
        }

        return class_1269.field_5812;
    }

    /**
     * When destroyed, lets TableNetworking clean up the table.
     */
    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos,
                                   class_2680 state, class_1657 player) {
        // The entity is read before super runs, and TableNetworking receives it first; super's
        // result is returned unchanged.
        class_2586 blockEntity = level.method_8321(pos);
        if (blockEntity instanceof FarkleTableBlockEntity table) {
            TableNetworking.handleTableDestroyed(level, pos, table);
        }
        return super.method_9576(level, pos, state, player);
    }
}
