/*
 * Base for interstitial ad helpers that hold one pending action and run it before, after or
 * instead of the ad. When it runs depends on the state the subclass reports. Each outcome (shown,
 * failed, completed) also notifies AdBanner. Static fields hold audio state shared by every
 * helper.
 */
package com.mivorio.dev658979.app760196;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    /**
     * Static, so every helper instance and the receiver share the same audio state.
     */
    static boolean audioPaused = false;
    static AudioItem lastAudioItem = null;
    static AudioServiceReceiver audioServiceReceiver = null;
    static Context appContext = null;

    private Runnable pendingAction = null;
    boolean enabled = true;

    /**
     * Clearing the action after running it means it runs at most once per showAd, even if several
     * paths reach this call.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int getState();

    protected abstract boolean canShowAd(final Activity activity);

    /**
     * A new call replaces any action still pending from an earlier call. Returns whether an ad was
     * available; the action may already have run before this returns.
     */
    public final boolean showAd(final Runnable runnable) {
        pendingAction = runnable;
        if (getState() == AdState.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdBanner.onInterstitialFinished();
        }
        boolean available = isAvailable();
        // Runs now if no ad is available or the state wants the action after showing. If the
        // action already ran for RUN_BEFORE_SHOW, the field is null and it is not repeated.
        if (!available || getState() == AdState.RUN_AFTER_SHOW) {
            runPendingAction();
            AdBanner.onInterstitialFinished();
        }
        return available;
    }

    protected abstract boolean isLoaded();

    protected abstract boolean isAvailable();

    protected abstract void requestAd();

    protected void onAdClosed() {
    }

    /**
     * RUN_ON_COMPLETION runs the action whether the ad fails or completes, while RUN_ON_FAILURE
     * runs it only here.
     */
    protected final void onAdFailed() {
        if (getState() == AdState.RUN_ON_FAILURE
                || getState() == AdState.RUN_ON_COMPLETION) {
            runPendingAction();
        }
        AdBanner.onInterstitialFinished();
    }

    protected final void onAdCompleted() {
        if (getState() == AdState.RUN_ON_COMPLETION) {
            runPendingAction();
        }
        AdBanner.onInterstitialFinished();
    }

    /**
     * Acts only on a Paused state while audioPaused is set: it stores the item carried by the
     * intent and clears the flag. Any other state leaves everything as it was.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String playbackStateName = intent.getStringExtra("");
                MediaStates.PlaybackState playbackState = MediaStates.PlaybackState.valueOf(playbackStateName);
                switch (playbackState) {
                    case Paused:
                        if (audioPaused) {
                            lastAudioItem = intent.getParcelableExtra("");
                            audioPaused = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
