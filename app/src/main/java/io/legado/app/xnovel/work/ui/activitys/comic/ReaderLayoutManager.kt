package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil

class ReaderLayoutManager internal constructor(activity: ComicReadActivity) : LinearLayoutManager(activity) {
    // Lay out extra pages ahead in scroll mode so images load before they come into view
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // The read mode is read again on every layout pass, so a mode change applies without a new
        // manager.
        return if (ComicSPUtil.getReadMode() == ComicReadMode.Scroll) {
            // This is 5000 pixels of extra layout beyond the viewport. Paged modes get none, so
            // only visible pages are laid out.
            5000
        } else {
            0
        }
    }
}
