/*
 * Posts an empty request to the daily-task bonus endpoint, returning the raw response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun fetchCircleDailyTaskBonusListRequest(): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/CircleDailyTask-Bonus")
        .execute()
}
