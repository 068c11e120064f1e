/*
 * Keeps the user's novel and comic bookshelves in step with the server. The download functions
 * parse the server's shelf JSON and insert only the groups, books and comic records that are not
 * already stored locally; existing local rows are never changed or removed. The upload functions
 * serialize the local shelf into one JSON payload and post it. The update functions fetch fresh
 * info for every shelved book concurrently in the caller's scope and flag books whose chapters or
 * cover changed. Every network path requires login, and the "All" variants run novels first and
 * run comics only if novels succeeded.
 */
package io.legado.app.xnovel.work.manager

import android.util.Log
import com.google.gson.Gson
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.utils.EntityExtensions
import io.legado.app.utils.ParameterizedTypeImpl
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ComicBookInfoModel
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.RespBookInfo
import io.legado.app.xnovel.work.api.resp.RespJson
import io.legado.app.xnovel.work.bean.ComicBookShelfUploadBean
import io.legado.app.xnovel.work.dbtables.LocalNovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

object SjSyncManager {

    /**
     * 下载小说书架
     * 只新增本地没有的分组和书籍
     */
    suspend fun syncDownloadNovel(): Result<RespJson> {

        //用户没有登录就不去掉接口了
        if (!UserCenterManager.isLogin()) {
            // Not logged in: no request is made and the failure wraps a message-less Exception.
            return Result.failure(Exception())
        }

        val result = OkApi.bookShelfDownload()

        if (!result.isSuccess) {
            // A network or server failure is passed back unchanged, and nothing local is touched.
            return result
        }

        // getOrNull cannot be null here because isSuccess was checked just above.
        val jsonStr = result.getOrNull()!!
        val mgson = Gson()
        // A parse error or a non-list payload gives a null list, so both loops below are skipped
        // while the server result is still returned as success.
        val listType = kotlin.runCatching {
            val type = ParameterizedTypeImpl(LocalNovelBook::class.java)
            @Suppress("UNCHECKED_CAST")
            mgson.fromJson<Any?>(jsonStr.json, type) as? List<LocalNovelBook>
        }.getOrNull()

        // Groups are created before books, as type 0 (novel) and only for group_id > 0; a book
        // with group_id 0 creates no group. An existing group with the same id keeps its local
        // name.
        listType?.filter {
            it.group_id > 0
        }?.forEach {
            val bookEntity = BookCaseUtils.getGroupBookByIdOrType(it.group_id, 0)
            if (bookEntity == null) {
                BookCaseUtils.addGroupBook(GroupBookEntity(it.group_id, it.group_name, 0))
            }
        }
        // Books are matched by book_id, and a book already stored locally keeps its local row.
        listType?.forEach {
            val model = TBNovelBookUtil.findItem(it.book_id)
            if (model == null) {
                TBNovelBookUtil.add(it)
            }
        }
        // The result is returned as received, whether or not anything was inserted.
        return result
    }

