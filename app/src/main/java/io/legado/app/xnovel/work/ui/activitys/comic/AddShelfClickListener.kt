/*
 * Adds the open comic to the shelf off the main thread, and blocks repeat taps until a toast
 * reports the outcome.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import io.legado.app.data.utils.BookCaseUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图书加入书架
 */
internal class AddShelfClickListener(
    private val layout: RelativeLayout,
    private val activity: ComicReadActivity
) : (RelativeLayout) -> Unit {

    override fun invoke(it: RelativeLayout) {
        // Disabled before the launch so repeated taps are blocked while the add runs; it is
        // re-enabled only after the toast.
        layout.isEnabled = false
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val id = BookCaseUtils.addComicBookShelfWithHistory(activity.bookId, true)
            withContext(Dispatchers.Main) {
                // An id above -1 means the comic was added; any other id is reported as already on
                // the shelf.
                Toast.makeText(
                    layout.context,
                    if (id > -1L) "成功加入书架" else "已经加过书架",
                    Toast.LENGTH_SHORT
                ).show()
                layout.isEnabled = true
            }
        }
    }
}
