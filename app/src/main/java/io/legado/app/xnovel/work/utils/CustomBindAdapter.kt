package io.legado.app.xnovel.work.utils

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Binding adapters used by the data-binding layouts.
 */
object CustomBindAdapter {

    @JvmStatic
    @BindingAdapter("viewOnClick")
    fun setViewOnClick(view: View, listener: View.OnClickListener?) {
        // A null value clears any earlier listener.
        view.setOnClickListener(listener)
    }
}
