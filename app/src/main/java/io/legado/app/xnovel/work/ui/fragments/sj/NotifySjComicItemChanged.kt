/*
 * Redraws one row of the comic list, and does nothing if binding or adapter is null.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

/**
 * 通知某个SjComic Item改变
 */
internal fun SjComicFragment.notifySjComicItemChanged(index: Int) {
    binding?.rvSjComic?.adapter?.notifyItemChanged(index)
}
