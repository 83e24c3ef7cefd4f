/*
 * Runnable that starts a stored Animation on a view held only weakly, so a queued run keeps no
 * view alive. A collected or GONE view, or a null animation, gets no animation.
 */
package com.mivorio.dev658979.app760196;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation)   {
        viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        final View view = viewRef.get();
        if(view != null && animation != null) {
            if(view.getVisibility() != View.GONE)
                view.startAnimation(animation);
        }
    }
}
