/*
 * Gathers the app's backend calls into one singleton: each method builds one OkGo request against
 * the base host held by OkApiSwitch, or its circle host, and hands back a typed model. Callback
 * methods send the request asynchronously with execute(callback) and give a LifecycleOwner, a
 * consumer and often an error consumer to a per-endpoint or generic callback class; the inline
 * callbacks written here drop results once the owner is destroyed. Most suspend methods instead
 * run a blocking request on Dispatchers.IO and turn any exception into a failed Result holding
 * NetworkErrorException. They then pass that Result to decodeToCommonResult with the target class
 * and, in many cases, on to processSwitchHost. The host is read anew for each request, so a switch
 * affects only later calls.
 */
package io.legado.app.xnovel.work.api

import android.os.Build
import android.util.Log
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tamsiree.rxkit.RxAppTool
import io.legado.app.App
import io.legado.app.xnovel.work.api.req.CirclePostRequest
import io.legado.app.xnovel.work.api.req.RedEnvelopesRequest
import io.legado.app.xnovel.work.api.req.ReqContent
import io.legado.app.xnovel.work.api.resp.AdBean
import io.legado.app.xnovel.work.api.resp.BankAreaList
import io.legado.app.xnovel.work.api.resp.BankCard
import io.legado.app.xnovel.work.api.resp.BankCardList
import io.legado.app.xnovel.work.api.resp.BookAppSourceRules
import io.legado.app.xnovel.work.api.resp.BookChapterList
import io.legado.app.xnovel.work.api.resp.BookShelfGroupList
import io.legado.app.xnovel.work.api.resp.BookSourceModel
import io.legado.app.xnovel.work.api.resp.BookSourceRules
import io.legado.app.xnovel.work.api.resp.BookTalkList
import io.legado.app.xnovel.work.api.resp.CategoryListBean
import io.legado.app.xnovel.work.api.resp.CategorySearch
import io.legado.app.xnovel.work.api.resp.ChannelComicBookRankListModel
import io.legado.app.xnovel.work.api.resp.ChapterListModel
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.api.resp.CircleDailyTaskBonusModel
import io.legado.app.xnovel.work.api.resp.CircleDailyTaskMissionModel
import io.legado.app.xnovel.work.api.resp.CirclePostList
import io.legado.app.xnovel.work.api.resp.CircleReplyResp
import io.legado.app.xnovel.work.api.resp.ComicBookContentResp
import io.legado.app.xnovel.work.api.resp.ComicBookInfoModel
import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.api.resp.ComicBookSourceModel
import io.legado.app.xnovel.work.api.resp.ComicCategoryListBean
import io.legado.app.xnovel.work.api.resp.ConfigSomeModel
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.FeedInfoBean
import io.legado.app.xnovel.work.api.resp.FeedListBean
import io.legado.app.xnovel.work.api.resp.FindBookInfo
import io.legado.app.xnovel.work.api.resp.FlPageModel
import io.legado.app.xnovel.work.api.resp.GroupList
import io.legado.app.xnovel.work.api.resp.HostList
import io.legado.app.xnovel.work.api.resp.IndexSystemModel
import io.legado.app.xnovel.work.api.resp.InvitList
import io.legado.app.xnovel.work.api.resp.LibraryRankListModel
import io.legado.app.xnovel.work.api.resp.NoticeBean
import io.legado.app.xnovel.work.api.resp.NovelBookList
import io.legado.app.xnovel.work.api.resp.RespBank
import io.legado.app.xnovel.work.api.resp.RespBookContent
import io.legado.app.xnovel.work.api.resp.RespBookInfo
import io.legado.app.xnovel.work.api.resp.RespEmpty
import io.legado.app.xnovel.work.api.resp.RespJson
import io.legado.app.xnovel.work.api.resp.RespQianDaoState
import io.legado.app.xnovel.work.api.resp.RespSimple
import io.legado.app.xnovel.work.api.resp.RespSms
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.api.resp.SearchTips
import io.legado.app.xnovel.work.api.resp.ShudanDetailList
import io.legado.app.xnovel.work.api.resp.ShudanList
import io.legado.app.xnovel.work.api.resp.ShujiaListModel
import io.legado.app.xnovel.work.api.resp.SiteBookModel
import io.legado.app.xnovel.work.api.resp.TabjinxuanModel
import io.legado.app.xnovel.work.api.resp.TiXianRecordModelList
import io.legado.app.xnovel.work.api.resp.UnReadNumBean
import io.legado.app.xnovel.work.api.resp.UserUploadImageModel
import io.legado.app.xnovel.work.bean.CheckDayShareBean
import io.legado.app.xnovel.work.bean.CircleWalletBonusBean
import io.legado.app.xnovel.work.bean.CircleWalletChange
import io.legado.app.xnovel.work.bean.CircleWalletCheckBindPhone
import io.legado.app.xnovel.work.bean.CircleWalletData
import io.legado.app.xnovel.work.bean.CircleWalletLogData
import io.legado.app.xnovel.work.model.BookCityType
import io.legado.app.xnovel.work.utils.CompatUtil
import java.io.File
import java.util.Locale
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

