// Replacement for SimpleItemDecoration's GridBottomOffsetItemDecoration (not served here): adds
// offsetPx of space below the last row of a grid with numColumns columns.
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridBottomOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offsetPx;
    private final int numColumns;

    public GridBottomOffsetItemDecoration(int offsetPx, int numColumns) {
        this.offsetPx = offsetPx;
        this.numColumns = Math.max(1, numColumns);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return;
        }
        int lastRowStart = ((itemCount - 1) / numColumns) * numColumns;
        if (position >= lastRowStart) {
            outRect.bottom = offsetPx;
        }
    }
}
