/*
 * Sends events through a. The static methods act only while a.a() returns true, and each event
 * carries a map that holds the package name under package_name.
 */
package com.mivorio.dev658979.app760196;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    public static void logPageView(String type) {
        if(a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev658979.app760196");
            // A null or empty type leaves out activity_type, so logPageView("") sends only
            // package_name.
            if(type != null && !type.equals(""))
                params.put("activity_type", type);
            a.a("page_view", params);
        }
    }

    public static boolean isEnabled() {
        return a.a();
    }

    public static void endSession() {
        if(a.a())
            a.b();
    }

    public static void logBannerAd() {
        if(a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev658979.app760196");
            a.a("banner_ad", params);
        }
    }

    /**
     * Unlike the static methods, its a() skips the a.a() check. It passes the package name pair
     * and then an app_launch event.
     */
    static final class SessionStartListener implements com.flurry.android.b {
        @Override
        public final void a() {
            a.a("package_name", "com.mivorio.dev658979.app760196");
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev658979.app760196");
            a.a("app_launch", params);
        }
    }
}
