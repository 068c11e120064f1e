/*
 * Saves the danmu font size level from a seek bar; touch start and stop only defer to the
 * interface defaults.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.SeekBar
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.xnovel.work.manager.ComicSPUtil

class DanmuFontSizeListener : SeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        super.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Saved on every change, fromUser or not, so a programmatic setProgress also overwrites
        // the stored level.
        ComicSPUtil.setDanmuFontSizeLevel(progress)
        super.onProgressChanged(seekBar, progress, fromUser)
    }

}
