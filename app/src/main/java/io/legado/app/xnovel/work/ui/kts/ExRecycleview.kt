/*
 * RecyclerView extension helpers. They add grid offset and divider decorations by mode, remove all
 * decorations, set horizontal padding in dp, and attach a layout manager and adapter in one call.
 * Decorations accumulate, so calling setRecyclerviewDecorations again stacks more of them unless
 * removeRecyclerViewDecorations runs first.
 */
package io.legado.app.xnovel.work.ui.kts

import androidx.recyclerview.widget.RecyclerView

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration

import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 设置RecyclerView的ItemDecoration
 * @param mix 分割线的类型; null adds no decoration
 * @param spanCount 列数
 * @param size 偏移量(dp)
 */
fun RecyclerView.setRecyclerviewDecorations(mix: RecyclerviewDecorationsMix? = RecyclerviewDecorationsMix.CENTER,
                               spanCount: Int = 1,
                               size: Int = 12
) {
    val recyclerView = this
    val columns = spanCount

    // size is turned from dp into pixels through CompatUtil.dip2px for the offset modes. CENTER
    // ignores size and uses CompatUtil.getDivider for both divider directions.
    // TOP_WITH_BOTTOM_WITH_CENTER adds three decorations.
    when(mix) {
        RecyclerviewDecorationsMix.TOP -> {
            recyclerView.addItemDecoration(GridTopOffsetItemDecoration(CompatUtil.dip2px(size.toFloat()).toInt(), columns))
        }
        RecyclerviewDecorationsMix.CENTER -> {
            recyclerView.addItemDecoration(GridDividerItemDecoration(
                CompatUtil.getDivider(),
                CompatUtil.getDivider(),
                columns))
        }
        RecyclerviewDecorationsMix.BOTTOM -> {
            recyclerView.addItemDecoration(GridBottomOffsetItemDecoration(CompatUtil.dip2px(size.toFloat()).toInt(), columns))
        }
        RecyclerviewDecorationsMix.TOP_WITH_BOTTOM -> {
            recyclerView.addItemDecoration(GridTopOffsetItemDecoration(CompatUtil.dip2px(size.toFloat()).toInt(), columns))
            recyclerView.addItemDecoration(GridBottomOffsetItemDecoration(CompatUtil.dip2px(size.toFloat()).toInt(), columns))
        }
        RecyclerviewDecorationsMix.TOP_WITH_BOTTOM_WITH_CENTER -> {
            recyclerView.addItemDecoration(GridTopOffsetItemDecoration(CompatUtil.dip2px(size.toFloat()).toInt(), columns))
            recyclerView.addItemDecoration(GridBottomOffsetItemDecoration(CompatUtil.dip2px(size.toFloat()).toInt(), columns))
            recyclerView.addItemDecoration(GridDividerItemDecoration(
                CompatUtil.getDivider(),
                CompatUtil.getDivider(),
                columns))
        }
        null -> {}
    }
}

/**
 * 清空ItemDecorations
 */
fun RecyclerView.removeRecyclerViewDecorations() {
    val recyclerView = this
    if (recyclerView.itemDecorationCount > 0) {
        // Removal runs from the last index down so the remaining indices stay valid as the count
        // shrinks. With 3 decorations it removes index 2, then 1, then 0.
        for (i in recyclerView.itemDecorationCount -1 downTo 0) {
            recyclerView.removeItemDecorationAt(i)
        }
    }
}

/**
 * 设置RecyclerView的左右内间距
 * @param leftDp 左内间距
 * @param rightDp 右内间距
 */
fun RecyclerView.setRecyclerviewPadding(leftDp: Int = 12, rightDp: Int = 12) {
    val recyclerView = this
    // Only left and right padding are set; top and bottom are reset to 0, which overwrites any
    // existing vertical padding.
    recyclerView.setPadding(CompatUtil.dip2px(leftDp.toFloat()).toInt(), 0,
        CompatUtil.dip2px(rightDp.toFloat()).toInt(), 0)
}

/**
 * RecycleView 的初始化方式
 */
fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = false): RecyclerView {
    layoutManager = layoutManger
    // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
    this.setHasFixedSize(true)
    adapter = bindAdapter
    // Nested scrolling is off by default, which suits a list placed inside another scrolling
    // parent. The view is returned for chaining.
    this.isNestedScrollingEnabled = isScroll

    return this
}
