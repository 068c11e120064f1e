package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.api.resp.EmptyBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Request helpers for comic and novel book talk (reply deletion, dislike,
// posting) and the book attribute error and book talk posting calls.
object OkApi {

    suspend fun comicBookTalkNew(bid: Int, chapter: Int, content: String?, type: Int): Result<EmptyBean> {
        // execute() blocks, so it runs on Dispatchers.IO; a null body yields success(null) rather
        // than a failure, leaving decoding to judge it.
        val result: Result<String?> = try {
            Result.success(withContext(Dispatchers.IO) {
                // The URL is built from OkApiSwitch.host at call time, so a host change made by
                // processSwitchHost applies to the next request, not one already sent.
                OkGo.post<String>("${OkApiSwitch.host}/api/comictalk/new")
                    .params("book_id", bid)
                    .params("chapter_id", chapter)
                    .params("content", content)
                    .params("type", type)
                    .execute().body()?.string()
            })
        } catch (e: Exception) {
            // Network failures are reported as a failed result instead of being thrown
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        // The trailing true is passed to decodeToCommonResult for every call here;
        // processSwitchHost runs last so it sees the decoded result, including network failures
        // wrapped above.
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    suspend fun novelBookTalkNew(bid: Int, chapter: Int, content: String?, type: Int): Result<EmptyBean> {
        val result: Result<String?> = try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.post<String>("${OkApiSwitch.host}/api/talk/new")
                    .params("book_id", bid)
                    .params("chapter_id", chapter)
                    .params("content", content)
                    .params("type", type)
                    .execute().body()?.string()
            })
        } catch (e: Exception) {
            // Any exception, including a server error thrown by execute(), ends up as this same
            // failure.
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    /**
     * Unlike the suspend calls, this one is asynchronous: OkSimpleCallback delivers the decoded
     * EmptyBean to consumer, tied to owner's lifecycle, and nothing is returned here.
     */
    fun bookAttrError(book_id: Int, chapter_id: Int, error_type: Int, content: String,
                      type: Int, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookAttr-error")
            .params("book_id", book_id)
            .params("chapter_id", chapter_id)
            .params("error_type", error_type)
            .params("content", content)
            .params("type", type)
            .execute(object : OkSimpleCallback<EmptyBean>(owner, consumer, EmptyBean::class.java) {})
    }

    /**
     * This endpoint takes the parameter names bid and chapter, not book_id and chapter_id as the
     * talk/new endpoints do.
     */
    fun bookTalk_new(bid: Int, chapter: Int, content: String, type: Int,
                     owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookTalk-new")
            .params("bid", bid)
            .params("chapter", chapter)
            .params("content", content)
            .params("type", type)
            .execute(object : OkSimpleCallback<EmptyBean>(owner, consumer, EmptyBean::class.java) {})
    }

    /**
     * Same wrap-and-decode flow as posting; only the request body differs, built by
     * comicDeleteReplyRequest.
     */
    suspend fun comicBookTalkDeleteReply(id: Int): Result<EmptyBean> {
        val result: Result<String?> = try {
            Result.success(withContext(Dispatchers.IO) {
                comicDeleteReplyRequest(id)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    suspend fun novelBookTalkDeleteReply(id: Int): Result<EmptyBean> {
        val result: Result<String?> = try {
            Result.success(withContext(Dispatchers.IO) {
                novelDeleteReplyRequest(id)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    /**
     * pid is sent as comment_id and rid as reply_id.
     */
    suspend fun comicBookTalkDislike(pid: Int, rid: Int): Result<EmptyBean> {
        val result: Result<String?> = try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.post<String>("${OkApiSwitch.host}/api/comictalk/dislike")
                    .params("comment_id", pid)
                    .params("reply_id", rid)
                    .execute().body()?.string()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }
}
