/*
 * Pull-to-refresh handler that stops the layout's refresh animation only after loadSjNovelData
 * returns.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlinx.coroutines.CoroutineScope

/**
 * 下拉刷新回调中的统一收口：先加载最新数据，再结束刷新动画。
 *
 * @param scope 发起加载的协程作用域。
 * @param layout 列表的刷新容器。
 */
internal suspend fun SjNovelFragment.loadSjNovelDataAndFinishRefresh(scope: CoroutineScope, layout: RefreshLayout) {
    loadSjNovelData(scope)
    layout.finishRefresh()
}
