package com.fenvoro.fenvoro.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels after each row: below it in a vertical list (orientation 1), to its right in
 * a horizontal one (orientation 0).
 */
public class RVItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;

    public RVItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }
}
