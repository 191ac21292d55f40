// Stand-in for Minecraft's Random (RandomSource): a source of random ints.
package net.minecraft;

import java.util.Random;

@FunctionalInterface
public interface class_5819 {

    /** A number from 0 to bound - 1. */
    int method_43048(int bound);

    static class_5819 method_43047() {
        return method_43049(new Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        return new Random(seed)::nextInt;
    }
}
