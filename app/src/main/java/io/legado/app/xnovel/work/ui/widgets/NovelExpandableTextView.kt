/*
 * Each click toggles this text view between one line and up to 100 lines, swapping the right
 * compound drawable between the up and down arrows to match.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import io.legado.app.R

class NovelExpandableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    init {
        setOnClickListener {
            // Any maxLines other than 1, including an initial value from XML, counts as expanded,
            // so the next click collapses to one line.
            if (maxLines == 1) {
                maxLines = 100
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.novel_collapse_arrow_up,
                    0
                )
            } else {
                maxLines = 1
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.novel_collapse_arrow_down,
                    0
                )
            }
        }
    }

}
