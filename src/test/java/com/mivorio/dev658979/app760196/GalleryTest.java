/*
 * Robolectric tests that start Gallery133125 from its launcher intent and drive the thumbnail
 * grid. They cover thumbnail loading, taps that open the viewer, and the long-press menu for
 * sharing and setting a wallpaper. The helpers wait for thumbnails, pick context menu entries,
 * fake an activity that resolves an intent, and find the copied wallpaper file. MediaRows is
 * registered under the "media" authority before each launch, so inserting the wallpaper copy
 * returns a row URI.
 */
package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Used both to find the launch intent and to build the expected FileAssetProvider URI.
     */
    static final String PACKAGE = "com.mivorio.dev658979.app760196";

    /** The named file in the single folder that the wallpaper copy made under the public Pictures. */
    static File wallpaperFile(String name) {
        // Requires exactly one folder under the public Pictures directory, and the named file is
        // looked up inside it.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, folders.length);
        return new File(folders[0], name);
    }

    private Gallery133125 gallery;
    private RecyclerView grid;

    /** Runs the main looper until the loader's thread has handed every thumbnail on. */
    static void idleUntilLoaded(RecyclerView grid) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about 10 s; if the thumbnails are still
        // missing it returns quietly and the caller's assertions fail.
        for (int i = 0; i < 1000; i++) {
            // Idling the main looper runs the callbacks the loader's thread has posted, which set
            // the thumbnails.
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = true;
            for (int c = 0; c < grid.getChildCount(); c++)
                done &= ((ImageView) grid.getChildAt(c).findViewById(R.id.thumbnail)).getDrawable() != null;
            if (done)
                return;
            Thread.sleep(10);
        }
    }

    /** Long-presses the grid cell and picks the context menu entry with the given text. */
    static void pickContextItem(android.view.View cell, String text) {
        // A long click opens the context menu as an AlertDialog, which is then read as the latest
        // dialog.
        cell.performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (items.getAdapter().getItem(i).toString().equals(text))
                items.performItemClick(null, i, i);
        // Idling lets the work posted by the menu choice run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void registerActivity(Intent intent) {
        // A fake handler with package "com.example.handler" makes the intent resolve; MarketTest
        // later removes it by that package name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Stands for the device's media store, which takes the path of a legacy app's copy; Robolectric's
     * own refuses it. Each insert gets the next row id.
     */
    public static final class MediaRows extends android.content.ContentProvider {
        /**
         * Counts inserts, so the first row id is 1, the second 2, and so on.
         */
        private int rows;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The first insert returns ".../media/1", which is the URI the wallpaper test expects.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return android.content.ContentUris.withAppendedId(uri, ++rows); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void startFromLauncher() throws InterruptedException {
        // The provider is registered before the launch so it is in place when the activity copies
        // a wallpaper.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // Uses the intent the package manager gives for the package, as a home screen launcher
        // would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        gallery = Robolectric.buildActivity(Gallery133125.class, launch).setup().get();
        grid = gallery.findViewById(R.id.recycler);
        // Each test starts only after every visible thumbnail is set.
        idleUntilLoaded(grid);
    }

    @Test
    public void launcherShowsTitleAndEveryThumbnail() {
        assertEquals("Wallpaper Gallery", gallery.getTitle().toString());
        // The gallery shows three cells.
        assertEquals(3, grid.getChildCount());
        for (int c = 0; c < 3; c++)
            assertNotNull(((ImageView) grid.getChildAt(c).findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void thumbnailTaskSkipsViewWhoseTagMovedOn() {
        ImageView view = new ImageView(gallery);
        view.setTag("other.jpg");
        // The view's tag "other.jpg" does not match the task's "mine.jpg", so onLoaded sets no
        // drawable and leaves the tag alone.
        new ThumbnailLoadTask(view, "mine.jpg").onLoaded(new BitmapDrawable(gallery.getResources(), (android.graphics.Bitmap) null));
        assertNull(view.getDrawable());
        assertEquals("other.jpg", view.getTag());
    }

    @Test
    public void cachedPathLoadsAtOnce() throws InterruptedException {
        ImageLoader loader = ImageLoader.create(gallery);
        final BitmapDrawable[] delivered = new BitmapDrawable[1];
        String path = "Gallery133125/gallery_760196_658979_133125/thumb_02.jpg";
        // The first load misses the cache and returns null; the loop then waits up to 200 × 10 ms
        // for the callback.
        assertNull(loader.load(path, drawable -> delivered[0] = drawable));
        for (int i = 0; i < 200 && delivered[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(delivered[0]);
        // A second load of the same path is served from the cache, so it returns at once and needs
        // no callback.
        assertNotNull(loader.load(path, null));
    }

    @Test
    public void tapOpensViewerAtThatPosition() {
        // Tapping the third cell starts the viewer with index_position 2.
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery133125_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShareOffersProviderUri() {
        // Sharing the second cell offers the full photo, photo_02, not thumb_02, through
        // FileAssetProvider inside a chooser.
        pickContextItem(grid.getChildAt(1), "Share");
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://" + PACKAGE + ".provider.FileAssetProvider/Gallery133125/gallery_760196_658979_133125/photo_02.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setWallpaperCopiesUnderFreeNameAndOffersChooser() {
        // With the permission granted, the copy goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickContextItem(grid.getChildAt(0), "Set as wallpaper");
        Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data is the row URI returned by MediaRows' first insert.
        assertEquals("content://media/external/images/media/1", attach.getData().toString());
        assertTrue(wallpaperFile("wallpaper.jpg").length() > 0);

        // wallpaper.jpg now exists, so a second copy takes the next free name, wallpaper1.jpg.
        pickContextItem(grid.getChildAt(0), "Set as wallpaper");
        assertTrue(wallpaperFile("wallpaper1.jpg").exists());
    }

    @Test
    public void withoutChooserTheSystemPickerOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, only intents that have a registered handler resolve, so
        // ATTACH_DATA has no chooser target and SET_WALLPAPER is the one that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        registerActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
        pickContextItem(grid.getChildAt(0), "Set as wallpaper");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void deviceThatForbidsWallpapersOffersOnlyShare() {
        // The restriction is set before a new gallery is built, so that gallery's menu leaves out
        // the wallpaper entry.
        shadowOf((android.os.UserManager) gallery.getSystemService(android.content.Context.USER_SERVICE))
                .setUserRestriction(android.os.Process.myUserHandle(), android.os.UserManager.DISALLOW_SET_WALLPAPER, true);
        RecyclerView restricted = Robolectric.buildActivity(Gallery133125.class).setup().get().findViewById(R.id.recycler);
        restricted.getChildAt(0).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Share", items.getAdapter().getItem(0).toString());
    }

    @Test
    public void deniedPermissionSetsNothing() {
        pickContextItem(grid.getChildAt(0), "Set as wallpaper");
        // No permission was granted, so choosing wallpaper asks for it with request code 2.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Clearing earlier starts means only activities started after the denial would count.
        shadowOf(gallery).clearNextStartedActivities();
        // -1 is PERMISSION_DENIED, and with it no activity is started.
        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
