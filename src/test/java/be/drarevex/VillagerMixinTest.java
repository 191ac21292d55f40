/*
 * Checks the purse kept for each villager. It survives HOST.save and HOST.loadVillager along with
 * the villager's method_5667 id, it is drawn from the villager's random after one tick, and a
 * villager in a session made by GameSessionManager.create keeps its position even when told to
 * move.
 */
package be.drarevex;

import static be.drarevex.Scenes.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import be.drarevex.entity.VillagerPurse;
import be.drarevex.game.GameSessionManager;

import net.minecraft.class_1646;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class VillagerMixinTest {

    @Test
    void thePurseIsSavedWithTheVillagerAndLoadedBack() {
        class_1646 villager = HOST.spawnVillager(3, 64, 3);
        VillagerPurse.set(villager, 17);

        class_1646 loaded = HOST.loadVillager(HOST.save(villager));

        assertEquals(villager.method_5667(), loaded.method_5667());
        assertEquals(17, VillagerPurse.get(loaded));
    }

    @Test
    void thePurseIsSetUpAsTheVillagerTicks() {
        class_1646 villager = HOST.spawnVillager(3, 64, 3);
        // The random answers 12 for any bound, so one tick sets the purse to exactly 12.
        villager.setRandom(bound -> 12);

        HOST.tick(1);

        assertEquals(12, VillagerPurse.get(villager));
    }

    @Test
    void aVillagerInAGameStandsStillWhileOthersWalk() {
        class_3222 player = HOST.join("Still");
        class_1646 playing = HOST.spawnVillager(2, 64, 0);
        class_1646 idle = HOST.spawnVillager(-2, 64, 0);
        playing.method_5942().startMovingTo(20, 64, 0);
        idle.method_5942().startMovingTo(-20, 64, 0);
        // Only the playing villager gets a session, with a bet of 5 and a target of 4000; the idle
        // one has none.
        GameSessionManager.create(player, playing, 5, 4000);

        HOST.tick(10);

        // After 10 ticks the playing villager is still at its spawn point, while the idle one has
        // moved.
        assertEquals(new class_243(2, 64, 0), playing.getPos());
        assertNotEquals(new class_243(-2, 64, 0), idle.getPos());
        GameSessionManager.remove(player);
    }
}
