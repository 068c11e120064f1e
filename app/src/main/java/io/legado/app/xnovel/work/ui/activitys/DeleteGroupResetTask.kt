/*
 * Resets the group of each bookshelf entry listed under the activity's group_id, skipping null
 * entries in the list.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.data.utils.BookCaseUtils

class DeleteGroupResetTask(
    private val activity: GroupBookListActivity
) {

    suspend fun run() {
        val list = BookCaseUtils.getComicBookShelfGroupListByGroupId(activity.group_id)

        list.forEach {
            it?.let { book ->
                BookCaseUtils.resetBookGroup(book.bookId)
            }
        }

    }

}
