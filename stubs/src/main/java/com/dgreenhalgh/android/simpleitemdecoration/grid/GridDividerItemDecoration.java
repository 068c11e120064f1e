// Replacement for SimpleItemDecoration's GridDividerItemDecoration (not served here): draws the
// horizontal divider between the rows and the vertical divider between the columns of a vertical
// grid with numColumns columns; the outer edges get no divider.
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int numColumns;

    /**
     * horizontalDivider is drawn below each row but the last (its intrinsic height is the gap);
     * verticalDivider right of each column but the last (its intrinsic width is the gap). Either may be null.
     */
    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.numColumns = Math.max(1, numColumns);
    }

    private int dividerHeight() {
        return horizontalDivider == null ? 0 : Math.max(0, horizontalDivider.getIntrinsicHeight());
    }

    private int dividerWidth() {
        return verticalDivider == null ? 0 : Math.max(0, verticalDivider.getIntrinsicWidth());
    }

    private boolean isInLastRow(int position, int itemCount) {
        int lastRowStart = ((itemCount - 1) / numColumns) * numColumns;
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % numColumns;
        int width = dividerWidth();
        // Each column gives up the same total space, so the cells stay equally wide; the gap
        // between column c and c + 1 adds up to the divider's width.
        outRect.left = column * width / numColumns;
        outRect.right = width - (column + 1) * width / numColumns;
        if (!isInLastRow(position, state.getItemCount())) {
            outRect.bottom = dividerHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int width = dividerWidth();
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int left = child.getLeft() - lp.leftMargin + tx;
            int right = child.getRight() + lp.rightMargin + tx;
            int top = child.getTop() - lp.topMargin + ty;
            int bottom = child.getBottom() + lp.bottomMargin + ty;
            boolean lastColumn = position % numColumns == numColumns - 1 || position == itemCount - 1;
            boolean lastRow = isInLastRow(position, itemCount);
            if (verticalDivider != null && width > 0 && !lastColumn) {
                verticalDivider.setBounds(right, top, right + width, bottom);
                verticalDivider.draw(canvas);
            }
            if (horizontalDivider != null && height > 0 && !lastRow) {
                // Reaches across the vertical gap too, so the crossings are filled.
                int lineRight = lastColumn ? right : right + width;
                horizontalDivider.setBounds(left, bottom, lineRight, bottom + height);
                horizontalDivider.draw(canvas);
            }
        }
    }
}
