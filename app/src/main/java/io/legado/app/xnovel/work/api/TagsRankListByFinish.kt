package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 标签书籍排行榜，按完结状态筛选
 *
 * @param tagId 标签 id
 * @param isFinish 完结状态
 * @param page 页码
 */
suspend fun tagsRankListByFinish(tagId:Int,isFinish:Int,page:Int): Response = withContext(Dispatchers.IO) {
    // Same endpoint as tagsRankList, but sends is_finish instead of rank_type, so both filters
    // never combine in one request.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-TagsRankList")
        .params("tag_id",tagId)
        .params("is_finish",isFinish)
        .params("page",page)
        .execute()
}
