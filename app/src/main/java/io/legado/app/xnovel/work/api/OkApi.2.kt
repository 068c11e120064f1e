package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.api.resp.ComicBookContentResp
import io.legado.app.xnovel.work.api.resp.ComicBookInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend calls return Result and never throw for network errors; the callback calls deliver
 * through a Consumer guarded by the owner's lifecycle.
 */
object OkApi {

    //<editor-fold desc="漫画详情">

    /**
     * 漫画详情
     */
    suspend fun comicBookInfo(
        id: Int,
    ): Result<ComicBookInfoModel> {
        return try {
            // execute() blocks, so it runs on Dispatchers.IO; the try covers only transport
            // exceptions, while a bad status or body is left to decodeToCommonResult.
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>(hostByPath(OkApiPath.COMIC_INFO))
                    .params("id", id)
                    .execute()
            })
        } catch (e: Exception) {
            // Every transport exception becomes one NetworkErrorException with the cause kept, so
            // callers need handle a single failure type; decoding then runs on this failure as
            // well as on success.
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(ComicBookInfoModel::class.java).processSwitchHost()
    }

    //</editor-fold>

    //<editor-fold desc="漫画内容">

    /**
     * 漫画内容
     */
    suspend fun comicBookContent(
        bookId: Int,
        chapterId: Int,
    ): Result<ComicBookContentResp> {
        return try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>(hostByPath(OkApiPath.COMIC_CONTENT))
                    .params("bookId", bookId)
                    .params("chapterId", chapterId)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(ComicBookContentResp::class.java).processSwitchHost()
    }
    //</editor-fold>

    //<editor-fold desc="解密">

    /**
     * 解密
     */
    suspend fun comicBookDecodeImage(
        contentKey: String,
    ): Result<okhttp3.Response> {
        // Unlike the other suspend calls, the raw okhttp3.Response is returned undecoded and
        // without processSwitchHost, so the caller reads and must close the body.
        return try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>(hostByPath(OkApiPath.GET_DECODE))
                    .params("contentKey", contentKey)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
    }
    //</editor-fold>

    //<editor-fold desc="书评列表">

    fun bookTalk_list(
        bid: Int,
        chapter: Int,
        type: Int,
        page: Int,
        limit: Int,
        owner: LifecycleOwner,
        consumer: Consumer<BookTalkList>,
        order: Int = 2
    ) {
        // The host is read when the request is built, so a later switch of OkApiSwitch.host does
        // not retarget a call already in flight.
        OkGo.get<String>("${OkApiSwitch.host}/api/bookTalk-list")
            .params("bid", bid)
            .params("type", type)
            .params("chapter", chapter)
            .params("page", page)
            .params("limit", limit)
            .params("order", order)
            .execute(object : OkSimpleCallback<BookTalkList>(BookTalkList::class.java) {
                override fun onResult(data: BookTalkList) {
                    // Lifecycle state goes DESTROYED only after CREATED, so this check drops
                    // results that arrive after the owner is destroyed; a consumer that touches
                    // views would otherwise run on a dead screen.
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        consumer.accept(data)
                    }
                }
            })
    }

    /**
     * 书评列表
     */
    suspend fun novelBookTalkList(
        bid: Int,
        chapter: Int,
        type: Int,
        page: Int,
        limit: Int,
        order: Int = 2
    ): Result<BookTalkList> {
        // Same query as bookTalk_list, but the path comes from hostByPath and the result goes
        // through decoding and processSwitchHost.
        return try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>(hostByPath(OkApiPath.NOVEL_BOOK_TALK_LIST))
                    .params("bid", bid)
                    .params("type", type)
                    .params("chapter", chapter)
                    .params("page", page)
                    .params("limit", limit)
                    .params("order", order)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(BookTalkList::class.java).processSwitchHost()
    }

    /**
     * 书评列表
     */
    suspend fun comicBookTalkList(
        bid: Int,
        chapter: Int,
        type: Int,
        page: Int,
        limit: Int,
        order: Int = 2
    ): Result<BookTalkList> {
        // Identical to novelBookTalkList except for the path, so both endpoints take the same
        // parameters and order defaults to 2.
        return try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>(hostByPath(OkApiPath.COMIC_BOOK_TALK_LIST))
                    .params("bid", bid)
                    .params("type", type)
                    .params("chapter", chapter)
                    .params("page", page)
                    .params("limit", limit)
                    .params("order", order)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(BookTalkList::class.java).processSwitchHost()
    }

    //</editor-fold>

    //<editor-fold desc="书评回复列表">

    fun bookTalk_replyList(
        pid: Int,
        owner: LifecycleOwner,
        consumer: Consumer<BookTalkList>
    ) {
        OkGo.get<String>("${OkApiSwitch.host}/api/bookTalk-replyList")
            .params("pid", pid)
            .execute(object : OkSimpleCallback<BookTalkList>(BookTalkList::class.java) {
                override fun onResult(data: BookTalkList) {
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        consumer.accept(data)
                    }
                }
            })
    }

    /**
     * This overload adds paging and an error callback; the overload above without page or limit
     * reports success only.
     */
    fun bookTalk_replyList(
        pid: Int,
        page: Int,
        limit: Int,
        owner: LifecycleOwner,
        consumer: Consumer<BookTalkList>,
        errorConsumer: Consumer<Pair<Throwable, Response<String>>>
    ) {
        OkGo.get<String>("${OkApiSwitch.host}/api/bookTalk-replyList")
            .params("pid", pid)
            .params("page", page)
            .params("limit", limit)
            .execute(object : OkSimpleCallback<BookTalkList>(BookTalkList::class.java) {
                override fun onResult(data: BookTalkList) {
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        consumer.accept(data)
                    }
                }

                // Failures are also delivered only while the owner is at least CREATED, so a
                // destroyed screen gets neither result nor error.
                override fun onFailure(throwable: Throwable, response: Response<String>) {
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        errorConsumer.accept(throwable to response)
                    }
                }
            })
    }
    //</editor-fold>

}
