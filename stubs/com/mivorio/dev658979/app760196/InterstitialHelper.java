/*
 * Stand-in for the ad network's interstitial: no ad is ever available here, so showAd runs its
 * action at once.
 */
package com.mivorio.dev658979.app760196;

import android.app.Activity;

final class InterstitialHelper extends InterstitialHelperBase {
    @Override
    protected int getState() {
        return AdState.RUN_ON_COMPLETION;
    }

    @Override
    protected boolean canShowAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected void requestAd() {
    }
}
