/*
 * Stand-in for the Flurry analytics SDK. The SDK that Maven Central serves starts only with an API
 * key, which this app does not hold, and ends a session only with a Context, which b() has not.
 * This keeps the session here and writes what it records to the log (tag "flurry") instead of
 * sending it anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    private static final String TAG = "flurry";
    private static boolean sessionRunning = false;

    /**
     * Starts a session, then tells the listener.
     */
    public static void a(Context context, b listener) {
        sessionRunning = true;
        Log.i(TAG, "session start " + context.getPackageName());
        listener.a();
    }

    public static boolean a() {
        return sessionRunning;
    }

    public static void a(String key, String value) {
        if (sessionRunning)
            Log.i(TAG, "session value " + key + "=" + value);
    }

    public static void a(String event, Map<String, String> params) {
        if (sessionRunning)
            Log.i(TAG, "event " + event + " " + params);
    }

    public static void b() {
        sessionRunning = false;
        Log.i(TAG, "session end");
    }
}
