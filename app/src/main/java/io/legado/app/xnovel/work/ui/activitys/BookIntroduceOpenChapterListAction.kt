/*
 * A click handler for the chapter list row: it picks the novel or comic chapter-list route and
 * starts it with the book serialized under "convertBook".
 */
package io.legado.app.xnovel.work.ui.activitys

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import io.legado.app.App
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.ConvertBookInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookIntroduceOpenChapterListAction(private val activity: BookIntroduceActivity, private val info: ConvertBookInfo) :
    (RelativeLayout) -> Unit {

    override fun invoke(layout: RelativeLayout) {
        // Runs in the activity's lifecycleScope, so the launch is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The branch uses the activity's bookType, not info.book's.
            if (activity.bookType == App.AppBookType.NOVEL_BOOK) {
                val bundle = Bundle().apply {
                    putSerializable("convertBook", info.book)
                }
                // The route string must match a path registered with ARouter.
                ARouterUtil.startActivity("/activity/ChapterListActivity",bundle)
            } else {
                val bundle = Bundle().apply {
                    putSerializable("convertBook", info.book)
                }
                // Every non-novel type, not only comics, goes to the comic route.
                ARouterUtil.startActivity("/activity/ComicBookChapterListActivity",bundle)
            }
        }
    }
}
