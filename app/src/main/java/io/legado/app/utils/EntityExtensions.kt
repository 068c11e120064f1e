/*
 * Converts comic book data between API response types and stored entities by copying fields one by
 * one into a newly built object; the input is left unchanged. The two book conversions mirror each
 * other field for field, so a field added to one direction needs adding to the other or a round
 * trip loses it. Chapters convert only from entity to item.
 */
package io.legado.app.utils

import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.ComicBookChapterItem

object EntityExtensions {

    /**
     * The id goes through the ComicBookInfoEntity constructor; every other field is assigned
     * afterwards inside apply.
     */
    fun comicBooKToComicBookInfoEntity(comicBook: ComicBook) = ComicBookInfoEntity(comicBook.id)
        .apply {
            sex = comicBook.sex
            bookName = comicBook.name
            author = comicBook.author
            authorId = comicBook.author_id
            isFinish = comicBook.is_finish
            firstTime = comicBook.first_time
            categoryId = comicBook.category_id
            originUpdateTime = comicBook.origin_update_time
            firstChapterId = comicBook.first_chapter_id
            lastChapterId = comicBook.last_chapter_id
            lastChapterName = comicBook.last_chapter_name
            originScore = comicBook.origin_score
            description = comicBook.description
            icon = comicBook.icon
            chapterCount = comicBook.chapter_count
            sourceId = comicBook.source_id
            isSelf = comicBook.is_self
            openStatus = comicBook.open_status
            bookPid = comicBook.book_pid
            catalogPath = comicBook.catalog_path
            cTime = comicBook.ctime
            // The Long mtime is narrowed with toInt, which keeps only the low 32 bits. For
            // example, 2147483648 becomes -2147483648.
            mTime = comicBook.mtime.toInt()
            finished = comicBook.finished
            hot = comicBook.hot
            sourceName = comicBook.source_name
            localIsUpdateChapter = comicBook.local_is_update_chapter
        }

    /**
     * The entity's bookId fills id, reversing the constructor argument used above.
     */
    fun comicBookInfoEntityToComicBook(entity: ComicBookInfoEntity) = ComicBook()
        .apply {
            this.id = entity.bookId
            sex = entity.sex
            name = entity.bookName
            author = entity.author
            author_id = entity.authorId
            is_finish = entity.isFinish
            first_time = entity.firstTime
            category_id = entity.categoryId
            origin_update_time = entity.originUpdateTime
            first_chapter_id = entity.firstChapterId
            last_chapter_id = entity.lastChapterId
            last_chapter_name = entity.lastChapterName
            origin_score = entity.originScore
            description = entity.description
            icon = entity.icon
            chapter_count = entity.chapterCount
            source_id = entity.sourceId
            is_self = entity.isSelf
            open_status = entity.openStatus
            book_pid = entity.bookPid
            catalog_path = entity.catalogPath
            ctime = entity.cTime
            // Widening back to Long restores the value exactly as it was stored, including any
            // wrap from the narrowing above.
            mtime = entity.mTime.toLong()
            finished = entity.finished
            hot = entity.hot
            source_name = entity.sourceName
            local_is_update_chapter = entity.localIsUpdateChapter
        }

    /**
     * Only these six fields are copied; anything else on ComicBookChapterItem keeps its default
     * from the no-argument constructor.
     */
    fun comicBookChapterEntityToChapterItem(entity: ComicBookChapterEntity) = ComicBookChapterItem().apply {
        id = entity.id
        name = entity.name
        url = entity.url
        path = entity.path
        is_content = entity.isContent
        updated_at = entity.updatedAt
    }
}
