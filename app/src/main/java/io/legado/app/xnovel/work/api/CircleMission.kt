/*
 * Posts a daily task action, such as sign-in or share, chosen by type code, on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 每日任务-签到/分享
 * @param type 任务类型1/签到2/分享3/阅读
 */
suspend fun circleDailyTaskMissionRequest(type: Int): Response = withContext(Dispatchers.IO) {
    // Neither the status nor the body is checked here.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleDailyTask-Mission")
        .params("type", type)
        .execute()
}
