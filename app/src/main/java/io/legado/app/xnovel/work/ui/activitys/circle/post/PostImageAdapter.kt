/*
 * Shows a list of items in a RecyclerView, with one ItemPostImageBinding row per item. The adapter
 * itself fills in nothing: the caller sets `datas` and supplies `convert`, which gets each row's
 * holder, position and item when the row is bound. Changes to `datas` appear only after the caller
 * notifies the adapter.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.post

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.legado.app.databinding.ItemPostImageBinding

class PostImageAdapter<T>(
    var convert : (holder: PostImageAdapter.Holder, pos: Int, data: T) -> Unit = { _, _, _ -> }
) : RecyclerView.Adapter<PostImageAdapter.Holder>() {

    var datas: MutableList<T> = mutableListOf()



    class Holder(val binding: ItemPostImageBinding) :
        RecyclerView.ViewHolder(binding.root)



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemPostImageBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return Holder(binding)
    }



    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert(holder, position, datas[position])
    }



    override fun getItemCount(): Int {
        return datas.size
    }
}
