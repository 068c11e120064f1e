/*
 * Fetches a comic's chapter list, queues one download task per chapter, starts the download queue
 * for that comic, and closes the wait dialog once the request fails or the tasks are queued.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.entities.comic.ComicDownloadTask
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog

/**
 * 下载书籍章节
 */
internal suspend fun downloadBookChapters(bean: SJBeanDefault, dialog: WaitDialog) {
    val result = OkApi.comicBookChapterList(bean.comic_info.id)
    // On a failed chapter-list request this dismisses the dialog and returns early.
    if (!result.isSuccess) {
        dialog.dismiss()
        return
    }
    val list = result.getOrThrow().list
    // Each chapter becomes a task built from the comic id, the chapter id and 0; an empty chapter
    // list yields no tasks, but the push still runs.
    val tasks = list.map {
        ComicDownloadTask(bean.comic_info.id, it.id, 0)
    }
    ComicDownloadManager.insertTaskContent(tasks)
    ComicDownloadManager.pushTask(bean.comic_info.id)
    dialog.dismiss()
}
