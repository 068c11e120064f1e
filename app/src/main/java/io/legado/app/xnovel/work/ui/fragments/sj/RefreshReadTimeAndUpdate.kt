/*
 * Updates a comic's read time, then switches to the main thread to open it through the item-click
 * handler.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新阅读时间并更新UI
 */
internal suspend fun SjComicFragment.refreshReadTimeAndUpdate(sjBean: SJBeanDefault) {
    BookCaseUtils.refreshReadTime(sjBean.comic_info.id)
    withContext(Dispatchers.Main) { sjComicFragmentItemClickOpen(sjBean) }
}
