package com.mivorio.dev658979.app760196;

import android.content.Context;

final class ThemeIdProvider {
    /**
     * The theme the manifest gives the application.
     */
    static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
