package com.mivorio.dev658979.app760196;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded thumbnail only while the view still waits for that asset; a recycled view whose
 * tag has moved on is left alone.
 */
final class ThumbnailLoadTask implements ImageLoader.Callback {
    private final ImageView view;
    private final String path;

    ThumbnailLoadTask(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
