package io.legado.app.data.entities.comic

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored details of one comic, one row per bookId; EntityExtensions copies it to and from the
 * API's ComicBook field by field.
 */
@Entity(tableName = "comic_book_info")
data class ComicBookInfoEntity(
    @PrimaryKey
    val bookId: Int,
    var sex: Int = 0,
    var bookName: String = "",
    var author: String = "",
    var authorId: Int = 0,
    var isFinish: Int = 0,
    var firstTime: Int = 0,
    var categoryId: Int = 0,
    var originUpdateTime: String = "",
    var firstChapterId: Int = 0,
    var lastChapterId: Int = 0,
    var lastChapterName: String = "",
    var originScore: String = "",
    var description: String = "",
    var icon: String = "",
    var chapterCount: Int = 0,
    var sourceId: Int = 0,
    var isSelf: Int = 0,
    var openStatus: Int = 1,
    var bookPid: Long = 0L,
    var catalogPath: String = "",
    // 入库时间
    var cTime: Int = 0,
    // 更新时间
    var mTime: Int = 0,
    // 是否完结
    var finished: Int = 0,
    // 人气
    var hot: String = "",
    var sourceName: String = "",
    var localIsUpdateChapter: Boolean = false
)
