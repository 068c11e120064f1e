/*
 * Requests one book's sources by id via GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 获取书源
 *
 * @param bookId 书籍 id
 */
suspend fun comicBookSourceBody(bookId:Int): Response = withContext(Dispatchers.IO) {
    // Network failures surface as exceptions thrown by execute().
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBook-Source")
        .params("book_id",bookId)
        .execute()
}
