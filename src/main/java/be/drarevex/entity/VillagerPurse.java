package be.drarevex.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1646;
import net.minecraft.class_5819;

/**
 * The amethyst shards a villager can stake. Kept per villager entity while it is loaded, and written
 * with its save data by VillagerEntityMixin.
 */
public final class VillagerPurse {

    /** The smallest bet, so a purse below it cannot cover a game. */
    public static final int MIN_BET = 5;
    /** A first purse is drawn from 0 to this many shards, so some villagers start unable to play. */
    private static final int MAX_STARTING_PURSE = 40;
    /**
     * Changing this key leaves purses already saved unread, so those villagers would draw a new
     * starting purse.
     */
    private static final String DATA_KEY = "FarklePurse";

    /**
     * Weak keys, so an unloaded villager's purse goes with it; like GameSessionManager, only touched
     * on the server thread.
     */
    private static final Map<class_1646, Integer> PURSES = new WeakHashMap<>();

    private VillagerPurse() {}

    public static int get(class_1646 villager) {
        // A villager with no entry counts as an empty purse, so it cannot play until
        // ensureInitialized or set gives it one.
        return PURSES.getOrDefault(villager, 0);
    }

    public static void set(class_1646 villager, int shards) {
        PURSES.put(villager, shards);
    }

    /**
     * Draws a starting purse the first time only; a purse that was set or loaded stays as it is.
     */
    public static void ensureInitialized(class_1646 villager, class_5819 random) {
        if (!PURSES.containsKey(villager)) {
            // The bound is exclusive, so adding one makes a full 40 possible.
            PURSES.put(villager, random.method_43048(MAX_STARTING_PURSE + 1));
        }
    }

    public static boolean canPlay(class_1646 villager) {
        return get(villager) >= MIN_BET;
    }

    public static void saveToData(class_1646 villager, class_11372 output) {
        output.method_71465(DATA_KEY, get(villager));
    }

    /**
     * Data saved before the mod was added has no purse, so the villager is left for
     * ensureInitialized.
     */
    public static void loadFromData(class_1646 villager, class_11368 input) {
        // A missing key reads as -1. A saved purse of 0 still loads and is not redrawn.
        int shards = input.method_71424(DATA_KEY, -1);
        if (shards >= 0) {
            PURSES.put(villager, shards);
        }
    }
}
