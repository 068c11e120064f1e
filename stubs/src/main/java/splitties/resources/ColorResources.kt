// Replacement for splitties-resources' Context.color (splitties.resources, not served here): only
// the function this app calls.

package splitties.resources

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour with id colorRes, resolved for this context's theme. */
@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
