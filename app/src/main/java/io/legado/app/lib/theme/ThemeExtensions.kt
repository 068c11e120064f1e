/*
 * Reads the accent colour from the context's current theme at each access, so a theme change is
 * picked up at once.
 */
package io.legado.app.lib.theme

import android.content.Context
import android.util.TypedValue

/**
 * 当前主题的强调色（colorAccent）
 */
val Context.accentColor: Int
    get() {
        val typedValue = TypedValue()
        // resolveRefs is true, so a colour reference is followed through to its final value and
        // data holds the colour int.
        theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true)
        return typedValue.data
    }
