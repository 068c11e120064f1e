/*
 * Clears the stored update status for the activity's book when page data is reset.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil

internal class LoadPageDataReset(
    private val activity: PureReadBookActivity,
) {
    operator fun invoke() {
        // 重置书籍更新状态
        TBNovelBookUtil.resetBookUpdate(activity.book_id)
    }
}
