/*
 * Serves a comic book to Paging with one chapter per page. Each key is an index into chapterList,
 * and each loaded page holds that chapter's images as ComicContent. load first asks
 * loadFromLocalContent for the cached files of a finished download. It calls the network only when
 * that returns null. Both paths link to the neighbouring chapter indices, and getRefreshKey reads
 * back the pageKey stored on every item.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.paging.PagingSource
import androidx.paging.PagingState

import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.data.entities.comic.ComicCacheFileInfo
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi

class ComicPageDataSource(
    private val bookId: Int,
    private val chapterList: List<ComicBookChapterEntity>,
    private val defaultPageIndex: Int = 0
) : PagingSource<Int, ComicContent>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ComicContent> {
        LoggerUtil.out("Allen params.key = " + params.key)
        // 起始页码
        val currentLoadingPageKey = params.key ?: defaultPageIndex
        val chapterId = chapterList[currentLoadingPageKey].id
        return try {
            // 此页数据
            val localContentList = loadFromLocalContent(bookId, chapterId)

            localContentList?.let {
                LoggerUtil.out("Allen local source size = ${it.size} // $currentLoadingPageKey")
                val comicContentList = it.map { page ->
                    ComicContent(
                        bookId = bookId,
                        chapterId = chapterId,
                        contentSize = it.size,
                        pageKey = currentLoadingPageKey,
                        contentIndex = page.contentIndex,
                        contentId = page.contentId,
                        isLocalFile = true,
                        contentKey = page.contentKey
                    )
                }

                // With five chapters, key 0 gives prev null and next 1, while key 4 gives prev 3
                // and next null.
                val prevKey = if (currentLoadingPageKey <= 0) null else currentLoadingPageKey - 1
                val nextKey =
                    if (currentLoadingPageKey + 1 < chapterList.size) currentLoadingPageKey + 1 else null

                LoadResult.Page(comicContentList, prevKey, nextKey)
            } ?: run {
                // Reached only when there is no usable local cache. A failed request becomes null
                // through getOrNull and ends in the "No Data" error below.
                val resp = OkApi.comicBookContent(bookId, chapterList[currentLoadingPageKey].id).getOrNull()
                if (resp != null) {
                    val content = resp.info.content
                    LoggerUtil.out("Allen online source size = ${content.size} // $currentLoadingPageKey")
                    // Online items are numbered by their position in the response, while local
                    // items keep their stored contentIndex. Width and height are filled only on
                    // this path.
                    val comicContentList = content.mapIndexed { index, page ->
                        ComicContent(
                            bookId = bookId,
                            chapterId = resp.info.id,
                            contentSize = content.size,
                            pageKey = currentLoadingPageKey,
                            contentIndex = index,
                            contentId = page.content_id,
                            isLocalFile = false,
                            contentKey = page.content_key,
                            contentHeight = page.content_height,
                            contentWidth = page.content_width,
                        )
                    }

                    val prevKey =
                        if (currentLoadingPageKey <= 0) null else currentLoadingPageKey - 1
                    val nextKey =
                        if (currentLoadingPageKey + 1 < chapterList.size) currentLoadingPageKey + 1 else null
                    LoadResult.Page(comicContentList, prevKey, nextKey)
                } else {
                    LoadResult.Error(Throwable("No Data"))
                }

            }

        } catch (e: Exception) {
            // Any exception from the database or network is returned to Paging as an error result
            // instead of propagating.
            return LoadResult.Error(e)
        }
    }

    suspend fun loadFromLocalContent(
        bookId: Int,
        chapterId: Int
    ): List<ComicCacheFileInfo>? {
        val task = appDb.comicDownloadTaskDao.get(bookId, chapterId)
        // Only a task with status 1 is read from the cache. A missing task or any other status
        // sends load online.
        return if (task != null && task.status == 1) {
            val localContent =
                appDb.comicCacheFileInfoDao.getContentList(task.bookId, task.chapterId)
            // An empty cache list maps to null, so load treats it like a missing download instead
            // of emitting an empty chapter.
            if (localContent.isNotEmpty()) {
                localContent
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Hands back the chapter index of the item nearest the anchor position as the refresh key.
     */
    override fun getRefreshKey(state: PagingState<Int, ComicContent>): Int? {
        // Because the key is a chapter index, a refresh reloads the whole chapter that contains
        // the anchor item.
        return state.anchorPosition?.let { state.closestItemToPosition(it)?.pageKey }
    }

}
