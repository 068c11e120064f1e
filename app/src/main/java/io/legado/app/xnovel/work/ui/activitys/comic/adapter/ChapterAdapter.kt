/*
 * Lists comic chapters in a RecyclerView, inflating one item layout per row and leaving all
 * binding to the convert lambda, which receives the holder, position and item. The adapter also
 * keeps one selected index, so convert can style the chosen chapter differently.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.databinding.ItemComicChapterListBinding

class ChapterAdapter<T>(
    var convert: (Holder, Int, T) -> Unit = { hol, pos, data -> }
) : RecyclerView.Adapter<ChapterAdapter.Holder>() {
    // Assigning or changing this list does not notify the adapter; the caller must do that.
    var datas: MutableList<T> = mutableListOf()
    // -1 means no chapter is chosen yet.
    var selectedItem: Int = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemComicChapterListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert(holder, position, datas[position])
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    // Redraws both the old and the new row, so convert can move the highlight by checking
    // selectedItem.
    fun setSelected(index: Int) {
        val lastSelected = selectedItem
        selectedItem = index
        notifyItemChanged(lastSelected)
        notifyItemChanged(selectedItem)
    }

    class Holder(val binding: ItemComicChapterListBinding) : RecyclerView.ViewHolder(binding.root){

    }
}
