/*
 * Updates a comic bookmark in the database, then reports the outcome with a toast on the main
 * thread.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.Toast
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editBookMarkUpdate(bookMark: ComicBookMark, activity: ComicReadActivity){
    // The update returns the number of changed rows; zero means no stored row matched this
    // bookmark, so the failure toast is shown.
    val line = appDb.comicBookMarkDao.update(bookMark)
    withContext(Dispatchers.Main){
        if (line > 0){
            Toast.makeText(activity, "编辑成功", Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(activity, "编辑失败", Toast.LENGTH_SHORT).show()
        }
    }
}
