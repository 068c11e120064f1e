/*
 * Declares the Room database holding novels, chapters, bookmarks, groups and the comic tables, and
 * the lazily built appDb through which code reaches the DAOs. Room generates the implementation of
 * AppDatabase and of each abstract DAO getter. appDb builds it on first access using splitties'
 * appCtx, so the application context must be injected before anything touches appDb.
 */
package io.legado.app.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.legado.app.data.dao.BookChapterDao
import io.legado.app.data.dao.BookDao
import io.legado.app.data.dao.GroupBookDao
import io.legado.app.data.dao.PureBookmarkDao
import io.legado.app.data.dao.comic.ComicBookChapterDao
import io.legado.app.data.dao.comic.ComicBookInfoDao
import io.legado.app.data.dao.comic.ComicBookMarkDao
import io.legado.app.data.dao.comic.ComicBookShelfDao
import io.legado.app.data.dao.comic.ComicCacheFileInfoDao
import io.legado.app.data.dao.comic.ComicDownloadTaskDao
import io.legado.app.data.dao.comic.ComicReadHistoryDao
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.PureBookmark
import io.legado.app.data.entities.comic.ComicBookChapterEntity
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.data.entities.comic.ComicBookShelfEntity
import io.legado.app.data.entities.comic.ComicCacheFileInfo
import io.legado.app.data.entities.comic.ComicDownloadTask
import io.legado.app.data.entities.comic.ComicReadHistory
import io.legado.app.data.entities.group.GroupBookEntity
import splitties.init.appCtx

/**
 * The app's Room database, opened on first use. Some DAO calls are made from the main thread
 * (dialog callbacks on the group screens), so main-thread queries are allowed.
 */
val appDb: AppDatabase by lazy {
    // The file name comes from DATABASE_NAME; changing it would open a new empty database and
    // leave the existing data in the old file.
    Room.databaseBuilder(appCtx, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
        .allowMainThreadQueries()
        .build()
}

/**
 * At version 1 with no migrations added to the builder, changing any listed entity's columns needs
 * a version bump and a migration, or Room fails to open an existing file.
 */
@Database(
    version = 1,
    exportSchema = false,
    entities = [
        Book::class,
        BookChapter::class,
        PureBookmark::class,
        GroupBookEntity::class,
        ComicBookShelfEntity::class,
        ComicBookInfoEntity::class,
        ComicBookChapterEntity::class,
        ComicBookMark::class,
        ComicDownloadTask::class,
        ComicReadHistory::class,
        ComicCacheFileInfo::class,
    ]
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each getter returns the Room-generated DAO for one of the tables listed in the annotation.
     */
    abstract val bookDao: BookDao
    abstract val bookChapterDao: BookChapterDao
    abstract val pureBookmarkDao: PureBookmarkDao
    abstract val groupBookDao: GroupBookDao
    abstract val comicBookShelfDao: ComicBookShelfDao
    abstract val comicBookInfoDao: ComicBookInfoDao
    abstract val comicBookChapterDao: ComicBookChapterDao
    abstract val comicBookMarkDao: ComicBookMarkDao
    abstract val comicDownloadTaskDao: ComicDownloadTaskDao
    abstract val comicReadHistoryDao: ComicReadHistoryDao
    abstract val comicCacheFileInfoDao: ComicCacheFileInfoDao

    companion object {
        const val DATABASE_NAME = "app_data.db"
    }
}
