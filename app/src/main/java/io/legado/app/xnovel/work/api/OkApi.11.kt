package io.legado.app.xnovel.work.api

import android.accounts.NetworkErrorException
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.FeedInfoBean
import io.legado.app.xnovel.work.api.resp.FeedListBean
import io.legado.app.xnovel.work.api.resp.FindBookInfo
import io.legado.app.xnovel.work.api.resp.NoticeBean
import io.legado.app.xnovel.work.api.resp.SearchTips
import io.legado.app.xnovel.work.api.resp.UnReadNumBean
import io.legado.app.xnovel.work.api.resp.UserUploadImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Every URL starts from OkApiSwitch.host when the request is built, so a host change affects only
 * requests made afterwards.
 */
object OkApi {

    /**
     * Suspend wrapper: the request is built and executed on Dispatchers.IO and the raw string body
     * is decoded into a Result.
     */
    suspend fun circleContentLike(id: Int): Result<EmptyBean> {
        // Any failure of the IO call is reported as a connection error
        val result = try {
            // withContext runs the blocking OkGo execute off the caller's dispatcher; any
            // exception it throws, network or otherwise, surfaces here and becomes the failure
            // branch.
            Result.success(withContext(Dispatchers.IO) {
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.circleContentLike).apply {
                    params("id", id)
                }
                request.execute().body()
            })
        } catch (e: Exception) {
            // Every exception type, including a null body or parsing trouble inside the block, is
            // wrapped in the same NetworkErrorException, so callers cannot tell causes apart
            // except through the wrapped cause.
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // Unlike the other suspend calls, this one passes true as the second decode argument; keep
        // it when copying this pattern, since the decode behaviour for this endpoint depends on
        // it.
        return result.decodeToCommonResult(EmptyBean::class.java, true)
    }

    /**
     * Callback style: the response is delivered through XNovelXStringCallback tied to owner, so
     * delivery follows that lifecycle; errors reach errorCallback.
     */
    fun findBookInfo(
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<FindBookInfo>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>,
    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/index-lackBookInfo")
            .execute(
                object : XNovelXStringCallback<FindBookInfo>(
                    lifecycleOwner = owner,
                    success = consumer,
                    fail = errorCallback,
                    clazz = FindBookInfo::class.java
                ) {}
            )
    }

