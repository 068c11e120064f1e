package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 标签书籍排行榜
 *
 * @param tagId 标签 id
 * @param rankType 排行类型
 * @param page 页码
 */
suspend fun tagsRankList(tagId:Int,rankType:Int,page:Int): Response = withContext(Dispatchers.IO) {
    // Shares the endpoint with tagsRankListByFinish; here rank_type is sent and is_finish is
    // omitted, so the server picks the filter.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-TagsRankList")
        .params("tag_id",tagId)
        .params("rank_type",rankType)
        .params("page",page)
        .execute()
}
