/*
 * Reports a daily task as done by posting its type code on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 每日任务完成情况
 * @param type 任务类型1/签到2/分享3/阅读
 */
suspend fun circleDailyTaskDoMissionRequest(type: Int): Response = withContext(Dispatchers.IO) {
    // The type is sent as given, with no range check.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleDailyTask-DoMission")
        .params("type", type)
        .execute()
}
