/*
 * Fetches books similar to a given book id via GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 同类书籍
 *
 * @param bookId 书籍 id
 */
suspend fun similar(bookId:Int): Response = withContext(Dispatchers.IO) {
    // The id goes in the query string as book_id.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-Similar")
        .params("book_id",bookId)
        .execute()
}
