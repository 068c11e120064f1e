package io.legado.app.xnovel.work.api

import android.util.Log
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookChapterList
import io.legado.app.xnovel.work.api.resp.ChapterListModel
import io.legado.app.xnovel.work.api.resp.GroupList
import io.legado.app.xnovel.work.api.resp.RespBookContent
import io.legado.app.xnovel.work.api.resp.RespBookInfo
import io.legado.app.xnovel.work.api.resp.RespEmpty
import io.legado.app.xnovel.work.api.resp.RespSms
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.api.resp.TabjinxuanModel
import io.legado.app.xnovel.work.model.BookCityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A singleton holding no state of its own. Every request reads the base URL from OkApiSwitch.host,
 * and results are delivered through the lifecycle-bound callbacks.
 */
object OkApi {
    /**
     * 用户登录
     *
     * @param phone 手机号码
     * @param sms 短信
     * @param account 账户
     * @param pass 密码
     * @param owner 生命周期业主
     * @param consumer 使用者
     * @param errorCallback 错误反馈
     */
    //region [账户登录]
    fun user_login(
        phone: String = "", sms: String = "", account: String = "", pass: String = " ", owner: LifecycleOwner,
        consumer: Consumer<RespUser>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // OkApiSwitch.host is read on each call, so a host change applies to every request made
        // after it.
        OkGo.post<String>(OkApiSwitch.host + "/api/user-login")
            .params("phone", phone)
            .params("sms", sms)
            .params("account", account)
            .params("pass", pass)
            .execute(UserLoginCallback(owner, consumer, errorCallback,RespUser::class.java))
    }
    //endregion

    //region [注册用户]
    fun user_register(
        account: String, pass: String, email: String, invite: String,
        owner: LifecycleOwner,
        consumer: Consumer<RespUser>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/user-register")
            .params("account", account)
            .params("pass", pass)
            .params("email", email)
            .params("invite", invite)
            .execute(UserRegisterCallback(owner, consumer, errorCallback,RespUser::class.java))
    }
    //endregion

    /**
     * 用户忘记密码
     *
     * @param phone 手机号码
     * @param pass 密码
     * @param sms 短信
     * @param owner 生命周期业主
     * @param consumer 使用者
     */
    //region [忘记密码]
    fun user_forget(
        phone: String,
        pass: String,
        sms: String,
        owner: LifecycleOwner,
        consumer: Consumer<RespEmpty>

    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/user-forget")
            .params("phone", phone)
            .params("pass", pass)
            .params("sms", sms)
            .execute(UserForgetCallback(owner, consumer,RespEmpty::class.java))
    }
    //endregion

    /**
     * 用户忘记短信了
     *
     * @param phone 手机号码
     * @param owner 生命周期业主
     * @param consumer 使用者
     */
    //region [忘记 发送短信]
    fun user_forgetsms(
        phone: String,
        owner: LifecycleOwner,
        consumer: Consumer<RespSms>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // Inside this initializer, `consumer` still means the parameter, because a local variable
        // is not in scope within its own initializer. The wrapper only forwards each RespSms to
        // the caller's consumer.
        var consumer: Consumer<RespSms> = Consumer {
            consumer.accept(it)
        }
        OkGo.post<String>(OkApiSwitch.host + "/api/user-forgetsms")
            .params("phone", phone)
            .execute(UserForgetsmsCallback(owner, consumer, errorCallback,RespSms::class.java))
    }
    //endregion

    /**
     * 用户短信
     *
     * @param phone 手机号码
     * @param type 类型
     * @param owner 生命周期业主
     * @param consumer 使用者
     * @param errorCallback 错误反馈
     */
    //region [短信服务]
    fun user_sms(
        phone: String,
        type: String,
        owner: LifecycleOwner,
        consumer: Consumer<RespSms>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // As above, the lambda captures the `consumer` parameter, not this new local, so there is
        // no self-reference. Each result is forwarded unchanged.
        var consumer: Consumer<RespSms> = Consumer {
            consumer.accept(it)
        }
        OkGo.post<String>(OkApiSwitch.host + "/api/user-sms")
            .params("phone", phone)
            .params("type", type)
            .execute(UserSmsCallback(owner, consumer, errorCallback,RespSms::class.java))
    }
    //endregion

    /**
     * 获取用户信息
     *
     * @param owner 生命周期业主
     * @param consumer 使用者
     */
    //region [获取用户信息]
    fun getUserInfo(
        owner: LifecycleOwner,
        consumer: Consumer<RespUser>
    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/user-info")
            .execute(GetUserInfoCallback(owner, consumer,RespUser::class.java))
    }
    //endregion

    /**
     * 书架加入
     *
     * @param book_id 书id
     * @param owner 生命周期业主
     * @param consumer 使用者
     */
    //region [加入书籍到账户书架]
    fun bookshelf_join(
        book_id: Int,
        owner: LifecycleOwner,
        consumer: Consumer<RespEmpty>
    ) {
        OkGo.post<String>(OkApiSwitch.host + "/api/bookShelf-join")
            .params("book_id", book_id)
            .execute(BookshelfJoinCallback(owner, consumer,RespEmpty::class.java))
    }
    //endregion

