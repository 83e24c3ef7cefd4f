/*
 * Compares two ints by value and is true only when they match.
 */
package com.mivorio.dev658979.app760196;

final class Equality {
    static boolean isEqual(int a, int b) {
        return a == b;
    }
}
