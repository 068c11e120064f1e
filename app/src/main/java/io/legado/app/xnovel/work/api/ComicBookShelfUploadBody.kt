/*
 * Uploads shelf data by POST on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 上传书架数据
 *
 * @param json 书架数据
 */
suspend fun comicBookShelfUploadBody(json:String): Response = withContext(Dispatchers.IO) {
    // The JSON text is sent as one form field named json.
    OkGo.post<Any>(OkApiSwitch.getHost()+"/api/ComicBookShelf-Upload")
        .params("json",json)
        .execute()
}
