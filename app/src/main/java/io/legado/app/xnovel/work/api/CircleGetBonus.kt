/*
 * Claims the bonus for a finished daily task by posting its type code on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 每日任务领取
 * @param type 任务类型1/签到2/分享3/阅读
 */
suspend fun circleDailyTaskGetBonusRequest(type: Int): Response = withContext(Dispatchers.IO) {
    // The type is sent unchecked.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleDailyTask-GetBonus")
        .params("type", type)
        .execute()
}
