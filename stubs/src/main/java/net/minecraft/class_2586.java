// Stand-in for Minecraft's BlockEntity: data kept with a placed block, saved with the world.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {

    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.cachedState = state;
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getCachedState() {
        return cachedState;
    }

    /** Marks the data as changed; the stand-in saves it only when asked, so there is nothing to mark. */
    public void method_5431() {
    }

    protected void method_11007(class_11372 output) {
    }

    protected void method_11014(class_11368 input) {
    }

    public @Nullable class_2596<class_2602> method_38235() {
        return null;
    }

    /** Writes the block entity's save data. */
    public final void save(class_11372 output) {
        method_11007(output);
    }

    /** Reads save data written by {@link #save}. */
    public final void load(class_11368 input) {
        method_11014(input);
    }
}
