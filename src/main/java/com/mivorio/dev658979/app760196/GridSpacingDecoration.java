package com.mivorio.dev658979.app760196;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves half the spacing on every side of each cell, so neighbouring cells stand the whole
 * spacing apart.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    GridSpacingDecoration(Context context, float dp) {
        halfSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
