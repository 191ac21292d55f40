/*
 * Registers the farkle table's block-entity type under farkle-dicegame:farkle_table at class load.
 * It builds the type from the FarkleTableBlockEntity constructor and the block held in
 * ModBlocks.FARKLE_TABLE_BLOCK.
 */
package be.drarevex.registry;

import be.drarevex.block.FarkleTableBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    /**
     * Reading ModBlocks.FARKLE_TABLE_BLOCK here loads ModBlocks first, so the block exists before
     * its entity type is built.
     */
    public static final class_2591<FarkleTableBlockEntity> FARKLE_TABLE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("farkle-dicegame", "farkle_table"),
                    FabricBlockEntityTypeBuilder.create(
                            FarkleTableBlockEntity::new,
                            ModBlocks.FARKLE_TABLE_BLOCK
                    ).build()
            );

    /**
     * Calling this loads the class, and loading it runs the static registration above.
     */
    public static void register() {
        // nothing to do here
    }
}
