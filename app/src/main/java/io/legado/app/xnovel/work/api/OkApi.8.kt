package io.legado.app.xnovel.work.api

import android.accounts.NetworkErrorException
import android.os.Build
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tamsiree.rxkit.RxAppTool
import io.legado.app.App
import io.legado.app.xnovel.work.api.resp.BankCard
import io.legado.app.xnovel.work.api.resp.ConfigSomeModel
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.FlPageModel
import io.legado.app.xnovel.work.api.resp.HostList
import io.legado.app.xnovel.work.api.resp.IndexSystemModel
import io.legado.app.xnovel.work.api.resp.InvitList
import io.legado.app.xnovel.work.api.resp.RespBank
import io.legado.app.xnovel.work.api.resp.RespQianDaoState
import io.legado.app.xnovel.work.api.resp.RespSimple
import io.legado.app.xnovel.work.api.resp.TiXianRecordModelList
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Each call resolves the base URL from OkApiSwitch.host at the moment of the request. A host
 * switch therefore takes effect for the next call without rebuilding this class.
 */
class OkApi {
    /**
     * 提现
     */
    fun gold_drawGold(
        gold: String, bank_id: String, owner: LifecycleOwner,
        consumer: Consumer<BankCard>,
        errorCallback: Consumer<Pair<Throwable, Response<String>>>
    ) {
        // Gold is passed as a String and forwarded unchanged, so any validation or formatting is
        // up to the caller and the server.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-drawGold")
            .params("gold", gold)
            .params("bank_id", bank_id)
            .execute(
                goldDrawGoldCallback(owner, consumer, errorCallback, BankCard::class.java)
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
        // Status is always sent as 1. Making a card the default is the only state change this call
        // can request.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-setBankStatus")
            .params("bank_id", bank_id)
            .params("status", 1)
            .execute(
                goldSetBankStatusCallback(owner, consumer, errorCallback, EmptyBean::class.java)
            )
    }

    /**
     * 删除银行卡
     */
    fun gold_delBank(bank_id: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // No error consumer is taken, so failures are handled only by goldDelBankCallback. The
        // same holds for the other single-consumer calls.
        OkGo.post<String>("${OkApiSwitch.host}/api/gold-delBank")
            .params("bank_id", bank_id)
            .execute(goldDelBankCallback(owner, consumer, EmptyBean::class.java))
    }

    /**
     * 获取签到任务信息
     */
    fun task_signInfo(owner: LifecycleOwner, consumer: Consumer<RespQianDaoState>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/task-signInfo").execute(
            taskSignInfoCallback(owner, consumer, RespQianDaoState::class.java)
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
        OkGo.post<String>("${OkApiSwitch.host}/api/task-finish")
            .params("type", type)
            .execute(
                taskFinishCallback(owner, consumer, errorConsumer, RespQianDaoState::class.java)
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
        OkGo.get<String>("${OkApiSwitch.host}/api/task-listStatus")
            .execute(taskListStatusCallback(owner, consumer, exception, FlPageModel::class.java))
    }

    /**
     * 视频奖励上报
     */
    fun task_videoRead(owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/task-videoRead").execute(
            taskVideoReadCallback(owner, consumer, EmptyBean::class.java)
        )
    }

    /**
     * 阅读上报
     */
    fun task_readBook(time: Int, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        OkGo.post<String>("${OkApiSwitch.host}/api/task-readBook")
            .params("time", time)
            .execute(taskReadBookCallback(owner, consumer, EmptyBean::class.java))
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
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-goldLog")
            .params("limit", limit)
            .params("page", page)
            .execute(goldGoldLogCallback(owner, consumer, InvitList::class.java))
    }

    /**
     * 获取银行卡信息
     */
    fun gold_getBankInfo(
        card_no: String,
        owner: LifecycleOwner,
        consumer: Consumer<RespBank>
    ) {
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-getBankInfo")
            .params("card_no", card_no)
            .execute(goldGetBankInfoCallback(owner, consumer, RespBank::class.java))
    }

    /**
     * 获取提现记录
     */
    fun gold_drawLog(
        page: Int,
        owner: LifecycleOwner,
        consumer: Consumer<TiXianRecordModelList>
    ) {
        // The page size is fixed at 10 here. gold_goldLog defaults to 50, and task_InvitList takes
        // it from the caller.
        OkGo.get<String>("${OkApiSwitch.host}/api/gold-drawLog")
            .params("limit", 10)
            .params("page", page)
            .execute(goldDrawLogCallback(owner, consumer, TiXianRecordModelList::class.java))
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
        OkGo.get<String>("${OkApiSwitch.host}/api/task-InvitList")
            .params("limit", limit)
            .params("page", page)
            .execute(taskInvitListCallback(owner, consumer, InvitList::class.java))
    }

    fun config_version(owner: LifecycleOwner, consumer: Consumer<ConfigVersionModel>) {
        // The channel comes from the UMENG_CHANNEL manifest meta-data and is sent as "qd". The
        // version sent is the integer version code, not the version name.
        val chennel = App.getAppMetaData(App.application, "UMENG_CHANNEL")
        OkGo.get<String>("${OkApiSwitch.host}/api/config-version")
            .params("system", "android")
            .params("qd", chennel)
            .params("version", RxAppTool.getAppVersionCode(CompatUtil.application))
            .execute(configVersionCallback(owner, consumer, ConfigVersionModel::class.java))
    }

    companion object {
        @JvmStatic
        fun config_some(owner: LifecycleOwner, consumer: Consumer<ConfigSomeModel>) {
            // This path is a static .html under /cdn rather than /api, yet it is still parsed as
            // ConfigSomeModel.
            OkGo.get<String>("${OkApiSwitch.host}/cdn/config/some/and.html")
                .execute(object : OkSimpleCallback<ConfigSomeModel>(
                    ConfigSomeModel::class.java, owner, consumer
                ) {})
        }

        @JvmStatic
        fun index_system(owner: LifecycleOwner, consumer: Consumer<IndexSystemModel>) {
            OkGo.get<String>("${OkApiSwitch.host}/api/index-system")
                .execute(object : OkSimpleCallback<IndexSystemModel>(
                    IndexSystemModel::class.java, owner, consumer
                ) {})
        }
    }

    /**
     * 提交bug
     */
    fun index_feedback(content: String, owner: LifecycleOwner, consumer: Consumer<EmptyBean>) {
        // The SDK level and device model are attached to every feedback submission, along with the
        // user's text.
        OkGo.post<String>("${OkApiSwitch.host}/api/index-feedback")
            .params("content", content)
            .params("sdkVersion", Build.VERSION.SDK_INT)
            .params("deviceName", Build.MODEL)
            .execute(indexFeedbackCallback(owner, consumer, EmptyBean::class.java))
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
        OkGo.post<String>("${OkApiSwitch.host}/api/index-lackBook")
            .params("book_name", bookName)
            .params("author", author)
            .params("type", type)
            .execute(indexLackbookCallback(owner, consumer, EmptyBean::class.java))

    }

    private suspend fun fetchHostsRequest(): Response<String> {
        // Wraps the OkGo callback in a coroutine so that config_hosts can await it. The isActive
        // checks keep a late callback from resuming a continuation that is already cancelled or
        // resumed, which would throw. Cancelling the coroutine does not stop the HTTP call,
        // because the cancellation handler is empty.
        return suspendCancellableCoroutine<Response<String>> { cancellableCont ->
            OkGo.post<String>(OkApiSwitch.host + "/api/config-hosts")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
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
            // The handler is empty, so cancellation only drops the result. The request still runs
            // to completion inside OkGo.
            cancellableCont.invokeOnCancellation {
            }
        }
    }

    suspend fun config_hosts(): Result<HostList> {
        // Network failures become Result.failure instead of being thrown. The suspend function
        // therefore only ever returns and never throws to the caller, apart from what
        // decodeToCommonResult may raise.
        val raw: Result<Response<String>> = try {
            val response = withContext(Dispatchers.IO) { fetchHostsRequest() }
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // Decoding happens here, outside withContext, so JSON parsing runs on the caller's
        // dispatcher rather than on IO.
        return decodeToCommonResult(raw, HostList::class.java, false)
    }

    /**
     * 免责声明
     */
    fun config_disclaimer(owner: LifecycleOwner, consumer: Consumer<RespSimple>) {
        OkGo.get<String>("${OkApiSwitch.host}/api/config-disclaimer").execute(
            configDisclaimerCallback(owner, consumer, RespSimple::class.java)
        )
    }

    /**
     * 书架上传
     */
    private suspend fun uploadBookShelfRequest(json: String): Response<String> {
        // Unlike fetchHostsRequest, this resumes without an isActive check. A callback that
        // arrives after cancellation therefore reaches resume on a cancelled continuation.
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
        // Any exception from the request, including cancellation, is wrapped as a
        // NetworkErrorException with the same message. Callers cannot tell a timeout from a
        // cancellation by type alone; they have to look at the cause.
        val raw: Result<Response<String>> = try {
            val response = withContext(Dispatchers.IO) { uploadBookShelfRequest(json) }
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(NetworkErrorException("与服务器连线失败", e))
        }
        // The decoded result is also passed through processSwitchHost, which config_hosts does not
        // do. The host-list request itself is left out of that step.
        return processSwitchHost(decodeToCommonResult(raw, EmptyBean::class.java, false))
    }
}
