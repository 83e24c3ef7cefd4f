/*
 * Robolectric tests that read the log lines written under the "flurry" tag to check what analytics
 * records. The app launch event is there from app start, each screen logs a page view with its
 * type, and nothing is logged once the session has ended. They also check that the interstitial
 * audio receiver clears the paused flag only on a "Paused" state.
 */
package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Gathers the message of each log entry under the "flurry" tag, in the order logged.
     */
    private static List<String> recorded() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("flurry"))
            lines.add(item.msg);
        return lines;
    }

    @Test
    public void appStartLogsLaunchAndScreensLogPageViews() {
        // The launch event already exists because the application's onCreate ran before the test
        // body.
        assertTrue(recorded().contains("event app_launch {package_name=com.mivorio.dev658979.app760196}"));
        Robolectric.buildActivity(Gallery133125.class).setup();
        assertTrue(recorded().contains("event page_view {activity_type=Photo Index, package_name=com.mivorio.dev658979.app760196}"));
        // An empty activity type leaves out the activity_type key, so only package_name is logged.
        Analytics.logPageView("");
        assertEquals("event page_view {package_name=com.mivorio.dev658979.app760196}", recorded().get(recorded().size() - 1));
    }

    @Test
    public void nothingIsRecordedWithoutSession() {
        // Once the session has ended, page views and banner events add no log lines.
        Analytics.endSession();
        assertFalse(Analytics.isEnabled());
        int before = recorded().size();
        Analytics.logPageView("Photo");
        Analytics.logBannerAd();
        assertEquals(before, recorded().size());
    }

    @Test
    public void receiverRecordsOnlyAPauseItWaitsFor() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.audioPaused = true;
        // A "Playing" state leaves the paused flag set.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Playing"));
        assertTrue(InterstitialHelperBase.audioPaused);
        // A "Paused" state clears the flag, and since the intent carries no item, lastAudioItem
        // stays null.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        assertFalse(InterstitialHelperBase.audioPaused);
        assertNull(InterstitialHelperBase.lastAudioItem);
    }
}
