/*
 * One instance, built when Holder is first initialised; the private constructor stops any other.
 */
package com.mivorio.dev658979.app760196;

public final class Singleton {
    private Singleton() { }

    static final class Holder {
        public static final Singleton instance = new Singleton();
    }
}
