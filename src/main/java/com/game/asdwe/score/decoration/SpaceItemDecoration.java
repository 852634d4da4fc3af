/*
 * Adds fixed spacing around grid items, with extra top space only for the first row.
 */
package com.game.asdwe.score.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：行间距 rowSpace，左右边距 sideSpace
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpace;
    private final int sideSpace;

    public SpaceItemDecoration(int spanCount, int rowSpace, int sideSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 3, rowSpace 10, sideSpace 8: position 1 gets left 8, top 10,
        // right 8, bottom 10, and position 4 gets top 0. Neighbours in a row end up 16 apart, and
        // a view with no adapter position (-1) also gets the top space.
        outRect.set(sideSpace, position < spanCount ? rowSpace : 0, sideSpace, rowSpace);
    }
}
