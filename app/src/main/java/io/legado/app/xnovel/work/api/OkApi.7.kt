package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BankAreaList
import io.legado.app.xnovel.work.api.resp.BankCard
import io.legado.app.xnovel.work.api.resp.BankCardList
import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.api.resp.ComicCategoryListBean
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.SiteBookModel

import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Backend API calls: suspending comic queries that load rankings, tag lists and categories,
// and callback-based request helpers for user, gold and URL endpoints.
class OkApi {

    // ── 漫画 ──
    suspend fun comicBookSearchRankList(rankType: Int, page: Int): Result<ComicBookList> {
        // Blocking network work runs on Dispatchers.IO; any Exception it throws becomes a
        // NetworkErrorException that keeps the original cause.
        val r = try {
            Result.success(withContext(Dispatchers.IO) { RankListBlock(rankType, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // The result is decoded into the expected type, then passed to processSwitchHost; a
        // connection failure arrives here as a failed Result, not as a thrown exception.
        return r.decodeToCommonResult(ComicBookList::class.java).processSwitchHost()
    }

    /**
     * Same flow as the ranking query, with results narrowed to one tag.
     */
    suspend fun comicBookSearchTagsRankList(tagId: Int, rankType: Int, page: Int): Result<ComicBookList> {
        val r = try {
            Result.success(withContext(Dispatchers.IO) { TagsRankListBlock(tagId, rankType, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicBookList::class.java).processSwitchHost()
    }

    /**
     * isFinish is sent as an Int flag alongside the tag; results decode as ComicBookList like the
     * other ranking queries.
     */
    suspend fun comicBookSearchTagsRankListFinish(tagId: Int, isFinish: Int, page: Int): Result<ComicBookList> {
        val r = try {
            Result.success(withContext(Dispatchers.IO) { TagsRankListFinishBlock(tagId, isFinish, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicBookList::class.java).processSwitchHost()
    }

    /**
     * Takes no paging arguments and decodes into ComicCategoryListBean rather than a book list.
     */
    suspend fun comicBookSearchTags(): Result<ComicCategoryListBean> {
        val r = try {
            Result.success(withContext(Dispatchers.IO) { TagsBlock() })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        return r.decodeToCommonResult(ComicCategoryListBean::class.java).processSwitchHost()
    }

    /**
     * The host is read from OkApiSwitch.host each time a request is built, so a host switch
     * applies to the next call.
     */
    fun user_forgetByEmail(email: String, pass: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/user-forgetByEmail")
            .params("email", email)
            .params("pass", pass)
            .execute(ForgetByEmailCallback(owner, consumer, errorCallback))
    }

    /**
     * No error callback is passed, so failures reach only what BindPhoneCallback does with them.
     */
    fun user_bindPhone(phone: String, sms: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/user-bindPhone")
            .params("phone", phone)
            .params("sms", sms)
            .execute(BindPhoneCallback(owner, consumer))
    }

    fun user_resetPass(old_pass: String, pass: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/user-resetPass")
            .params("old_pass", old_pass)
            .params("pass", pass)
            .execute(ResetPassCallback(owner, consumer, errorCallback))
    }

    /**
     * Unlike the other calls, the full URL comes from the caller and is not prefixed with
     * OkApiSwitch.host; owner may be null here, and failures are reported as a String.
     */
    fun getUrlContent(url: String, owner: LifecycleOwner?, consumer: Consumer<SiteBookModel?>, fail: Consumer<String>) {
        OkGo.get<String>(url).execute(GetUrlContentCallback(owner, consumer, fail))
    }

    fun gold_getArea(level: String, parent_id: String, owner: LifecycleOwner, consumer: Consumer<BankAreaList>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-getArea")
            .params("level", level)
            .params("parent_id", parent_id)
            .execute(GoldGetAreaCallback(owner, consumer, errorCallback))
    }

    /**
     * All six fields go in a single POST; there is no separate error callback.
     */
    fun gold_bindBankCard(sms: String, phone: String, bank_address: String, bank: String, card_no: String, card_user: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-bindBankCard")
            .params("sms", sms)
            .params("phone", phone)
            .params("bank_address", bank_address)
            .params("bank", bank)
            .params("card_no", card_no)
            .params("card_user", card_user)
            .execute(GoldBindBankCardCallback(owner, consumer))
    }

    /**
     * The page is always 1, so only the first limit entries are requested.
     */
    fun gold_bankList(limit: Int, owner: LifecycleOwner, consumer: Consumer<BankCardList>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-bankList")
            .params("limit", limit)
            .params("page", 1)
            .execute(GoldBankListCallback(owner, consumer))
    }

    fun gold_drawInfo(owner: LifecycleOwner, consumer: Consumer<BankCard>, errorCallback: Consumer<Pair<Throwable, Response<String>>>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-drawInfo")
            .execute(GoldDrawInfoCallback(owner, consumer, errorCallback))
    }

}
