/*
 * Mutable comic book record that implements InterfaceBook, so code typed against that interface
 * can read it as any other book. Most getters return one backing field unchanged, sometimes under
 * another name: getBookTime reads ctime, and getNewTitleId and getNewTitle read last_chapter_id
 * and last_chapter_name. getBookIcon instead passes icon through getCompleteComicIcon, and
 * getBookType always reports App.AppBookType.COMIC_BOOK. The only interface setters are
 * setSourceId and setBookSourceName. toString prints every field except category_id and
 * local_is_update_chapter.
 */
package io.legado.app.xnovel.work.api.resp

import io.legado.app.App
import io.legado.app.xnovel.work.bean.InterfaceBook
import io.legado.app.xnovel.work.utils.getCompleteComicIcon
import java.io.Serializable

open class ComicBook:Serializable, InterfaceBook {
    var id = 0
    var sex = 0
    var category_id = 0
    var name = ""
    var author = ""
    var author_id = 0
    var is_finish = 0
    var first_time = 0
    var origin_update_time: String = ""
    var first_chapter_id = 0
    var last_chapter_id = 0
    var last_chapter_name = ""
    var origin_score: String = ""
    var description = ""
    var icon = ""
    var chapter_count = 0
    var source_id = 0
    var is_self = 0
    /**
     * Starts at 1, unlike the other Int fields, which start at 0.
     */
    var open_status = 1
    var book_pid: Long = 0
    var catalog_path = ""
    var ctime = 0//入库时间
    var mtime: Long = 0//更新时间
    var finished = 0//是否完结
    var source_name = ""
    var category = ""
    var hot = ""//人气
    var last_read_chapter_id = 0

    /**
     * Defaults to false; it is the only field with no InterfaceBook getter in this class.
     */
    var local_is_update_chapter = false

    override fun getBookID(): Int = id

    override fun getBookSex(): Int = sex

    override fun getBookName(): String = name

    override fun getBookAuthor(): String =author

    override fun getAuthorId(): Int =author_id

    override fun getIsFinish(): Int = is_finish

    override fun getFirstTime(): Int = first_time

    override fun getOriginUpdateTime(): String = origin_update_time

    override fun getFirstChapterId(): Int = first_chapter_id

    override fun getOriginScore(): String = origin_score

    override fun getBookDescription(): String = description

    /**
     * This is the only getter that transforms its field; callers get icon after
     * getCompleteComicIcon, not the stored value.
     */
    override fun getBookIcon(): String = icon.getCompleteComicIcon()

    override fun getChapterNum(): Int = chapter_count

    override fun getSourceId(): Int = source_id

    override fun getIsSelf(): Int = is_self

    override fun getOpenStatus(): Int = open_status

    override fun getBookPid(): Long = book_pid

    override fun getCatalogPath(): String = catalog_path

    /**
     * Interface "book time" maps to ctime, the storage time, not to first_time or mtime.
     */
    override fun getBookTime(): Int = ctime

    override fun getBookMtime(): Long = mtime

    override fun getBookFinished(): Int = finished

    override fun getBookSourceName(): String = source_name

    override fun getLastReadChapterId(): Int = last_read_chapter_id

    /**
     * Fixed constant, independent of every field, so any ComicBook, including any subclass that
     * does not override this, reports COMIC_BOOK.
     */
    override fun getBookType(): App.AppBookType = App.AppBookType.COMIC_BOOK

    /**
     * The interface's "new title" is the last chapter, so these two getters read last_chapter_id
     * and last_chapter_name.
     */
    override fun getNewTitleId(): Int = last_chapter_id

    override fun getNewTitle(): String = last_chapter_name

    override fun getBookHot(): String = hot

    override fun getBookCategory(): String = category

    override fun getCategoryId(): Int = category_id

    /**
     * Overwrites source_id directly, with no check on the value.
     */
    override fun setSourceId(id: Int) {
        source_id=id
    }

    override fun setBookSourceName(name: String) {
        source_name=name
    }

    /**
     * Prints the raw icon field, so the output differs from what getBookIcon returns.
     */
    override fun toString(): String {
        return "ComicBook(id=$id, sex=$sex, name=$name, author=$author, author_id=$author_id" +
                ",is_finish=$is_finish" +
                ",first_time=$first_time" +
                ",origin_update_time=$origin_update_time" +
                ",first_chapter_id=$first_chapter_id" +
                ", last_chapter_id=$last_chapter_id" +
                ",last_chapter_name=$last_chapter_name" +
                ", origin_score=$origin_score" +
                ",description=$description" +
                ", icon=$icon" +
                ", chapter_count=$chapter_count" +
                ", source_id=$source_id" +
                ",is_self=$is_self" +
                ", open_status=$open_status" +
                ", book_pid=$book_pid" +
                ", catalog_path=$catalog_path " +
                "ctime=$ctime" +
                ", mtime=$mtime" +
                ", finished=$finished" +
                ", source_name=$source_name"+
                ", category=$category"+
                "hot=$hot"+
                ", last_read_chapter_id=$last_read_chapter_id" +
                ")"
    }
}
