package io.legado.app.xnovel.work.api

import android.accounts.NetworkErrorException
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.api.resp.AdBean
import io.legado.app.xnovel.work.api.resp.BookAppSourceRules
import io.legado.app.xnovel.work.api.resp.BookSourceRules
import io.legado.app.xnovel.work.api.resp.CategorySearch
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.api.resp.CirclePostList
import io.legado.app.xnovel.work.api.resp.CircleReplyResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import java.util.Locale

class OkApi {

    /********************** 书源规则 ********************/
    fun bookSource_Rule(owner: LifecycleOwner, consumer: Consumer<BookSourceRules>) {
        // Callback style: the result goes to consumer through OkSimpleCallback, which is also
        // given the owner, instead of returning a Result as the suspend calls do.
        OkGo.get<BookSourceRules>(OkApiSwitch.getHost() + "/api/book-sourceRules").execute(
            object : OkSimpleCallback<BookSourceRules>(owner, consumer, BookSourceRules::class.java) {}
        )
    }

    suspend fun book_AppSourceRules(): Result<BookAppSourceRules> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // addPathSegments splits on "/", so "api/book-sourceRules" adds two segments after
                // the host path. toHttpUrl throws IllegalArgumentException on a malformed host,
                // which the catch below turns into a failure.
                OkApiSwitch.getHost().toHttpUrl().newBuilder().addPathSegments("api/book-sourceRules")
                    .build().toString().let {
                        // The body bytes are decoded with the platform default charset, since
                        // String(ByteArray) is given no charset.
                        String(
                            OkHttpUtils.get(it).execute().body.bytes()
                        )
                    }
            })
        } catch (exception: Exception) {
            // Any exception here, including a bad URL or an unreadable body, comes back as a
            // failed Result instead of being thrown, so callers only need to check the Result.
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        // Decoding runs on the caller's dispatcher, after the IO block has returned the raw text.
        return result.decodeToCommonResult(BookAppSourceRules::class.java)
    }

    fun getBookAd(qd: String, owner: LifecycleOwner, consumer: Consumer<AdBean>) {
        // The trailing "?" is part of the base string; "qd" is then added as a query parameter.
        OkGo.get<AdBean>(OkApiSwitch.getHost() + "/api/index-getBookAd?").params("qd", qd)
            .execute(object : OkSimpleCallback<AdBean>(owner, consumer, AdBean::class.java) {})
    }

    suspend fun categorySearchWord(): Result<CategorySearch> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                OkApiSwitch.getHost().toHttpUrl().newBuilder().addPathSegments("api/index-CategorySearch")
                    .build().toString().let {
                        String(OkHttpUtils.get(it).execute().body.bytes())
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        // 解析结果后处理host切换
        return result.decodeToCommonResult(CategorySearch::class.java).processSwitchHost()
    }

    suspend fun comicBookSearchSearchWord(): Result<CategorySearch> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                OkApiSwitch.getHost().toHttpUrl().newBuilder().addPathSegments("api/index-ComicBookSearch")
                    .build().toString().let {
                        String(OkHttpUtils.get(it).execute().body.bytes())
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        // 解析结果后处理host切换
        return result.decodeToCommonResult(CategorySearch::class.java).processSwitchHost()
    }

    /**
     * 圈子帖子列表
     */
    suspend fun circlePostList(page: Int): Result<CirclePostList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // The language is read from the default locale at call time, so a locale change
                // applies to the next request.
                val systemLanguage = Locale.getDefault().language
                val dataJsonObj = JSONObject()
                dataJsonObj.put("key", "Forum.ForumPostsList")
                val paramsJsonObj = JSONObject()
                paramsJsonObj.put("page", page)     // 分页用的
                // This call sends "Android", while the other circle calls send "ANDROID".
                paramsJsonObj.put("platform", "Android")
                // sortType goes out as the string "2", not as a number.
                paramsJsonObj.put("sortType", "2")
                paramsJsonObj.put("systemLanguage", systemLanguage)
                dataJsonObj.put("params", paramsJsonObj)
                // Circle calls all post to the bare circle host with no path; the "key" field in
                // the JSON body chooses the operation.
                OkApiSwitch.getHostCircle().toHttpUrl().newBuilder()
                    .build().toString().let { apiUrl ->
                        String(OkHttpUtils.postString(apiUrl).apply {
                                headers(OkHeaders.getJsonStreamHeaders("${OkApiSwitch.getHostCircle()}/app"))
                            }.content(dataJsonObj.toString(), HTTP.JSON_CONTENT_TYPE.toMediaTypeOrNull()).execute()
                            .body.bytes()
                        )
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        return result.decodeToCommonResult(CirclePostList::class.java)
    }

    /**
     * 圈子/帖子/回复
     */
    suspend fun circleContentTalkList(id: Int, pid: Int?, all: Int, page: Int?): Result<CircleContentTalkList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                val systemLanguage = Locale.getDefault().language
                val dataJsonObj = JSONObject()
                val paramsJsonObj = JSONObject()
                // "page" is left out of the body when it is null, so the request can go without
                // paging.
                if (page != null) {
                    paramsJsonObj.put("page", page)     // 分页用的
                }
                // paramsJsonObj is filled inside dataJsonObj.run, but it is only attached by the
                // put("params") that follows, after all of its fields are set.
                dataJsonObj.run {
                    put("key", "Forum.ForumContentTalkList")
                    paramsJsonObj.run {
                        put("id", id)
                        // JSONObject.put with a null value removes the key, so a null pid means no
                        // "pid" field is sent.
                        put("pid", pid)
                        put("all", all)
                        put("platform", "ANDROID")
                        put("systemLanguage", systemLanguage)
                    }
                    put("params", paramsJsonObj)
                }
                OkApiSwitch.getHostCircle().toHttpUrl().newBuilder()
                    .build().toString().let { apiUrl ->
                        String(OkHttpUtils.postString(apiUrl).apply {
                            headers(
                                OkHeaders.getJsonStreamHeaders("${OkApiSwitch.getHostCircle()}/app")
                            )
                        }.content(dataJsonObj.toString(), HTTP.JSON_CONTENT_TYPE.toMediaTypeOrNull())
                            .execute().body.bytes())
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        return result.decodeToCommonResult(CircleContentTalkList::class.java)
    }

    /**
     * 圈子/帖子/回复
     */
    suspend fun circleContentReply(postId: Int, pid: Int, content: String): Result<CircleReplyResp> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                val systemLanguage = Locale.getDefault().language
                val dataJsonObj = JSONObject()
                dataJsonObj.put("key", "Forum.ForumReplyPost")
                val paramsJsonObj = JSONObject()
                paramsJsonObj.put("pid", pid)
                paramsJsonObj.put("postId", postId)
                paramsJsonObj.put("content", content)
                // groupId, forwardText and attachments go out as fixed strings; only pid, postId
                // and content change from call to call.
                paramsJsonObj.put("groupId", "0")
                paramsJsonObj.put("forwardText", "")
                paramsJsonObj.put("attachments", "")
                paramsJsonObj.put("platform", "ANDROID")
                paramsJsonObj.put("systemLanguage", systemLanguage)
                dataJsonObj.put("params", paramsJsonObj)
                OkApiSwitch.getHostCircle().toHttpUrl().newBuilder()
                    .build().toString().let { apiUrl ->
                        String(OkHttpUtils.postString(apiUrl).apply {
                            headers(
                                OkHeaders.getJsonStreamHeaders("${OkApiSwitch.getHostCircle()}/app")
                            )
                        }.content(dataJsonObj.toString(), HTTP.JSON_CONTENT_TYPE.toMediaTypeOrNull())
                            .execute().body.bytes())
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        return result.decodeToCommonResult(CircleReplyResp::class.java)
    }

}
