/*
 * Shows a list of ad items in a Banner, one AdView page per item. loadData hands the list to the
 * inner adapter. The adapter builds each full-size page, loads the item's picture into it with
 * Glide and wires its click through AdView.setData. The banner is started when this view is
 * attached to a window and stopped when it is detached.
 */
package io.legado.app.xnovel.work.ui.widgets.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import io.legado.app.R
import io.legado.app.xnovel.work.api.resp.ADItem

class BannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var banner: Banner<ADItem, ImageAdapter>

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true)
        banner = findViewById(R.id.banner)
    }

    /**
     * The hosting context must be a LifecycleOwner, or the cast throws ClassCastException; a new
     * adapter and indicator are installed on each call.
     */
    fun loadData(list: ArrayList<ADItem>) {
        banner
                .addBannerLifecycleObserver(context as LifecycleOwner) //添加生命周期观察者
                .setAdapter(ImageAdapter(list))
                .setIndicator(CircleIndicator(context)) //设置指示器（默认小圆点）
    }

    /**
     * Paired with onDetachedFromWindow so the banner only runs while the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        banner.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        banner.stop()
    }

    inner class ImageAdapter(mDatas: List<ADItem>) :
            BannerAdapter<ADItem, ImageAdapter.BannerViewHolder>(mDatas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            // A null AttributeSet works because the view is built in code; match-parent params
            // make each page fill the banner.
            val adView = AdView(parent.context, null)
            adView.layoutParams =
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            return BannerViewHolder(adView)
        }

        override fun onBindView(holder: BannerViewHolder, data: ADItem, position: Int, size: Int) {
            // The options are reapplied as Glide defaults on every bind, giving each page the
            // placeholder, center crop and no fade.
            val requestOptions = RequestOptions()
            requestOptions.placeholder(R.mipmap.banner_default_bg)
            requestOptions.centerCrop()
            requestOptions.dontAnimate()
            requestOptions.timeout(10000) // 10seconds
            try {
                Glide.with(this@BannerAdView.context)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(data.image)
                        .into(holder.adView.imageView)
            } catch (_: Exception) {
                // image load failures leave the placeholder in place
            }
            // Runs even when the Glide call threw, so a page whose image failed still reports
            // clicks.
            holder.adView.setData(data)
        }

        /**
         * Keeps the typed AdView so onBindView can reach its imageView and setData without casting
         * itemView.
         */
        inner class BannerViewHolder(var adView: AdView) : RecyclerView.ViewHolder(adView)

    }

}
