/*
 * Requests a book's chapter list by GET, sending the id as the book_id parameter.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun loadChapterListOnIo(id: Int): Response {
    // execute() blocks until the reply arrives, and the suspend modifier alone does not change
    // threads, so callers must run this from an IO context.
    return OkGo.get<String>("${OkApiSwitch.host}/api/ComicBook-ChapterList")
        .params("book_id", id)
        .execute()
}
