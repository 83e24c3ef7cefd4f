package com.mivorio.dev658979.app760196;

import android.app.Application;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The analytics session starts with the app; Analytics.SessionStartListener logs
        // app_launch once it runs.
        com.flurry.android.a.a(this, new Analytics.SessionStartListener());
    }
}
