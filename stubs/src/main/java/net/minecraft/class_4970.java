// Stand-in for Minecraft's AbstractBlock (BlockBehaviour): a block's settings and the behaviour blocks override.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Objects;
import java.util.function.Function;

public abstract class class_4970 {

    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        Objects.requireNonNull(settings.key, "Block id not set");
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        return class_1269.field_5811;
    }

    /** The stand-in never decodes blocks from data, so the codec is only a named type. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        return new MapCodec<>() {};
    }

    public static class class_2251 {

        class_5321<class_2248> key;
        private class_3620 mapColor;
        private float hardness;
        private class_2498 soundGroup;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }

        public class_2251 method_31710(class_3620 mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        /**
         * Sets only hardness, while Minecraft's strength sets both hardness and blast resistance
         * to this value.
         */
        public class_2251 method_9632(float strength) {
            this.hardness = strength;
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }
    }
}
