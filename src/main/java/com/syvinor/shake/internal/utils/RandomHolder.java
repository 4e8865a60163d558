/*
 * Holds one process-wide random generator, seeded once when the class loads, and hands out
 * integers through Companion.nextInt.
 */
package com.syvinor.shake.internal.utils;

public final class RandomHolder {
    public static final Companion Companion = new Companion();
    private static final kotlin.random.Random random;

    public static final class Companion {

        private Companion() {
        }

        public final int nextInt() {
            // Each call advances the shared generator. Two processes that start in the same
            // millisecond get the same sequence.
            return RandomHolder.getRandom().nextInt();
        }
    }

    static {
        // Seeded from the current time, split into its low and high 32 bits
        long currentTimeMillis = System.currentTimeMillis();
        random = new kotlin.random.XorWowRandom((int) currentTimeMillis, (int) (currentTimeMillis >> 32));
    }

    public static final kotlin.random.Random getRandom() {
        return random;
    }
}
