/*
 * Generic RecyclerView adapter for comment rows. It inflates ItemPostCommentBinding for each
 * holder and hands the holder, position and item to the convert lambda, which does all binding.
 * setData replaces the whole list and redraws every row. appendData adds to the end and announces
 * only the inserted range. Direct edits to datas need a matching notify call to show.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import io.legado.app.databinding.ItemPostCommentBinding

/**
 *Describe: 评论区列表
 */
class PostCommentAdapter<T>(
    var convert: (Holder, Int, T) -> Unit = { _, _, _ -> },
) :
    RecyclerView.Adapter<PostCommentAdapter.Holder>() {
    var datas: MutableList<T> = mutableListOf()

    fun setData(list: List<T>) {
        // toMutableList copies the list, so later changes to the caller's list do not reach the
        // adapter.
        datas = list.toMutableList()
        notifyDataSetChanged()
    }

    fun appendData(list: List<T>) {
        // The start is taken before addAll: 10 existing items plus 5 new ones notify an insert at
        // 10 with count 5.
        val start = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemPostCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert(holder, position, datas[position])
    }

    class Holder(val binding: ItemPostCommentBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * A slot for a Glide Target kept with each holder, starting as null.
         */
        var imageTarget: Target<*>? = null
    }
}
