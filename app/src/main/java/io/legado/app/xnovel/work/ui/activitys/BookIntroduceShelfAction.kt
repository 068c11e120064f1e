package io.legado.app.xnovel.work.ui.activitys

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import io.legado.app.xnovel.work.bean.ConvertBookInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookIntroduceShelfAction(private val activity: BookIntroduceActivity, private val info: ConvertBookInfo) :
    (AppCompatTextView) -> Unit {
    override fun invoke(atv: AppCompatTextView) {
        // The shelf toggle is done off the main thread and is cancelled with the activity's
        // lifecycle.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            toggleBookShelf(activity, info)
        }
    }
}

/**
 * Removes the book when it is already on the shelf, otherwise joins it; each side posts its own
 * shelf event, which refreshes the join button.
 */
suspend fun toggleBookShelf(activity: BookIntroduceActivity, info: ConvertBookInfo) {
    if (activity.isJoinedBookShelf(info.book!!)) {
        bookIntroduceRemoveShelf(activity)
    } else {
        bookIntroduceJoinShelf(activity, info)
    }
}
