/*
 * Serves as a serializable book record whose public fields are filled from a response or set by
 * the app, and exposes them through the InterfaceBook getters and setters so other code can handle
 * books without knowing this class. Most getters return a field unchanged; a few return constants
 * instead: getCatalogPath, getOriginScore and getOriginUpdateTime give an empty string, and
 * getIsSelf, getOpenStatus and getLastReadChapterId give -1. The setters write back local state:
 * chapter list url, selection flag, source name, record, internal id and source id. getBookType
 * always reports NOVEL_BOOK.
 */
package io.legado.app.xnovel.work.api.resp

import io.legado.app.App
import io.legado.app.xnovel.work.bean.InterfaceBook
import io.legado.app.xnovel.work.manager.LoadManager
import java.io.Serializable

/**
 * Marked Serializable, so every field type must stay serializable for instances to pass through
 * Java serialization; all fields shown use primitives or String.
 */
open class NovelBook:Serializable,InterfaceBook
{
    var internal_book_id = 0// 内部书籍的id
    var local_is_update_chapter = false // 是否更新了下载章节
    var is_local_file: Boolean = false//是否是本地文件
    var local_file_url: String = ""
    var channel: Int = 0//频道 男频 女频
    var record = 0//阅读记录
    var finished = 0
    var mtime:Long = 0
    var new_title_id:Int = 0 //最新章节id
    var new_title_time:Long = 0 // 新章节更新时间
    var is_finish:Int = 0 //完结

    /**
     * 书名
     */
    var name:String = ""

    /**
     * 作者名称
     */
    var author:String = ""
    var id:Int = 0
    var adapter_selected = false // 多选书籍
    var description:String = ""
    var icon:String = ""
    var status:Int = 0
    // Defaults to LoadManager.MAIN_SOURCE_NAME, so a book never given a source name reports that
    // value from getBookSourceName until setBookSourceName changes it.
    var source_name:String = LoadManager.MAIN_SOURCE_NAME
    var book_count:String = ""
    /**
     * 小说分类ID
     */
    var category_id = 0
    /**
     * 小说分类
     */
    var category:String? = ""
    var ctime:Int = 0
    var first_time:Int = 0
    var first_chapter_id:Int = 0
    var new_title:String = ""

    /**
     *
     * 作家
     */
    var author_id:Int = 0
    /**
     * 上传者用户名
     */
    var uploader:String = ""

    var uploader_id:Int = 0


    /**
     * 书源id
     */
    var source_id = 0

    /**
     * 源码地址
     */
    var chapter_list_url = ""

    /**
     * 性别
     */
    var sex:Int = 0

    /**
     * 星级
     */
    var star:Int = 0

    /**
     * 等级
     */
    var point:String = ""

    var sort:Int = 0

    /**
     * 收费状态
     */
    var r_type:String = ""

    var label:String = ""

    var hot:String = ""

    var chapter_num:Int = 0

    // Returns id, not internal_book_id; the internal value is read through getInternalBookId and
    // set separately by setInternalBookId.
    override fun getBookID(): Int {
        return id
    }

    override fun getBookName(): String {
        return name
    }

    override fun getBookAuthor(): String {
        return author
    }

    override fun getAuthorId(): Int {
        return author_id
    }

    override fun getBookCategory(): String? {
        return category
    }

    override fun getCategoryId(): Int {
        return category_id
    }

    // Returns ctime, kept as Int, while getBookMtime and getNewTitleTime return Long values.
    override fun getBookTime(): Int {
        return ctime
    }

    override fun getBookDescription(): String {
        return description
    }

    override fun getFirstTime(): Int {
       return first_time
    }

    override fun getFirstChapterId(): Int {
        return first_chapter_id
    }

    override fun getBookIcon(): String {
        return icon
    }

    override fun getIsFinish(): Int {
        return is_finish
    }

    /**
     * 是否爬虫到最后一章
     */
    override fun getBookFinished(): Int {
        // Reads finished, a separate field from is_finish, which getIsFinish returns; the two are
        // not kept in sync here.
        return finished
    }

    override fun getBookMtime(): Long {
        return mtime
    }

    override fun getNewTitle(): String {
        return new_title
    }

    override fun getNewTitleId(): Int {
        return new_title_id
    }

    override fun getNewTitleTime(): Long {
        return new_title_time
    }

    override fun getBookSex(): Int {
        return sex
    }

    override fun getBookStar(): Int {
        return star
    }

    override fun getCatalogPath(): String {
        return ""
    }

    override fun getBookUploader(): String {
        return uploader
    }

    override fun getUploaderId(): Int {
        return uploader_id
    }

    override fun getIsSelf(): Int {
        return -1
    }

    override fun getBookChannel(): Int {
        return channel
    }

    override fun getRType(): String {
        return r_type
    }

    override fun getBookSort(): Int {
        return sort
    }

    override fun getBookPoint(): String {
        return point
    }

    override fun getOpenStatus(): Int {
        return -1
    }

    override fun getBookStatus(): Int {
        return status
    }

    override fun getChapterNum(): Int {
        return chapter_num
    }

    override fun getOriginScore(): String {
        return ""
    }



    override fun getSourceId(): Int {
        return source_id
    }

    override fun getChapterListUrl(): String {
        return chapter_list_url
    }

    override fun setChapterListUrl(url: String) {
        this.chapter_list_url = url
    }

    override fun getBookCount(): String {
        return book_count
    }

    override fun getOriginUpdateTime(): String {
        return ""
    }

    override fun getLocalIsUpdateChapter(): Boolean {
        return local_is_update_chapter
    }

    override fun getBookLabel(): String {
        return label
    }

    override fun getInternalBookId(): Int {
        return internal_book_id
    }

    override fun getAdapterSelected(): Boolean {
        return adapter_selected
    }

    override fun setAdapterSelected(isSelected: Boolean) {
        // Changes the flag on this instance itself, so every holder of the same object sees the
        // new selection state.
        adapter_selected = isSelected
    }

    override fun getIsLocalFile(): Boolean {
        return is_local_file
    }

    override fun getLocalFileUrl(): String {
        return local_file_url
    }

    override fun getLastReadChapterId(): Int {
        return -1
    }

    override fun getBookSourceName(): String {
        return source_name
    }

    override fun setBookSourceName(name: String) {
        source_name = name
    }

    override fun setBookRecord(record: Int) {
        // Stores the value as given with no range check; getBookRecord returns it unchanged.
        this.record = record
    }

    override fun getBookRecord(): Int {
        return record
    }



    override fun setInternalBookId(id: Int) {
        this.internal_book_id = id
    }

    override fun getBookHot(): String {
       return hot
    }



    override fun setSourceId(id: Int) {
        this.source_id = id
    }

    override fun getBookType(): App.AppBookType {
        return App.AppBookType.NOVEL_BOOK
    }

    override fun toString(): String {
        // Lists most data fields but leaves out local state such as internal_book_id, record,
        // source_name, source_id, chapter_list_url, chapter_num, finished, adapter_selected and
        // the local-file fields.
        return "NovelBook(author='$author', author_id=$author_id, category=$category, category_id=$category_id, ctime=$ctime, description='$description', first_time=$first_time, first_chapter_id=$first_chapter_id, icon='$icon', id=$id, is_finish=$is_finish, mtime=$mtime, name='$name', new_title='$new_title', new_title_id=$new_title_id, new_title_time=$new_title_time, sex=$sex, star=$star, uploader='$uploader', uploader_id=$uploader_id, channel=$channel, r_type='$r_type', sort=$sort, point='$point', status=$status, book_count='$book_count', label='$label', hot='$hot')"
    }


}
