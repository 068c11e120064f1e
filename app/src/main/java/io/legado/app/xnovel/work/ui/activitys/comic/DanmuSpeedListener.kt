/*
 * Saves the danmu speed from a seek bar; touch start and stop only defer to the interface
 * defaults.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.SeekBar
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.xnovel.work.manager.ComicSPUtil

class DanmuSpeedListener : SeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        super.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Written on every progress change before the default handler runs, whether or not
        // fromUser is true.
        ComicSPUtil.setDanmuSpeed(progress)
        super.onProgressChanged(seekBar, progress, fromUser)
    }

}
