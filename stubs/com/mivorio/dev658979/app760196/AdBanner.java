/*
 * Stand-in for the ad network's banner: no ad is ever served here, so the banner area stays
 * empty and collapsed.
 */
package com.mivorio.dev658979.app760196;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdBanner {
    static void attach(Activity activity, LinearLayout layout) {
        layout.setVisibility(View.GONE);
    }

    static void loadBanner(Activity activity, LinearLayout layout, AdConfig.AdPlacements placement) {
        attach(activity, layout);
    }

    /**
     * A banner would resume after an interstitial; with none shown there is nothing to resume.
     */
    static void onInterstitialFinished() {
    }
}
