// Stand-in for Minecraft's MinecraftClient: the one client, its player, its screen and its task queue.
// The window is a fixed 854x480 at GUI scale 2.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

import standin.TaskQueue;

public class class_310 extends TaskQueue {

    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private static class_310 instance;

    public @Nullable class_746 field_1724;
    public @Nullable class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public @Nullable class_638 field_1687;
    /** The entity under the crosshair (targetedEntity). */
    public @Nullable class_1297 field_1692;
    public final class_315 field_1690 = new class_315();
    private final class_1144 soundManager = new class_1144();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /**
     * Null just clears it; Minecraft may show the title or death screen instead.
     */
    public void method_1507(@Nullable class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** One client tick: queued tasks, then the screen's tick. */
    public void tick() {
        runTasks();
        if (field_1755 != null) {
            field_1755.method_25393();
        }
    }
}
