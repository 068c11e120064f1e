/*
 * Shows comic pages in a RecyclerView, one page per row, drawn from three path lists joined as
 * previous, current and next. Each bind builds a server URL from the page path and has Glide
 * download it as a file. It then decrypts the bytes with AES and decodes them into a bitmap. The
 * loading, failure and image views are switched as the request moves on, and a reload button
 * restarts the same request. The read mode sets each row's height and changes only through
 * notifyReadModeChanged.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import io.legado.app.databinding.ItemComicContentBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.invisible
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil
import java.io.File
import java.net.URLEncoder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

class ComicAdapter : RecyclerView.Adapter<ComicAdapter.Holder>() {

    class Holder(val binding: ItemComicContentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Adapter positions index the three lists joined in this order. With 2 previous and 5 current
     * paths, position 2 maps to datas[0].
     */
    val prevDatas: MutableList<String> = ArrayList()
    val datas: MutableList<String> = ArrayList()
    val nextDatas: MutableList<String> = ArrayList()
    /**
     * Stays Scroll until notifyReadModeChanged reads the stored mode.
     */
    private var readMode: ComicReadMode = ComicReadMode.Scroll

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemComicContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // In Scroll mode each page takes its image's height so pages stack. Any other mode makes
        // each row fill the parent.
        layoutParams.height = if (readMode == ComicReadMode.Scroll) ViewGroup.LayoutParams.WRAP_CONTENT else
            ViewGroup.LayoutParams.MATCH_PARENT
        holder.binding.root.layoutParams = layoutParams

        // The row is reset first because a recycled holder may still show the previous page's
        // image or failure view.
        holder.binding.layoutLoading.visible()
        holder.binding.layoutLoadFail.gone()
        holder.binding.ivItem.invisible()
        // The path is encoded as a query value, so slashes, spaces or ampersands in it stay inside
        // the path parameter.
        val model = "${OkApiSwitch.host}/api/ComicBook-Test?path=" +
                URLEncoder.encode(getAllData()[position], Charsets.UTF_8.name())
        // Keeps the target returned by into, so the reload button can reach the request Glide
        // attached to it.
        val glideBuilder = Glide.with(holder.binding.root)
            .asFile()
            .load(model)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    holder.binding.layoutLoading.gone()
                    holder.binding.layoutLoadFail.visible()
                    holder.binding.ivItem.invisible()
                    // Returning false lets Glide go on with its normal failure handling after the
                    // views are switched.
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    holder.binding.layoutLoading.gone()
                    holder.binding.layoutLoadFail.gone()
                    holder.binding.ivItem.visible()
                    // Returning false lets the file reach the target below, where it is decrypted
                    // and shown.
                    return false
                }
            }).into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // The downloaded file is AES-encrypted image data
                    val d = kotlin.runCatching {
                        // Any exception from reading or decrypting, such as bad padding, becomes
                        // null and leads to the failure view.
                        decrypt("YOUR_AES_KEY_16B", resource.readBytes())
                    }.getOrNull()
                    if (d!= null) {
                        holder.binding.ivItem.setImageBitmap(
                            BitmapFactory.decodeByteArray(d,0,d.size)
                        )
                    } else {
                        holder.binding.layoutLoading.gone()
                        holder.binding.layoutLoadFail.visible()
                        holder.binding.ivItem.invisible()
                    }
                }
            })

        holder.binding.tvReload.clickWithTrigger {
            holder.binding.layoutLoading.visible()
            holder.binding.layoutLoadFail.gone()
            holder.binding.ivItem.invisible()
            // The stored request is started again only when it is not already running. A null
            // request leaves just the view reset.
            glideBuilder.request?.let {
                if (!it.isRunning) it.begin()
            }
        }
    }

    /**
     * Builds a new combined list on every call, so edits to the returned list never reach the
     * adapter's own lists.
     */
    fun getAllData() = mutableListOf<String>().also {
        it.addAll(prevDatas)
        it.addAll(datas)
        it.addAll(nextDatas)
    }


    /**
     * Uses the UTF-8 bytes of key as the AES key, which must be 16, 24 or 32 bytes long or init
     * throws. The whole buffer is decrypted in one doFinal call.
     */
    fun decrypt(key: String, data: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(key.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val decryptedBytes = cipher.doFinal(data)
        return decryptedBytes
    }

    /**
     * Gives the same count as getAllData().size without building the joined list.
     */
    override fun getItemCount() = prevDatas.size + datas.size + nextDatas.size

    @SuppressLint("NotifyDataSetChanged")
    fun notifyReadModeChanged(){
        // Every row is rebound because the height chosen in onBindViewHolder depends on this mode.
        readMode = ComicSPUtil.getReadMode()
        notifyDataSetChanged()
    }
}
