/*
 * Confirms a new bookmark with a toast, then asks the reader callback, if set, to redraw the
 * content.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.utils.CompatUtil

internal class BookmarkAddedToast {
    operator fun invoke() {
        CompatUtil.showToast("书签新增成功")
        ReadBook.callBack?.upContent()
    }
}
