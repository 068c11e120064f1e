package io.legado.app.ui.widget.seekbar

import android.widget.SeekBar

/**
 * SeekBar 监听，三个回调都有空实现，只需覆写用到的
 */
interface SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
