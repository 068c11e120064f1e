/*
 * Computes a whole-number download percentage for one book and stores it on the first shelf item
 * whose comic_info.id equals bookId. It then redraws only that row.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import com.chad.library.adapter.base.entity.MultiItemEntity

import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBeanDefault

internal fun SjComicFragment.sjComicFragmentInitEventObserverProgress(total: Int, loadSuccess: Int, bookId: Int) {
    // An empty task list returns early, so the division below never gets a zero total.
    if (total == 0) return
    // Integer division truncates, so 7 of 9 gives 77.
    val percentage = (loadSuccess * 100) / total
    val adapter = binding?.rvSjComic?.adapter as BaseMultiDelegateQuickAdapter<*>
    val sjBean: MultiItemEntity? = adapter.data.firstOrNull { s ->
        if (s is SJBeanDefault) {
            s.comic_info.id == bookId
        } else {
            false
        }
    } as MultiItemEntity?
    val collection = adapter.data
    if (sjBean != null) {
        val position = collection.indexOf(sjBean)
        (sjBean as SJBeanDefault).comicProgress = percentage
        adapter.notifyItemChanged(position)
    }
}
