package io.legado.app.xnovel.work.ui.activitys

import android.net.Uri
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Puts the files ticked on the shown page on the shelf as local books, then closes the screen.
 * Must be called off the main thread. Local books take ids below every id in use (negative), one
 * less than the smallest local book id, so they never meet a server id.
 */
suspend fun importLocalFiles(adapter: FileExplorerAdapter, activity: ImportLocalFileActivity) {
    // With nothing ticked, nothing is saved, and the screen still closes with a count of 0.
    val files = adapter.getFiles(activity.binding.viewpagerFileList.currentItem)?.values ?: emptyList()
    files.forEach { file ->
        val id = minOf(TBNovelBookUtil.findLastLocalBook()?.book_id ?: 0, 0) - 1
        val url = Uri.fromFile(file).toString()
        val novelBook = NovelBook().apply {
            this.id = id
            name = file.nameWithoutExtension
            is_local_file = true
            local_file_url = url
        }
        // Saved before the Book row, which uses the same id in its bookUrl.
        TBNovelBookUtil.saveLocalBook(novelBook)
        // The book row is what the file lists read to mark a file as already imported.
        appDb.bookDao.insert(
            Book(
                bookUrl = LoadManager.getBookUrl(id.toString(), LoadManager.LOCAL_SOURCE),
                name = novelBook.name,
                originName = LoadManager.LOCAL_SOURCE_NAME,
                local_file_url = url
            )
        )
    }
    // Dialog, toast and finish() must run on the main thread.
    withContext(Dispatchers.Main) {
        activity.waitDialog.dismiss()
        LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER").post(true)
        CompatUtil.showToast("已导入${files.size}本书")
        activity.finish()
    }
}
