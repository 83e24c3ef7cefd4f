package com.mivorio.dev658979.app760196;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;

/**
 * What the device and the installation allow: which store the app came from, and whether the
 * device takes wallpapers.
 */
final class DeviceCapabilities {
    private static final String PLAY_STORE = "com.android.vending";
    private static final String AMAZON_STORE = "com.amazon.venezia";

    private static String installer() {
        Context app = MivorioApplication.getInstance();
        return app.getPackageManager().getInstallerPackageName(app.getPackageName());
    }

    static boolean isAmazonBuild() {
        return AMAZON_STORE.equals(installer()) || "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Installed by a store other than Play and Amazon.
     */
    static boolean isAlternateStoreBuild() {
        String installer = installer();
        return installer != null && !installer.equals(PLAY_STORE) && !isAmazonBuild();
    }

    /**
     * The Amazon form of a details?id= link, such as android?p=com.example; empty for any other
     * link.
     */
    static String getAmazonAppPath(String sublink) {
        return sublink.startsWith("details?id=") ? "android?p=" + sublink.substring("details?id=".length()) : "";
    }

    /**
     * The market link, when the store that installed the app can open it; empty otherwise.
     */
    static String getAlternateStoreUri(Context context, String sublink) {
        String uri = "market://" + sublink;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(installer());
        return context.getPackageManager().queryIntentActivities(intent, 0).isEmpty() ? "" : uri;
    }

    /**
     * Opens the app URI, or the web URI when no activity takes the first.
     */
    static void openMarketUri(Context context, String appUri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * True where the device's policy forbids this user to set a wallpaper.
     */
    static boolean isWallpaperUnsupported() {
        UserManager users = (UserManager) MivorioApplication.getInstance().getSystemService(Context.USER_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && users.hasUserRestriction(UserManager.DISALLOW_SET_WALLPAPER);
    }
}
