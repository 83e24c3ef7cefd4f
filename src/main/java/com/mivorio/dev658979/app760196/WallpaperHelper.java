package com.mivorio.dev658979.app760196;

import android.app.Activity;
import android.content.Intent;

/**
 * The ways to set a wallpaper besides streaming it to WallpaperManager.
 */
final class WallpaperHelper {
    private static boolean resolves(Intent intent) {
        return intent.resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    /**
     * Whether an app takes photos through the "set as" chooser.
     */
    static boolean isChooserPreferred() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Whether the system's wallpaper picker is there.
     */
    static boolean hasAlternativeSetter() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void openAlternativeSetter(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
