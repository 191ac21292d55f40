/*
 * Registers the farkle table block, and an item for it, at class load. Both use the
 * farkle-dicegame namespace and the path farkle_table. The FARKLE_TABLE_BLOCK initialiser hands
 * the name, key and block to registerBlock. registerBlock registers an item wrapping the block
 * first, then the block itself. register() only lets other code trigger this class loading.
 */
package be.drarevex.registry;

import be.drarevex.block.FarkleTableBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    /**
     * The block settings and the registry call share this key, so the block's own id and its
     * registry entry stay the same.
     */
    public static final class_5321<class_2248> FARKLE_TABLE_KEY = class_5321.method_29179(
            class_7924.field_41254,
            class_2960.method_60655("farkle-dicegame", "farkle_table")
    );

    /**
     * FARKLE_TABLE_KEY is declared above, so it is already set when this initialiser reads it.
     * Swapping the two fields would pass a null key.
     */
    public static final class_2248 FARKLE_TABLE_BLOCK = registerBlock(
            "farkle_table",
            FARKLE_TABLE_KEY,
            new FarkleTableBlock(
                    class_4970.class_2251.method_9637()
                            .method_63500(FARKLE_TABLE_KEY)
                            .method_31710(class_3620.field_15996)
                            .method_9632(2.5f)
                            .method_9626(class_2498.field_11547)
            )
    );

    /**
     * Returns the registered block, so the static field holds the same instance the registry
     * stores.
     */
    private static class_2248 registerBlock(String name, class_5321<class_2248> key, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_39197(class_7923.field_41175, key, block);
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {

        // The item key reuses the block name: a block named farkle_table gets an item at
        // farkle-dicegame:farkle_table.
        class_5321<class_1792> key = class_5321.method_29179(
                class_7924.field_41197,
                class_2960.method_60655("farkle-dicegame", name)
        );

        // The item settings get the item key before construction, just as the block settings get
        // the block key.
        return class_2378.method_39197(
                class_7923.field_41178,
                key,
                new class_1747(
                        block,
                        new class_1792.class_1793()
                                .method_63685()
                                .method_63686(key)
                )
        );
    }

    public static void register() {
        // intentionally empty (forces class loading)
    }
}
