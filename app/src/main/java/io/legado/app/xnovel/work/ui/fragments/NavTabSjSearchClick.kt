/*
 * Click handler that ignores the tapped ImageView and opens the search screen by route through
 * ARouterUtil.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.widget.ImageView
import io.legado.app.xnovel.core.utils.ARouterUtil

internal object NavTabSjSearchClick : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        ARouterUtil.startActivity("/activity/SearchActivity")
    }
}
