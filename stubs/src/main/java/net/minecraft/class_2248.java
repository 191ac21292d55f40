// Stand-in for Minecraft's Block.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 {

    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }

    /** Called as a player breaks the block, before it is removed. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Minecraft also spawns break particles and a game event; this stub does neither.
        return state;
    }

    @Override
    public String toString() {
        return "Block{" + settings.key.value() + "}";
    }
}
