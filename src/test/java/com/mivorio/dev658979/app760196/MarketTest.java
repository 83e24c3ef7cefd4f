package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * The details?id= form is what getAmazonAppPath can turn into android?p=.
     */
    private static final String SUBLINK = "details?id=com.mivorio.dev658979.app760196";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the data URI of the next started activity, or null when nothing was started.
     */
    private String opened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    private void installedBy(String store) {
        // Setting the installer package controls what DeviceCapabilities.installer reports.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), store);
    }

    @Test
    public void playBuildOpensMarketThenWebFallback() {
        GalleryTest.registerActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + SUBLINK)));
        // With checkActivities on, starting an unresolved intent throws ActivityNotFoundException,
        // which is what drives the web fallback in openMarketUri.
        shadowOf(app).checkActivities(true);
        new Market234199().runIntent(app);
        assertEquals("market://" + SUBLINK, opened());

        // Removing the handler by the package registerActivity used leaves the market link
        // unresolved, so the web link opens instead.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + SUBLINK)), "com.example.handler");
        GalleryTest.registerActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + SUBLINK)));
        new Market234199().runIntent(app);
        assertEquals("http://play.google.com/store/apps/" + SUBLINK, opened());
    }

    @Test
    public void amazonBuildOpensAmazonLinkOrToasts() {
        // An Amazon manufacturer is enough for isAmazonBuild, even with no installer set.
        ShadowBuild.setManufacturer("Amazon");
        new Market234199().runIntent(app);
        assertEquals("amzn://apps/android?p=com.mivorio.dev658979.app760196", opened());

        // A sublink that names no app gives no Amazon path.
        Context developerLink = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returns itself, so a caller that asks for the application context still gets
                // this wrapper and its replaced sublink.
                return this;
            }

            @Override
            public Resources getResources() {
                return new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the sublink string is replaced; every other string resolves as
                        // usual.
                        return id == R.string.Market234199_sublink ? "developer?id=Mivorio" : super.getString(id);
                    }
                };
            }
        };
        new Market234199().runIntent(developerLink);
        assertNull(opened());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alternateStoreOpensItsLinkOnlyWhenItTakesIt() {
        // An installer that is neither Play nor Amazon makes isAlternateStoreBuild true.
        installedBy("com.example.store");
        new Market234199().runIntent(app);
        // No activity in com.example.store takes the market link, so getAlternateStoreUri is empty
        // and nothing opens.
        assertNull(opened());

        // The package is set so the handler matches the package-restricted query in
        // getAlternateStoreUri.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + SUBLINK)).setPackage("com.example.store");
        GalleryTest.registerActivity(view);
        new Market234199().runIntent(app);
        assertEquals("market://" + SUBLINK, opened());
    }
}
