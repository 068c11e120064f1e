package io.legado.app.data.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A novel as the reader stores it. bookUrl is the key (built from the book id and its source);
 * originName is the source's name, which also names the source folder of the chapter cache.
 */
@Parcelize
@Entity(tableName = "books")
data class Book(
    @PrimaryKey
    var bookUrl: String = "",
    var name: String = "",
    // 书源名称
    var originName: String = "",
    var originOrder: Int = 0,
    // 内部书籍id, 大于0时按它读取正文
    var internalBookId: Int = 0,
    // 本地导入文件的地址, 在线书籍为空
    var local_file_url: String = "",
    // 本书的翻页动画, -1 时跟随全局设置
    var pageAnim: Int = -1,
    var durChapterTitle: String = "",
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0
) : Parcelable {

    /**
     * A bookmark at the book's current reading position; the caller fills in the chapter id and
     * the marked text.
     */
    fun createPureBookmark(): PureBookmark {
        // The title, index and position are copied as they are now, so reading further does not
        // move the bookmark.
        return PureBookmark(
            bookUrl = bookUrl,
            source_name = originName,
            bookName = name,
            durChapterTitle = durChapterTitle,
            durChapterIndex = durChapterIndex,
            durChapterPos = durChapterPos
        )
    }
}
