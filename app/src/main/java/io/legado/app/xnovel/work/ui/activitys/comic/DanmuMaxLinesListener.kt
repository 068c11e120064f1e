/*
 * Saves the danmu maximum line count from a seek bar; touch start and stop only defer to the
 * interface defaults.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.SeekBar
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.xnovel.work.manager.ComicSPUtil

class DanmuMaxLinesListener : SeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        super.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Raw progress is stored as the line count on every change, whether the user made it or
        // not.
        ComicSPUtil.setDanmuMaxLines(progress)
        super.onProgressChanged(seekBar, progress, fromUser)
    }

}