    /**
     * 图加星
     *
     * @param book_id 书id
     * @param owner 生命周期业主
     */
    //region [加星]
    fun bookAttrStar(
        book_id: Int,
        star: Int,
        type: Int,
        owner: LifecycleOwner) {
        // No consumer is passed, so the caller never receives the response body. Only the callback
        // sees it.
        OkGo.post<String>(OkApiSwitch.host + "/api/bookAttr-star")
            .params("book_id", book_id)
            .params("star", star)
            .params("type", type)
            .execute(BookAttrStarCallback(owner ,RespEmpty::class.java))
    }
    //endregion

    //region [章节列表]
    fun book_chapterList(
        bookId: Int,
        owner: LifecycleOwner?,
        consumer: Consumer<BookChapterList>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>> = Consumer { Log.e("","") }
    ) {
        // The book id is placed in the path of a static-looking .html resource under /cdn rather
        // than sent as a parameter. For example, bookId 42 requests /cdn/book/chapterList/42.html.
        OkGo.get<String>(OkApiSwitch.host + "/cdn/book/chapterList/$bookId.html")
            .execute(BookChapterListCallback(
                owner, consumer, errorCallback,
                BookChapterList::class.java
            ))
    }
    /**
     *漫画要-获取章节列表
     *
     * @param id 书id
     */
    //region [漫画要获取章节列表]
    suspend fun comicBookChapterList(
        id: Int
    ) =processSwitchHost(decodeToCommonResult(try {
        // The blocking load runs on Dispatchers.IO, so the suspending caller's thread is not held.
        // Any exception thrown there is caught below and turned into a failed Result instead of
        // propagating.
        Result.success(withContext(Dispatchers.IO) {
            loadChapterListOnIo(id)
        })
    } catch (e: Exception) {
        // The original exception is kept as the cause of NetworkErrorException, so the underlying
        // error stays available when the result is decoded.
        Result.failure(NetworkErrorException("与服务器连线失败", e))
    },
        ChapterListModel::class.java))
    //endregion



    //region [章节内容 book_content]
    fun book_content(
        book_id: Int,
        chapterId: Int,
        owner: LifecycleOwner?,
        consumer: Consumer<RespBookContent>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // Both ids are path segments. For example, book_id 7 and chapterId 3 give
        // /cdn/book/content/7/3.html.
        OkGo.get<String>(OkApiSwitch.host + "/cdn/book/content/$book_id/$chapterId.html")
            .execute(BookContentCallback(owner, consumer, errorCallback,RespBookContent::class.java))
    }
    //endregion

    /**
     * 图书分类
     *
     * @param owner 生命周期业主
     * @param consumer 使用者
     */
    //region [图书分类 本周新书排行]
    fun library_channel(
        channel: BookCityType,page:Int = 1,
        owner: LifecycleOwner,
        consumer: Consumer<TabjinxuanModel>,
        errorConsumer: Consumer<Pair<Throwable, Response<String>>> = Consumer { Log.e("","") }
    ){
        // Wraps the caller's consumer so that every GroupList in rank_list is tagged before
        // delivery. Views further on can then tell which channel a group came from.
        var consumer= Consumer<TabjinxuanModel>{
            val model = it
            // An empty rank_list skips the loop, and the model is still delivered.
            for (list: GroupList in model.rank_list) {
                // The channel is stored as a string. For example, a BookCityType whose value is 2
                // becomes "2".
                list.channel = channel.value.toString();
            }
            // The caller receives the model only after all groups are tagged.
            consumer.accept(model)
        }
        // channel.value and page are sent as query parameters of this GET request. page defaults
        // to 1.
        OkGo.get<String>(OkApiSwitch.host + "/api/library-channel")
            .params("channel", channel.value)
            .params("page", page)
            .execute(LibraryChannelCallback(owner, consumer, errorConsumer,
                TabjinxuanModel::class.java))
    }
    //endregion

    fun book_info(
        book_id: Int,
        owner: LifecycleOwner,
        consumer: Consumer<RespBookInfo>
    ) {
        OkGo.get<String>(OkApiSwitch.host + "/cdn/book/info/$book_id.html")
            .execute(BookInfoCallback(
                owner, consumer,
                RespBookInfo::class.java
            ))
    }

    /**
     * source_id defaults to 1 when callers pass only the book id.
     */
    suspend fun bookInfo(book_id: Int, source_id: Int=1) = processSwitchHost(decodeToCommonResult(
        try {
            // Same pattern as comicBookChapterList: IO-thread load, then a Result, then decoding
            // into RespBookInfo, then processSwitchHost.
            Result.success(withContext(Dispatchers.IO) {
                loadBookInfoOnIo(book_id,source_id)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        },
        RespBookInfo::class.java))
}