    /**
     * No fail callback is passed here, so network or decode errors go only to whatever
     * XNovelXStringCallback does by default.
     */
    fun feedbackList(
        page: Int,
        limit: Int,
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<FeedListBean>,
    ) {
        // Page and limit go as query parameters on a GET request.
        OkGo.get<String>(OkApiSwitch.host + "/api/feedback-list")
            .params("limit", limit)
            .params("page", page)
            .execute(
                object : XNovelXStringCallback<FeedListBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = FeedListBean::class.java
                ) {}
            )
    }

    suspend fun categorySearchTips(name: String): Result<SearchTips> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.categorySearchTips).apply {
                    params("name", name)
                }
                request.execute().body()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(SearchTips::class.java)
    }

    suspend fun comicBookSearchSearchTips(name: String): Result<SearchTips> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.comicBookSearchSearchTips).apply {
                    params("name", name)
                }
                request.execute().body()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // Only this search variant chains processSwitchHost on the decoded result;
        // categorySearchTips, built the same way, does not.
        return result.decodeToCommonResult(SearchTips::class.java).processSwitchHost()
    }

    /**
     * Sends imei as a GET query parameter, so it becomes part of the request URL.
     */
    fun report_first_launch(
        imei:String,
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<EmptyBean>,
    ) {
        OkGo.get<String>(OkApiSwitch.host + "/api/ad-live")
            .params("imei", imei)
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    fun feedbackInfo(
        id: String,
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<FeedInfoBean>,
    ) {
        OkGo.get<String>(OkApiSwitch.host + "/api/feedback-info")
            .params("id", id)
            .execute(
                object : XNovelXStringCallback<FeedInfoBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = FeedInfoBean::class.java
                ) {}
            )
    }

    fun report504(
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<EmptyBean>,
    ) {
        OkGo.get<String>(OkApiSwitch.host + "/api/index-504")
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    fun bookSourceLog(
        book_id: Int,
        source_id: Int,
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<EmptyBean>,
    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/book-sourceLog")
            .params("book_id", book_id)
            .params("source_id", source_id)
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    /**
     * Account and pass are sent as POST form parameters; this is the only callback-style call
     * besides findBookInfo and updateAvatar that passes a fail callback.
     */
    fun userDestroy(account:String,pass:String,owner: LifecycleOwner,consumer: androidx.core.util.Consumer<EmptyBean>,errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        OkGo.post<String>(OkApiSwitch.host + "/api/user-Destroy")
            .params("account",account)
            .params("pass",pass)
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    fail = errorCallback,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    fun noticeList(page:Int,limit:Int, owner: LifecycleOwner,
                   consumer: androidx.core.util.Consumer<NoticeBean>) {
        OkGo.get<String>(OkApiSwitch.host + "/api/notice-list")
            .params("page", page)
            .params("limit", limit)
            .execute(
                object : XNovelXStringCallback<NoticeBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = NoticeBean::class.java
                ) {}
            )
    }
    /**
     * Takes no parameters, so the request carries no ids and applies server-side to whatever the
     * endpoint targets.
     */
    fun noticeSetRead(owner: LifecycleOwner,
                   consumer: androidx.core.util.Consumer<EmptyBean>) {
        OkGo.get<String>(OkApiSwitch.host + "/api/notice-setRead")
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    /**
     * ids is sent as one string; any list format inside it is left to the caller.
     */
    fun noticeDelete(ids:String, owner: LifecycleOwner,
                      consumer: androidx.core.util.Consumer<EmptyBean>) {
        OkGo.post<String>(OkApiSwitch.host + "/api/notice-delete")
            .params("ids", ids)
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    fun reportLogSave(content:String, owner: LifecycleOwner,
                      consumer: androidx.core.util.Consumer<EmptyBean>) {
        OkGo.post<String>(OkApiSwitch.host + "/api/log-save")
            .params("content", content)
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }
    /**
     * Uses POST even though it only reads a count.
     */
    fun unreadNum(owner: LifecycleOwner,
                  consumer: androidx.core.util.Consumer<UnReadNumBean>) {
        OkGo.post<String>(OkApiSwitch.host + "/api/notice-unreadNum")
            .execute(
                object : XNovelXStringCallback<UnReadNumBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = UnReadNumBean::class.java
                ) {}
            )
    }

    /**
     * Callback overload of updateAvatar; the suspend overload below does the same upload but
     * builds its URL from ApiUrl.UserUploadImage instead of a literal path.
     */
    fun updateAvatar(owner: LifecycleOwner,
                   file:File,
                   consumer: androidx.core.util.Consumer<UserUploadImageModel>,
                   errorConsumer: Consumer<Pair<Throwable, Response<String>>>) {
        // Passing a File to params makes the request a multipart upload under the field name
        // "files".
        OkGo.post<String>(OkApiSwitch.host + "/api/User-UploadImage")
            .params("files",file)
            .execute(
                object : XNovelXStringCallback<UserUploadImageModel>(
                    lifecycleOwner = owner,
                    success = consumer,
                    fail = errorConsumer,
                    clazz = UserUploadImageModel::class.java
                ) {}
            )
    }
    /**
     * Suspend overload: an upload failure becomes a NetworkErrorException result rather than
     * reaching an error consumer.
     */
    suspend fun updateAvatar(file:File): Result<UserUploadImageModel> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.UserUploadImage).apply {
                    params("files",file)
                }
                request.execute().body()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(UserUploadImageModel::class.java)
    }

}
