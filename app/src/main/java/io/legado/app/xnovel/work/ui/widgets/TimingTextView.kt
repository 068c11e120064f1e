/*
 * A verification-code button driven by an Interval. Each tick writes the count into the label and
 * disables the button. When the interval finishes, it restores the retry label and makes the
 * button clickable again.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.legado.app.xnovel.work.utils.interval.Interval
import java.util.concurrent.TimeUnit

/**
 * 获取短信验证码按钮：task 开始后倒计时 60 秒，期间不可点击，结束后可重新获取
 */
class TimingTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    val task: Interval = Interval(0, 1, TimeUnit.SECONDS, 60)
        .subscribe { next ->
            text = "(" + next + ")" + "重新获取"
            isEnabled = false
        }.finish {
            text = "重新获取"
            isEnabled = true
        }

    init {
        text = "获取验证码"
    }

    /**
     * Cancelling here stops the ticks from touching text or enabled state once the view is
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        task.cancel()
    }
}
