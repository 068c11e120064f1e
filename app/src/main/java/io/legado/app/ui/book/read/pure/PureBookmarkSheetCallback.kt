/*
 * Turns the delete and edit actions from a bookmark bottom sheet into work on one bookmark, and
 * does nothing if that bookmark is null. Delete passes the bookmark to the activity on an IO
 * coroutine. Edit opens a dialog filled with the current text. On confirm it stores the new text
 * off the main thread, then notifies the activity on the main thread.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.data.appDb
import io.legado.app.data.entities.PureBookmark
import io.legado.app.xnovel.work.ui.dialogs.PureBookmarkDialog
import io.legado.app.xnovel.work.ui.impl.PureBookmarkBottomSheetCallback
import io.legado.app.xnovel.work.ui.impl.PureBookmarkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PureBookmarkSheetCallback(val pureBookmark:PureBookmark?,val activity:PureReadBookActivity) :
    PureBookmarkBottomSheetCallback {

    override fun onDelete() {
        pureBookmark?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // The activity's delete method runs on an IO-dispatcher thread, not the main
                // thread.
                activity.pureBookmarkDelete(pureBookmark)
            }
        }
    }

    override fun onEdit() {
        pureBookmark?.let {
            PureBookmarkDialog(1,pureBookmark.content,object : PureBookmarkCallback{
                override fun onConfirmBookmark(content: String) {
                    CoroutineScope(Dispatchers.IO).launch{
                        // The new text is set on the held object itself, so this sheet sees the
                        // edit even before the database write.
                        pureBookmark.content = content
                        appDb.pureBookmarkDao.update(pureBookmark)
                        // The activity is called only after the update returns, so it runs after
                        // the stored row has changed.
                        withContext(kotlinx.coroutines.Dispatchers.Main){
                            activity.pureBookmarkEdit()
                        }
                    }
                }
            }).show(activity.supportFragmentManager,"PureBookmarkDialog")
        }
    }

}
