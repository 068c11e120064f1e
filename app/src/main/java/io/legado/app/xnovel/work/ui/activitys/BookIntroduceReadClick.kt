/*
 * Handles the read button as a function object passed to clickWithTrigger. For novels, it looks
 * through the tracked activities for an open PureReadBookActivity. If the book has a saved status,
 * it reopens that reader directly when the reader already shows this book, and otherwise loads the
 * read position on the IO dispatcher. Without a saved status, it opens the source-select drawer,
 * and comics always go straight to the comic reader.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.app.Activity
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.kproduce.roundcorners.RoundTextView
import io.legado.app.App
import io.legado.app.help.LifecycleHelp
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.xnovel.work.bean.ConvertBookInfo
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookIntroduceReadClick(private val activity: BookIntroduceActivity, private val info: ConvertBookInfo) : (RoundTextView) -> Unit {
    override fun invoke(textView: RoundTextView) {
        if (activity.bookType == App.AppBookType.NOVEL_BOOK){
            var activityMain: Activity? = null
            // The last matching live reader wins, and entries whose reference has been cleared
            // give null and are skipped.
            LifecycleHelp.activities.forEach {
                val current = it.get()
                if (current is PureReadBookActivity) {
                    activityMain=current
                }
            }
            if (SpBookStatusManager.hasBookStatus(info.book!!.id)) {
                if (activityMain!=null){
                    // The open reader already shows this book, so just bring it back
                    val book_id = (activityMain!! as PureReadBookActivity).book_id
                    if (book_id==info.book!!.id){
                        GotoUtil.startPureReadBookActivity(info.book!!.novelBook, -1, -1)
                    }else {
                        // The work runs on the IO dispatcher in the activity's lifecycle scope, so
                        // it is cancelled if the intro screen is destroyed.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                           bookIntroduceLoadReadPosition(info)
                        }
                    }
                }else {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        bookIntroduceLoadReadPosition(info)
                    }
                }
            } else {
                // With no saved status, the user first picks a source in the drawer, which is
                // initialised with this book.
                activity.binding.drawerLayout.openDrawer(Gravity.START)
                activity.binding.sourceSelectDrawerView.initData(
                    info.book!!.novelBook,
                    activity.binding.drawerLayout
                )
            }
        }else {
            // The comic path uses activity.bookId rather than info.book.
            GotoUtil.startComicReadBookActivity(activity.bookId)
        }
    }

}
