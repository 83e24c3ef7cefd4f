package com.mivorio.dev658979.app760196;

/**
 * When InterstitialHelperBase runs its pending action, relative to the ad.
 */
final class AdState {
    static final int RUN_BEFORE_SHOW = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_ON_FAILURE = 2;
    static final int RUN_ON_COMPLETION = 3;
}
