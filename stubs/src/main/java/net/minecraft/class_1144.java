// Stand-in for Minecraft's SoundManager: records the interface sounds the client plays.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {

    public final List<class_3414> played = new ArrayList<>();

    /**
     * Only records the sound; the game's SoundManager plays it.
     */
    public void play(class_3414 sound) {
        played.add(sound);
    }
}
