/*
 * Makes only the selected tab title of a CommonTabLayout bold.
 */
package io.legado.app.xnovel.work.ui.kts

import com.flyco.tablayout.CommonTabLayout

/**
 *
 * 扩展函数：设置自定义控件TabLayout选中项加粗
 *
 */
fun exOnTabSelect(index: Int, layout: CommonTabLayout) {
    // Any exception, such as from a bad index, is swallowed, so the call fails silently.
    runCatching {
        var count = layout.tabCount
        for (i in 0 until count) {
            layout.getTitleView(i).paint.isFakeBoldText = false
            layout.getTitleView(i).invalidate()
        }
        layout.getTitleView(index).paint.isFakeBoldText = true
        layout.getTitleView(index).invalidate()
    }
}
