package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.api.resp.EmptyBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Two call styles sit side by side: suspend methods return a Result, and the rest post through
 * OkGo and report via lifecycle-bound callbacks.
 */
class OkApi {
    /**
     * 小说帖子回复列表
     */
    suspend fun novelBookTalkReplyList(pid: Int, page: Int, limit: Int): Result<BookTalkList> {

        // Any exception from the request, including a thrown HTTP or parse error, becomes a
        // failure wrapped in NetworkErrorException, so callers only ever see a Result and never a
        // throw.
        val result = try {
            // The blocking request runs on the IO dispatcher so that callers on the main thread do
            // not block.
            withContext(Dispatchers.IO) { Result.success(novelBookTalkReplyListRequest(pid, page, limit)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, BookTalkList::class.java)

        // The cast is unchecked; it holds only while processSwitchHost keeps the decoded type it
        // was given.
        return processSwitchHost(commonResult) as Result<BookTalkList>
    }

    /**
     * 漫画帖子评论列表
     */
    suspend fun comicBookTalkReplyList(pid: Int, page: Int, limit: Int): Result<BookTalkList> {

        val result = try {
            withContext(Dispatchers.IO) { Result.success(comicBookTalkReplyListRequest(pid, page, limit)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, BookTalkList::class.java)

        return processSwitchHost(commonResult) as Result<BookTalkList>
    }

    /**
     * 书籍好评
     */
    fun bookAttrAmway(
        book_id: Int,
        type: Int,
        owner: LifecycleOwner
    ) {
        // The host is read at call time, so a host switch made after startup applies to the next
        // request.
        OkGo.post<String>(OkApiSwitch.host + "/api/bookAttr-amway")
            .params("book_id", book_id)
            .params("type", type)
            .execute(bookAttrAmwayCallback(owner, EmptyBean::class.java))
    }

    /**
     * 小说贴吧点赞
     */
    fun bookTalk_like(
        pid: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean?>
    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/bookTalk-like")
            .params("pid", pid)
            .execute(
                bookTalkLikeCallback(
                    lifecycleOwner = owner,
                    successCallback = consumer,
                    clazz = EmptyBean::class.java
                )
            )
    }

    /**
     * 用户点赞贴吧帖子
     */
    suspend fun novelBookTalkLike(pid: Int): Result<EmptyBean?> {

        val result = try {
            withContext(Dispatchers.IO) { Result.success(novelBookTalkLikeRequest(pid)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        // Unlike the list calls, this decode passes true, and the result type is nullable
        // EmptyBean.
        val commonResult = decodeToCommonResult(result, EmptyBean::class.java, true)

        return processSwitchHost(commonResult) as Result<EmptyBean?>
    }

    /**
     * 用户点赞贴吧帖子
     */
    suspend fun comicBookTalkLike(pid: Int): Result<EmptyBean?> {

        val result = try {
            withContext(Dispatchers.IO) { Result.success(comicBookTalkLikeRequest(pid)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, EmptyBean::class.java, true)

        return processSwitchHost(commonResult) as Result<EmptyBean?>
    }

    /**
     * 贴吧踩
     */
    fun bookTalk_dislike(
        pid: Int,
        rid: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean?>,
        errorConsumer: Consumer<Pair<Throwable, Response<String?>?>?>
    ) {
        // is_dislike is always sent as 1, so this call can only add a dislike and never remove
        // one.
        OkGo.post<String>(OkApiSwitch.host + "/api/bookTalk-dislike")
            .params("pid", pid)
            .params("rid", rid)
            .params("is_dislike", 1)
            .execute(
                bookTalkDislikeCallback(
                    lifecycleOwner = owner,
                    successCallback = consumer,
                    errorCallback = errorConsumer,
                    clazz = EmptyBean::class.java
                )
            )
    }

    /**
     * 用户踩了贴吧楼层
     */
    suspend fun novelBookTalkDislike(pid: Int, rid: Int): Result<EmptyBean?> {

        val result = try {
            withContext(Dispatchers.IO) { Result.success(novelBookTalkDislikeRequest(pid, rid)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, EmptyBean::class.java, true)

        return processSwitchHost(commonResult) as Result<EmptyBean?>
    }

}
