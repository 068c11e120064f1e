/*
 * Refreshes the chapter view's bookmark list and shows a confirmation toast, without switching
 * dispatcher.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.utils.CompatUtil

suspend fun PureReadBookActivity.pureBookmarkEdit() {
    binding.chapterView.resetBookmarkListAdapter()
    CompatUtil.showToast("已编辑书签")
}
