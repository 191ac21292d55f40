package be.drarevex;

import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_5819;

import standin.Host;

/**
 * What the tests share: the running stand-in, scripted dice, and the clicks a player makes on the
 * game screen.
 */
public final class Scenes {

    public static final Host HOST = Host.get();

    private Scenes() {}

    /** A random source that rolls these faces in order, as dice do with nextInt(6) + 1. */
    public static class_5819 dice(int... faces) {
        Iterator<Integer> next = Arrays.stream(faces).iterator();
        // The bound is ignored: face 3 returns 2, and the +1 makes it 3 again. The iterator throws
        // once the faces run out, so every rolled die must be scripted.
        return bound -> next.next() - 1;
    }

    /** Clicks the k-th die still in play on the game screen (392x248, centred in the window). */
    public static void clickDie(int k) {
        // Dice sit in three columns 38 pixels apart. For example, k = 4 is column 1, row 1, and
        // +15 clicks inside the die.
        int x = (class_310.WIDTH - 392) / 2 + 143 + (k % 3) * 38;
        int y = (class_310.HEIGHT - 248) / 2 + 32 + (k / 3) * 38;
        HOST.click(x + 15, y + 15);
    }

    /** Clicks the bet field (labelled with a bet of 0), clears it and types the bet. */
    public static void typeBet(String fieldLabel, String bet) {
        HOST.click(fieldLabel);
        HOST.press(class_342.KEY_BACKSPACE);
        HOST.press(class_342.KEY_BACKSPACE);
        HOST.type(bet);
    }
}
