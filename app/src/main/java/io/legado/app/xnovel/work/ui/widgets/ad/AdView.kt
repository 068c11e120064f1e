/*
 * Inflates ad_layout into this frame and exposes its image view so callers can load a picture;
 * setData makes a tap on that image pass the given ad item to AdManager.clickEvent.
 */
package io.legado.app.xnovel.work.ui.widgets.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import io.legado.app.R
import io.legado.app.xnovel.work.api.resp.ADItem
import io.legado.app.xnovel.work.manager.AdManager

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var imageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_layout, this, true)
        imageView = findViewById(R.id.imageView)
    }

    /**
     * Loads no image itself, and a second call replaces the previous listener, so the latest item
     * wins.
     */
    fun setData(adItem: ADItem){
        imageView.setOnClickListener {
            AdManager.clickEvent(this.context,adItem)
        }
    }

}
