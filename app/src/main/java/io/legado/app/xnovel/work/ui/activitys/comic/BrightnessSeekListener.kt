/*
 * Saves each brightness seek bar change as the reader brightness level, whether the user or code
 * moved it. Touch start and stop do nothing.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.SeekBar

import io.legado.app.xnovel.work.manager.ComicSPUtil

/**
 * 设置阅读的亮度
 */
internal class BrightnessSeekListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        ComicSPUtil.setReaderBrightnessLevel(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
