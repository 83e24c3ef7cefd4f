/*
 * Plain JUnit checks of when InterstitialHelperBase runs its pending action for each AdState
 * value. ReadyAd always reports an ad that is loaded, available and showable, so showAd takes the
 * show path, and the ad callbacks are then called by hand. Each state must run the action exactly
 * once, at its own moment.
 */
package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class InterstitialTest {
    /** An ad network that has an ad ready, with the given state. */
    private static final class ReadyAd extends InterstitialHelperBase {
        private final int state;
        /**
         * Counts how many times the pending action has run.
         */
        int runs;

        ReadyAd(int state) {
            this.state = state;
        }

        boolean show() {
            return showAd(new Runnable() {
                @Override
                public void run() {
                    runs++;
                }
            });
        }

        @Override protected int getState() { return state; }
        @Override protected boolean canShowAd(Activity activity) { return true; }
        @Override protected boolean isLoaded() { return true; }
        @Override protected boolean isAvailable() { return true; }
        @Override protected void requestAd() { }
    }

    @Test
    public void beforeAndAfterShowRunAtOnceAndOnlyOnce() {
        // With both immediate states the action runs during showAd, and later failure or
        // completion callbacks do not run it again.
        for (int state : new int[] {AdState.RUN_BEFORE_SHOW, AdState.RUN_AFTER_SHOW}) {
            ReadyAd ad = new ReadyAd(state);
            assertTrue(ad.show());
            assertEquals(1, ad.runs);
            ad.onAdFailed();
            ad.onAdCompleted();
            assertEquals(1, ad.runs);
        }
    }

    @Test
    public void onFailureWaitsForFailureOnly() {
        ReadyAd ad = new ReadyAd(AdState.RUN_ON_FAILURE);
        ad.show();
        ad.onAdCompleted();
        // Completion alone does not trigger RUN_ON_FAILURE; only the failure callback does.
        assertEquals(0, ad.runs);
        ad.onAdFailed();
        assertEquals(1, ad.runs);
    }

    @Test
    public void onCompletionWaitsForTheAdToEnd() {
        ReadyAd ad = new ReadyAd(AdState.RUN_ON_COMPLETION);
        ad.show();
        assertEquals(0, ad.runs);
        ad.onAdCompleted();
        ad.onAdFailed();
        // The action runs on completion, and a later failure does not run it a second time.
        assertEquals(1, ad.runs);
    }
}
