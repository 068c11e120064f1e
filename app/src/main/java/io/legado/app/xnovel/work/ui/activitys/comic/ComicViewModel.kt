/*
 * Holds reader state for one comic book: the book id, a cached chapter list, the selected chapter
 * index and the danmu text, and it serves chapter content as a paging flow.
 * refreshChapterListIfNotExist must succeed before contentPagerFlow, the chapter getters or
 * setSelectedByChapterId return anything, because they all read the cached list. Chapter lists go
 * from the network into the database and are then read back in order. Bookmarks, book info and
 * reading history go through the database on background dispatchers and report back on the main
 * thread. Read-history reads and writes share one single-thread dispatcher, which is closed when
 * the view model is cleared.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.data.entities.comic.ComicReadHistory
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.LastReadBean
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

class ComicViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Only releaseTempSnapContentList changes this here, and it sets the list to null.
     */
    var tempSnapContentList: List<ComicContent>? = null
    /**
     * -1 means no chapter is selected, and every reader below treats any negative value the same
     * way.
     */
    var selectedChapterPosition = MutableLiveData<Int>(-1)
    var danmuListLiveData = MutableLiveData<List<String>>(emptyList())

    private var chapterList: List<ComicBookChapterEntity>? = null
    /**
     * -1 marks an unset id.
     */
    var bookId = -1
    /**
     * Returns true only for the first assignment; later calls return false and keep the first id.
     */
    fun initialBookIdIfNotSet(_bookId: Int): Boolean {
        if (bookId == -1) {
            bookId = _bookId
            return true
        }
        return false
    }

    suspend fun refreshChapterListIfNotExist(): Result<List<ComicBookChapterEntity>> {
        // Once a non-empty list has been cached, later calls return it without another network
        // request.
        chapterList?.let {
            return Result.success(it)
        }

        run {
            // A failed request or an empty list leaves the stored chapters untouched; only a
            // non-empty response replaces them, first by deleting this book's rows and then by
            // inserting the new ones.
            OkApi.comicBookChapterList(bookId).getOrNull()?.takeIf { it.list.isNotEmpty() }?.let { bean ->
                appDb.comicBookChapterDao.removeByBookId(bookId)
                appDb.comicBookChapterDao.addAll(bean.list.map {
                    ComicBookChapterEntity(
                        it.id, bookId, it.name, it.url, it.is_content, it.path, it.updated_at, ""
                    )
                })
            }
        }

        // The list is read back from the database, so previously stored chapters are still used
        // when the request fails. An empty result is not cached, so the next call tries again.
        appDb.comicBookChapterDao.getChaptersByOrder(bookId).let {
            if (it.isNotEmpty()) it else null
        }?.let {
            chapterList = it
            return Result.success(it)
        }

        return Result.failure(Exception("No Data"))
    }

    val contentPagerFlow: Flow<PagingData<ComicContent>>? get() {
        // A null or negative selection starts at chapter index 0.
        val targetChapterIndex = selectedChapterPosition.value?.takeIf { it >= 0 } ?: 0
        // Each access builds a new Pager and flow from the current list and selection. It is null
        // until refreshChapterListIfNotExist has cached chapters.
        chapterList?.let { nowChapterList ->
            return Pager(
                PagingConfig(
                    pageSize = 3, prefetchDistance = 5, enablePlaceholders = false, initialLoadSize = 3, maxSize = 500
                ), initialKey = targetChapterIndex
            ) {
                // The data source gets the list captured when the property was read, not later
                // changes to the cache.
                ComicPageDataSource(bookId, nowChapterList, targetChapterIndex)
            }.flow
        }

        return null
    }

    fun loadDanmuContent() {
        // Does nothing unless a chapter is selected and its index falls inside the loaded list.
        selectedChapterPosition.value?.takeIf { it >= 0 }?.let { chapterIndex ->
            chapterList?.getOrNull(chapterIndex)?.let { chapter ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Runs on IO. On success the talk contents replace danmuListLiveData on the
                    // main thread; on failure the previous list stays and only a log line is
                    // written.
                    OkApi.comicBookTalkList(bookId, chapter.id, 0, 1, 300, 1).apply {
                        if (this.isSuccess) {
                            this.getOrThrow().let {
                                withContext(Dispatchers.Main) {
                                    danmuListLiveData.value = it.list.map { it.content }
                                }
                            }
                        }

                        if (this.isFailure) {
                            LoggerUtil.out("Load Comic Danmu Fail")
                        }
                    }
                }
            }
        }
    }

    fun setSelected(position: Int) {
        selectedChapterPosition.value = position
    }

    /**
     * An unknown id, or a list that has not been loaded, leaves the selection unchanged.
     */
    fun setSelectedByChapterId(chapterId: Int) {
        chapterList?.let {
            it.indexOfFirst { it.id == chapterId }.takeIf { it >= 0 }?.let { setSelected(it) }
        }
    }

    val nextChapter: ComicBookChapterEntity? get() {
        selectedChapterPosition.value?.takeIf { it >= 0 }?.let {
            // runCatching turns an out-of-range index into null. For example, with 10 chapters and
            // selection 9, get(10) throws and the result is null.
            return runCatching { chapterList?.get(it + 1) }.getOrNull()
        }

        return null
    }

    val nowChapter: ComicBookChapterEntity? get() {
        selectedChapterPosition.value?.takeIf { it >= 0 }?.let {
            // Null when the list is not loaded or the selection is past its end.
            return runCatching { chapterList?.get(it) }.getOrNull()
        }

        return null
    }

    val prevChapter: ComicBookChapterEntity? get() {
        selectedChapterPosition.value?.takeIf { it >= 0 }?.let {
            // At selection 0, get(-1) throws, so the first chapter has no previous chapter.
            return runCatching { chapterList?.get(it - 1) }.getOrNull()
        }

        return null
    }

    /**
     * The database work runs on IO; onSuccess runs on the main thread, and only when a row was
     * written (an existing mark for the same page is ignored).
     */
    fun addBookMark(bookMark: ComicBookMark, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            if (appDb.comicBookMarkDao.insertOrIgnore(bookMark) > -1L) {
                withContext(Dispatchers.Main) { onSuccess() }
            }
        }
    }

    fun editBookMark(bookMark: ComicBookMark, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // update returns the number of changed rows, so 0 (no matching mark) skips the
            // callback.
            if (appDb.comicBookMarkDao.update(bookMark) > 0) {
                withContext(Dispatchers.Main) { onSuccess() }
            }
        }
    }

    fun deleteBookMark(bookMark: ComicBookMark, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // onSuccess runs after the delete call without checking whether a row matched.
            appDb.comicBookMarkDao.delete(bookMark)
            withContext(Dispatchers.Main) { onSuccess() }
        }
    }

    fun releaseTempSnapContentList() {
        tempSnapContentList = null
    }

    // Single-threaded dispatcher for read history access
    val readHistoryJobDispacher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    fun saveReadHistory(model: ComicReadHistory) {
        viewModelScope.launch(readHistoryJobDispacher) {
            // NonCancellable lets the history upsert and the shelf update both finish even if
            // viewModelScope is cancelled between them. The single-thread dispatcher applies saves
            // in the order they were called.
            withContext(NonCancellable) {
                appDb.comicReadHistoryDao.insertOrUpdate(model)
                appDb.comicBookShelfDao.updateReadHistory(
                    model.bookId,
                    model.lastReadTime,
                    model.chapterId,
                    model.pageIndex,
                    model.pageId,
                    model.chapterIndex
                )
            }
        }
    }

    /**
     * Each call returns a fresh LiveData. If no info row exists for bookId, it never receives a
     * value.
     */
    fun loadBookInfo() = MutableLiveData<ComicBookInfoEntity>().also { result ->
        viewModelScope.launch(Dispatchers.IO) {
            appDb.comicBookInfoDao.getComicBookById(bookId)?.let {
                withContext(Dispatchers.Main) {
                    it.let {
                        result.value = it
                    }
                }
            }
        }
    }

    fun loadReadHistory(): MutableLiveData<ComicHistoryToUI> {
        return MutableLiveData<ComicHistoryToUI>().also {
            // Uses the same single-thread dispatcher as saveReadHistory, so a load queued after a
            // save sees that save's rows.
            viewModelScope.launch(readHistoryJobDispacher) {
                val result =
                    appDb.comicBookShelfDao.getComicBookById(bookId).let { shelfEntity ->
                        if (shelfEntity != null) {
                            ComicHistoryToUI(
                                chapterId = shelfEntity.lastReadChapterId,
                                chapterIndex = shelfEntity.lastReadChapterIndex,
                                pageId = shelfEntity.lastReadPageId,
                                pageIndex = shelfEntity.lastReadPageIndex
                            )
                        } else appDb.comicReadHistoryDao.getById(bookId)?.let {
                            ComicHistoryToUI(
                                chapterId = it.chapterId,
                                chapterIndex = it.chapterIndex,
                                pageId = it.pageId,
                                pageIndex = it.pageIndex
                            )
                        }
                    }

                withContext(Dispatchers.Main) {
                    it.value = result
                }
            }
        }
    }

    fun setLastRead() {
        // Stores the book id and the comic type as JSON in preferences.
        Gson().toJson(
            LastReadBean(bookId, App.AppBookType.COMIC_BOOK)
        ).apply {
            SPUtil.set_last_read_book(this)
        }
    }

    fun clearLastRead() {
        SPUtil.set_last_read_book("")
    }

    override fun onCleared() {
        super.onCleared()
        // Shuts down the executor thread behind the read-history dispatcher.
        readHistoryJobDispacher.close()
    }
}
