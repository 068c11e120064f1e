/*
 * A list cell that inflates the second layout. On bindData it loads a cover into the image with
 * Glide and fills two text lines with the bean's title and description; unlike the first style,
 * the title is not trimmed.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.legado.app.R
import io.legado.app.xnovel.work.api.resp.ShudanBean

open class ShudanItemViewStyle2(context: Context, attrs: AttributeSet?) :
    ShudanItemViewStyle(context, attrs) {
    var image: AppCompatImageView
    var title1: AppCompatTextView
    var title2: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.novel_shudanitemview_style2, this, true)
        image = findViewById(R.id.image)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
    }

    override fun bindData(data: ShudanBean) {
        super.bindData(data)

        // The placeholder shows while the image loads; the image is center-cropped, with no load
        // animation, and the request times out after 10000 ms.
        val requestOptions = RequestOptions()
        requestOptions
            .placeholder(R.mipmap.banner_default_bg)
            .centerCrop()
            .dontAnimate()
            .timeout(10000)

        // A non-empty avatar_admin is used first; an empty avatar_admin falls back to the plain
        // avatar.
        Glide.with(context)
            .applyDefaultRequestOptions(requestOptions)
            .load(if (data.avatar_admin.isNotEmpty()) data.avatar_admin else data.avatar)
            .into(image)

        title1.text = data.title
        title2.text = data.des
    }
}
