/*
 * A list cell that inflates its own layout into itself. Each bindData call shows a ShudanBean's
 * avatar, trimmed title, description and book count, plus a colored review-status badge. The view
 * lookups in init work only because the inflate call has already attached the layout.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import io.legado.app.R
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.ShudanBean

open class ShudanItemViewStyle1(context: Context, attrs: AttributeSet?) :
    ShudanItemViewStyle(context, attrs) {
    var image: AppCompatImageView
    var title1: AppCompatTextView
    var title2: AppCompatTextView
    var title3: AppCompatTextView
    var status: AppCompatTextView

    init {
        // Attaches the layout to this view (attachToRoot is true), so the findViewById calls below
        // find its children; they must come after this line.
        LayoutInflater.from(context).inflate(R.layout.novel_shudanitemview_style1, this, true)
        image = findViewById(R.id.image)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        title3 = findViewById(R.id.title3)
        status = findViewById(R.id.status)
    }

    /**
     * Runs the base binding first, then sets every child view again, so a reused cell shows the
     * new bean's values.
     */
    override fun bindData(data: ShudanBean) {
        super.bindData(data)

        GlideImageLoader.load(
            data.avatar,
            image
        )

        title1.text = data.title.trim()
        title2.text = data.des
        // For example, a book_count of 12 gives 共12本书 ("12 books in total").
        title3.text = "共" + data.book_count + "本书"

        // Status 1 shows a pending-review badge in color_9DA3AC, 2 a rejected badge in md_red_600,
        // and 3 an approved badge in the primary color. Any other value sets the badge to GONE, so
        // it takes no layout space.
        when (data.status) {
            1 -> {
                status.text = "待审核"
                status.visibility = View.VISIBLE
                status.setBackgroundColor(status.resources.getColor(R.color.color_9DA3AC))
            }
            2 -> {
                status.text = "审核不通过"
                status.visibility = View.VISIBLE
                status.setBackgroundColor(status.resources.getColor(R.color.md_red_600))
            }
            3 -> {
                status.text = "审核成功"
                status.visibility = View.VISIBLE
                status.setBackgroundColor(status.resources.getColor(R.color.primary))
            }
            else -> {
                status.visibility = View.GONE
            }
        }
    }
}
