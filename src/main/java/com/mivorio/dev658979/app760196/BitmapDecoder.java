package com.mivorio.dev658979.app760196;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

final class BitmapDecoder {
    /**
     * Returns null when the stream does not hold an image.
     */
    static Bitmap decode(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }
}
