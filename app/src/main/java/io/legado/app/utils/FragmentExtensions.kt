package io.legado.app.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getCompatColor(@ColorRes id: Int): Int = requireContext().getCompatColor(id)

fun Fragment.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    ContextCompat.getDrawable(requireContext(), id)

fun Fragment.putPrefBoolean(key: String, value: Boolean = false) =
    requireContext().putPrefBoolean(key, value)

fun Fragment.toastOnUi(message: CharSequence?) = requireContext().toastOnUi(message)
