// Replacement for SimpleItemDecoration's GridTopOffsetItemDecoration (not served here): adds
// offsetPx of space above the first row of a grid with numColumns columns.
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridTopOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offsetPx;
    private final int numColumns;

    public GridTopOffsetItemDecoration(int offsetPx, int numColumns) {
        this.offsetPx = offsetPx;
        this.numColumns = Math.max(1, numColumns);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < numColumns) {
            outRect.top = offsetPx;
        }
    }
}
