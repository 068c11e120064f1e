/*
 * Shows a mutable list of items in a RecyclerView, inflating one chapter-list item binding per
 * holder and leaving how each row is filled to the convert lambda. Callers change the list through
 * the insert, update and remove methods, which post matching change notifications; replacing or
 * editing datas directly posts none.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.databinding.ItemComicChapterListBinding

class ComicBookMarkAdapter<T : Any>(
    var convert: ((holder: Holder, position: Int, item: T) -> Unit) = { _, _, _ -> }
) : RecyclerView.Adapter<ComicBookMarkAdapter.Holder>() {

    class Holder(val binding: ItemComicChapterListBinding) : RecyclerView.ViewHolder(binding.root)

    var datas: MutableList<T> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemComicChapterListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert.invoke(holder, position, datas[position])
    }

    // index must lie within 0..datas.size or addAll throws; the notification covers items.size
    // rows starting there.
    fun insertItems(items: List<T>, index: Int) {
        datas.addAll(index, items)
        notifyItemRangeInserted(index, items.size)
    }

    // Items are found by equality; one not held is skipped.
    fun updateItems(items: List<T>) {
        items.forEach { item ->
            val index = datas.indexOf(item)
            if (index >= 0) {
                datas[index] = item
                notifyItemChanged(index)
            }
        }
    }

    fun removeItems(items: List<T>) {
        // Each index is looked up afresh after earlier removals, so notified positions stay
        // current; only the first equal element is removed per item.
        items.forEach { item ->
            val index = datas.indexOf(item)
            if (index >= 0) {
                datas.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
