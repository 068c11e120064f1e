/*
 * Shows a fresh bookmark list. The tab label gets the count, for example 书签3 for three marks, and
 * the adapter redraws every row.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import io.legado.app.data.entities.comic.ComicBookMark

class BookMarkListUpdate(
    private val activity: ComicReadActivity,
    private val list: List<ComicBookMark>
) {
    fun update() {
        activity.binding.tvSwitchToMarkList.text = "书签${list.size}"
        // The adapter gets its own mutable copy, not the list the flow emitted.
        activity.bookMarkAdapter.datas = list.toMutableList()
        activity.bookMarkAdapter.notifyDataSetChanged()
    }
}
