/*
 * Shows each element of datas as one inflated color-item row and hands all per-row drawing to the
 * caller's convert lambda, which gets the holder, the position and that element.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.databinding.NovelReadbackgroundAdapterColorItemBinding

/**
 * convert defaults to a lambda that does nothing, so rows stay blank until a caller assigns one.
 */
class PaletteAdapter<T>(var convert: (Holder, Int,T) -> Unit = { holder, position,item -> }): RecyclerView.Adapter<PaletteAdapter.Holder>() {

    var datas: MutableList<T> = mutableListOf()
    var selectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(NovelReadbackgroundAdapterColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert.invoke(holder, position, datas[position])
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    // Stores the new index, then asks for a rebind of both the previous and the new row so convert
    // can redraw both.
    fun setSelected(index:Int){
        var selectedOld = selectedItem
        selectedItem = index
        notifyItemChanged(selectedOld)
        notifyItemChanged(selectedItem)
    }

    class Holder(val binding: NovelReadbackgroundAdapterColorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
