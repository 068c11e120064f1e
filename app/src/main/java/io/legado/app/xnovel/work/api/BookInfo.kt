/*
 * Fetches one book's details by its site id and source id with a blocking OkGo GET, moved onto the
 * IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 书籍详情
 * @param bookId 本站id
 * @param sourceId 数据源id
 */
suspend fun loadBookInfoOnIo(bookId: Int, sourceId: Int): Response = withContext(Dispatchers.IO) {
    // Both ids are sent as query parameters.
    OkGo.get<Any>(OkApiSwitch.getHost() + "/api/book-info")
        .params("id", bookId)
        .params("source_id", sourceId)
        .execute()
}
