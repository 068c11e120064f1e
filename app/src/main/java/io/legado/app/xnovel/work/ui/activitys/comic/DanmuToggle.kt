/*
 * Flips the stored danmu setting each time it is invoked. The tapped view itself is not changed.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import com.kproduce.roundcorners.RoundTextView
import io.legado.app.xnovel.work.manager.ComicSPUtil

object DanmuToggle : (RoundTextView) -> Unit {
    override fun invoke(textView: RoundTextView) {
        ComicSPUtil.setDanmuEnable(!ComicSPUtil.getDanmuEnable())
    }
}
