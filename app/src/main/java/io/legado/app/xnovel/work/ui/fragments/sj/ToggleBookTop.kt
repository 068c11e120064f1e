/*
 * Flips a comic's top state in the bookcase based on the bean's current is_top flag, then
 * refreshes the adapter.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.xnovel.work.api.resp.SJBeanDefault

/**
 * 切换书籍置顶状态
 */
internal suspend fun SjComicFragment.toggleBookTop(bean: SJBeanDefault) {
    if (bean.is_top) {
        BookCaseUtils.bookRemoveTop(bean.comic_info.id)
    } else {
        BookCaseUtils.bookSetTop(bean.comic_info.id)
    }
    refreshAdapter()
}
