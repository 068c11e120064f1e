/*
 * Performs a GET on the category's similar page on the IO dispatcher and returns the raw Response;
 * bookId is only logged.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import io.legado.app.xnovel.core.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun similarBooks(categoryId: Int,bookId:Int): Response {
    return withContext(Dispatchers.IO) {
        // Math.random() lies in [0,1), so random is in [0,10). toInt truncates, giving 0 to 9; for
        // example, 7.83 becomes 7, which is appended as the query string.
        val random = Math.random() * 10
        LoggerUtil.out("category_id $categoryId book_id$bookId randomSize$random")
        val randomSize = random.toInt()
        LoggerUtil.out(OkApiSwitch.host + "/cdn/category/similar/${categoryId}.html?${randomSize}")
        OkGo.get<String>(OkApiSwitch.host + "/cdn/category/similar/${categoryId}.html?${randomSize}")
            .execute()
    }
}