    /**
     * 漫画的下载
     */
    suspend fun syncDownloadComic(): Result<RespJson> {
        //用户没有登录就不去掉接口了
        if (!UserCenterManager.isLogin()) {
            return Result.failure(Exception())
        }

        val result = OkApi.comicBookShelfDownload()
        if (!result.isSuccess) {
            return result
        }

        val json = result.getOrNull()!!
        Log.e("syncComicWithDownload", "onSuccess==it.json=${json.json}==")
        val mgson = Gson()
        try {
            // If Gson yields null, for example for an empty body, the function returns before any
            // insert.
            val listType = mgson.fromJson(json.json, ComicBookShelfUploadBean::class.java)
                ?: return result

            if (listType.comicBookShelfEntityList.isNotEmpty()) {
                for (bean in listType.comicBookShelfEntityList) {
                    // Only the shelf list is null-checked per entry; the info and group lists are
                    // iterated without that check.
                    if (bean != null) {
                        val bookCaseEntity = BookCaseUtils.getComicBookShelfById(bean.bookId)
                        if (bookCaseEntity == null) {
                            BookCaseUtils.addComicBookShelf(bean)
                        }
                    }
                }
            }

            if (listType.comicBookInfoEntityList.isNotEmpty()) {
                for (bean in listType.comicBookInfoEntityList) {
                    val book = BookCaseUtils.getComicBookById(bean.bookId)
                    if (book == null) {
                        BookCaseUtils.addComicBookInfo(bean)
                    }
                }
            }

            if (listType.groupBookEntityList.isNotEmpty()) {
                for (bean in listType.groupBookEntityList) {
                    // Comic groups use type 1 and novel groups use type 0, so the same group id
                    // can exist once for each type.
                    val bookEntity = BookCaseUtils.getGroupBookByIdOrType(bean.groupId, 1)
                    if (bookEntity == null) {
                        BookCaseUtils.addGroupBook(bean)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during parsing or inserting still returns the server's success result,
            // and rows inserted before the exception remain.
            return result
        }
        return result
    }


    /**
     * 全部下载
     */
    suspend fun syncDownloadAll(): Result<RespJson> {
        // When the novel step fails, including the not-logged-in case, that failure is returned.
        // Otherwise the comic result replaces it, so a successful novel result is never returned.
        var resultNovel: Result<RespJson> = syncDownloadNovel()
        if (resultNovel.isSuccess) {
            resultNovel = syncDownloadComic()
        }
        return resultNovel
    }

    /**
     * 同步书架上传 上传全部的小说
     */
    suspend fun syncUploadNovel(): Result<EmptyBean> {
        //用户没有登录就不去掉接口了
        if (!UserCenterManager.isLogin()) {
            return Result.failure(Exception())
        }

        // Local-file books are left out, and the remaining list is always sent as one JSON array,
        // even when it is empty.
        val books = TBNovelBookUtil.findAll().filter {
            !it.is_local_file
        }
        val data = Gson().toJson(books)

        return OkApi.bookShelfUpload(data)
    }

    /**
     * 同步书架上传 上传漫画
     */
    suspend fun syncUploadComic(): Result<EmptyBean> {
        //用户没有登录就不去掉接口了
        if (!UserCenterManager.isLogin()) {
            return Result.failure(Exception())
        }
        // Only comic groups (type 1) are uploaded here.
        val groupBookList = BookCaseUtils.getAllGroupBook(1)
        val comicBookShelfList = BookCaseUtils.getComicBookList()
        val comicBookInfoList: ArrayList<ComicBookInfoEntity> = ArrayList()
        // Info rows are collected only for shelf entries that have one; shelf entries without info
        // are still sent in the shelf list.
        if (comicBookShelfList.isNotEmpty()) {
            for (bean in comicBookShelfList) {
                if (bean != null) {
                    val comicBeanInfo = BookCaseUtils.getComicBookInfoById(bean.bookId)
                    if (comicBeanInfo != null) {
                        comicBookInfoList.add(comicBeanInfo)
                    }
                }
            }
        }

        // These three lists correspond to the ones the comic download reads back from the same
        // bean type.
        val comicBookShelfUpLoadBean = ComicBookShelfUploadBean(
            comicBookShelfList, groupBookList, comicBookInfoList
        )
        val data = Gson().toJson(comicBookShelfUpLoadBean)
        return OkApi.comicBookShelfUpload(data)
    }

    /**
     * 同步书架上传 上传漫画+小说
     */
    suspend fun syncUploadAll(): Result<EmptyBean> {
        // Uses the same short-circuit as the download: the comic upload runs only after a
        // successful novel upload.
        var resultNovel: Result<EmptyBean> = syncUploadNovel()
        if (resultNovel.isSuccess) {
            resultNovel = syncUploadComic()
        }
        return resultNovel
    }


    /**
     * 同步书架自动上传小说
     * 需要已登录并且开启了自动上传
     */
    suspend fun syncUploadNovelAuto(): Result<EmptyBean> {
        //用户没有登录就不去掉接口了
        if (!UserCenterManager.isLogin() || !SPUtil.get_sp_config_auto_upload_sj()) {
            // Also fails when the auto-upload setting is off, so automatic triggers cannot
            // override it.
            return Result.failure(Exception())
        }

        // syncUploadNovel checks login a second time before uploading.
        return syncUploadNovel()
    }


    /**
     * 同步书架自动上传漫画
     * 需要已登录并且开启了自动上传
     */
    suspend fun syncUploadComicAuto(): Result<EmptyBean> {
        Log.e("漫画自动上传", "syncUploadComicAuto==222==")
        // Each Log call reads the setting and login state again, separately from the check below.
        Log.e("漫画自动上传", "SPUtil.get_sp_config_auto_upload_sj() ${SPUtil.get_sp_config_auto_upload_sj()}==")
        Log.e("漫画自动上传", "UserCenterManager.isLogin()  ${UserCenterManager.isLogin()}==")
        //用户没有登录就不去掉接口了
        if (!UserCenterManager.isLogin() || !SPUtil.get_sp_config_auto_upload_sj()) {
            return Result.failure(Exception())
        }
        Log.e("漫画自动上传", "syncUploadComicAuto==333==")
        return syncUploadComic()
    }


    /**
     * 更新小说,只有更新章节和更新目录
     */
    suspend fun syncUpdateNovels(scope: CoroutineScope) {
        // 可以使用 async 和 awaitAll 来实现
        val deferredList = ArrayList<Deferred<Result<RespBookInfo>>>()
        // Local-file books have no server record, so they are not refreshed.
        val books = TBNovelBookUtil.findAll().filter {
            !it.is_local_file
        }
        for (book in books) {
            // Each book gets its own coroutine in the caller's scope, so the requests run
            // concurrently. An exception thrown inside, such as a book_json parse error, is
            // rethrown by awaitAll.
            val request = scope.async {
                // The saved status supplies the source id the server should use for this book.
                val bookStaus = SpBookStatusManager.getBookStatus(book.book_id)
                val rst = OkApi.bookInfo(book.book_id, bookStaus.source_id)
                if (rst.isSuccess) {
                    val bookInfo = rst.getOrNull()!!
                    // The local row is looked up by the id the server returned, not by the id that
                    // was requested.
                    val model = TBNovelBookUtil.findItem(bookInfo.book.id)
                    if (model != null) {
                        //判断下章节是不是有更新
                        val oldBookInfo = Gson().fromJson(model.book_json, NovelBook::class.java)
                        // For example, a stored mtime of 100 and a new mtime of 120 sets the flag,
                        // and so does an unchanged mtime with chapter_num going from 50 to 51. The
                        // flag is only ever set to true here.
                        if (bookInfo.book.mtime > oldBookInfo.mtime
                            || bookInfo.book.chapter_num != oldBookInfo.chapter_num
                            || (bookInfo.book.icon != oldBookInfo.icon)
                        ) {
                            bookInfo.book.local_is_update_chapter = true
                        }

                        // The stored JSON is replaced with the server copy even when nothing
                        // changed, and the flag travels inside it.
                        TBNovelBookUtil.updateBookJson(bookInfo.book.id, bookInfo.book)

                    }
                }
                // Each coroutine's value is its Result, but the caller only waits on the results
                // and never reads them.
                rst
            }
            deferredList.add(request)
        }
        // 等待所有任务完成
        deferredList.awaitAll()
    }


    /**
     * 更新漫画
     */
    suspend fun syncUpdateComics(scope: CoroutineScope) {
        // 可以使用 async 和 awaitAll 来实现
        val deferredList = ArrayList<Deferred<Result<ComicBookInfoModel>>>()
        // Comic shelf entries are read straight from the DAO here, while the upload path reads
        // them through BookCaseUtils.
        val books = appDb.comicBookShelfDao.getComicBookList()

        for (book in books) {
            val request = scope.async {
                val rst = OkApi.comicBookInfo(book.bookId)
                if (rst.isSuccess) {
                    val bookInfo = rst.getOrNull()!!
                    // Info for comics missing from the local info table is fetched but not saved.
                    val model = BookCaseUtils.getComicBookById(bookInfo.book.id)
                    if (model != null) {
                        //判断下章节是不是有更新
                        if (bookInfo.book.mtime > model.mtime
                            || bookInfo.book.chapter_count != model.chapter_count
                            || (bookInfo.book.icon != model.icon)
                        ) {
                            // The flag is set on bookInfo.book, which is the object converted into
                            // an entity below.
                            bookInfo.book.local_is_update_chapter = true
                        }

                        appDb.comicBookInfoDao.saveIfNotExist(
                            EntityExtensions.comicBooKToComicBookInfoEntity(
                                bookInfo.book
                            )
                        )
                    }
                }
                // As with novels, the Result is awaited only so that the function returns after
                // all requests finish.
                rst
            }
            deferredList.add(request)
        }
        // 等待所有任务完成
        deferredList.awaitAll()
    }


}
