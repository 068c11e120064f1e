/*
 * Stores and reads bookmark rows of the purebookmarks table through Room. The constructor builds
 * three statement adapters: insert-or-replace, delete by key and full-row update. Each binds a
 * PureBookmark's fields to numbered placeholders, and all three share one UUID converter for the
 * key column. The write methods run their adapter inside a transaction so a batch commits whole or
 * not at all. The read methods run a query, map each cursor row back into a PureBookmark, then
 * close the cursor and return the pooled query object.
 */
package io.legado.app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.legado.app.data.entities.PureBookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Each adapter is built once in the constructor and reused, so its SQL text is prepared once and
 * simply rebound for every entity passed in.
 */
public final class PureBookmarkDao_Impl implements PureBookmarkDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<PureBookmark> __deletionAdapterOfPureBookmark;
    private final EntityInsertionAdapter<PureBookmark> __insertionAdapterOfPureBookmark;
    private final EntityDeletionOrUpdateAdapter<PureBookmark> __updateAdapterOfPureBookmark;
    /**
     * A single converter instance turns bookmark_id into text when writing and text back into a
     * UUID when reading, so stored keys round-trip only as long as both directions stay
     * consistent.
     */
    private final PureBookmark.UUIDConverter __uUIDConverter = new PureBookmark.UUIDConverter();

    public PureBookmarkDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds the twelve columns in the order createQuery names them, 1-based, so position 1 is
        // bookmark_id and 12 is content. Nullable text fields bind SQL NULL when absent, while
        // createTime, chapterId, durChapterIndex and durChapterPos are primitives and always bind
        // a number.
        this.__insertionAdapterOfPureBookmark = new EntityInsertionAdapter<PureBookmark>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PureBookmark pureBookmark) {
                // The key is stored as the converter's text form; when the converter yields null
                // the key column is bound as NULL.
                String bookmarkId = PureBookmarkDao_Impl.this.__uUIDConverter.fromUUID(pureBookmark.getBookmark_id());
                if (bookmarkId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, bookmarkId);
                }
                if (pureBookmark.getBookUrl() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, pureBookmark.getBookUrl());
                }
                if (pureBookmark.getSource_name() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, pureBookmark.getSource_name());
                }
                supportSQLiteStatement.bindLong(4, pureBookmark.getCreateTime());
                if (pureBookmark.getBookName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, pureBookmark.getBookName());
                }
                if (pureBookmark.getBookAuthor() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, pureBookmark.getBookAuthor());
                }
                supportSQLiteStatement.bindLong(7, pureBookmark.getChapterId());
                if (pureBookmark.getDurChapterTitle() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, pureBookmark.getDurChapterTitle());
                }
                supportSQLiteStatement.bindLong(9, pureBookmark.getDurChapterIndex());
                supportSQLiteStatement.bindLong(10, pureBookmark.getDurChapterPos());
                if (pureBookmark.getBookText() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, pureBookmark.getBookText());
                }
                if (pureBookmark.getContent() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, pureBookmark.getContent());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is removed and
                // this one written in its place, so inserting an already stored bookmark
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `purebookmarks` (`bookmark_id`,`bookUrl`,`source_name`,`createTime`,`bookName`,`bookAuthor`,`chapterId`,`durChapterTitle`,`durChapterIndex`,`durChapterPos`,`bookText`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds only the key because the DELETE matches on bookmark_id alone; every other field of
        // the passed bookmark is ignored.
        this.__deletionAdapterOfPureBookmark = new EntityDeletionOrUpdateAdapter<PureBookmark>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PureBookmark pureBookmark) {
                String bookmarkId = PureBookmarkDao_Impl.this.__uUIDConverter.fromUUID(pureBookmark.getBookmark_id());
                if (bookmarkId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, bookmarkId);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `purebookmarks` WHERE `bookmark_id` = ?";
            }
        };
        // Binds thirteen placeholders: the twelve SET columns in the same order as the insert,
        // then the key once more for the WHERE clause.
        this.__updateAdapterOfPureBookmark = new EntityDeletionOrUpdateAdapter<PureBookmark>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PureBookmark pureBookmark) {
                String bookmarkId = PureBookmarkDao_Impl.this.__uUIDConverter.fromUUID(pureBookmark.getBookmark_id());
                if (bookmarkId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, bookmarkId);
                }
                if (pureBookmark.getBookUrl() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, pureBookmark.getBookUrl());
                }
                if (pureBookmark.getSource_name() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, pureBookmark.getSource_name());
                }
                supportSQLiteStatement.bindLong(4, pureBookmark.getCreateTime());
                if (pureBookmark.getBookName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, pureBookmark.getBookName());
                }
                if (pureBookmark.getBookAuthor() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, pureBookmark.getBookAuthor());
                }
                supportSQLiteStatement.bindLong(7, pureBookmark.getChapterId());
                if (pureBookmark.getDurChapterTitle() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, pureBookmark.getDurChapterTitle());
                }
                supportSQLiteStatement.bindLong(9, pureBookmark.getDurChapterIndex());
                supportSQLiteStatement.bindLong(10, pureBookmark.getDurChapterPos());
                if (pureBookmark.getBookText() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, pureBookmark.getBookText());
                }
                if (pureBookmark.getContent() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, pureBookmark.getContent());
                }
                // Key for the WHERE clause
                String whereId = PureBookmarkDao_Impl.this.__uUIDConverter.fromUUID(pureBookmark.getBookmark_id());
                // Because the same id feeds both the SET and the WHERE, an update never moves a
                // row to a new key, and a bookmark whose id matches no row changes nothing.
                if (whereId == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, whereId);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and undo its changes;
                // the exception then skips setTransactionSuccessful in the caller, so the
                // transaction is rolled back.
                return "UPDATE OR ABORT `purebookmarks` SET `bookmark_id` = ?,`bookUrl` = ?,`source_name` = ?,`createTime` = ?,`bookName` = ?,`bookAuthor` = ?,`chapterId` = ?,`durChapterTitle` = ?,`durChapterIndex` = ?,`durChapterPos` = ?,`bookText` = ?,`content` = ? WHERE `bookmark_id` = ?";
            }
        };
    }

    @Override // io.legado.app.data.dao.PureBookmarkDao
    public void delete(PureBookmark... bookmark) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the delete once per bookmark in the varargs array; an empty
            // array deletes nothing but still opens and commits a transaction.
            this.__deletionAdapterOfPureBookmark.handleMultiple(bookmark);
            // Only reached when every delete succeeded; if any throws, endTransaction in the
            // finally block rolls the whole batch back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // io.legado.app.data.dao.PureBookmarkDao
    public void insert(PureBookmark... bookmark) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All bookmarks go through the same prepared statement inside one transaction, so a
            // failure on a later one also undoes the earlier inserts.
            this.__insertionAdapterOfPureBookmark.insert(bookmark);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // io.legado.app.data.dao.PureBookmarkDao
    public void update(PureBookmark bookmark) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of changed rows from handle is not passed back, so the caller cannot tell
            // from this method whether the bookmark existed.
            this.__updateAdapterOfPureBookmark.handle(bookmark);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // io.legado.app.data.dao.PureBookmarkDao
    public List<PureBookmark> getAll() {
        // The columns are listed explicitly, which lets the loop read them by fixed positions 0 to
        // 11 instead of looking up names; reordering this list means changing those positions too.
        // With no ORDER BY, row order is whatever SQLite returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `purebookmarks`.`bookmark_id` AS `bookmark_id`, `purebookmarks`.`bookUrl` AS `bookUrl`, `purebookmarks`.`source_name` AS `source_name`, `purebookmarks`.`createTime` AS `createTime`, `purebookmarks`.`bookName` AS `bookName`, `purebookmarks`.`bookAuthor` AS `bookAuthor`, `purebookmarks`.`chapterId` AS `chapterId`, `purebookmarks`.`durChapterTitle` AS `durChapterTitle`, `purebookmarks`.`durChapterIndex` AS `durChapterIndex`, `purebookmarks`.`durChapterPos` AS `durChapterPos`, `purebookmarks`.`bookText` AS `bookText`, `purebookmarks`.`content` AS `content` from purebookmarks", 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks for the cursor as returned rather than a copied one, and null means no
        // cancellation signal is attached.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Sizing the list by the row count avoids regrowth while it is filled.
            ArrayList<PureBookmark> bookmarks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are tested with isNull first so SQL NULL becomes a Java null;
                // numeric columns are read directly into primitives.
                UUID id = this.__uUIDConverter.uuidFromString(cursor.isNull(0) ? null : cursor.getString(0));
                String url = cursor.isNull(1) ? null : cursor.getString(1);
                String sourceName = cursor.isNull(2) ? null : cursor.getString(2);
                long createTime = cursor.getLong(3);
                String name = cursor.isNull(4) ? null : cursor.getString(4);
                String author = cursor.isNull(5) ? null : cursor.getString(5);
                int chapter = cursor.getInt(6);
                String chapterTitle = cursor.isNull(7) ? null : cursor.getString(7);
                int chapterIndex = cursor.getInt(8);
                int chapterPos = cursor.getInt(9);
                String text = cursor.isNull(10) ? null : cursor.getString(10);
                bookmarks.add(new PureBookmark(id, url, sourceName, createTime, name, author, chapter, chapterTitle, chapterIndex, chapterPos, text, cursor.isNull(11) ? null : cursor.getString(11)));
            }
            return bookmarks;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws;
            // the query object must not be touched after release.
            cursor.close();
            query.release();
        }
    }

    @Override // io.legado.app.data.dao.PureBookmarkDao
    public List<PureBookmark> getBookmarkBySource(String bookUrl) {
        // The caller's bookUrl is used as the LIKE pattern exactly as given, with no wildcards
        // added, so any % or _ in it acts as a wildcard and ASCII letters match regardless of
        // case. Results come newest first by createTime.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purebookmarks WHERE bookUrl LIKE ? ORDER BY createTime DESC", 1);
        // A null bookUrl binds NULL, and NULL LIKE anything is never true, so the list is then
        // empty.
        if (bookUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookUrl);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // SELECT * leaves column positions to the table layout, so each index is looked up by
            // name once before the loop; a column missing from the result throws here rather than
            // during mapping.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUrl");
            int sourceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_name");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durChapterTitle");
            int chapterIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durChapterIndex");
            int chapterPosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durChapterPos");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookText");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            // Each row is mapped exactly as in getAll, only through the looked-up indices instead
            // of fixed positions.
            ArrayList<PureBookmark> bookmarks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UUID id = this.__uUIDConverter.uuidFromString(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String sourceName = cursor.isNull(sourceNameIndex) ? null : cursor.getString(sourceNameIndex);
                long createTime = cursor.getLong(createTimeIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                int chapter = cursor.getInt(chapterIdIndex);
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                int chapterIndex = cursor.getInt(chapterIndexIndex);
                int chapterPos = cursor.getInt(chapterPosIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                bookmarks.add(new PureBookmark(id, url, sourceName, createTime, name, author, chapter, chapterTitle, chapterIndex, chapterPos, text, cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex)));
            }
            return bookmarks;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // io.legado.app.data.dao.PureBookmarkDao
    public List<PureBookmark> getBookmarkByPos(String bookUrl, final int chapterId, final int posStart, final int posEnd) {
        // Positions form a half-open range: with posStart 100 and posEnd 200, durChapterPos values
        // 100 through 199 match but 200 does not. The line breaks and indentation inside the SQL
        // text are ignored by SQLite.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * FROM purebookmarks \n            WHERE bookUrl LIKE ? \n            AND chapterId LIKE ? \n            AND durChapterPos >= ? \n            AND durChapterPos < ?\n        ", 4);
        if (bookUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookUrl);
        }
        // chapterId is bound as an integer but compared with LIKE, so both sides are compared as
        // text; with no wildcards involved, chapter 5 matches a stored 5 but not 15 or 50.
        query.bindLong(2, chapterId);
        // Binding order must follow the placeholders: 3 is the inclusive lower bound and 4 the
        // exclusive upper bound.
        query.bindLong(3, posStart);
        query.bindLong(4, posEnd);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUrl");
            int sourceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_name");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durChapterTitle");
            int chapterIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durChapterIndex");
            int chapterPosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durChapterPos");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookText");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            // The result list is filled row by row with the same null checks and field order as
            // the other readers, so a change to the PureBookmark constructor has to be made in all
            // three loops.
            ArrayList<PureBookmark> bookmarks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UUID id = this.__uUIDConverter.uuidFromString(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String sourceName = cursor.isNull(sourceNameIndex) ? null : cursor.getString(sourceNameIndex);
                long createTime = cursor.getLong(createTimeIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                int chapter = cursor.getInt(chapterIdIndex);
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                int chapterIndex = cursor.getInt(chapterIndexIndex);
                int chapterPos = cursor.getInt(chapterPosIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                bookmarks.add(new PureBookmark(id, url, sourceName, createTime, name, author, chapter, chapterTitle, chapterIndex, chapterPos, text, cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex)));
            }
            return bookmarks;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Room asks the DAO for converters supplied at database level; this DAO lists none because its
     * one converter is created directly as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
