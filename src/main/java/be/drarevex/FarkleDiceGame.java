package be.drarevex;

import be.drarevex.game.GameSessionManager;
import be.drarevex.interaction.VillagerDiceInteraction;
import be.drarevex.network.FarklePayloads;
import be.drarevex.registry.ModBlockEntities;
import be.drarevex.registry.ModBlocks;
import be.drarevex.registry.ModMenus;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Farkle Dice Game - Main Mod Entrypoint
 */
public class FarkleDiceGame implements ModInitializer {
        /**
         * Doubles as the logger name, so log lines from this mod are tagged with it.
         */
        public static final String MOD_ID = "farkle-dicegame";
        public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

        @Override
        public void onInitialize() {
                // Register blocks
                ModBlocks.register();

                // Register block entities
                ModBlockEntities.register();

                // Register menus / screen handlers
                ModMenus.register();

                // Register network packets
                FarklePayloads.register();

                // Register villager interaction
                VillagerDiceInteraction.register();

                // Tick all game sessions at the end of every server tick
                ServerTickEvents.END_SERVER_TICK.register(GameSessionManager::tickAll);

                LOGGER.info("Farkle Dice Game initialized");
        }
}
