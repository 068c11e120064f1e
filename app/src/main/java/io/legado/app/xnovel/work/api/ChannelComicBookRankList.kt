/*
 * Requests one page of a channel comic ranking by a blocking GET, sending rankType as rank_type.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//排行榜
fun channelComicBookRankListRequest(rankType: Int, page: Int): Response {
    return OkGo.get<Response>(OkApiSwitch.getHost() + "/api/library-ChannelComicBookRankList")
        .params("rank_type", rankType)
        .params("page", page)
        .execute()
}
