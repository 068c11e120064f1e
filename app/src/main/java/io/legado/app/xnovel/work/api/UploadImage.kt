/*
 * Posts the file as the "files" parameter to the User-UploadImage endpoint. The blocking execute
 * runs on the IO dispatcher, and the raw Response is returned.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import java.io.File

suspend fun uploadImage(file: File): Response {
    return withContext(Dispatchers.IO) {
        OkGo.post<String>(OkApiSwitch.host + "/api/User-UploadImage")
            .params("files", file)
            .execute()
    }
}
