/*
 * Saves, clears and restores the book to reopen, kept as Gson JSON through SPUtil. Every method
 * swallows exceptions, so a failing save or clear does nothing and a failing read returns null.
 */
package io.legado.app.ui.book.read.pure

import com.google.gson.Gson
import io.legado.app.xnovel.work.api.resp.LocalBookModel
import io.legado.app.xnovel.work.utils.SPUtil

object PureUiUtil {

    fun setNowReadBook(bookBaseInfo: LocalBookModel?) {
        try {
            // A null argument is written as the JSON text null, which reads back as null.
            SPUtil.set_sp_book_reopen_model(Gson().toJson(bookBaseInfo))
        } catch (e: Exception) {
        }
    }

    fun clearNowReadBook() {
        try {
            // Clearing writes an empty value rather than removing the key.
            SPUtil.set_sp_book_reopen_model("")
        } catch (e: Exception) {
        }
    }
    fun getNowReadBook(): LocalBookModel? {
        try {
            SPUtil.get_sp_book_reopen_model()?.let { json->
                return Gson().fromJson(json,LocalBookModel::class.java)
            }
        } catch (e: Exception) {
        }
        return  null
    }

}
