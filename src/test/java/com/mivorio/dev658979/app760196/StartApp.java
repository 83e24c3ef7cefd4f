/*
 * Starts the launcher's screen and waits until its photo grid has loaded. It then prints the
 * screen class and title. For each laid-out thumbnail it prints the file name, bitmap size,
 * on-screen size and centre pixel colour.
 */
package com.mivorio.dev658979.app760196;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: opens the launcher's screen under Robolectric, which lays it out,
 * and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        // Resolving the launch intent from the package manager follows whatever activity the
        // manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Gallery133125 gallery = Robolectric.buildActivity(Gallery133125.class, launch).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // Without this wait the thumbnails may not have bitmaps yet, and the BitmapDrawable cast
        // below would fail.
        GalleryTest.idleUntilLoaded(grid);
        String[] files = gallery.getResources().getStringArray(R.array.Gallery133125_photo_index_files);

        System.out.println("Screen: " + launch.getComponent().getClassName());
        System.out.println("Title: " + gallery.getTitle());
        // Only children the RecyclerView has laid out are printed, not every entry in the file
        // array.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            // getChildAdapterPosition maps each child to its index in the file array. Masking with
            // 0xFFFFFF drops alpha, so %06X prints just RRGGBB.
            System.out.println(String.format("Thumbnail %d: %s, %dx%d, shown at %dx%d, centre colour #%06X",
                    i + 1, files[grid.getChildAdapterPosition(grid.getChildAt(i))], bitmap.getWidth(), bitmap.getHeight(),
                    thumbnail.getWidth(), thumbnail.getHeight(), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF));
        }
    }
}
