/*
 * Helpers that read the tag of the checked button in a RadioGroup and build a confirm-style
 * AlertDialog from the dialog_confirm layout.
 */
package io.legado.app.xnovel.work.ui.kts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import io.legado.app.R
import io.legado.app.utils.clickWithTrigger

/**
 * 获取RatioGroup选中的自定义属性Tag
 */
fun getGroupSelectTag(group: RadioGroup): String {
    for (i in 0 until group.childCount) {
        // Every child is cast to RadioButton, so the group must contain only RadioButtons.
        if ((group.getChildAt(i) as RadioButton).isChecked) return group.getChildAt(i).tag.toString()
    }

    // Returns an empty string when nothing is checked or the group is empty.
    return ""
}

/**
 * 获取提示框的AlertDialog实例
 */
fun Context.getDefaultHintAlertDialog(title: String? = "提示", content: String = "",
                                              okAction: ((dialog: AlertDialog, v: View) -> Unit) = { dialog: AlertDialog, v: View ->  }, cancelAction: ((dialog: AlertDialog, v: View) -> Unit) = { dialog: AlertDialog, v: View ->  }
) : AlertDialog {
    val context = this
    val builder = AlertDialog.Builder(context, R.style.Theme_Half_Translucent_NoTitleBar_Fullscreen)
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null)

    // The dialog is created before the buttons are wired so the click handlers can pass it on.
    // Dismissing is left to the callbacks, since the defaults do nothing.
    val alertDialog = builder.create()
    view.findViewById<TextView>(R.id.title).text = title
    view.findViewById<TextView>(R.id.content).text = content
    view.findViewById<TextView?>(R.id.ok)?.clickWithTrigger { okAction(alertDialog, it) }
    view.findViewById<TextView?>(R.id.cancel)?.clickWithTrigger { cancelAction(alertDialog, it) }

    // The caller must still call show() on the returned dialog.
    alertDialog.setView(view)
    return alertDialog
}
