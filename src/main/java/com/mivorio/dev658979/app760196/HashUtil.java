/*
 * Folds an int or an array's contents into a seed to make a hash.
 */
package com.mivorio.dev658979.app760196;

import java.util.Arrays;

final class HashUtil {
    static int hash(int seed, int value) {
        // For example, seed 1 and value 2 give 31 + 2 = 33.
        return 31 * seed + value;
    }

    static int hash(int seed, Object[] values) {
        return 31 * seed + Arrays.hashCode(values);
    }
}
