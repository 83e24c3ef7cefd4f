/*
 * Adds one view field to ViewPager and changes none of its paging behaviour.
 */
package com.mivorio.dev658979.app760196;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {
    /**
     * Package-private and null at first; no code in this class assigns it.
     */
    View selectedPageView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
