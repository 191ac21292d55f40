// Stand-in for Minecraft's ClientPlayerEntity: the client's own player. In this one JVM it shares
// its server player's inventory, as the game keeps the two in sync.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1657 {

    public final class_3222 serverPlayer;
    /** Sounds this player played. */
    public final List<class_3414> sounds = new ArrayList<>();

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_5477().getString(), serverPlayer.method_31548());
        this.serverPlayer = serverPlayer;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Only recorded here; the game plays the sound at the player.
        sounds.add(sound);
    }

    /** Tells the server the menu is closed, then closes the screen. */
    @Override
    public void method_7346() {
        serverPlayer.getServer().execute(serverPlayer::onHandledScreenClosed);
        super.method_7346();
        class_310.method_1551().method_1507(null);
    }
}
