package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.req.ReqContent
import io.legado.app.xnovel.work.api.resp.ChannelComicBookRankListModel
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.LibraryRankListModel
import io.legado.app.xnovel.work.api.resp.ShudanDetailList
import io.legado.app.xnovel.work.api.resp.ShudanList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OkApi {

    suspend fun novelBookTalkReply(bid: Int, pid: Int, content: String, type: Int, tag_id: Int): Result<EmptyBean> {
        // Both the blocking request and a thrown exception end up as a Result, so
        // decodeToCommonResult always runs and callers never see a raw exception from the
        // transport.
        val result = try {
            Result.success(withContext(Dispatchers.IO) { novelBookTalkRequest(bid, pid, content, type, tag_id) })
        } catch (e: Exception) {
            // The original exception is kept as the cause so the decode step and logging still see
            // what failed; only the message shown is fixed.
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(EmptyBean::class.java, true)
        // Reply calls pass through processSwitchHost after decoding, unlike the rank-list calls,
        // which return the decoded result as is.
        return result.processSwitchHost()
    }

    suspend fun comicBookTalkReply(bid: Int, pid: Int, content: String, type: Int, tag_id: Int): Result<EmptyBean> {
        val result = try {
            Result.success(withContext(Dispatchers.IO) { comicBookTalkRequest(bid, pid, content, type, tag_id) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(EmptyBean::class.java, true)
        return result.processSwitchHost()
    }

    /**
     * Callback-style calls are tied to the LifecycleOwner through LifecycleCallback, which
     * receives the owner, consumer and target class.
     */
    fun library_channelRankList(channel: String, r_type: String, page: Int = 1, owner: LifecycleOwner, consumer: Consumer<LibraryRankListModel>) {
        // Channel, rank type and page are placed into the path with no escaping, so values
        // containing "/" or spaces change the URL.
        OkGo.get<String>("${OkApiSwitch.host}/cdn/library/channelRankList/$channel/$r_type/$page.html")
            .execute(LifecycleCallback(owner, consumer, LibraryRankListModel::class.java))
    }

    /**
     * The host is read from OkApiSwitch.host each time a request is built, so a switch affects the
     * next call.
     */
    suspend fun libraryChannelComicBookRankList(rank_type: Int, page: Int): Result<ChannelComicBookRankListModel> =
        try {
            Result.success(withContext(Dispatchers.IO) { channelComicBookRankListRequest(rank_type, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(ChannelComicBookRankListModel::class.java, true)

    suspend fun library_rank(r_type: String, t_type: String, page: Int = 1, sex: Int): Result<LibraryRankListModel> =
        try {
            Result.success(withContext(Dispatchers.IO) { libraryRankRequest(sex, r_type, t_type, page) })
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }.decodeToCommonResult(LibraryRankListModel::class.java, true)

    fun bookDiyList_list(channel: String, status: String = "0", page: Int = 1, limit: Int = 30, sex: Int = 1, owner: LifecycleOwner, consumer: Consumer<ShudanList>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/bookDiyList-list")
            .params("channel", channel)
            .params("status", status)
            .params("page", page)
            .params("limit", limit)
            .params("sex", sex)
            .execute(LifecycleCallback(owner, consumer, ShudanList::class.java))
    }

    fun bookDiyList_mine(status: String = "0", page: Int = 1, limit: Int = 30, owner: LifecycleOwner, consumer: Consumer<ShudanList>) {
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

    /**
     * Only amway and save pass an error callback, which receives both the throwable and the raw
     * response.
     */
    fun bookDiyList_amway(id: Int,owner: LifecycleOwner, consumer: Consumer<EmptyBean>,errorCallback:Consumer<Pair<Throwable, Response<String>>>){
        OkGo.post<String>("${OkApiSwitch.host}/api/bookDiyList-amway")
            .params("diy_list_id", id)
            .execute(LifecycleCallback(owner, consumer, EmptyBean::class.java,errorCallback))
    }
    fun bookDiyList_collect(id: Int,opt:String = "",owner: LifecycleOwner, consumer: Consumer<EmptyBean>){
        OkGo.post<String>("${OkApiSwitch.host}/api/bookDiyList-collect")
            .params("diy_list_id", id)
            .params("opt", opt)
            .execute(LifecycleCallback(owner, consumer, EmptyBean::class.java))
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

}
