/*
 * Fetches one page of a ranking list via GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 排行榜
 *
 * @param rankType 排行类型
 * @param page 页码
 */
suspend fun rankList(rankType:Int, page:Int): Response = withContext(Dispatchers.IO) {
    // There is no range check, so a zero or negative page is sent as given.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-RankList")
        .params("rank_type",rankType)
        .params("page",page)
        .execute()
}