/**
 * Holds no fields of its own, so every request reads its base URL from OkApiSwitch at the moment
 * it is built. A host change made between two calls applies only to the later one, and requests
 * already sent keep the host they were built with.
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
        // All four credential fields are sent on every login, whichever style the caller uses, so
        // a phone login also sends the account and pass defaults and the server must tell the
        // styles apart by which fields carry values. UserLoginCallback is given RespUser's class
        // together with the owner and both consumers.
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
        // Registration posts account, pass, email and invite as form fields. The caller's consumer
        // and error consumer go unchanged to UserRegisterCallback along with RespUser's class, so
        // both success and failure are routed there.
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
        // Unlike login and registration, this takes no error consumer. UserForgetCallback receives
        // only the owner, the success consumer and RespEmpty's class, so the caller has no failure
        // hook here.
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
        // This local shadows the parameter. The lambda forwards each RespSms to the caller's
        // consumer unchanged, so the callback holds a fresh Consumer instance rather than the one
        // passed in.
        var consumer: Consumer<RespSms> = Consumer {
            consumer.accept(it)
        }
        // Only the phone number is posted. The path differs from user_sms, which also sends a
        // type.
        OkGo.post<String>(OkApiSwitch.host + "/api/user-forgetsms")
            .params("phone", phone)
            .execute(UserForgetSmsCallback(owner, consumer, errorCallback,RespSms::class.java))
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
        // This uses the same pass-through wrapping as user_forgetsms: inside the lambda, consumer
        // still names the caller's parameter, because the local is not yet in scope within its own
        // initializer.
        var consumer: Consumer<RespSms> = Consumer {
            consumer.accept(it)
        }
        // type is forwarded verbatim with the phone number. Callers choose its value, and nothing
        // here checks it.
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
        // Sends a POST with no body fields. RespUser's class and the owner go to
        // GetUserInfoCallback, and no error consumer is taken.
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
        // book_id is sent as an Int form field. The result type is RespEmpty, so the consumer
        // learns only that BookshelfJoinCallback reported completion.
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
        // No consumer is accepted, so the caller never sees the outcome; BookAttrStarCallback gets
        // only the owner and RespEmpty's class. star and type are sent as given, with no range
        // check.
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
        // The book id forms part of an .html path rather than a query parameter, so book 42
        // requests /cdn/book/chapterList/42.html under the current host. owner is nullable here,
        // unlike in most callback methods, and a null is passed on as is.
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
        // The whole chain is one expression. The load runs on Dispatchers.IO and its value becomes
        // Result.success. An Exception thrown inside becomes a failed Result carrying
        // NetworkErrorException, with the original exception as its cause. That Result goes to
        // decodeToCommonResult with ChapterListModel's class and then to processSwitchHost.
        Result.success(withContext(Dispatchers.IO) {
            loadChapterListOnIo(id)
        })
    } catch (e: Exception) {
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
        // Both ids form the path, so book 7, chapter 15 requests /cdn/book/content/7/15.html. The
        // error consumer is required here, whereas book_chapterList gives it a default.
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
        // Wraps the caller's consumer so that, before delivery, every GroupList in rank_list is
        // stamped with the channel it was fetched for. For a channel whose value is 2, each
        // group's channel field becomes "2". The model is changed in place, and that same instance
        // is then passed on.
        var consumer= Consumer<TabjinxuanModel>{
            val model = it
            for (list: GroupList in model.rank_list) {
                list.channel = channel.value.toString();
            }
            consumer.accept(model)
        }
        // channel.value and page go as query parameters of a GET. LifecycleChannelCallback is not
        // involved: LibraryChannelCallback receives the stamping wrapper, not the caller's own
        // consumer.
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
        // Callback form of bookInfo. It takes no source id and no error consumer, and it puts the
        // id in the path as the chapter list does.
        OkGo.get<String>(OkApiSwitch.host + "/cdn/book/info/$book_id.html")
            .execute(BookInfoCallback(
                owner, consumer,
                RespBookInfo::class.java
            ))
    }

    /**
     * Suspend form: source_id defaults to 1, and both ids go to loadBookInfoOnIo on
     * Dispatchers.IO. The result is decoded as RespBookInfo and then passed through
     * processSwitchHost, the same pipeline as comicBookChapterList.
     */
    suspend fun bookInfo(book_id: Int, source_id: Int=1) = processSwitchHost(decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) {
                loadBookInfoOnIo(book_id,source_id)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        },
        RespBookInfo::class.java))


    //<editor-fold desc="漫画详情">

    /**
     * 漫画详情
     */
    suspend fun comicBookInfo(
        id: Int,
    ): Result<ComicBookInfoModel> {
        // Called without a callback, OkGo's execute() runs the request synchronously and returns
        // the okhttp3.Response, which is why it sits inside withContext(Dispatchers.IO). The URL
        // comes from hostByPath with the COMIC_INFO constant, and the id is a query parameter.
        return try {
            Result.success(withContext(Dispatchers.IO) {
                OkGo.get<String>(hostByPath(OkApiPath.COMIC_INFO))
                    .params("id", id)
                    .execute()
            })
        } catch (e: Exception) {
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
                // bookId and chapterId are query parameters here, not path segments as in
                // book_content.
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
        // Unlike its neighbours, this returns the raw okhttp3.Response with no
        // decodeToCommonResult step, so the caller reads the body itself. As with any OkHttp
        // response, the caller owns it and must close it once done.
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
        // All six paging and filter values go as query parameters, and order is sent even when the
        // caller leaves it at its default.
        OkGo.get<String>("${OkApiSwitch.host}/api/bookTalk-list")
            .params("bid", bid)
            .params("type", type)
            .params("chapter", chapter)
            .params("page", page)
            .params("limit", limit)
            .params("order", order)
            .execute(object : OkSimpleCallback<BookTalkList>(BookTalkList::class.java) {
                // Delivery depends on the owner's lifecycle. Once the owner is destroyed its state
                // falls below CREATED, and the list is dropped without notice, so a closed screen
                // never receives late data. Only onResult is overridden, so failures follow
                // OkSimpleCallback's own handling.
                override fun onResult(data: BookTalkList) {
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
        return try {
            Result.success(withContext(Dispatchers.IO) {
                // Uses the same query parameters as bookTalk_list, but the URL comes from
                // hostByPath with the novel constant. The comic twin below differs only in that
                // constant.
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
        return try {
            Result.success(withContext(Dispatchers.IO) {
                // Identical to novelBookTalkList except for the COMIC_BOOK_TALK_LIST path; both
                // decode into BookTalkList.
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
        // This overload sends only pid, with no paging, so the server's own choice decides which
        // replies come back. The overload below adds page, limit and a failure path.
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
     * Overload with paging and an error consumer; Kotlin picks between the two overloads by their
     * argument lists.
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

                // Failures are gated on the lifecycle the same way results are, so an error that
                // arrives after the owner is destroyed reaches no one. The throwable and response
                // are paired with to before delivery.
                override fun onFailure(throwable: Throwable, response: Response<String>) {
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        errorConsumer.accept(throwable to response)
                    }
                }
            })
    }
    //</editor-fold>


    /**
     * 小说帖子回复列表
     */
    suspend fun novelBookTalkReplyList(pid: Int, page: Int, limit: Int): Result<BookTalkList> {

        // The switch to IO wraps Result.success itself, so the success Result is built on the IO
        // thread. A throw from the request helper ends up in the catch outside withContext.
        val result = try {
            withContext(Dispatchers.IO) { Result.success(novelBookTalkReplyListRequest(pid, page, limit)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, BookTalkList::class.java)

        return processSwitchHost(commonResult) as Result<BookTalkList>
    }

    /**
     * 漫画帖子评论列表
     */
    suspend fun comicBookTalkReplyList(pid: Int, page: Int, limit: Int): Result<BookTalkList> {

        // Comic twin of novelBookTalkReplyList: the flow is the same, with
        // comicBookTalkReplyListRequest making the request.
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
        // Like bookAttrStar, this takes no consumer, so the outcome reaches only
        // BookAttrAmwayCallback. That callback is given EmptyBean's class here rather than
        // RespEmpty's.
        OkGo.post<String>(OkApiSwitch.host + "/api/bookAttr-amway")
            .params("book_id", book_id)
            .params("type", type)
            .execute(BookAttrAmwayCallback(owner, EmptyBean::class.java))
    }

    /**
     * 小说贴吧点赞
     */
    fun bookTalk_like(
        pid: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean?>
    ) {
        // The caller's Consumer<EmptyBean?> is wrapped in a new lambda that forwards each value,
        // null included, unchanged. Named arguments make clear which slot each value fills.
        OkGo.post<String>(OkApiSwitch.host + "/api/bookTalk-like")
            .params("pid", pid)
            .execute(
                BookTalkLikeCallback(
                    owner = owner,
                    consumer = Consumer { consumer.accept(it) },
                    c = EmptyBean::class.java
                )
            )
    }

    /**
     * 用户点赞贴吧帖子
     */
    suspend fun novelBookTalkLike(pid: Int): Result<EmptyBean?> {

        val result = try {
            // The like request runs inside the IO block. A throw becomes the same
            // connection-failure Result as in the reply list above, before decoding with true as
            // the third argument.
            withContext(Dispatchers.IO) { Result.success(novelBookTalkLikeRequest(pid)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, EmptyBean::class.java, true)

        return processSwitchHost(commonResult) as Result<EmptyBean?>
    }

    /**
     * 用户点赞贴吧帖子
     */
    suspend fun comicBookTalkLike(pid: Int): Result<EmptyBean?> {

        val result = try {
            // Comic twin of novelBookTalkLike, differing only in the request helper it calls.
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
        // is_dislike is fixed at 1, and no parameter lets a caller send another value. pid and rid
        // are sent as given.
        OkGo.post<String>(OkApiSwitch.host + "/api/bookTalk-dislike")
            .params("pid", pid)
            .params("rid", rid)
            .params("is_dislike", 1)
            .execute(
                BookTalkDislikeCallback(
                    owner = owner,
                    consumer = Consumer { consumer.accept(it) },
                    onErrorCall = Consumer { errorConsumer.accept(it as Pair<Throwable, Response<String?>?>) },
                    c = EmptyBean::class.java
                )
            )
    }

    /**
     * 用户踩了贴吧楼层
     */
    suspend fun novelBookTalkDislike(pid: Int, rid: Int): Result<EmptyBean?> {

        val result = try {
            // The novel dislike goes through novelBookTalkDislikeRequest with pid and rid. Its
            // comic counterpart further down builds the request inline, with different field
            // names.
            withContext(Dispatchers.IO) { Result.success(novelBookTalkDislikeRequest(pid, rid)) }
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }

        val commonResult = decodeToCommonResult(result, EmptyBean::class.java, true)

        return processSwitchHost(commonResult) as Result<EmptyBean?>
    }


    // Request helpers for comic and novel book talk (reply deletion, dislike,
    // posting) and the book attribute error and book talk posting calls.

    suspend fun comicBookTalkNew(bid: Int, chapter: Int, content: String?, type: Int): Result<EmptyBean> {
        // execute() blocks, so it runs on Dispatchers.IO; the response itself is the success
        // value, and decoding judges its body.
        val result: Result<okhttp3.Response> = try {
            Result.success(withContext(Dispatchers.IO) {
                // The comic endpoint names its fields book_id and chapter_id, while the callback
                // bookTalk_new posts the same values as bid and chapter to a different path.
                OkGo.post<String>("${OkApiSwitch.host}/api/comictalk/new")
                    .params("book_id", bid)
                    .params("chapter_id", chapter)
                    .params("content", content)
                    .params("type", type)
                    .execute()
            })
        } catch (e: Exception) {
            // Network failures are reported as a failed result instead of being thrown
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        // Decoding and host handling are chained as extension calls on the Result, so
        // processSwitchHost receives the already decoded Result.
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    suspend fun novelBookTalkNew(bid: Int, chapter: Int, content: String?, type: Int): Result<EmptyBean> {
        val result: Result<okhttp3.Response> = try {
            Result.success(withContext(Dispatchers.IO) {
                // Novel counterpart of comicBookTalkNew: the same four fields are posted to
                // /api/talk/new.
                OkGo.post<String>("${OkApiSwitch.host}/api/talk/new")
                    .params("book_id", bid)
                    .params("chapter_id", chapter)
                    .params("content", content)
                    .params("type", type)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    fun bookAttrError(book_id: Int, chapter_id: Int, error_type: Int, content: String,
                      type: Int, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // All five values are form fields. The anonymous OkSimpleCallback is built with owner,
        // consumer and class but no error consumer, so this caller has no failure hook.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookAttr-error")
            .params("book_id", book_id)
            .params("chapter_id", chapter_id)
            .params("error_type", error_type)
            .params("content", content)
            .params("type", type)
            .execute(object : OkSimpleCallback<EmptyBean>(owner, consumer, EmptyBean::class.java) {})
    }

    fun bookTalk_new(bid: Int, chapter: Int, content: String, type: Int,
                     owner: LifecycleOwner, errorCallback: Consumer<Pair<Throwable, Response<String>>>? = null,
                     consumer: Consumer<EmptyBean>) {
        // errorCallback defaults to null and is passed straight into OkSimpleCallback, so callers
        // that omit it leave failures to whatever that class does with a null error consumer.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookTalk-new")
            .params("bid", bid)
            .params("chapter", chapter)
            .params("content", content)
            .params("type", type)
            .execute(object : OkSimpleCallback<EmptyBean>(owner, consumer, EmptyBean::class.java, errorCallback) {})
    }

    suspend fun comicBookTalkDeleteReply(id: Int): Result<EmptyBean> {
        val result: Result<okhttp3.Response> = try {
            Result.success(withContext(Dispatchers.IO) {
                // The two deletion methods differ only in the request function they call, and each
                // passes that function the reply id alone.
                comicDeleteReplyRequest(id)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    suspend fun novelBookTalkDeleteReply(id: Int): Result<EmptyBean> {
        val result: Result<okhttp3.Response> = try {
            Result.success(withContext(Dispatchers.IO) {
                // The novel form of the deletion, decoded the same way with true as the third
                // argument and then passed through processSwitchHost.
                novelDeleteReplyRequest(id)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }

    suspend fun comicBookTalkDislike(pid: Int, rid: Int): Result<EmptyBean> {
        val result: Result<okhttp3.Response> = try {
            Result.success(withContext(Dispatchers.IO) {
                // The comic dislike posts comment_id and reply_id inline. The novel one goes
                // through novelBookTalkDislikeRequest, and the callback form sends pid, rid and a
                // fixed is_dislike value.
                OkGo.post<String>("${OkApiSwitch.host}/api/comictalk/dislike")
                    .params("comment_id", pid)
                    .params("reply_id", rid)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true).processSwitchHost()
    }


    suspend fun novelBookTalkReply(bid: Int, pid: Int, content: String, type: Int, tag_id: Int): Result<EmptyBean> {
        // Here the catch and the decode form one expression, so result already holds the decoded
        // Result and only processSwitchHost is left. tag_id and type are passed through untouched.
        val result = try {
            Result.success(withContext(Dispatchers.IO) { novelBookTalkRequest(bid, pid, content, type, tag_id) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(EmptyBean::class.java, true)
        return result.processSwitchHost()
    }

    suspend fun comicBookTalkReply(bid: Int, pid: Int, content: String, type: Int, tag_id: Int): Result<EmptyBean> {
        val result = try {
            // Same shape as novelBookTalkReply, with comicBookTalkRequest making the request.
            Result.success(withContext(Dispatchers.IO) { comicBookTalkRequest(bid, pid, content, type, tag_id) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(EmptyBean::class.java, true)
        return result.processSwitchHost()
    }

    fun library_channelRankList(channel: String, r_type: String, page: Int = 1, owner: LifecycleOwner, consumer: Consumer<LibraryRankListModel>) {
        // Every argument is a path segment, so channel "1", r_type "week" and page 3 give a URL
        // ending in /cdn/library/channelRankList/1/week/3.html.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/library/channelRankList/$channel/$r_type/$page.html")
            .execute(LifecycleCallback(owner, consumer, LibraryRankListModel::class.java))
    }

    suspend fun libraryChannelComicBookRankList(rank_type: Int, page: Int): Result<ChannelComicBookRankListModel> =
        try {
            // Neither of these two ranking calls runs processSwitchHost; both stop at decoding,
            // unlike the comic ranking searches further down.
            Result.success(withContext(Dispatchers.IO) { channelComicBookRankListRequest(rank_type, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(ChannelComicBookRankListModel::class.java, true)

    suspend fun library_rank(r_type: String, t_type: String, page: Int = 1, sex: Int): Result<LibraryRankListModel> =
        try {
            // sex comes last in the signature but first in the helper call, so libraryRankRequest
            // receives sex, r_type, t_type and page in that order.
            Result.success(withContext(Dispatchers.IO) { libraryRankRequest(sex, r_type, t_type, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(LibraryRankListModel::class.java, true)

    fun bookDiyList_list(channel: String, status: String = "0", page: Int = 1, limit: Int = 30, sex: Int = 1, owner: LifecycleOwner, consumer: Consumer<ShudanList>) {
        // Every filter is sent even when left at its default. LifecycleCallback, given only owner,
        // consumer and class, is the sole handler of the outcome.
        OkGo.get<String>("${OkApiSwitch.host}/api/bookDiyList-list")
            .params("channel", channel)
            .params("status", status)
            .params("page", page)
            .params("limit", limit)
            .params("sex", sex)
            .execute(LifecycleCallback(owner, consumer, ShudanList::class.java))
    }

    fun bookDiyList_mine(status: String = "0", page: Int = 1, limit: Int = 30, owner: LifecycleOwner, consumer: Consumer<ShudanList>) {
        // Differs from bookDiyList_list only by its path and by dropping channel and sex.
        OkGo.get<String>("${OkApiSwitch.host}/api/bookDiyList-mine")
            .params("status", status)
            .params("page", page)
            .params("limit", limit)
            .execute(LifecycleCallback(owner, consumer, ShudanList::class.java))
    }

    fun bookDiyList_detail(id: Int, owner: LifecycleOwner, consumer: Consumer<ShudanDetailList>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/bookDiyList-detail")
            .params("id", id)
            .execute(LifecycleCallback(owner, consumer, ShudanDetailList::class.java))
    }

    fun bookDiyList_amway(id: Int,owner: LifecycleOwner, consumer: Consumer<EmptyBean>,errorCallback:Consumer<Pair<Throwable, Response<String>>>){
        // The id is posted under the name diy_list_id. LifecycleCallback receives the required
        // error consumer as its fourth argument.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookDiyList-amway")
            .params("diy_list_id", id)
            .execute(LifecycleCallback(owner, consumer, EmptyBean::class.java,errorCallback))
    }
    fun bookDiyList_collect(id: Int,opt:String = "",owner: LifecycleOwner, consumer: Consumer<EmptyBean>,errorCallback:Consumer<Pair<Throwable, Response<String>>>? = null){
        // opt is posted even at its default, and errorCallback may be null, in which case the null
        // is passed straight to LifecycleCallback.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookDiyList-collect")
            .params("diy_list_id", id)
            .params("opt", opt)
            .execute(LifecycleCallback(owner, consumer, EmptyBean::class.java,errorCallback))
    }

    fun bookDiyList_save(
        id: Int,
        title:String,
        des:String,
        sex:String,
        avator:String,
        content:List<ReqContent>,
        confirm:Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
        errorCallback:Consumer<Pair<Throwable, Response<String>>>
    ){
        // content is turned into a JSON array string by a new Gson instance and sent as one form
        // field, so a two-entry list becomes a single field holding both objects. The Kotlin
        // parameter avator is posted under the name avatar.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookDiyList-save")
            .params("id", id)
            .params("title", title)
            .params("des", des)
            .params("sex", sex)
            .params("avatar", avator)
            .params("content",Gson().toJson(content))
            .params("confirm", confirm)
            .execute(LifecycleCallback(owner, consumer, EmptyBean::class.java,errorCallback))
    }



    fun bookShelf_info(
        owner: LifecycleOwner,
        consumer: Consumer<ShujiaListModel>,
        errorCallback: Consumer<Pair<Throwable, Response<String?>>>,
    ) {
        // The request is built into a local before it is executed. OkApiRxCallback takes an error
        // consumer whose response type is Response<String?>, not the Response<String> used by most
        // other methods.
        val call = OkGo.get<String>("${OkApiSwitch.host}/api/bookShelf-info")
        call.execute(
            OkApiRxCallback(
                owner,
                consumer,
                errorCallback,
                ShujiaListModel::class.java
            )
        )
    }

    fun bookShelf_delete(
        book_id: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
    ) {
        // From here on, the shelf helpers pass null where OkApiRxCallback takes an error consumer,
        // so their callers get no failure hook.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-delete")
            .params("book_id", book_id)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_move2Group(
        group_id: Long, group_name: String, book_ids: String,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>
    ) {
        // book_ids is a single string, so several books must already be joined by the caller in
        // whatever form the server reads. group_id is a Long here, while the other group calls use
        // Int.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-move2Group")
            .params("group_id", group_id)
            .params("group_name", group_name)
            .params("book_ids", book_ids)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_getGroupList(owner: LifecycleOwner, consumer: Consumer<BookShelfGroupList>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/bookShelf-getGroupList")
            .execute(OkApiRxCallback(owner, consumer, null, BookShelfGroupList::class.java))
    }

    fun bookShelf_deleteGroup(
        group_id: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
    ) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-deleteGroup")
            .params("group_id", group_id)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_editGroup(
        group_id: Int,
        name: String,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
    ) {
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-editGroup")
            .params("group_id", group_id)
            .params("name", name)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun bookShelf_setTop(book_id: Int, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // top is fixed at 0, so only book_id varies between calls.
        OkGo.post<String>("${OkApiSwitch.host}/api/bookShelf-setTop")
            .params("book_id", book_id)
            .params("top", 0)
            .execute(OkApiRxCallback(owner, consumer, null, EmptyBean::class.java))
    }

    fun category_tag_list(
        sex: String,
        owner: LifecycleOwner,
        consumer: Consumer<CategoryListBean>,
    ) {
        // sex is spliced into the path, giving one .html path per sex value.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/category/tags/${sex}.html")
            .execute(OkApiRxCallback(owner, consumer, null, CategoryListBean::class.java))
    }

    suspend fun categorySimilar(
        category_id: Int,
        book_id: Int
    ): Result<NovelBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Both ids are path segments, so category 3 and book 9 give
                // /cdn/book/relevant/3/9.html. The result is decoded into NovelBookList and
                // returned without processSwitchHost.
                OkGo.get<String>("${OkApiSwitch.host}/cdn/book/relevant/${category_id}/${book_id}.html")
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(NovelBookList::class.java)
    }

    // limit is not sent with the request
    suspend fun comicBookSearchSimilar(
        bookId: Int,
        limit: Int = 8
    ): Result<ComicBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Only bookId reaches the URL, as one .html path segment.
                OkGo.get<String>("${OkApiSwitch.host}/cdn/comicBook/similar/${bookId}.html")
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return processSwitchHost(result.decodeToCommonResult(ComicBookList::class.java))
    }

    suspend fun categorySearch(name: String): Result<NovelBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // The search text is posted as the form field kw, so it is form-encoded rather
                // than placed in the path. The comic search below posts kw to its own endpoint.
                OkGo.post<String>("${OkApiSwitch.host}/api/book-search")
                    .params("kw", name)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return processSwitchHost(result.decodeToCommonResult(NovelBookList::class.java))
    }

    suspend fun comicBookSearchSearch(name: String): Result<ComicBookList> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // The comic search decodes into ComicBookList and, like the novel one, goes
                // through processSwitchHost.
                OkGo.post<String>("${OkApiSwitch.host}/api/comicBook-search")
                    .params("kw", name)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return processSwitchHost(result.decodeToCommonResult(ComicBookList::class.java))
    }

    fun category_rankList(
        rank_type: String,
        sex: Int,
        date_type: String,
        category_id: String,
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<NovelBookList>,
    ) {
        // The path order is sex, category_id, rank_type, date_type, page, which is not the order
        // of the parameters. For rank_type "hot", sex 1, date_type "week", category_id "5" and
        // page 2, the path is /cdn/category/rankList/1/5/hot/week/2.html.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/category/rankList/$sex/$category_id/$rank_type/$date_type/$page.html")
            .execute(OkApiRxCallback(owner, consumer, null, NovelBookList::class.java))
    }

    fun tagsRankList(
        tag_id: String,
        rank_type: String,
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<NovelBookList>,
    ) {
        // The three path segments come in the order tag, rank type, page.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/category/tagsRankList/${tag_id}/${rank_type}/${page}.html")
            .execute(OkApiRxCallback(owner, consumer, null, NovelBookList::class.java))
    }



    // Backend API calls: suspending comic queries that load rankings, tag lists and categories,
    // and callback-based request helpers for user, gold and URL endpoints.

    // ── 漫画 ──
    suspend fun comicBookSearchRankList(rankType: Int, page: Int): Result<ComicBookList> {
        val r = try {
            // rankList runs synchronously inside the IO block. Its value or exception is converted
            // as in the novel calls, then decoded into ComicBookList and passed through
            // processSwitchHost.
            Result.success(withContext(Dispatchers.IO) { rankList(rankType, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicBookList::class.java).processSwitchHost()
    }

    suspend fun comicBookSearchTagsRankList(tagId: Int, rankType: Int, page: Int): Result<ComicBookList> {
        val r = try {
            // This three-Int call cannot bind to the five-parameter tagsRankList above, which also
            // needs an owner and a consumer, so it resolves to a different overload.
            Result.success(withContext(Dispatchers.IO) { tagsRankList(tagId, rankType, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicBookList::class.java).processSwitchHost()
    }

    suspend fun comicBookSearchTagsRankListFinish(tagId: Int, isFinish: Int, page: Int): Result<ComicBookList> {
        val r = try {
            // isFinish takes the place that rankType has in the tag ranking above, and the request
            // goes through tagsRankListByFinish.
            Result.success(withContext(Dispatchers.IO) { tagsRankListByFinish(tagId, isFinish, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicBookList::class.java).processSwitchHost()
    }

    suspend fun comicBookSearchTags(): Result<ComicCategoryListBean> {
        val r = try {
            // Takes no arguments; the reply from tags() decodes into ComicCategoryListBean.
            Result.success(withContext(Dispatchers.IO) { tags() })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicCategoryListBean::class.java).processSwitchHost()
    }

    fun user_forgetByEmail(email: String, pass: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        // The new password is posted together with the email. UserForgetByEmailCallback receives
        // the error consumer ahead of EmptyBean's class.
        OkGo.post<String>("${OkApiSwitch.host}/api/user-forgetByEmail")
            .params("email", email)
            .params("pass", pass)
            .execute(UserForgetByEmailCallback(owner, consumer, errorCallback, EmptyBean::class.java))
    }

    /**
     * No error callback is passed, so failures reach only what UserBindPhoneCallback does with them.
     */
    fun user_bindPhone(phone: String, sms: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/user-bindPhone")
            .params("phone", phone)
            .params("sms", sms)
            .execute(UserBindPhoneCallback(owner, consumer, EmptyBean::class.java))
    }

    fun user_resetPass(old_pass: String, pass: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        // Both the old and the new password are posted, and UserResetPassCallback is given the
        // error consumer, so failures can reach the caller.
        OkGo.post<String>("${OkApiSwitch.host}/api/user-resetPass")
            .params("old_pass", old_pass)
            .params("pass", pass)
            .execute(UserResetPassCallback(owner, consumer, errorCallback, EmptyBean::class.java))
    }

    fun getUrlContent(url: String, owner: LifecycleOwner?, consumer: Consumer<SiteBookModel?>, fail: Consumer<String>) {
        // The URL is used verbatim, with no host prefix. The owner may be null, and failure
        // reaches fail as a String rather than as a throwable-and-response pair.
        OkGo.get<String>(url).execute(GetUrlContentCallback(owner, consumer, fail))
    }

    fun gold_getArea(level: String, parent_id: String, owner: LifecycleOwner, consumer: Consumer<BankAreaList>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        // level and parent_id are query strings, sent unchanged.
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-getArea")
            .params("level", level)
            .params("parent_id", parent_id)
            .execute(GoldGetAreaCallback(owner, consumer, errorCallback, BankAreaList::class.java))
    }

    fun gold_bindBankCard(sms: String, phone: String, bank_address: String, bank: String, card_no: String, card_user: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // All six card fields are posted in one request together with the sms code.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-bindBankCard")
            .params("sms", sms)
            .params("phone", phone)
            .params("bank_address", bank_address)
            .params("bank", bank)
            .params("card_no", card_no)
            .params("card_user", card_user)
            .execute(GoldBindBankCardCallback(owner, consumer, EmptyBean::class.java))
    }

    /**
     * Overload without an error consumer; it delegates with null, so both overloads run the same
     * request code.
     */
    fun gold_bankList(limit: Int, owner: LifecycleOwner, consumer: Consumer<BankCardList>) = gold_bankList(limit, owner, consumer, null)

    fun gold_bankList(limit: Int, owner: LifecycleOwner, consumer: Consumer<BankCardList>, errorCallback: Consumer<Pair<Throwable, Response<String>>>?) {
        // page is fixed at 1, so only the first page of cards, up to limit entries, is ever
        // requested.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-bankList")
            .params("limit", limit)
            .params("page", 1)
            .execute(GoldBankListCallback(owner, consumer, BankCardList::class.java, errorCallback))
    }

    fun gold_drawInfo(owner: LifecycleOwner, consumer: Consumer<BankCard>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        // A POST with no fields; the reply decodes into BankCard, the same type gold_drawGold
        // returns.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-drawInfo")
            .execute(GoldDrawInfoCallback(owner, consumer, errorCallback, BankCard::class.java))
    }


    /**
     * 提现
     */
    fun gold_drawGold(
        gold: String, bank_id: String, owner: LifecycleOwner,
        consumer: Consumer<BankCard>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // gold and bank_id are strings passed through unchanged, so the amount is neither parsed
        // nor checked here.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-drawGold")
            .params("gold", gold)
            .params("bank_id", bank_id)
            .execute(
                GoldDrawGoldCallback(owner, consumer, errorCallback, BankCard::class.java)
            )
    }

    /**
     * 设置默认提现账户
     */
    fun gold_setBankStatus(
        bank_id: String,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // status is fixed at 1; only bank_id varies between calls.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-setBankStatus")
            .params("bank_id", bank_id)
            .params("status", 1)
            .execute(
                GoldSetBankStatusCallback(owner, consumer, errorCallback, EmptyBean::class.java)
            )
    }

    /**
     * 删除银行卡
     */
    fun gold_delBank(bank_id: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // No error consumer is taken, so failures are handled only by GoldDelBankCallback. The
        // same holds for the other single-consumer calls.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-delBank")
            .params("bank_id", bank_id)
            .execute(GoldDelBankCallback(owner, consumer, EmptyBean::class.java))
    }

    /**
     * 获取签到任务信息
     */
    fun task_signInfo(owner: LifecycleOwner, consumer: Consumer<RespQianDaoState>) {
        // A GET with no parameters; the state decodes as RespQianDaoState, the same type
        // task_finish returns.
        OkGo.get<String>("${OkApiSwitch.host}/api/task-signInfo").execute(
            TaskSignInfoCallback(owner, consumer, RespQianDaoState::class.java)
        )
    }

    /**
     * 任务完成
     */
    fun task_finish(
        type: Int, owner: LifecycleOwner,
        consumer: Consumer<RespQianDaoState>,
        errorConsumer: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // type is the only field posted, and the error consumer goes to TaskFinishCallback.
        OkGo.post<String>("${OkApiSwitch.host}/api/task-finish")
            .params("type", type)
            .execute(
                TaskFinishCallback(owner, consumer, errorConsumer, RespQianDaoState::class.java)
            )
    }

    /**
     * 获取任务状态列表
     */
    fun task_listStatus(
        owner: LifecycleOwner,
        consumer: Consumer<FlPageModel>,
        exception: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // The failure consumer is named exception here, and it is passed to TaskListStatusCallback
        // like the error consumers elsewhere.
        OkGo.get<String>("${OkApiSwitch.host}/api/task-listStatus")
            .execute(TaskListStatusCallback(owner, consumer, exception, FlPageModel::class.java))
    }

    /**
     * 视频奖励上报
     */
    fun task_videoRead(owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/task-videoRead").execute(
            TaskVideoReadCallback(owner, consumer, EmptyBean::class.java)
        )
    }

    /**
     * 阅读上报
     */
    fun task_readBook(time: Int, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // time is sent as an Int form field with no unit conversion, so whatever unit the caller
        // measures in reaches the server unchanged.
        OkGo.post<String>("${OkApiSwitch.host}/api/task-readBook")
            .params("time", time)
            .execute(TaskReadBookCallback(owner, consumer, EmptyBean::class.java))
    }

    /**
     * 获取金币记录
     */
    fun gold_goldLog(
        page: Int,
        limit: Int = 50,
        owner: LifecycleOwner,
        consumer: Consumer<InvitList>
    ) {
        // limit and page go as query parameters, and the reply decodes into InvitList, the same
        // type task_InvitList uses.
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-goldLog")
            .params("limit", limit)
            .params("page", page)
            .execute(GoldGoldLogCallback(owner, consumer, InvitList::class.java))
    }

    /**
     * 获取银行卡信息
     */
    fun gold_getBankInfo(
        card_no: String,
        owner: LifecycleOwner,
        consumer: Consumer<RespBank>
    ) {
        // The card number goes as a query parameter of a GET, so it appears in the request URL.
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-getBankInfo")
            .params("card_no", card_no)
            .execute(GoldGetBankInfoCallback(owner, consumer, RespBank::class.java))
    }

    /**
     * 获取提现记录
     */
    fun gold_drawLog(
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<TiXianRecordModelList>
    ) {
        // limit is fixed at 10 rows per page, whereas gold_goldLog lets the caller choose.
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-drawLog")
            .params("limit", 10)
            .params("page", page)
            .execute(GoldDrawLogCallback(owner, consumer, TiXianRecordModelList::class.java))
    }

    /**
     * 获取邀请记录
     */
    fun task_InvitList(
        limit: Int,
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<InvitList>
    ) {
        // Both limit and page come from the caller here.
        OkGo.get<String>("${OkApiSwitch.host}/api/task-InvitList")
            .params("limit", limit)
            .params("page", page)
            .execute(TaskInvitListCallback(owner, consumer, InvitList::class.java))
    }

    fun config_version(owner: LifecycleOwner, consumer: Consumer<ConfigVersionModel>) {
        // The qd value is read from the app's manifest meta-data on every call. system is fixed to
        // android, and version is the installed version code.
        val chennel = App.getAppMetaData(App.application, "UMENG_CHANNEL")
        OkGo.get<String>("${OkApiSwitch.host}/api/config-version")
            .params("system", "android")
            .params("qd", chennel)
            .params("version", RxAppTool.getAppVersionCode(CompatUtil.getApplication()))
            .execute(ConfigVersionCallback(owner, consumer, ConfigVersionModel::class.java))
    }

    @JvmStatic
    fun config_some(owner: LifecycleOwner, consumer: Consumer<ConfigSomeModel>) {
        // Note the constructor order: this OkSimpleCallback form takes the class first and then
        // the owner and consumer, while bookAttrError passes owner, consumer, class.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/config/some/and.html")
            .execute(object : OkSimpleCallback<ConfigSomeModel>(
                ConfigSomeModel::class.java, owner, consumer
            ) {})
    }

    @JvmStatic
    fun index_system(owner: LifecycleOwner, consumer: Consumer<IndexSystemModel>) {
        // Uses the same class-first OkSimpleCallback form as config_some, here for
        // IndexSystemModel.
        OkGo.get<String>("${OkApiSwitch.host}/api/index-system")
            .execute(object : OkSimpleCallback<IndexSystemModel>(
                IndexSystemModel::class.java, owner, consumer
            ) {})
    }

    /**
     * 提交bug
     */
    fun index_feedback(content: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // Along with the text, the device's SDK level and model name are sent, read from Build at
        // call time.
        OkGo.post<String>("${OkApiSwitch.host}/api/index-feedback")
            .params("content", content)
            .params("sdkVersion", Build.VERSION.SDK_INT)
            .params("deviceName", Build.MODEL)
            .execute(IndexFeedbackCallback(owner, consumer, EmptyBean::class.java))
    }

    /**
     * 缺失的书
     */
    fun indexLackbook(
        bookName: String,
        author: String,
        type: Int,
        owner: LifecycleOwner,
        consumer: Consumer<EmptyBean>
    ) {
        // bookName is posted as book_name, with author and type alongside it.
        OkGo.post<String>("${OkApiSwitch.host}/api/index-lackBook")
            .params("book_name", bookName)
            .params("author", author)
            .params("type", type)
            .execute(IndexLackbookCallback(owner, consumer, EmptyBean::class.java))

    }

    private suspend fun fetchHostsRequest(): Response<String> {
        // Bridges OkGo's asynchronous StringCallback into a suspend call. The coroutine waits
        // until onSuccess or onError fires and is then resumed with the response, or with the
        // response's exception.
        return suspendCancellableCoroutine<Response<String>> { cancellableCont ->
            OkGo.post<String>(OkApiSwitch.host + "/api/config-hosts")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // isActive guards both branches, so a callback that arrives after the
                        // coroutine was cancelled does not try to resume it.
                        if (cancellableCont.isActive) {
                            cancellableCont.resume(response)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        if (cancellableCont.isActive) {
                            cancellableCont.resumeWithException(response.exception)
                        }
                    }
                })
            cancellableCont.invokeOnCancellation {
            }
        }
    }

    suspend fun config_hosts(): Result<HostList> {
        val raw: Result<Response<String>> = try {
            // fetchHostsRequest suspends rather than blocks. An error resumed through
            // resumeWithException is thrown here and caught below.
            val response = withContext(Dispatchers.IO) { fetchHostsRequest() }
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // No processSwitchHost step follows, and false is given as the third argument, so the host
        // list is returned exactly as decoded.
        return decodeToCommonResult(raw, HostList::class.java, false)
    }

    /**
     * 免责声明
     */
    fun config_disclaimer(owner: LifecycleOwner, consumer: Consumer<RespSimple>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/config-disclaimer").execute(
            ConfigDisclaimerCallback(owner, consumer, RespSimple::class.java)
        )
    }

    /**
     * 书架上传
     */
    private suspend fun uploadBookShelfRequest(json: String): Response<String> {
        // The same callback-to-coroutine bridge as fetchHostsRequest. The JSON string is posted as
        // the raw request body through upJson, to API_BOOK_SHELF_UPLOAD under the current host.
        return suspendCancellableCoroutine { continuation ->
            OkGo.post<String>(OkApiSwitch.host + API_BOOK_SHELF_UPLOAD)
                .upJson(json)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        continuation.resume(response)
                    }

                    override fun onError(response: Response<String>) {
                        continuation.resumeWithException(response.exception)
                    }
                })
            continuation.invokeOnCancellation {
            }
        }
    }

    // 书架上传
    suspend fun bookShelfUpload(json: String): Result<EmptyBean> {
        val raw: Result<Response<String>> = try {
            val response = withContext(Dispatchers.IO) { uploadBookShelfRequest(json) }
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // This path decodes with false as the third argument and then applies processSwitchHost,
        // whereas config_hosts stops after decoding.
        return processSwitchHost(decodeToCommonResult(raw, EmptyBean::class.java, false))
    }

  suspend fun comicBookShelfUpload(json: String): Result<EmptyBean> {
    // Any failure of the raw request is reported as a network error
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        comicBookShelfUploadBody(json)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(EmptyBean::class.java).processSwitchHost()
  }

  suspend fun bookShelfDownload(): Result<RespJson> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        // Downloading the shelf sends no data, and the body decodes into RespJson. The comic form
        // below differs only in the helper it calls.
        bookShelfDownloadBody()
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(RespJson::class.java).processSwitchHost()
  }

  suspend fun comicBookShelfDownload(): Result<RespJson> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        comicBookShelfDownloadBody()
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(RespJson::class.java).processSwitchHost()
  }

  fun userNickName(
    name: String, owner: LifecycleOwner,
    consumer: Consumer<RespUser>, errorCallback: Consumer<Pair<Throwable, Response<String>>>
  ) {
    // Callback overload. The suspend overload of the same name below is told apart by its
    // signature: it takes only the name and returns a Result.
    OkGo.post<String>("${OkApiSwitch.host}/api/user-editName")
      .params("name", name)
      .execute(UserNickNameCallback(owner, consumer, errorCallback, RespUser::class.java))
  }

  suspend fun userNickName(name: String): Result<RespUser> {
    val resultBody = try {
      // userNickNameBody makes the request, and the reply decodes into RespUser, the same type the
      // callback form delivers.
      Result.success(withContext(Dispatchers.IO) {
        userNickNameBody(name)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(RespUser::class.java).processSwitchHost()
  }

  suspend fun host_speed_test(host: String): Result<okhttp3.Response> {
    return try {
      // Returns the raw okhttp3.Response for the host given, undecoded. host is passed whole to
      // hostSpeedTestBody rather than read from OkApiSwitch, and the caller closes the response
      // when done.
      Result.success(withContext(Dispatchers.IO) {
        hostSpeedTestBody(host)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
  }

  fun book_source(
    book_id: Int,
    owner: LifecycleOwner,
    consumer: Consumer<BookSourceModel>,
    errorCallback: Consumer<Pair<Throwable, Response<String>>> = Consumer { }
  ) {
    // The default error consumer does nothing, so callers that omit it ignore failures. The book
    // id is a path segment, as in book_info.
    OkGo.get<String>("${OkApiSwitch.host}/cdn/book/source/$book_id.html")
      .execute(BookSourceCallback(owner, consumer, errorCallback, BookSourceModel::class.java))
  }

  suspend fun comicBookSource(bookId: Int): Result<ComicBookSourceModel> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        comicBookSourceBody(bookId)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    // Decoded without processSwitchHost, unlike most comic calls in this object.
    return resultBody.decodeToCommonResult(ComicBookSourceModel::class.java)
  }



    /********************** 书源规则 ********************/
    fun bookSource_Rule(owner: LifecycleOwner, consumer: Consumer<BookSourceRules>) {
        // OkGo.get is typed with BookSourceRules rather than String here, and the host comes from
        // getHost() instead of the host property used elsewhere.
        OkGo.get<BookSourceRules>(OkApiSwitch.getHost() + "/api/book-sourceRules").execute(
            object : OkSimpleCallback<BookSourceRules>(owner, consumer, BookSourceRules::class.java) {}
        )
    }

    suspend fun book_AppSourceRules(): Result<BookAppSourceRules> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Uses OkHttp's HttpUrl builder. toHttpUrl parses the current host and throws on a
                // malformed one, and addPathSegments appends api and book-sourceRules as two
                // segments. The built URL is then turned back into a string for OkHttpUtils.
                OkApiSwitch.getHost().toHttpUrl().newBuilder().addPathSegments("api/book-sourceRules")
                    .build().toString().let {
                        // The body is read whole into bytes and decoded as UTF-8 by Kotlin's
                        // String constructor. A null body makes !! throw, which the catch turns
                        // into the same failure as a dropped connection.
                        String(
                            OkHttpUtils.get(it).execute().body!!.bytes()
                        )
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        // No processSwitchHost follows, whereas categorySearchWord, built the same way, applies
        // it.
        return result.decodeToCommonResult(BookAppSourceRules::class.java)
    }

    fun getBookAd(qd: String, owner: LifecycleOwner, consumer: Consumer<AdBean>) {
        OkGo.get<AdBean>(OkApiSwitch.getHost() + "/api/index-getBookAd?").params("qd", qd)
            .execute(object : OkSimpleCallback<AdBean>(owner, consumer, AdBean::class.java) {})
    }

    suspend fun categorySearchWord(): Result<CategorySearch> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Builds the URL the same way as book_AppSourceRules, but for
                // api/index-CategorySearch.
                OkApiSwitch.getHost().toHttpUrl().newBuilder().addPathSegments("api/index-CategorySearch")
                    .build().toString().let {
                        String(OkHttpUtils.get(it).execute().body!!.bytes())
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
                // Comic counterpart of categorySearchWord: it reads api/index-ComicBookSearch and
                // decodes into the same CategorySearch type.
                OkApiSwitch.getHost().toHttpUrl().newBuilder().addPathSegments("api/index-ComicBookSearch")
                    .build().toString().let {
                        String(OkHttpUtils.get(it).execute().body!!.bytes())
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
                // The request body nests its arguments. An outer object names the remote method
                // under key, and params holds page, platform, the sort type and the device's
                // language code from the default Locale, such as en.
                val systemLanguage = Locale.getDefault().language
                val dataJsonObj = JSONObject()
                dataJsonObj.put("key", "Forum.ForumPostsList")
                val paramsJsonObj = JSONObject()
                paramsJsonObj.put("page", page)     // 分页用的
                paramsJsonObj.put("platform", "Android")
                paramsJsonObj.put("sortType", "2")
                paramsJsonObj.put("systemLanguage", systemLanguage)
                dataJsonObj.put("params", paramsJsonObj)
                // The circle host is used as is, with no path added. Rebuilding it through HttpUrl
                // normalises it, so a bare host gains a trailing slash, and it throws if the host
                // is malformed.
                OkApiSwitch.getHostCircle().toHttpUrl().newBuilder()
                    .build().toString().let { apiUrl ->
                        String(OkHttpUtils.postString(apiUrl).apply {
                                // The body is posted as a string with the JSON content type, and
                                // the headers come from getJsonStreamHeaders with the circle host
                                // plus /app. The reply bytes are read and decoded the same way as
                                // in book_AppSourceRules.
                                headers(OkHeaders.getJsonStreamHeaders("${OkApiSwitch.getHostCircle()}/app"))
                            }.content(dataJsonObj.toString(), HTTP.JSON_CONTENT_TYPE.toMediaTypeOrNull()).execute()
                            .body!!.bytes()
                        )
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        // Circle reads stop after decoding; no processSwitchHost step follows.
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
                // page is optional: when it is null, the key is left out entirely.
                if (page != null) {
                    paramsJsonObj.put("page", page)     // 分页用的
                }
                // Inside the nested run blocks, put resolves to the innermost receiver. So id,
                // pid, all, platform and language land in paramsJsonObj, and only key and params
                // land in dataJsonObj.
                dataJsonObj.run {
                    put("key", "Forum.ForumContentTalkList")
                    paramsJsonObj.run {
                        put("id", id)
                        // pid is nullable. With org.json, putting null removes the key, so a null
                        // pid sends no pid at all rather than a JSON null.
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
                            .execute().body!!.bytes())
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
                // pid, postId and content come from the caller, while groupId, forwardText and
                // attachments are fixed values. Only the three caller values vary between replies.
                dataJsonObj.put("key", "Forum.ForumReplyPost")
                val paramsJsonObj = JSONObject()
                paramsJsonObj.put("pid", pid)
                paramsJsonObj.put("postId", postId)
                paramsJsonObj.put("content", content)
                paramsJsonObj.put("groupId", "0")
                paramsJsonObj.put("forwardText", "")
                paramsJsonObj.put("attachments", "")
                paramsJsonObj.put("platform", "ANDROID")
                paramsJsonObj.put("systemLanguage", systemLanguage)
                dataJsonObj.put("params", paramsJsonObj)
                // The request is sent to the circle host with the same headers and content type as
                // the other circle calls, and the reply decodes into CircleReplyResp.
                OkApiSwitch.getHostCircle().toHttpUrl().newBuilder()
                    .build().toString().let { apiUrl ->
                        String(OkHttpUtils.postString(apiUrl).apply {
                            headers(
                                OkHeaders.getJsonStreamHeaders("${OkApiSwitch.getHostCircle()}/app")
                            )
                        }.content(dataJsonObj.toString(), HTTP.JSON_CONTENT_TYPE.toMediaTypeOrNull())
                            .execute().body!!.bytes())
                    }
            })
        } catch (exception: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", exception))
        }
        return result.decodeToCommonResult(CircleReplyResp::class.java)
    }



    /**
     * Suspend wrapper: the request is built and executed on Dispatchers.IO and the response body
     * is decoded into a Result.
     */
    suspend fun circleContentLike(id: Int): Result<EmptyBean> {
        // Any failure of the IO call is reported as a connection error
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // The path comes from the ApiUrl constant, and id is added inside apply; the same
                // request object is then executed synchronously on the IO thread.
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.circleContentLike).apply {
                    params("id", id)
                }
                request.execute()
            })
        } catch (e: Exception) {
            // Every exception type raised inside the block is
            // wrapped in the same NetworkErrorException, so callers cannot tell causes apart
            // except through the wrapped cause.
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true)
    }

    /**
     * 圈子点赞：id 为帖子、评论或回复的 id，经 Circle-Like 送出；type、bid 与 status 不随请求送出。
     */
    suspend fun likeArrows(type: Int, bid: Int?, id: Int, status: Int): Result<EmptyBean> {
        val result = try {
            // circleLike runs on the caller's dispatcher, without the withContext(Dispatchers.IO)
            // switch that unLikeArrows uses.
            Result.success(circleLike(id))
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true)
    }

    /**
     * 圈子取消点赞
     */
    suspend fun unLikeArrows(id: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Unlike the like call, the unlike path is written inline and posts only id. Both
                // decode into EmptyBean with true as the third argument.
                OkGo.post<String>(OkApiSwitch.host + "/api/Circle-UnLike")
                    .params("id", id)
                    .execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(EmptyBean::class.java, true)
    }

    /**
     * 圈子回复列表：评论 pid 下的回复，按页；limit 不随请求送出，每页条数由服务器决定。
     */
    suspend fun circleReplyList(id: Int, pid: Int, page: Int, limit: Int): Result<CircleContentTalkList> {
        val result = try {
            // The helper receives id, a fixed 0, pid and page, and like circleLike it is called
            // without an IO switch.
            Result.success(circleTalkList(id, 0, pid, page))
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(CircleContentTalkList::class.java)
    }

    fun findBookInfo(
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<FindBookInfo>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>,
    ) {
        // FindBookInfo is fetched by a POST with no fields. XNovelXStringCallback is built with
        // named arguments, and the error consumer is passed as fail.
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

    fun feedbackList(
        page: Int,
        limit: Int,
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<FeedListBean>,
    ) {
        // From here on, most callback methods use XNovelXStringCallback. Those that omit fail,
        // like this one, give their callers no failure hook.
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
                // Posts the typed name as a form field. The novel form stops after decoding, while
                // the comic one below also applies processSwitchHost.
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.categorySearchTips).apply {
                    params("name", name)
                }
                request.execute()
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
                request.execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(SearchTips::class.java).processSwitchHost()
    }

    fun report_first_launch(
        imei:String,
        owner: LifecycleOwner,
        consumer: androidx.core.util.Consumer<EmptyBean>,
    ) {
        // imei is sent in the query string of a GET. The caller supplies it; nothing here reads it
        // from the device.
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
        // id is a String query parameter, and the reply decodes into FeedInfoBean.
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
        // Takes no data, so the GET itself is the report; the reply decodes as EmptyBean.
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
        // Posts both ids as form fields, and nothing comes back beyond EmptyBean.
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

    fun userDestroy(account:String,pass:String,owner: LifecycleOwner,consumer: androidx.core.util.Consumer<EmptyBean>,errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        // Account and password are posted as form fields, and failures go to errorCallback through
        // fail.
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
        // page and limit go as query parameters, and the list decodes into NoticeBean.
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
    fun noticeSetRead(owner: LifecycleOwner,
                   consumer: androidx.core.util.Consumer<EmptyBean>) {
        // Takes no ids, whereas noticeDelete below sends an ids string.
        OkGo.get<String>(OkApiSwitch.host + "/api/notice-setRead")
            .execute(
                object : XNovelXStringCallback<EmptyBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = EmptyBean::class.java
                ) {}
            )
    }

    fun noticeDelete(ids:String, owner: LifecycleOwner,
                      consumer: androidx.core.util.Consumer<EmptyBean>) {
        // ids is a single string, so the caller must join several notices into it before the call.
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
        // The whole log text is posted as one form field named content.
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
    fun unreadNum(owner: LifecycleOwner,
                  consumer: androidx.core.util.Consumer<UnReadNumBean>) {
        // The unread count is fetched by a POST with no fields and decoded into UnReadNumBean.
        OkGo.post<String>(OkApiSwitch.host + "/api/notice-unreadNum")
            .execute(
                object : XNovelXStringCallback<UnReadNumBean>(
                    lifecycleOwner = owner,
                    success = consumer,
                    clazz = UnReadNumBean::class.java
                ) {}
            )
    }

    fun updateAvatar(owner: LifecycleOwner,
                   file:File,
                   consumer: androidx.core.util.Consumer<UserUploadImageModel>,
                   errorConsumer: Consumer<Pair<Throwable, Response<String>>>) {
        // Passing a File to params makes OkGo send a multipart upload, with the file under the
        // part name files.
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
    suspend fun updateAvatar(file:File): Result<UserUploadImageModel> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Suspend twin of the callback updateAvatar: the upload runs synchronously on the
                // IO thread, its path comes from ApiUrl.UserUploadImage, and the result is decoded
                // without processSwitchHost.
                val request = OkGo.post<String>(OkApiSwitch.host + ApiUrl.UserUploadImage).apply {
                    params("files",file)
                }
                request.execute()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return result.decodeToCommonResult(UserUploadImageModel::class.java)
    }


    // Suspend calls that post to and query the circle, daily-task and wallet
    // endpoints. Each call runs its request on the IO dispatcher and decodes
    // the outcome, mapping a connection failure to a NetworkErrorException result.

    suspend fun circlePost(request: CirclePostRequest): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // The wallet and task calls from here down all use the plain
                // decodeToCommonResult(result, class) form, with no processSwitchHost step.
                circlePostRequest(request)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

    suspend fun circleDailyTaskMission(type: Int): Result<CircleDailyTaskMissionModel> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // type is forwarded unchanged to the mission request, and the reply decodes into
                // CircleDailyTaskMissionModel.
                circleDailyTaskMissionRequest(type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, CircleDailyTaskMissionModel::class.java)
    }

    suspend fun fetchCircleDailyTaskBonusList(): Result<CircleDailyTaskBonusModel> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Takes no arguments; the bonus list decodes into CircleDailyTaskBonusModel.
                fetchCircleDailyTaskBonusListRequest()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, CircleDailyTaskBonusModel::class.java)
    }

    suspend fun circleDailyTaskDoMission(type: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // Doing a mission and collecting its bonus are separate calls that take the same
                // type, and each returns only EmptyBean.
                circleDailyTaskDoMissionRequest(type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

    suspend fun circleDailyTaskGetBonus(type: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleDailyTaskGetBonusRequest(type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }

    suspend fun circleWalletCheckDayShare(): Result<CheckDayShareBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                // The share check takes no arguments and decodes into CheckDayShareBean, while
                // circleWalletDayShare below sends bid and type and returns EmptyBean.
                circleWalletCheckDayShareRequest()
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, CheckDayShareBean::class.java)
    }

    suspend fun circleWalletDayShare(bid: Int, type: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                circleWalletDayShareRequest(bid, type)
            })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return decodeToCommonResult(result, EmptyBean::class.java)
    }


    /*
     * Circle wallet requests. Each request runs on the IO dispatcher; an exception
     * becomes a failed Result with a connection error before the response is decoded.
     */

    // Sends one circle wallet request on the caller's context and hands back its response.
    private inline fun <T> clientCall(call: () -> T): T = call()

    /**
     * Expression-bodied, so the return type is whatever decodeToCommonResult yields for
     * CircleWalletData. Because clientCall is inline, the call runs directly inside the IO block
     * with no extra lambda object.
     */
    suspend fun circleWalletList() = decodeToCommonResult(
        try {
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletListCall() } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletData::class.java
    )

    suspend fun circleWalletBonus() = decodeToCommonResult(
        try {
            // Same shape as circleWalletList, decoding the reply into CircleWalletBonusBean.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletBonusCall() } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletBonusBean::class.java
    )

    suspend fun circleWalletChange(money: Int, coin: Int) = decodeToCommonResult(
        try {
            // money and coin are forwarded together to a single change call, and nothing here
            // checks that either is positive.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletChangeCall(money, coin) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletChange::class.java
    )

    suspend fun circleWalletLog(page: Int) = decodeToCommonResult(
        try {
            // page goes straight through, and the log decodes into CircleWalletLogData.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletLogCall(page) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletLogData::class.java
    )

    suspend fun circleWalletGetBonus(coin: Int, type: Int) = decodeToCommonResult(
        try {
            // coin and type go together to the bonus call, and the reply is decoded only as
            // EmptyBean.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletGetBonusCall(coin, type) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        EmptyBean::class.java
    )

    suspend fun circleWalletCheckBindPhone() = decodeToCommonResult(
        try {
            // Takes no arguments; the reply decodes into CircleWalletCheckBindPhone.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletCheckBindPhoneCall() } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        CircleWalletCheckBindPhone::class.java
    )

    suspend fun circleWalletInvite(request: RedEnvelopesRequest) = decodeToCommonResult(
        try {
            // The RedEnvelopesRequest object is handed whole to the invite call, which reads its
            // fields; none are read here.
            Result.success(withContext(Dispatchers.IO) { clientCall { circleWalletInviteCall(request) } })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
        },
        EmptyBean::class.java
    )

}
