/*
 * A single photo page: newInstance puts the photo path, title, caption and caption visibility into
 * the arguments bundle, and hands the loader over through a field. onCreateView builds the page
 * from those arguments. The photo shows at once when the loader already has it, otherwise when the
 * loader's callback fires. setCaptionsVisible writes the new state to the arguments first and then
 * updates the view, if one exists. Only the bundle survives recreation; the loader does not.
 */
package com.mivorio.dev658979.app760196;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
    /**
     * These keys are used for both writing and reading the arguments bundle, so they must stay in
     * step.
     */
    private static final String PHOTO = "photo";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private ImageLoader imageLoader;
    private View captionsView;

    public static PhotoViewerFragment newInstance(String photoPath, String title, String caption,
            boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(PHOTO, photoPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The loader goes into a field rather than the bundle, so it is lost when the page is
        // recreated.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        final ImageView photoView = page.findViewById(R.id.photo);
        // A page restored after recreation has no loader handed in, so it makes its own.
        if (imageLoader == null) {
            imageLoader = ImageLoader.create(getActivity());
        }
        // load returns the drawable at once when it is cached and null otherwise; in the null case
        // the callback sets the image later.
        BitmapDrawable photo = imageLoader.load(args.getString(PHOTO), new ImageLoader.Callback() {
            @Override
            public void onLoaded(BitmapDrawable drawable) {
                photoView.setImageDrawable(drawable);
            }
        });
        // A null result means the image is still loading and the callback above will set it.
        if (photo != null) {
            photoView.setImageDrawable(photo);
        }
        // Registering the photo for a context menu lets a long press open the host's menu for it.
        registerForContextMenu(photoView);
        ((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) page.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionsView = page.findViewById(R.id.captions);
        // INVISIBLE keeps the caption block's space in the layout, so showing or hiding it does
        // not shift the photo.
        captionsView.setVisibility(args.getBoolean(CAPTIONS_VISIBLE) ? View.VISIBLE : View.INVISIBLE);
        return page;
    }

    /**
     * Shows or hides the captions; with animate they fade. The state is kept in the arguments so
     * a recreated page keeps it.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // The state is saved before the early return, so a call made before the view exists still
        // takes effect once the view is built.
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        // Returns without change when there is no view yet or the view is already in the requested
        // state, so no fade plays for a no-op.
        if (captionsView == null || (captionsView.getVisibility() == View.VISIBLE) == visible) {
            return;
        }
        captionsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // The fade lasts 300 ms, from alpha 0 to 1 when showing and from 1 to 0 when hiding.
            fade.setDuration(300);
            // The fade is not started here; it is posted to the caption view's message queue with
            // AnimationStarter.
            captionsView.post(new AnimationStarter(captionsView, fade));
        }
    }
}
