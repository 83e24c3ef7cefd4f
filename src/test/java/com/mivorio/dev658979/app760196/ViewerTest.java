/*
 * Tests the photo viewer activity. Each test starts it on a chosen photo through the
 * index_position extra and reads the current page's view from the pager adapter. The tests cover
 * the title and caption text, and keeping the caption toggle when the activity is recreated. They
 * also cover up navigation, the long-press share menu, the wallpaper copy, and the permission
 * rationale and denial paths.
 */
package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Kept as a field so a test can recreate the same activity after changing its state.
     */
    private ActivityController<Gallery133125_Content> controller;

    private Gallery133125_Content open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery133125_Content.class)
                .putExtra("index_position", index);
        // Idling the main looper runs posted work such as fragment creation, so page() finds a
        // view.
        controller = Robolectric.buildActivity(Gallery133125_Content.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Looks up the fragment the adapter recorded for the current position; the second get unwraps
     * the stored reference before taking its view.
     */
    private static View page(Gallery133125_Content viewer) {
        return viewer.pagerAdapter.fragmentRefs.get(viewer.pager.getCurrentItem()).get().getView();
    }

    @Test
    public void opensAtIndexWithTitleAndCaption() {
        // Index 1 is the second photo, so its title is Green Square.
        View page = page(open(1));
        assertEquals("Green Square", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green square on a light background.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
    }

    @Test
    public void captionsToggleIsKeptOverRecreate() {
        Gallery133125_Content viewer = open(1);
        assertEquals(View.VISIBLE, page(viewer).findViewById(R.id.captions).getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertNotEquals(View.VISIBLE, page(viewer).findViewById(R.id.captions).getVisibility());

        // Recreate tears the activity down and builds a new one, and a second idle lets its pages
        // attach. The position and hidden captions must both survive.
        viewer = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.pager.getCurrentItem());
        assertNotEquals(View.VISIBLE, page(viewer).findViewById(R.id.captions).getVisibility());
    }

    @Test
    public void upReturnsToGallery() {
        Gallery133125_Content viewer = open(0);
        // The display options are a bitmask, so the up flag is tested with a bitwise AND.
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertEquals(Gallery133125.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoLongPressOffersMenuAndShares() {
        Gallery133125_Content viewer = open(2);
        // The long press opens a list dialog. Item 0 is the wallpaper entry, and item 1, clicked
        // next, shares the photo.
        page(viewer).findViewById(R.id.photo).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Set as wallpaper", items.getAdapter().getItem(0).toString());
        items.performItemClick(null, 1, 1);
        // The started activity is a chooser whose EXTRA_INTENT holds the send intent.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Index 2 maps to photo_03.jpg, because file names count from one.
        assertEquals(Uri.parse("content://com.mivorio.dev658979.app760196.provider.FileAssetProvider/Gallery133125/gallery_760196_658979_133125/photo_03.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void optionsWallpaperCopiesAndOffersChooser() {
        // Granting the permission up front skips the rationale dialog and goes straight to the
        // copy.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the test provider under the media authority, so the viewer's writes there land
        // in a test double.
        Robolectric.setupContentProvider(GalleryTest.MediaRows.class, "media");
        Gallery133125_Content viewer = open(1);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(GalleryTest.wallpaperFile("wallpaper.jpg").length() > 0);
    }

    @Test
    public void rationaleDialogRequestsAndDenialSetsNothing() {
        Gallery133125_Content viewer = open(0);
        // With a rationale required, the menu click shows a dialog first and requests nothing, as
        // the next assertion checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the dialog's positive button issues the request, and it uses request code 2.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);

        // Clearing earlier starts means any activity started after the denial would be caught.
        shadowOf(viewer).clearNextStartedActivities();
        // -1 is PackageManager.PERMISSION_DENIED, and a denial must start no activity.
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
