/*
 * Fetches a comic's chapter list from the server and turns it into download work: one
 * ComicDownloadTask per chapter is stored, then the comic is pushed to the download manager and
 * the activity's wait dialog is closed.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.data.entities.comic.ComicDownloadTask
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.manager.ComicDownloadManager

class BookSettingChapterDownloadTask(
    private val bean: SJBeanDefault,
    private val activity: GroupBookListActivity

) {

    suspend fun run() {
        // On failure nothing is queued and the wait dialog closes, as on the novel path.
        val res = OkApi.comicBookChapterList(bean.comic_info.id)
        res.onSuccess {
            val list = it.list
            // An empty chapter list gives an empty task list, which is still inserted before the
            // comic is pushed.
            val tasks = list.map { item ->
                ComicDownloadTask(bean.comic_info.id, item.id, 0)
            }
            ComicDownloadManager.insertTaskContent(tasks)
            ComicDownloadManager.pushTask(bean.comic_info.id)
            activity.waitDialog.dismiss()
        }
        res.onFailure { activity.waitDialog.dismiss() }
    }

}
