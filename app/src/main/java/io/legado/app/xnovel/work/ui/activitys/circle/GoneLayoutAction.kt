/*
 * Hides the given RelativeLayout, as one shared single-argument function object.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.RelativeLayout
import io.legado.app.utils.gone

/**
 * 隐藏布局
 */
internal object GoneLayoutAction : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        it.gone()
    }
}
