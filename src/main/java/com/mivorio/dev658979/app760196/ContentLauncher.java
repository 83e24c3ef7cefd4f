package com.mivorio.dev658979.app760196;

import android.app.Activity;
import android.content.Intent;

/**
 * The interstitial point before a content screen opens: the screen starts when the ad helper
 * runs the action.
 */
final class ContentLauncher {
    static void start(final Activity activity, final Intent intent) {
        new InterstitialHelper().showAd(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
