/*
 * Registers two menu types, farkle_game and pawnshop, and builds factories that open them for a
 * player and a villager. register() must run before either menu is constructed. FarkleGameMenu and
 * PawnshopMenu pass FARKLE_GAME or PAWNSHOP to their superclass, and these fields stay null until
 * register() sets them. Each factory pairs a menu constructor with a title looked up in the
 * player's stored language. openGame passes the game factory to the player.
 */
package be.drarevex.registry;

import be.drarevex.lang.FarkleTexts;
import be.drarevex.lang.PlayerLanguageStore;
import be.drarevex.screen.FarkleGameMenu;
import be.drarevex.screen.PawnshopMenu;

import net.minecraft.class_1646;
import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModMenus {

    private ModMenus() {}

    /**
     * These fields are not final and stay null until register() assigns them.
     */
    public static class_3917<FarkleGameMenu> FARKLE_GAME;
    public static class_3917<PawnshopMenu> PAWNSHOP;

    public static void register() {
        FARKLE_GAME = register("farkle_game", FarkleGameMenu::new);
        PAWNSHOP = register("pawnshop", PawnshopMenu::new);
    }

    private static <T extends class_1703> class_3917<T> register(
            String path,
            class_3917.class_3918<T> factory
    ) {
        // Every menu id uses the farkle-dicegame namespace; path supplies only the last part, for
        // example farkle_game.
        class_2960 id = class_2960.method_60655(
                "farkle-dicegame",
                path
        );

        // Returns the registered type, so register() can store it in the matching static field.
        return class_2378.method_10230(
                class_7923.field_41187,
                id,
                new class_3917<>(factory, class_7701.field_40183)
        );
    }

    /**
     * ======= SERVER → CLIENT FACTORIES =======
     */

    public static class_3908 farkleGameFactory(
            class_3222 player,
            class_1646 villager
    ) {
        // The villager's entity id is read when the menu is created, not when this factory is
        // built. That id becomes the menu's villagerEntityId.
        return new class_747(
                (syncId, inv, p) ->
                        new FarkleGameMenu(
                                syncId,
                                inv,
                                villager.method_5628()
                        ),
                class_2561.method_43470(
                        FarkleTexts.gameTitle(
                                PlayerLanguageStore.get(player)
                        )
                )
        );
    }

    /**
     * Has the same shape as farkleGameFactory, but builds a PawnshopMenu and uses the pawnshop
     * title from FarkleTexts.
     */
    public static class_3908 pawnshopFactory(
            class_3222 player,
            class_1646 villager
    ) {
        return new class_747(
                (syncId, inv, p) ->
                        new PawnshopMenu(
                                syncId,
                                inv,
                                villager.method_5628()
                        ),
                class_2561.method_43470(
                        FarkleTexts.pawnshopTitle(
                                PlayerLanguageStore.get(player)
                        )
                )
        );
    }

    public static void openGame(
            class_3222 player,
            class_1646 villager
    ) {
        // The title is looked up in this player's language, and the menu opens for this same
        // player.
        player.method_17355(farkleGameFactory(player, villager));
    }
}
