/*
 * Toggles a book's pinned state in the book table by calling remove or set according to
 * bean.is_top, then refreshes the adapter.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil

/**
 * 切换书籍置顶状态并刷新列表。
 *
 * @param bean 目标书籍项。
 */
internal suspend fun SjNovelFragment.toggleBookTopAndRefresh(bean: SJBeanDefault) {
    if (bean.is_top) {
        TBNovelBookUtil.bookRemoveTop(bean.book_info.id)
    } else {
        TBNovelBookUtil.bookSetTop(bean.book_info.id)
    }
    refreshAdapter()
}
