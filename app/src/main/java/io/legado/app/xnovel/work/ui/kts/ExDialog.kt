package io.legado.app.xnovel.work.ui.kts

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager

/**
 * Window set-ups for dialogs, applied from onStart once the dialog has a window. Each is callable
 * as setXxx(dialog) or dialog.setXxx(). A windowAnimations of 0 keeps the theme's animation.
 */

/**
 * 半透明覆盖全屏: full screen over a dimmed background.
 */
@JvmName("setDialogFragmentTranslucentOf")
fun setDialogFragmentTranslucent(dialog: Dialog?, windowAnimations: Int = 0) {
    // A dimAmount of 0.5 darkens the screen behind the dialog by half.
    setDialogFullScreen(dialog, 0.5f, windowAnimations)
}

fun Dialog?.setDialogFragmentTranslucent(windowAnimations: Int = 0) =
    setDialogFragmentTranslucent(this, windowAnimations)

/**
 * 透明覆盖全屏: full screen with nothing dimmed behind it.
 */
@JvmName("setDialogFragmentTransparentOf")
fun setDialogFragmentTransparent(dialog: Dialog?, windowAnimations: Int = 0) {
    setDialogFullScreen(dialog, 0f, windowAnimations)
}

fun Dialog?.setDialogFragmentTransparent(windowAnimations: Int = 0) =
    setDialogFragmentTransparent(this, windowAnimations)

/**
 * 底部显示: full width at the bottom of the screen, as tall as its content.
 */
fun setDialogBottomShow(dialog: Dialog?) {
    val window = dialog?.window ?: return
    // The transparent background and zero padding let the dialog's content reach the screen edges.
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.decorView.setPadding(0, 0, 0, 0)
    val params = window.attributes
    params.width = WindowManager.LayoutParams.MATCH_PARENT
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    params.gravity = Gravity.BOTTOM
    // The attributes are assigned back so the window applies the changes.
    window.attributes = params
}

/**
 * Does nothing for a null dialog or one that has no window yet.
 */
private fun setDialogFullScreen(dialog: Dialog?, dimAmount: Float, windowAnimations: Int) {
    val window = dialog?.window ?: return
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.decorView.setPadding(0, 0, 0, 0)
    val params = window.attributes
    params.width = WindowManager.LayoutParams.MATCH_PARENT
    params.height = WindowManager.LayoutParams.MATCH_PARENT
    params.dimAmount = dimAmount
    if (windowAnimations != 0) {
        params.windowAnimations = windowAnimations
    }
    window.attributes = params
    // dimAmount has no effect without FLAG_DIM_BEHIND; clearing the flag at 0 keeps a theme's dim
    // from showing.
    if (dimAmount > 0f) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
