/*
 * Has the fragment load its comic data in the given scope, then finishes the layout's refresh once
 * that call returns.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope

suspend fun loadSjComicAndFinishRefresh(
    scope: CoroutineScope,
    fragment: SjComicFragment,
    refresh: RefreshLayout,
) {
    fragment.loadSjComicData(scope)
    refresh.finishRefresh()
}
