/*
 * Manages which server base URL requests go to, keeping a host list and the current host in
 * SPUtil. configHosts fetches the host list from the server and saves it as HostBean JSON, which
 * hostOptimization, switchHost and printHosts then read back. hostOptimization probes all saved
 * hosts concurrently and makes the first success current, while switchHost rotates to the least
 * recently used host after repeated errors. The error counters live only in this object's memory.
 */
package io.legado.app.xnovel.work.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.bean.HostBean
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import java.util.concurrent.atomic.AtomicInteger

object OkApiSwitch {

    /**
     * Failure count per API key; the first failure stores 1, and isNeedSwitchHost reacts once any
     * key reaches 2.
     */
    private val errorApiMap = HashMap<String, Int>()
    private var errorTimes = 0

    fun isNeedSwitchHost(): Boolean {
        var isNeed = false
        // A single API reaching two failures is enough: one key at 2 gives true, while three keys
        // at 1 each give false.
        errorApiMap.forEach { mutableEntry -> if (mutableEntry.value >= 2) isNeed = true }
        return isNeed
    }

    fun putErrorApi(api: String) {
        if (errorApiMap.contains(api)) {
            // contains was checked just above, so the lookup here is present.
            errorApiMap[api] = errorApiMap[api]!! + 1
        } else {
            errorApiMap[api] = 1
        }
    }

    suspend fun configHosts() {
        val request = OkApi.config_hosts()
        if (request.isSuccess) {
            val response = request.getOrThrow()
            val urls = mutableListOf<String>()
            response.hosts.forEach {
                val url = if (it.endsWith("/")) it.substring(0, it.length - 1) else it
                urls.add(url)
            }

            // An empty host list from the server leaves the previously saved list untouched.
            if (urls.isNotEmpty()) {
                val currentHost = getHost()

                val hostBeans = mutableListOf<HostBean>()
                urls.forEach {
                    val hostBean = HostBean()
                    hostBean.host = it
                    // Only an exact string match with the stored current host is flagged as in
                    // use.
                    hostBean.isUsed = hostBean.host == currentHost
                    hostBeans.add(hostBean)
                }

                val gson = Gson()
                val hostBeansJson = gson.toJson(hostBeans)
                LoggerUtil.out("hostBeansJson=$hostBeansJson")

                SPUtil.put_sp_config_hostlist(hostBeansJson)
                printHosts()
            }
        }
    }

    fun getHost(): String {
        return SPUtil.get_sp_config_http_host()
    }

    // The current host read as a property, as most callers write it.
    @get:JvmName("currentHost")
    val host: String get() = getHost()

    // The circle (forum) calls post to the same stored host.
    fun getHostCircle(): String = getHost()

    // Tests all stored hosts in parallel; the first one to answer becomes the current host.
    // Resumes with its response time, or 0 when every host failed.
    suspend fun hostOptimization(scope: CoroutineScope): Long =
        suspendCancellableCoroutine { continuation ->
            val responses = mutableListOf<Deferred<Result<Response>>>()
            val successCount = AtomicInteger(0) // 成功计数器
            val errorCount = AtomicInteger(0) // 失败计数器
            // test hosts
            val gson = Gson()
            val hostJson = SPUtil.get_sp_config_hostlist()
            // Missing or malformed JSON becomes null here and is handled like an empty list.
            val mutableList = runCatching {

                val typeToken = object : TypeToken<List<HostBean>>() {}.type
                gson.fromJson<Any>(hostJson, typeToken) as? List<HostBean>
            }.getOrNull()?.toMutableList()
            // This does not return; the null-safe forEach below then simply has no items to probe.
            if (mutableList.isNullOrEmpty()) continuation.resume(0L)
            mutableList?.forEachIndexed { index, item ->
                val response: Deferred<Result<Response>> = scope.async {
                    val response = OkApi.host_speed_test(item.host)
                    if (response.isSuccess) {
                        // Only the probe that moves the counter from 0 to 1 commits its host;
                        // later successes skip this block.
                        if (successCount.incrementAndGet() == 1) {
                            item.isUsed = true // 使用中
                            item.usedTime = System.currentTimeMillis() // 使用时间
                            mutableList[index] = item // 更新使用状态
                            SPUtil.put_sp_config_hostlist(Gson().toJson(mutableList))
                            SPUtil.put_sp_config_http_host(item.host)
                            //取消所有
                            responses.forEach { it.cancel() } // cancel all
                            // Resumes with the round trip time, for example sent at 1000 and
                            // received at 1180 gives 180 ms; the isCompleted check stops a second
                            // resume.
                            if (!continuation.isCompleted) continuation.resume(response.getOrThrow().receivedResponseAtMillis - response.getOrThrow().sentRequestAtMillis)
                        }
                    }
                    // Each failed probe counts toward errorCount, and the coroutine resumes with 0
                    // only once every host's probe has failed.
                    if (response.isFailure && (errorCount.incrementAndGet() == mutableList.size) && !continuation.isCompleted) {
                        // Counted per failed probe: with three hosts, the third failure resumes
                        // with 0 unless a success already resumed.
                        continuation.resume(0L)
                    }
                    return@async response
                }.apply { invokeOnCompletion {} }
                responses.add(response)
            }
        }


    /**
     * Clears only the switch counter; the per API counts in errorApiMap are left as they are.
     */
    fun resetErrorTimes() {
        errorTimes = 0
    }

    private var switchedTime: Long = 0
    fun switchHost() {
        val now = System.currentTimeMillis()
        // Calls within 3000 ms of the last switch are ignored and not counted toward errorTimes.
        if ((now - 3000) > switchedTime) {
            // Counted calls raise errorTimes to 1, 2 and 3, so the fourth counted call performs
            // the switch.
            if (errorTimes >= 3) {
                val hostJson = SPUtil.get_sp_config_hostlist()

                val gson = Gson()
                val typeToken = object : TypeToken<List<HostBean>>() {}.type
                runCatching {
                    gson.fromJson<Any>(hostJson, typeToken) as? List<HostBean>
                }.getOrNull()?.sortedBy { it.usedTime }?.takeIf { it.isNotEmpty() }?.let {
                    val currentHost = it.first()
                    currentHost.isUsed = true //真正使用中

                    currentHost.usedTime = now // 使用时间
                    val json = Gson().toJson(it)
                    SPUtil.put_sp_config_hostlist(json)
                    printHosts()
                    SPUtil.put_sp_config_http_host(currentHost.host)
                    LoggerUtil.out("switchHost currentHost.new=${currentHost.host}")
                }

                // Set even when the list could not be read, so the 3 second pause and counter
                // reset still apply.
                switchedTime = now
                errorTimes = 0
            } else {
                errorTimes++
            }
        }
    }

    //只是打印下当前的列表，并不会执行切换工作
    private fun printHosts(){
        val gson = Gson()
        val hostJson = SPUtil.get_sp_config_hostlist()
        val typeToken = object : TypeToken<List<HostBean>>() {}.type
        runCatching {
            gson.fromJson<Any>(hostJson, typeToken) as? List<HostBean>
        }.getOrNull()?.let{
            for (spHostItem in it) {
                LoggerUtil.out("spHostItem = $spHostItem")
            }
        }
    }


}
