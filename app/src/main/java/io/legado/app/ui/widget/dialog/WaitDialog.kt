package io.legado.app.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import io.legado.app.R

/**
 * 加载等待框（普通 Dialog）：WaitDialog(context).show() / dismiss()
 */
class WaitDialog(context: Context) : AppCompatDialog(context) {

    init {
        setContentView(R.layout.nv_dialog_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    /**
     * 设置提示文字
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.tip)?.text = text
    }
}
