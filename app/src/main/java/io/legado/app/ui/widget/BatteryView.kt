package io.legado.app.ui.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 阅读页页眉页脚里的文字：显示电量，随系统电量广播更新
 */
class BatteryView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0))
        }
    }

    fun setBattery(level: Int) {
        text = "$level%"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runCatching { context.unregisterReceiver(batteryReceiver) }
    }
}
