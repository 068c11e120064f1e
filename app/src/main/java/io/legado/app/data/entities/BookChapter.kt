package io.legado.app.data.entities

import android.os.Parcelable
import androidx.room.Entity
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.help.BookHelp
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.work.api.resp.ChapterItem
import kotlinx.parcelize.Parcelize
import splitties.init.appCtx
import java.io.File

/**
 * One chapter of a novel's table of contents. Chapters are keyed by their book and their position
 * in it; tag keeps the whole ChapterItem the chapter was made from, as JSON.
 */
@Parcelize
@Entity(tableName = "chapters", primaryKeys = ["bookUrl", "index"])
data class BookChapter(
    var url: String = "",
    var title: String = "",
    var baseUrl: String = "",
    var bookUrl: String = "",
    var index: Int = 0,
    var tag: String = "",
    // 章节更新时间(秒)
    var mtime: Long = 0L
) : Parcelable {

    /**
     * The ChapterItem stored in tag, parsed again on every read.
     */
    val tagBookChapter: ChapterItem
        get() = Gson().fromJson(tag, ChapterItem::class.java)

    /**
     * The cached text file of this chapter: under the book's cache folder, one folder per source
     * (the book's originName), one file per chapter index and title.
     */
    fun getBookFile(book: Book): File {
        val fileName = String.format("%05d-%s.txt", index, EncryptUtils.encryptMD5ToString(title))
        return File(File(BookHelp.getBookCacheFile(book), book.originName), fileName)
    }

    /**
     * True when the chapter file exists and holds more than the no-data text.
     */
    fun getBookFileHasContent(book: Book): Boolean {
        val file = getBookFile(book)
        return file.exists() && file.readText() != noDataContent
    }
}

/**
 * Returns the configured no-data text when the config is loaded and the text is non-empty;
 * otherwise falls back to the bundled string resource.
 */
val noDataContent: String
    get() {
        val configSomeModel = CoreAppConfig.configSomeModel
        return if (configSomeModel != null && configSomeModel.no_data_content != ""){
            configSomeModel.no_data_content
        }else{
            appCtx.getString(R.string.book_content_reload_null)
        }
    }
