package com.mivorio.dev658979.app760196;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    /**
     * Held weakly so a queued starter does not keep a discarded view alive; run then does nothing.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View v, Animation a)   {
        viewRef = new WeakReference<View>(v);
        animation = a;
    }

    @Override
    public final void run() {
        final View anim = viewRef.get();
        final Animation an = animation;
        if(anim != null && an != null) {
            // GONE views are skipped; INVISIBLE ones still start the animation.
            if(anim.getVisibility() != View.GONE)
                anim.startAnimation(an);
        }
    }
}
