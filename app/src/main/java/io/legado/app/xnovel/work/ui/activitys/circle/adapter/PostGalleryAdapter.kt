/*
 * Shows post images from a list of URL strings, loading each as a scaled-down thumbnail with a
 * placeholder while it loads. Each holder keeps the Glide target of its last request, so binding a
 * recycled holder cancels the old load before starting a new one. Taps report the holder, the
 * position and the original URL through onItemClick.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import io.legado.app.R
import io.legado.app.databinding.ItemPostGalleryBinding
import io.legado.app.utils.clickWithTrigger
import splitties.init.appCtx

class PostGalleryAdapter(
    /** 条目点击事件 */
    var onItemClick: (Holder, Int, String) -> Unit = { _, _, _ -> }
) : RecyclerView.Adapter<PostGalleryAdapter.Holder>() {


    // Assigning a new list does not notify the adapter, so the caller must trigger the refresh
    // itself.
    var datas: List<String> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemPostGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {

        // The lambda captures position and the URL at bind time, so the callback gets the plain
        // URL without the resize suffix.
        holder.binding.root.clickWithTrigger {
            onItemClick(holder,position,datas[position])
        }

        // Clearing the earlier request stops a late-finishing load for a previous item from
        // landing in this reused view.
        if (holder.imageTarget!=null){
            Glide.with(appCtx).clear(holder.imageTarget!!)
        }

        // The appended query asks the image host for a resized copy, e.g. "a.jpg" is loaded as
        // "a.jpg?x-oss-process=image/resize,m_lfit,w_200".
        holder.imageTarget = Glide.with(holder.binding.root)
            .load(datas[position] + "?x-oss-process=image/resize,m_lfit,w_200")
            .placeholder(R.mipmap.glide_default_icon)
            .dontAnimate()
            .into(holder.binding.ivPhoto)
    }


    class Holder(val binding: ItemPostGalleryBinding):RecyclerView.ViewHolder(binding.root) {
        var imageTarget: Target<*>? = null
    }

}
