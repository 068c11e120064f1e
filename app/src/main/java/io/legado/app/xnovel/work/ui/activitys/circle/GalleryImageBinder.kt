/*
 * Shows the activity's enlarged-image layer and loads the chosen gallery image into it, acting as
 * a three-argument function of holder, position and image source.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import com.bumptech.glide.Glide
import io.legado.app.R
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostGalleryAdapter

/**
 * 显示大图布局并加载 Gallery 大图
 */
internal class GalleryImageBinder(
    private val activity: PostDetailActivity,
) : Function3<PostGalleryAdapter.Holder, Int, String, Unit> {
    override fun invoke(holder: PostGalleryAdapter.Holder, position: Int, data: String) {
        // The layer is shown before loading, so the placeholder appears while the image is
        // fetched; holder and position go unused.
        activity.binding.layoutScaleImage.visible()
        Glide.with(activity)
            .load(data)
            .placeholder(R.mipmap.glide_default_icon)
            .into(activity.binding.ivScale)
    }
}
