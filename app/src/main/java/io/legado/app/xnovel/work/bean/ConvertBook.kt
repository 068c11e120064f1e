/*
 * Wraps either a NovelBook or a ComicBook behind one type, so lists and screens can hold both
 * kinds alike. Each constructor stores the same object twice: as book, for casting back to its
 * concrete type, and as bookItf. Every property getter and setter delegates to bookItf on each
 * access. Setters write to that object, so their changes also show through book. Which kind of
 * book is wrapped is read from getBookType at call time.
 */
package io.legado.app.xnovel.work.bean

import io.legado.app.App
import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.utils.DateUtil
import java.io.Serializable

//小说或漫画书籍的统一包装
class ConvertBook : Serializable {
    /**
     * Same reference as book, typed for delegation. Both are set together in each constructor.
     */
    private val bookItf: InterfaceBook
    val book: Any

    /**
     * There is no primary constructor, so each secondary one must assign both book and bookItf.
     */
    constructor(novelBook: NovelBook) {
        this.book = novelBook
        bookItf = novelBook
    }

    constructor(comicBook: ComicBook) {
        this.book = comicBook
        bookItf = comicBook

    }

    val id: Int
        get() = bookItf.getBookID()
    val name: String?
        get() = bookItf.getBookName()
    val icon: String?
        get() = bookItf.getBookIcon()
    val bookAuthor: String?
        get() = bookItf.getBookAuthor()
    val authorId: Int
        get() = bookItf.getAuthorId()
    val bookCategory: String?
        get() = bookItf.getBookCategory()
    val categoryId: Int
        get() {
            return bookItf.getCategoryId()
        }
    val bookcTime: Int
        get() = bookItf.getBookTime()
    val bookDescription: String?
        get() = bookItf.getBookDescription()
    val firstTime: Int
        get() = bookItf.getFirstTime()
    val firstChapterId: Int
        get() = bookItf.getFirstChapterId()
    /**
     * JvmName makes the JVM getter getIsFinish instead of the default isFinish. Java callers and
     * getter-based tools see that name; isLocalFile and isSelf use the same scheme.
     */
    @get:JvmName("getIsFinish")
    val isFinish: Int
        get() = bookItf.getIsFinish()
    val bookFinished: Int
        get() = bookItf.getBookFinished()
    val bookMtime: Long
        get() = bookItf.getBookMtime()
    val newTitle: String?
        get() = bookItf.getNewTitle()
    val newTitleId: Int
        get() = bookItf.getNewTitleId()
    val newTitleTime: Long
        get() = bookItf.getNewTitleTime()
    val bookSex: Int
        get() = bookItf.getBookSex()
    val bookStar: Int
        get() = bookItf.getBookStar()
    val bookUploader: String?
        get() = bookItf.getBookUploader()
    val uploaderId: Int
        get() = bookItf.getUploaderId()
    val bookChannel: Int
        get() = bookItf.getBookChannel()
    val rType: String
        get() = bookItf.getRType()
    val bookSort: Int
        get() = bookItf.getBookSort()
    val bookPoint: String?
        get() = bookItf.getBookPoint()
    val bookStatus: Int
        get() = bookItf.getBookStatus()
    val chapterNum: Int
        get() = bookItf.getChapterNum()
    var sourceId: Int
        get() = bookItf.getSourceId()
        set(id) {
            bookItf.setSourceId(id)
        }
    var chapterListUrl: String?
        get() = bookItf.getChapterListUrl()
        set(url) {
            // A null url is passed on as an empty string.
            bookItf.setChapterListUrl(url ?: "")
        }
    val bookCount: String?
        get() = bookItf.getBookCount()
    val localIsUpdateChapter: Boolean
        get() = bookItf.getLocalIsUpdateChapter()
    val bookLabel: String?
        get() = bookItf.getBookLabel()
    var internalBookId: Int
        get() = bookItf.getInternalBookId()
        set(id) {
            bookItf.setInternalBookId(id)
        }
    var adapterSelected: Boolean
        get() = bookItf.getAdapterSelected()
        set(selected) {
            bookItf.setAdapterSelected(selected)
        }
    @get:JvmName("getIsLocalFile")
    val isLocalFile: Boolean
        get() = bookItf.getIsLocalFile()
    val localFileUrl: String?
        get() = bookItf.getLocalFileUrl()

    val lastReadChapterId: Int
        get() = bookItf.getLastReadChapterId()

    val originUpdateTime: String?
        get() = bookItf.getOriginUpdateTime()

    val originScore: String?
        get() = bookItf.getOriginScore()

    @get:JvmName("getIsSelf")
    val isSelf: Int
        get() = bookItf.getIsSelf()

    val openStatus: Int
        get() = bookItf.getOpenStatus()

    val bookPid: Long
        get() = bookItf.getBookPid()

    val catalogPath: String?
        get() = bookItf.getCatalogPath()

    /**
     * Reads the value back through getBookName, while the setter writes through setBookSourceName,
     * passing null as an empty string.
     */
    var bookSourceName: String?
        get() = bookItf.getBookName()
        set(name) {
            bookItf.setBookSourceName(name ?: "")
        }

    /**
     * Casts book. It throws ClassCastException if this wrapper was built from a ComicBook, and
     * comicBook throws likewise for a NovelBook.
     */
    val novelBook: NovelBook
        get()=book as NovelBook
    val comicBook: ComicBook
        get() =book as ComicBook

    val bookHot: String?
        get() = bookItf.getBookHot()

    /**
     * For novels, bookMtime is taken as seconds and multiplied by 1000 before formatting with the
     * pattern yyyy/MM/dd HH:mm. For example, 1700000000 becomes 1700000000000 ms. Comics return
     * the origin update time string unchanged.
     */
    val lastUpdateTime: String?
        get() = if (bookItf.getBookType() === App.AppBookType.NOVEL_BOOK) DateUtil.getFormatTime(
            bookItf.getBookMtime() * 1000,
            "yyyy/MM/dd HH:mm"
        ) else bookItf.getOriginUpdateTime()

    /**
     * Casts to the concrete class that getBookType names. The cast throws if getBookType disagrees
     * with the class that is actually wrapped.
     */
    val rowBook: InterfaceBook
        get() = if (bookItf.getBookType() === App.AppBookType.NOVEL_BOOK) bookItf as NovelBook else bookItf as ComicBook

    val record: Int
        get() = bookItf.getBookRecord()

    val bookType: App.AppBookType
        get() {
            return bookItf.getBookType()
        }
}
