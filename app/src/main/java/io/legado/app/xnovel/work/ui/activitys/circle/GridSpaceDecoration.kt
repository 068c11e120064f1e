/*
 * Adds 2dp spacing around items of a three-column grid, splitting each horizontal gap between
 * neighbours.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.utils.dp

/**
 * 三列网格的条目间距
 */
class GridSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        val spaceInDp = 2
        val spaceInPx = spaceInDp.dp

        // With spacing s, column 0 gets right 2s, column 1 gets s on both sides and column 2 gets
        // left 2s, so both inner gaps are 3s and the outer edges are 0.
        when (itemPosition % 3) {
            1 -> outRect.set(spaceInPx, spaceInPx, spaceInPx, spaceInPx)

            0 -> outRect.set(0, spaceInPx, 2 * spaceInPx, spaceInPx)

            else -> outRect.set(2 * spaceInPx, spaceInPx, 0, spaceInPx)
        }
    }
}
