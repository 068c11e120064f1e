/*
 * Shows paged comic pages as image rows. Each bind resets the row's layout for the current read
 * mode and finds the page's source, either a downloaded file or a full remote address. It then
 * starts an IO coroutine that fetches the file through Glide, AES-decrypts the bytes, decodes a
 * down-sampled bitmap and shows it on the main thread. Each ViewHolder holds its own load job,
 * which is cancelled before a rebind or reload starts a new one. The read mode is cached in a
 * field and changes only through notifyReadModeChanged, which rebinds every row.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.legado.app.databinding.ItemComicContentBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.invisible
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil
import io.legado.app.xnovel.work.ui.activitys.comic.ComicConstant
import io.legado.app.xnovel.work.ui.activitys.comic.ComicContent
import io.legado.app.xnovel.work.utils.ImageUtil
import io.legado.app.xnovel.work.utils.cancelIfActive
import io.legado.app.xnovel.work.utils.getCompleteComicIcon
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicContentAdapter :
    PagingDataAdapter<ComicContent, ComicContentAdapter.ViewHolder>(ShoeDiffCallback()) {

    /**
     * Read by every bind: Scroll sizes rows to their content, and any other mode makes rows fill
     * the parent.
     */
    private var readMode = ComicReadMode.Scroll

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemComicContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem may throw or return null for a page not yet loaded; runCatching turns both into
        // null so the row is still reset.
        val item: ComicContent? = runCatching { getItem(position) }.getOrNull()
        // Height over width, kept only when positive; for example an 800 wide, 1200 tall page
        // gives 1.5 and later the ratio string "h,1:1.5".
        val ratio =
            item?.let { it.contentHeight / it.contentWidth.toFloat() }?.takeIf { it > 0f }
        holder.binding.apply {
            // Clears the previous page's bitmap so a recycled row does not show it while the new
            // one loads.
            ivItem.setImageBitmap(null)
            root.updateLayoutParams {
                width = LayoutParams.MATCH_PARENT
                height = if (readMode == ComicReadMode.Scroll) {
                    LayoutParams.WRAP_CONTENT
                } else {
                    LayoutParams.MATCH_PARENT
                }
            }
            ivItem.scaleType = if (readMode == ComicReadMode.Scroll) {
                ImageView.ScaleType.CENTER_CROP
            } else {
                ImageView.ScaleType.CENTER_INSIDE
            }
            layoutMain.updateLayoutParams<LayoutParams> {
                width = LayoutParams.MATCH_PARENT
                height = if (readMode == ComicReadMode.Scroll) {
                    // A height of 0 lets ConstraintLayout derive the height from dimensionRatio
                    // and the full width.
                    if (ratio != null) {
                        0
                    } else {
                        LayoutParams.WRAP_CONTENT
                    }
                } else {
                    LayoutParams.MATCH_PARENT
                }
                // The empty string clears a ratio left over from an earlier bind in another mode
                // or for a page without sizes.
                dimensionRatio = if (readMode == ComicReadMode.Scroll && ratio != null) {
                    "h,1:$ratio"
                } else {
                    ""
                }
            }
            layoutLoading.visible()
            layoutLoadFail.gone()
            ivItem.invisible()
        }
        // Downloaded pages load from the file path given by ComicDownloadManager; the others load
        // from the address built by getCompleteComicIcon.
        val imageUrl = (runCatching { getItem(position) }.getOrNull()
            ?.let { if (it.isLocalFile) ComicDownloadManager.getContentFile(it.bookId, it.chapterId, it.contentKey) else getCompleteComicIcon(it.contentKey) }
            ?: "")
        LoggerUtil.out("ComicContentAdapter Content Url = $imageUrl")
        // Stops this holder's earlier load so a late result for its old position cannot overwrite
        // the new page.
        holder.imageJob?.cancelIfActive()
        // Shared by the first load and by the reload button.
        val loadImpl: suspend () -> Unit = {
            val bt = runCatching {
                // A fetch error, the 15 second timeout or a decryption failure all give null,
                // which leads to the failure layout; the blocking get is why this runs on IO.
                decrypt(
                    ComicConstant.DECRYPT_IMAGE_KEY,
                    Glide.with(holder.binding.root)
                        .asFile()
                        .load(imageUrl)
                        .submit()
                        .get(15, TimeUnit.SECONDS)
                        .readBytes()
                )
            }.getOrElse { null }
            bt?.let {
                // First pass reads only the bounds to pick a sample size for the view
                val btp = BitmapFactory.Options().run {
                    // The bounds-only pass fills outWidth and outHeight without allocating pixels,
                    // so the sample size can be computed from the view's measured size.
                    inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(bt, 0, bt.size, this)
                    // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory.
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inSampleSize = ImageUtil.calculateInSampleSize(
                        this,
                        holder.binding.ivItem.measuredHeight,
                        holder.binding.ivItem.measuredWidth
                    )
                    inJustDecodeBounds = false
                    BitmapFactory.decodeByteArray(bt, 0, bt.size, this)
                }
                withContext(Main) {
                    LoggerUtil.out("Tobin load pos = $position")
                    // Skips the update if this job was cancelled, for example by a rebind of the
                    // holder.
                    if (isActive) {
                        holder.binding.apply {
                            ivItem.setImageBitmap(btp)
                            layoutLoading.gone()
                            layoutLoadFail.gone()
                            ivItem.visible()
                        }
                    }
                }
            } ?: run {
                withContext(Main) {
                    if (isActive) {
                        holder.binding.apply {
                            layoutLoading.gone()
                            layoutLoadFail.visible()
                            ivItem.invisible()
                        }
                    }
                }
            }
        }
        holder.imageJob = CoroutineScope(IO).launch {
            loadImpl()
        }
        // Reload shows the loading state again, cancels any running job and retries after a 250 ms
        // delay.
        holder.binding.tvReload.clickWithTrigger {
            holder.binding.apply {
                layoutLoading.visible()
                layoutLoadFail.gone()
                ivItem.invisible()
            }
            holder.imageJob?.cancelIfActive()
            holder.imageJob = CoroutineScope(IO).launch {
                delay(250)
                loadImpl()
            }
        }
    }

    /** Decrypts downloaded image bytes with the given AES key. */
    fun decrypt(
        key: String,
        data: ByteArray
    ): ByteArray = with(Cipher.getInstance("AES/ECB/PKCS5Padding")) {
        // The key string's bytes are used directly as the AES key, so their length must be 16, 24
        // or 32 or init throws.
        init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        doFinal(data)
    }

    class ViewHolder(val binding: ItemComicContentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The load currently running for this row, kept so it can be cancelled.
         */
        var imageJob: Job? = null
    }

    fun notifyReadModeChanged() {
        readMode = ComicSPUtil.getReadMode()
        // Rebinds all rows so each one picks up the new layout sizes and scale type.
        notifyDataSetChanged()
    }
}
