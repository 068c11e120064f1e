/*
 * Tells DiffUtil how to match ComicContent entries, treating two as the same item when their
 * contentId values are equal.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.adapter

import androidx.recyclerview.widget.DiffUtil
import io.legado.app.xnovel.work.ui.activitys.comic.ComicContent

class ShoeDiffCallback : DiffUtil.ItemCallback<ComicContent>() {
    override fun areItemsTheSame(oldItem: ComicContent, newItem: ComicContent): Boolean {
        return oldItem.contentId == newItem.contentId
    }

    /**
     * Same test as above, so entries sharing a contentId never count as changed.
     */
    override fun areContentsTheSame(oldItem: ComicContent, newItem: ComicContent): Boolean {
        return oldItem.contentId  == newItem.contentId
    }
}
