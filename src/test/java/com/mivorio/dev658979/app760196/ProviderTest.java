/*
 * Drives the app's file provider through the application's ContentResolver, the same calls another
 * app would make. One test opens a bundled photo and checks its bytes, query row, MIME type and
 * typed open. The other checks how an unknown asset path is reported.
 */
package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    /**
     * The authority comes first, and the asset's folder path follows the slash.
     */
    private static final String BASE = "content://com.mivorio.dev658979.app760196.provider.FileAssetProvider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void otherAppsOpenQueryAndTypeAPhoto() throws Exception {
        Uri photo = Uri.parse(BASE + "Gallery133125/gallery_760196_658979_133125/photo_01.jpg");
        AssetFileDescriptor file = resolver.openAssetFileDescriptor(photo, "r");
        InputStream in = file.createInputStream();
        // JPEG data starts with the bytes FF D8, so these two reads show the stream carries the
        // photo itself.
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();

        Cursor row = resolver.query(photo, null, null, null, null);
        row.moveToFirst();
        assertEquals("photo_01.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        // The SIZE column must match the descriptor's length, which ties what query reports to
        // what open returns.
        assertEquals(file.getLength(), row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)));
        row.close();
        assertEquals("image/jpeg", resolver.getType(photo));
        resolver.openTypedAssetFileDescriptor(photo, "image/*", null).close();
    }

    @Test
    public void missingAssetIsFileNotFoundAndHasNoSize() {
        Uri missing = Uri.parse(BASE + "Gallery133125/none.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        Cursor row = resolver.query(missing, null, null, null, null);
        // For a missing asset the query still returns a cursor, but it has no SIZE column, so
        // getColumnIndex gives -1.
        assertEquals(-1, row.getColumnIndex(MediaStore.MediaColumns.SIZE));
        row.close();
    }
}
