/*
 * Stores and reads comic bookshelf entries in the Room table comicBookShelf, converting between
 * its nine columns and ComicBookShelfEntity objects. The constructor builds every write statement
 * once: two insert adapters, one update adapter and three shared statements, all bound to the same
 * database. Each write runs inside a database transaction that is ended in a finally block, so a
 * thrown exception rolls the change back. Methods that take a Continuation hand their work to
 * CoroutinesRoom.execute. The others run on the caller's thread after asserting they are not
 * inside a suspending transaction. Reads walk a cursor and build one entity per row.
 */
package io.legado.app.data.dao.comic;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.legado.app.data.entities.comic.ComicBookShelfEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComicBookShelfDao_Impl implements ComicBookShelfDao {
    // Shared by every adapter, statement and query below, and the target of every transaction
    // begun in this class.
    private final RoomDatabase __db;

    // Insert that overwrites a conflicting row; used only by addComicBook.
    private final EntityInsertionAdapter<ComicBookShelfEntity> __insertionAdapterOfComicBookShelfEntity;

    // Insert that keeps a conflicting row untouched; used only by addComicBookOrIgnore.
    private final EntityInsertionAdapter<ComicBookShelfEntity> __insertionAdapterOfComicBookShelfEntity_1;

    // Updates a whole row, matched by the entity's bookId.
    private final EntityDeletionOrUpdateAdapter<ComicBookShelfEntity> __updateAdapterOfComicBookShelfEntity;

    // Reusable delete-by-bookId statement; each use must acquire it and release it afterwards.
    private final SharedSQLiteStatement __preparedStmtOfRemoveById;

    // Reusable statement that rewrites only the reading-progress columns of one row.
    private final SharedSQLiteStatement __preparedStmtOfUpdateReadHistory;

    // Reusable statement that empties the whole table.
    private final SharedSQLiteStatement __preparedStmtOfRemoveAllComicBookShelf;

    // Only stores the query text for each statement holder through its createQuery override.
    // Nothing is run against the database here, so building the object does no disk work.
    public ComicBookShelfDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfComicBookShelfEntity = new EntityInsertionAdapter<ComicBookShelfEntity>(__db) {
            @Override
            public String createQuery() {
                // On a unique-constraint conflict SQLite deletes the old row and inserts this one,
                // so every column takes the new entity's values.
                return "INSERT OR REPLACE INTO `comicBookShelf` (`bookId`,`groupId`,`top`,`setTopTime`,`lastReadTime`,`lastReadChapterId`,`lastReadPageIndex`,`lastReadPageId`,`lastReadChapterIndex`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicBookShelfEntity value) {
                // Bind indices 1 to 9 must follow the column list in the query above; reordering
                // either without the other stores values in the wrong columns. Int getters widen
                // to long for bindLong.
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getGroupId());
                stmt.bindLong(3, value.getTop());
                stmt.bindLong(4, value.getSetTopTime());
                stmt.bindLong(5, value.getLastReadTime());
                stmt.bindLong(6, value.getLastReadChapterId());
                stmt.bindLong(7, value.getLastReadPageIndex());
                stmt.bindLong(8, value.getLastReadPageId());
                stmt.bindLong(9, value.getLastReadChapterIndex());
            }
        };
        this.__insertionAdapterOfComicBookShelfEntity_1 = new EntityInsertionAdapter<ComicBookShelfEntity>(__db) {
            @Override
            public String createQuery() {
                // On a conflict SQLite skips the insert and keeps the existing row, and the insert
                // reports no new row ID.
                return "INSERT OR IGNORE INTO `comicBookShelf` (`bookId`,`groupId`,`top`,`setTopTime`,`lastReadTime`,`lastReadChapterId`,`lastReadPageIndex`,`lastReadPageId`,`lastReadChapterIndex`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicBookShelfEntity value) {
                // Same nine-column binding as the replace adapter. Both must be changed together
                // if a column is added.
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getGroupId());
                stmt.bindLong(3, value.getTop());
                stmt.bindLong(4, value.getSetTopTime());
                stmt.bindLong(5, value.getLastReadTime());
                stmt.bindLong(6, value.getLastReadChapterId());
                stmt.bindLong(7, value.getLastReadPageIndex());
                stmt.bindLong(8, value.getLastReadPageId());
                stmt.bindLong(9, value.getLastReadChapterIndex());
            }
        };
        this.__updateAdapterOfComicBookShelfEntity = new EntityDeletionOrUpdateAdapter<ComicBookShelfEntity>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column, bookId included, for the row whose bookId matches. If no
                // row matches, nothing changes and no error is raised.
                return "UPDATE OR ABORT `comicBookShelf` SET `bookId` = ?,`groupId` = ?,`top` = ?,`setTopTime` = ?,`lastReadTime` = ?,`lastReadChapterId` = ?,`lastReadPageIndex` = ?,`lastReadPageId` = ?,`lastReadChapterIndex` = ? WHERE `bookId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicBookShelfEntity value) {
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getGroupId());
                stmt.bindLong(3, value.getTop());
                stmt.bindLong(4, value.getSetTopTime());
                stmt.bindLong(5, value.getLastReadTime());
                stmt.bindLong(6, value.getLastReadChapterId());
                stmt.bindLong(7, value.getLastReadPageIndex());
                stmt.bindLong(8, value.getLastReadPageId());
                stmt.bindLong(9, value.getLastReadChapterIndex());
                // The tenth placeholder is the WHERE bookId. It comes from the same entity, so the
                // row is located by the id the entity already carries.
                stmt.bindLong(10, value.getBookId());
            }
        };
        this.__preparedStmtOfRemoveById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes at most the rows whose bookId equals the bound value. A missing id
                // deletes nothing.
                String _query = "DELETE FROM comicBookShelf WHERE bookId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateReadHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Leaves groupId, top and setTopTime as they are. Placeholders 1 to 5 are progress
                // fields and placeholder 6 is the bookId used to find the row.
                String _query = "update comicBookShelf set lastReadTime = ?, lastReadChapterId = ?, lastReadPageIndex = ?, lastReadPageId = ?, lastReadChapterIndex = ? where bookId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfRemoveAllComicBookShelf = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row of the table is removed.
                String _query = "DELETE FROM comicBookShelf";
                return _query;
            }
        };
    }

    @Override
    public Object addComicBook(final ComicBookShelfEntity comicBook,
            final Continuation<? super Long> continuation) {
        // The true flag marks the work as transactional for CoroutinesRoom. The callable still
        // opens its own transaction around the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // setTransactionSuccessful is reached only if the insert did not throw.
                // endTransaction in the finally block then commits, or rolls back when that flag
                // was never set.
                __db.beginTransaction();
                try {
                    // Returns the SQLite row ID of the written row. With REPLACE this is the row
                    // ID of the new row, even when an old one was removed.
                    long _result = __insertionAdapterOfComicBookShelfEntity.insertAndReturnId(comicBook);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object addComicBookOrIgnore(final ComicBookShelfEntity comicBook,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // When the IGNORE clause skips a conflicting row, the returned id is -1 rather
                    // than a row ID, so callers can tell whether anything was added.
                    long _result = __insertionAdapterOfComicBookShelfEntity_1.insertAndReturnId(comicBook);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void updateComicBookShelf(final ComicBookShelfEntity comicBookShelfEntity) {
        // Blocking method: this check makes it fail fast if called from within a suspending
        // transaction, instead of mixing the two transaction kinds.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, but it is discarded here, so callers
            // cannot tell whether a matching row existed.
            __updateAdapterOfComicBookShelfEntity.handle(comicBookShelfEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object removeById(final int bookId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before binding. The finally block releases it
                // after the transaction ends, so the next caller can reuse the compiled statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
                int _argIndex = 1;
                // The int bookId widens to long. Binding happens before the transaction starts,
                // which is harmless because binding touches no data.
                _stmt.bindLong(_argIndex, bookId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfRemoveById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateReadHistory(final int bookId, final long lastReadTime,
            final int lastReadChapterId, final int lastReadPageIndex, final int lastReadPageId,
            final int lastReadChapterIndex, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire must be paired with the release in the finally block below; returning
                // without release would leave the shared statement held.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadHistory.acquire();
                int _argIndex = 1;
                // Binding order follows the SQL, not the parameter list: lastReadTime goes to 1
                // and the three progress ints to 2 to 4. The chapter index goes to 5 and bookId
                // comes last at 6. For example, updateReadHistory(7, t, 3, 0, 12, 2) binds 3, 0,
                // 12 and 2 to positions 2 to 5, and 7 to position 6.
                _stmt.bindLong(_argIndex, lastReadTime);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, lastReadChapterId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, lastReadPageIndex);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, lastReadPageId);
                _argIndex = 5;
                _stmt.bindLong(_argIndex, lastReadChapterIndex);
                _argIndex = 6;
                _stmt.bindLong(_argIndex, bookId);
                __db.beginTransaction();
                try {
                    // Returns the affected-row count, which is ignored; an unknown bookId simply
                    // updates nothing.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateReadHistory.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public void removeAllComicBookShelf() {
        // Blocking method with the same guard against being called from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Acquired outside the try block, so an exception from acquire leaves nothing to release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllComicBookShelf.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ending the transaction first and releasing second keeps the statement held until the
            // delete has been committed or rolled back.
            __db.endTransaction();
            __preparedStmtOfRemoveAllComicBookShelf.release(_stmt);
        }
    }

    @Override
    public ComicBookShelfEntity getComicBookById(final int bookId) {
        // Because SELECT * does not fix the column order in this code, the columns are looked up
        // by name below rather than by position.
        final String _sql = "SELECT * FROM comicBookShelf WHERE bookId = ?";
        // Takes a pooled query object sized for one bound argument. The finally block returns it
        // to the pool together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread. false means the cursor is not copied into memory first, and
        // null means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index lookup throws if the table lacks that column, so a schema mismatch fails
            // before any value is read.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
            final int _cursorIndexOfLastReadChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadChapterId");
            final int _cursorIndexOfLastReadPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPageIndex");
            final int _cursorIndexOfLastReadPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPageId");
            final int _cursorIndexOfLastReadChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadChapterIndex");
            final ComicBookShelfEntity _result;
            // Only the first row is turned into an entity; any further matching rows are ignored.
            // An empty result returns null, so callers must handle a missing book.
            if (_cursor.moveToFirst()) {
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpGroupId;
                // groupId, setTopTime and lastReadTime are read as long and the rest as int,
                // matching the types the entity constructor takes.
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpSetTopTime;
                _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
                final long _tmpLastReadTime;
                _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                final int _tmpLastReadChapterId;
                _tmpLastReadChapterId = _cursor.getInt(_cursorIndexOfLastReadChapterId);
                final int _tmpLastReadPageIndex;
                _tmpLastReadPageIndex = _cursor.getInt(_cursorIndexOfLastReadPageIndex);
                final int _tmpLastReadPageId;
                _tmpLastReadPageId = _cursor.getInt(_cursorIndexOfLastReadPageId);
                final int _tmpLastReadChapterIndex;
                _tmpLastReadChapterIndex = _cursor.getInt(_cursorIndexOfLastReadChapterIndex);
                // Constructor arguments follow the table's column order; a new column must be
                // added to the query, the index lookups and this call together.
                _result = new ComicBookShelfEntity(_tmpBookId,_tmpGroupId,_tmpTop,_tmpSetTopTime,_tmpLastReadTime,_tmpLastReadChapterId,_tmpLastReadPageIndex,_tmpLastReadPageId,_tmpLastReadChapterIndex);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getComicBookList(final Continuation<? super List<ComicBookShelfEntity>> continuation) {
        // The explicit alias list fixes the column order, which lets the loop below read by
        // position 0 to 8 instead of looking up names.
        final String _sql = " SELECT `comicBookShelf`.`bookId` AS `bookId`, `comicBookShelf`.`groupId` AS `groupId`, `comicBookShelf`.`top` AS `top`, `comicBookShelf`.`setTopTime` AS `setTopTime`, `comicBookShelf`.`lastReadTime` AS `lastReadTime`, `comicBookShelf`.`lastReadChapterId` AS `lastReadChapterId`, `comicBookShelf`.`lastReadPageIndex` AS `lastReadPageIndex`, `comicBookShelf`.`lastReadPageId` AS `lastReadPageId`, `comicBookShelf`.`lastReadChapterIndex` AS `lastReadChapterIndex` FROM comicBookShelf";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is passed to CoroutinesRoom so cancelling the calling coroutine can cancel
        // the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a plain read, with no transaction opened around it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ComicBookShelfEntity>>() {
            @Override
            public List<ComicBookShelfEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count up front. An empty table yields an empty list,
                    // never null.
                    final List<ComicBookShelfEntity> _result = new ArrayList<ComicBookShelfEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ComicBookShelfEntity _item;
                        final int _tmpBookId;
                        // Position 0 is bookId, 1 groupId, 2 top, 3 setTopTime and 4 lastReadTime.
                        // Positions 5 to 8 are the four progress fields in the order of the SELECT
                        // list.
                        _tmpBookId = _cursor.getInt(0);
                        final long _tmpGroupId;
                        _tmpGroupId = _cursor.getLong(1);
                        final int _tmpTop;
                        _tmpTop = _cursor.getInt(2);
                        final long _tmpSetTopTime;
                        _tmpSetTopTime = _cursor.getLong(3);
                        final long _tmpLastReadTime;
                        _tmpLastReadTime = _cursor.getLong(4);
                        final int _tmpLastReadChapterId;
                        _tmpLastReadChapterId = _cursor.getInt(5);
                        final int _tmpLastReadPageIndex;
                        _tmpLastReadPageIndex = _cursor.getInt(6);
                        final int _tmpLastReadPageId;
                        _tmpLastReadPageId = _cursor.getInt(7);
                        final int _tmpLastReadChapterIndex;
                        _tmpLastReadChapterIndex = _cursor.getInt(8);
                        _item = new ComicBookShelfEntity(_tmpBookId,_tmpGroupId,_tmpTop,_tmpSetTopTime,_tmpLastReadTime,_tmpLastReadChapterId,_tmpLastReadPageIndex,_tmpLastReadPageId,_tmpLastReadChapterIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object selectNoGroupListWithOrder(
            final Continuation<? super List<ComicBookShelfEntity>> continuation) {
        // Returns only rows with groupId 0, sorted by setTopTime and then lastReadTime, both
        // ascending. For example, rows (0, 50) and (0, 20) as (setTopTime, lastReadTime) come out
        // with the 20 row first. Rows equal on both keys have no defined relative order.
        final String _sql = " SELECT `comicBookShelf`.`bookId` AS `bookId`, `comicBookShelf`.`groupId` AS `groupId`, `comicBookShelf`.`top` AS `top`, `comicBookShelf`.`setTopTime` AS `setTopTime`, `comicBookShelf`.`lastReadTime` AS `lastReadTime`, `comicBookShelf`.`lastReadChapterId` AS `lastReadChapterId`, `comicBookShelf`.`lastReadPageIndex` AS `lastReadPageIndex`, `comicBookShelf`.`lastReadPageId` AS `lastReadPageId`, `comicBookShelf`.`lastReadChapterIndex` AS `lastReadChapterIndex` FROM comicBookShelf WHERE groupId =0  order by setTopTime asc , lastReadTime asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Read-only and cancellable in the same way as getComicBookList.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ComicBookShelfEntity>>() {
            @Override
            public List<ComicBookShelfEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<ComicBookShelfEntity> _result = new ArrayList<ComicBookShelfEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ComicBookShelfEntity _item;
                        final int _tmpBookId;
                        // Same positional mapping as getComicBookList, relying on the aliased
                        // column order of this SELECT.
                        _tmpBookId = _cursor.getInt(0);
                        final long _tmpGroupId;
                        _tmpGroupId = _cursor.getLong(1);
                        final int _tmpTop;
                        _tmpTop = _cursor.getInt(2);
                        final long _tmpSetTopTime;
                        _tmpSetTopTime = _cursor.getLong(3);
                        final long _tmpLastReadTime;
                        _tmpLastReadTime = _cursor.getLong(4);
                        final int _tmpLastReadChapterId;
                        _tmpLastReadChapterId = _cursor.getInt(5);
                        final int _tmpLastReadPageIndex;
                        _tmpLastReadPageIndex = _cursor.getInt(6);
                        final int _tmpLastReadPageId;
                        _tmpLastReadPageId = _cursor.getInt(7);
                        final int _tmpLastReadChapterIndex;
                        _tmpLastReadChapterIndex = _cursor.getInt(8);
                        // The entity is built in the same column order as the other readers.
                        _item = new ComicBookShelfEntity(_tmpBookId,_tmpGroupId,_tmpTop,_tmpSetTopTime,_tmpLastReadTime,_tmpLastReadChapterId,_tmpLastReadPageIndex,_tmpLastReadPageId,_tmpLastReadChapterIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public List<ComicBookShelfEntity> getComicBookShelfGroupListByGroupId(final long groupId) {
        // Blocking lookup of every row in one group; like the other SELECT * query, it reads
        // columns by name.
        final String _sql = "SELECT * FROM comicBookShelf WHERE groupId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        // The guard comes after binding but before the query runs, so a misuse throws before any
        // database read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
            final int _cursorIndexOfLastReadChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadChapterId");
            final int _cursorIndexOfLastReadPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPageIndex");
            final int _cursorIndexOfLastReadPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPageId");
            final int _cursorIndexOfLastReadChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadChapterIndex");
            // Rows come back in whatever order SQLite returns them; no ORDER BY is applied. A
            // group with no rows gives an empty list.
            final List<ComicBookShelfEntity> _result = new ArrayList<ComicBookShelfEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ComicBookShelfEntity _item;
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpSetTopTime;
                _tmpSetTopTime = _cursor.getLong(_cursorIndexOfSetTopTime);
                final long _tmpLastReadTime;
                _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                final int _tmpLastReadChapterId;
                _tmpLastReadChapterId = _cursor.getInt(_cursorIndexOfLastReadChapterId);
                final int _tmpLastReadPageIndex;
                _tmpLastReadPageIndex = _cursor.getInt(_cursorIndexOfLastReadPageIndex);
                final int _tmpLastReadPageId;
                _tmpLastReadPageId = _cursor.getInt(_cursorIndexOfLastReadPageId);
                final int _tmpLastReadChapterIndex;
                _tmpLastReadChapterIndex = _cursor.getInt(_cursorIndexOfLastReadChapterIndex);
                // Entities are added in cursor order, one per row.
                _item = new ComicBookShelfEntity(_tmpBookId,_tmpGroupId,_tmpTop,_tmpSetTopTime,_tmpLastReadTime,_tmpLastReadChapterId,_tmpLastReadPageIndex,_tmpLastReadPageId,_tmpLastReadChapterIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps directly to an int or long, so no type
    // converters are required.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
