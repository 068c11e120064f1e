/*
 * Generic list adapter for post rows that leaves all binding to the caller-supplied convert
 * lambda, passing it the holder, the position and the item. Holders expose the inflated binding
 * plus a slot for the avatar's Glide target, which the lambda can use to clear an earlier avatar
 * request.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import io.legado.app.databinding.ItemPostMainBinding

class PostListAdapter<T>(
    /** 条目绑定的处理程序 */
    var convert: (Holder, position: Int,data: T) -> Unit = { _,_, _ -> }
) : RecyclerView.Adapter<PostListAdapter.Holder>() {


    // Changing or replacing this list does not notify the adapter; the caller must call the notify
    // methods.
    var datas: MutableList<T> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        val binding = ItemPostMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert(holder,position, datas[position])
    }


    class Holder(val binding: ItemPostMainBinding): RecyclerView.ViewHolder(binding.root) {
        //头像
        var avatarTarget: Target<*>? = null
    }

}
