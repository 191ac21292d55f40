// Stand-in for Minecraft's Item: a kind of item, known by the id its settings were given.
package net.minecraft;

import java.util.Objects;

public class class_1792 implements class_1935 {

    private final class_2960 id;

    public class_1792(class_1793 settings) {
        this.id = Objects.requireNonNull(settings.key, "Item id not set").value();
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** How many fit in one stack. */
    public int getMaxCount() {
        return 64;
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public static class class_1793 {

        private class_5321<class_1792> key;

        /** The stand-in shows no translated names, so the choice of translation key has no effect. */
        public class_1793 method_63685() {
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}
