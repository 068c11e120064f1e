/*
 * Stores and loads ComicBookInfoEntity rows in the comicBookInfo table of a RoomDatabase, and
 * pairs each book with its comicDownloadTask rows. Two statement adapters, built once in the
 * constructor, handle writes. Each binds the entity's 27 columns in one fixed order, and on the
 * suspending path each write runs inside a transaction. Reads either suspend with a cancellation
 * signal or block the calling thread, and each turns cursor rows into entities column by column,
 * with SQL NULL mapped to null strings and the 0/1 flag mapped to a boolean. getBooksWithTask
 * reads every book and then fills per-book task lists through a private helper that batches
 * bookIds into IN queries.
 */
package io.legado.app.data.dao.comic;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.legado.app.data.entities.comic.ComicBookInfoEntity;
import io.legado.app.data.entities.comic.ComicDownloadTask;
import io.legado.app.data.relation.ComicWithTasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ComicBookInfoDao over one RoomDatabase. Apart from the two reusable adapters it keeps
 * no state between calls, so every method acquires its own query object and cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComicBookInfoDao_Impl implements ComicBookInfoDao {
  // Every query, adapter and transaction in this class runs against this database, and both
  // adapters are handed it so they prepare their statements on it.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. Only addComicBook uses it.
  private final EntityInsertionAdapter<ComicBookInfoEntity> __insertionAdapterOfComicBookInfoEntity;

  // Rewrites every column of the row chosen by bookId. Only updateComicBook uses it.
  private final EntityDeletionOrUpdateAdapter<ComicBookInfoEntity> __updateAdapterOfComicBookInfoEntity;

  // Builds both adapters up front. The SQL text and the bind positions are fixed here, so a column
  // added to the entity must go into the query string and into bind at matching positions, or
  // values land in the wrong columns.
  public ComicBookInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComicBookInfoEntity = new EntityInsertionAdapter<ComicBookInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one on the table's primary key or
        // a unique index is deleted and the new row is inserted instead of failing. If bookId is
        // that key, as the update's WHERE clause suggests, two calls with the same bookId leave
        // one row holding the second call's values.
        return "INSERT OR REPLACE INTO `comicBookInfo` (`bookId`,`sex`,`bookName`,`author`,`authorId`,`isFinish`,`firstTime`,`categoryId`,`originUpdateTime`,`firstChapterId`,`lastChapterId`,`lastChapterName`,`originScore`,`description`,`icon`,`chapterCount`,`sourceId`,`isSelf`,`openStatus`,`bookPid`,`catalogPath`,`cTime`,`mTime`,`finished`,`hot`,`sourceName`,`localIsUpdateChapter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 27 follow the column list in createQuery exactly. Numeric getters are bound
      // with bindLong whatever their Java width, and int values widen without loss.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComicBookInfoEntity entity) {
        statement.bindLong(1, entity.getBookId());
        statement.bindLong(2, entity.getSex());
        // Each nullable string property gets an explicit branch, so a null property becomes SQL
        // NULL rather than being handed to bindString.
        if (entity.getBookName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBookName());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAuthor());
        }
        statement.bindLong(5, entity.getAuthorId());
        // isFinish is stored as the int the entity holds. Unlike localIsUpdateChapter, it gets no
        // boolean conversion.
        statement.bindLong(6, entity.isFinish());
        statement.bindLong(7, entity.getFirstTime());
        statement.bindLong(8, entity.getCategoryId());
        if (entity.getOriginUpdateTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOriginUpdateTime());
        }
        statement.bindLong(10, entity.getFirstChapterId());
        statement.bindLong(11, entity.getLastChapterId());
        if (entity.getLastChapterName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastChapterName());
        }
        if (entity.getOriginScore() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getOriginScore());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDescription());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIcon());
        }
        statement.bindLong(16, entity.getChapterCount());
        statement.bindLong(17, entity.getSourceId());
        statement.bindLong(18, entity.isSelf());
        statement.bindLong(19, entity.getOpenStatus());
        statement.bindLong(20, entity.getBookPid());
        if (entity.getCatalogPath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCatalogPath());
        }
        // cTime and mTime are bound as long here, but every reader below reads them back with
        // getInt.
        statement.bindLong(22, entity.getCTime());
        statement.bindLong(23, entity.getMTime());
        statement.bindLong(24, entity.getFinished());
        if (entity.getHot() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getHot());
        }
        if (entity.getSourceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getSourceName());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        final int _tmp = entity.getLocalIsUpdateChapter() ? 1 : 0;
        statement.bindLong(27, _tmp);
      }
    };
    this.__updateAdapterOfComicBookInfoEntity = new EntityDeletionOrUpdateAdapter<ComicBookInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error, which in
        // updateComicBook skips setTransactionSuccessful and rolls back. If no row has the given
        // bookId, nothing changes and no error is raised.
        return "UPDATE OR ABORT `comicBookInfo` SET `bookId` = ?,`sex` = ?,`bookName` = ?,`author` = ?,`authorId` = ?,`isFinish` = ?,`firstTime` = ?,`categoryId` = ?,`originUpdateTime` = ?,`firstChapterId` = ?,`lastChapterId` = ?,`lastChapterName` = ?,`originScore` = ?,`description` = ?,`icon` = ?,`chapterCount` = ?,`sourceId` = ?,`isSelf` = ?,`openStatus` = ?,`bookPid` = ?,`catalogPath` = ?,`cTime` = ?,`mTime` = ?,`finished` = ?,`hot` = ?,`sourceName` = ?,`localIsUpdateChapter` = ? WHERE `bookId` = ?";
      }

      // Same 27 bindings as the insert adapter, in the same order, plus a 28th for the WHERE
      // clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComicBookInfoEntity entity) {
        statement.bindLong(1, entity.getBookId());
        statement.bindLong(2, entity.getSex());
        if (entity.getBookName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBookName());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAuthor());
        }
        statement.bindLong(5, entity.getAuthorId());
        statement.bindLong(6, entity.isFinish());
        statement.bindLong(7, entity.getFirstTime());
        statement.bindLong(8, entity.getCategoryId());
        if (entity.getOriginUpdateTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOriginUpdateTime());
        }
        statement.bindLong(10, entity.getFirstChapterId());
        statement.bindLong(11, entity.getLastChapterId());
        if (entity.getLastChapterName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastChapterName());
        }
        if (entity.getOriginScore() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getOriginScore());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDescription());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIcon());
        }
        statement.bindLong(16, entity.getChapterCount());
        statement.bindLong(17, entity.getSourceId());
        statement.bindLong(18, entity.isSelf());
        statement.bindLong(19, entity.getOpenStatus());
        statement.bindLong(20, entity.getBookPid());
        if (entity.getCatalogPath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCatalogPath());
        }
        statement.bindLong(22, entity.getCTime());
        statement.bindLong(23, entity.getMTime());
        statement.bindLong(24, entity.getFinished());
        if (entity.getHot() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getHot());
        }
        if (entity.getSourceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getSourceName());
        }
        final int _tmp = entity.getLocalIsUpdateChapter() ? 1 : 0;
        statement.bindLong(27, _tmp);
        // The WHERE value comes from the same getBookId as the SET value at position 1, so an
        // update never moves a row to a different bookId.
        statement.bindLong(28, entity.getBookId());
      }
    };
  }

  // Suspends while the insert runs. The true flag asks CoroutinesRoom to run the callable in a
  // transaction context, and the begin/end pair below makes the single insert atomic.
  @Override
  public Object addComicBook(final ComicBookInfoEntity comicBook,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The order matters. setTransactionSuccessful comes after insert and before
        // endTransaction, so if insert throws, the flag is never set and endTransaction in the
        // finally block rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfComicBookInfoEntity.insert(comicBook);
          __db.setTransactionSuccessful();
          // Returns Unit because the suspending interface method resumes its caller with Unit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Uses the same transaction pattern as addComicBook, but through the update adapter. The count
  // of changed rows that handle produces is dropped, so the caller cannot tell an update of a
  // missing bookId from one that changed a row.
  @Override
  public Object updateComicBook(final ComicBookInfoEntity comicBook,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds this entity and runs the UPDATE once.
          __updateAdapterOfComicBookInfoEntity.handle(comicBook);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending single-row lookup. It returns null when no row has the bookId, and if several rows
  // match, only the first one the cursor yields is mapped.
  @Override
  public Object getComicBookById(final int bookId,
      final Continuation<? super ComicBookInfoEntity> $completion) {
    final String _sql = "SELECT * FROM comicBookInfo WHERE bookId = ?";
    // Takes a pooled query object sized for one argument. It must be released after use, which the
    // finally block of the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // The signal lets a cancelled caller cancel the query, and the false flag means this read
    // opens no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ComicBookInfoEntity>() {
      @Override
      @Nullable
      public ComicBookInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws if a column is absent from the result, for example after
          // a schema change that drops it.
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
          final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfOriginUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "originUpdateTime");
          final int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
          final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
          final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterName");
          final int _cursorIndexOfOriginScore = CursorUtil.getColumnIndexOrThrow(_cursor, "originScore");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final int _cursorIndexOfOpenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "openStatus");
          final int _cursorIndexOfBookPid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookPid");
          final int _cursorIndexOfCatalogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogPath");
          final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cTime");
          final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
          final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfLocalIsUpdateChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsUpdateChapter");
          final ComicBookInfoEntity _result;
          // moveToFirst returns false on an empty result, which takes the null branch below.
          if (_cursor.moveToFirst()) {
            final int _tmpBookId;
            // Numeric columns are read with getInt and no null check, so these columns are
            // expected to hold numbers.
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBookName;
            if (_cursor.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final int _tmpAuthorId;
            _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
            final int _tmpIsFinish;
            _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
            // firstTime, cTime and mTime are read as int, and bookPid below is read as long, to
            // match the parameter types of the entity constructor.
            final int _tmpFirstTime;
            _tmpFirstTime = _cursor.getInt(_cursorIndexOfFirstTime);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpOriginUpdateTime;
            if (_cursor.isNull(_cursorIndexOfOriginUpdateTime)) {
              _tmpOriginUpdateTime = null;
            } else {
              _tmpOriginUpdateTime = _cursor.getString(_cursorIndexOfOriginUpdateTime);
            }
            final int _tmpFirstChapterId;
            _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
            final int _tmpLastChapterId;
            _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
            final String _tmpLastChapterName;
            if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
              _tmpLastChapterName = null;
            } else {
              _tmpLastChapterName = _cursor.getString(_cursorIndexOfLastChapterName);
            }
            final String _tmpOriginScore;
            if (_cursor.isNull(_cursorIndexOfOriginScore)) {
              _tmpOriginScore = null;
            } else {
              _tmpOriginScore = _cursor.getString(_cursorIndexOfOriginScore);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final int _tmpChapterCount;
            _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
            final int _tmpSourceId;
            _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
            final int _tmpIsSelf;
            _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
            final int _tmpOpenStatus;
            _tmpOpenStatus = _cursor.getInt(_cursorIndexOfOpenStatus);
            final long _tmpBookPid;
            // bookPid is the only column read with getLong, so its full 64-bit value is kept.
            _tmpBookPid = _cursor.getLong(_cursorIndexOfBookPid);
            final String _tmpCatalogPath;
            if (_cursor.isNull(_cursorIndexOfCatalogPath)) {
              _tmpCatalogPath = null;
            } else {
              _tmpCatalogPath = _cursor.getString(_cursorIndexOfCatalogPath);
            }
            final int _tmpCTime;
            _tmpCTime = _cursor.getInt(_cursorIndexOfCTime);
            final int _tmpMTime;
            _tmpMTime = _cursor.getInt(_cursorIndexOfMTime);
            final int _tmpFinished;
            _tmpFinished = _cursor.getInt(_cursorIndexOfFinished);
            final String _tmpHot;
            if (_cursor.isNull(_cursorIndexOfHot)) {
              _tmpHot = null;
            } else {
              _tmpHot = _cursor.getString(_cursorIndexOfHot);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpLocalIsUpdateChapter;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocalIsUpdateChapter);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
            // would also give true.
            _tmpLocalIsUpdateChapter = _tmp != 0;
            // Arguments must stay in the constructor's order. The same 27-value order is repeated
            // in every reader in this class, so a change to the entity must be applied to all of
            // them.
            _result = new ComicBookInfoEntity(_tmpBookId,_tmpSex,_tmpBookName,_tmpAuthor,_tmpAuthorId,_tmpIsFinish,_tmpFirstTime,_tmpCategoryId,_tmpOriginUpdateTime,_tmpFirstChapterId,_tmpLastChapterId,_tmpLastChapterName,_tmpOriginScore,_tmpDescription,_tmpIcon,_tmpChapterCount,_tmpSourceId,_tmpIsSelf,_tmpOpenStatus,_tmpBookPid,_tmpCatalogPath,_tmpCTime,_tmpMTime,_tmpFinished,_tmpHot,_tmpSourceName,_tmpLocalIsUpdateChapter);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in finally, so both are
          // returned even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same query as getComicBookById but keeps every matching row. An empty result gives an
  // empty list, never null.
  @Override
  public Object getAllById(final int bookId,
      final Continuation<? super List<ComicBookInfoEntity>> $completion) {
    final String _sql = "SELECT * FROM comicBookInfo WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ComicBookInfoEntity>>() {
      @Override
      @NonNull
      public List<ComicBookInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
          final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfOriginUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "originUpdateTime");
          final int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
          final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
          final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterName");
          final int _cursorIndexOfOriginScore = CursorUtil.getColumnIndexOrThrow(_cursor, "originScore");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final int _cursorIndexOfOpenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "openStatus");
          final int _cursorIndexOfBookPid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookPid");
          final int _cursorIndexOfCatalogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogPath");
          final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cTime");
          final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
          final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfLocalIsUpdateChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsUpdateChapter");
          // The list is sized to the row count, so it does not grow while being filled.
          final List<ComicBookInfoEntity> _result = new ArrayList<ComicBookInfoEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs on an empty result.
          while (_cursor.moveToNext()) {
            final ComicBookInfoEntity _item;
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpBookName;
            if (_cursor.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final int _tmpAuthorId;
            _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
            final int _tmpIsFinish;
            _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
            final int _tmpFirstTime;
            _tmpFirstTime = _cursor.getInt(_cursorIndexOfFirstTime);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpOriginUpdateTime;
            if (_cursor.isNull(_cursorIndexOfOriginUpdateTime)) {
              _tmpOriginUpdateTime = null;
            } else {
              _tmpOriginUpdateTime = _cursor.getString(_cursorIndexOfOriginUpdateTime);
            }
            final int _tmpFirstChapterId;
            _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
            final int _tmpLastChapterId;
            _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
            final String _tmpLastChapterName;
            if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
              _tmpLastChapterName = null;
            } else {
              _tmpLastChapterName = _cursor.getString(_cursorIndexOfLastChapterName);
            }
            final String _tmpOriginScore;
            if (_cursor.isNull(_cursorIndexOfOriginScore)) {
              _tmpOriginScore = null;
            } else {
              _tmpOriginScore = _cursor.getString(_cursorIndexOfOriginScore);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final int _tmpChapterCount;
            _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
            final int _tmpSourceId;
            _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
            final int _tmpIsSelf;
            _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
            final int _tmpOpenStatus;
            _tmpOpenStatus = _cursor.getInt(_cursorIndexOfOpenStatus);
            final long _tmpBookPid;
            _tmpBookPid = _cursor.getLong(_cursorIndexOfBookPid);
            final String _tmpCatalogPath;
            if (_cursor.isNull(_cursorIndexOfCatalogPath)) {
              _tmpCatalogPath = null;
            } else {
              _tmpCatalogPath = _cursor.getString(_cursorIndexOfCatalogPath);
            }
            final int _tmpCTime;
            _tmpCTime = _cursor.getInt(_cursorIndexOfCTime);
            final int _tmpMTime;
            _tmpMTime = _cursor.getInt(_cursorIndexOfMTime);
            final int _tmpFinished;
            _tmpFinished = _cursor.getInt(_cursorIndexOfFinished);
            final String _tmpHot;
            if (_cursor.isNull(_cursorIndexOfHot)) {
              _tmpHot = null;
            } else {
              _tmpHot = _cursor.getString(_cursorIndexOfHot);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpLocalIsUpdateChapter;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocalIsUpdateChapter);
            // Same nonzero-is-true rule as the single-row readers.
            _tmpLocalIsUpdateChapter = _tmp != 0;
            _item = new ComicBookInfoEntity(_tmpBookId,_tmpSex,_tmpBookName,_tmpAuthor,_tmpAuthorId,_tmpIsFinish,_tmpFirstTime,_tmpCategoryId,_tmpOriginUpdateTime,_tmpFirstChapterId,_tmpLastChapterId,_tmpLastChapterName,_tmpOriginScore,_tmpDescription,_tmpIcon,_tmpChapterCount,_tmpSourceId,_tmpIsSelf,_tmpOpenStatus,_tmpBookPid,_tmpCatalogPath,_tmpCTime,_tmpMTime,_tmpFinished,_tmpHot,_tmpSourceName,_tmpLocalIsUpdateChapter);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking counterpart of getComicBookById for callers outside coroutines. It runs on the
  // calling thread and returns null when no row matches.
  @Override
  public ComicBookInfoEntity getComicBookInfoById(final int bookId) {
    final String _sql = "SELECT * FROM comicBookInfo WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // Throws if the caller is inside a suspending transaction, which blocking calls like this one
    // may not join. The check comes before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup by name, as in the suspending readers. All three readers must be kept in
      // step when a column changes.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfOriginUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "originUpdateTime");
      final int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterName");
      final int _cursorIndexOfOriginScore = CursorUtil.getColumnIndexOrThrow(_cursor, "originScore");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfOpenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "openStatus");
      final int _cursorIndexOfBookPid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookPid");
      final int _cursorIndexOfCatalogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogPath");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cTime");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfLocalIsUpdateChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsUpdateChapter");
      final ComicBookInfoEntity _result;
      // Same rule as the other single-row readers: no row gives null, and several rows give the
      // first.
      if (_cursor.moveToFirst()) {
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final int _tmpAuthorId;
        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        final int _tmpFirstTime;
        _tmpFirstTime = _cursor.getInt(_cursorIndexOfFirstTime);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpOriginUpdateTime;
        if (_cursor.isNull(_cursorIndexOfOriginUpdateTime)) {
          _tmpOriginUpdateTime = null;
        } else {
          _tmpOriginUpdateTime = _cursor.getString(_cursorIndexOfOriginUpdateTime);
        }
        final int _tmpFirstChapterId;
        _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterName;
        if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
          _tmpLastChapterName = null;
        } else {
          _tmpLastChapterName = _cursor.getString(_cursorIndexOfLastChapterName);
        }
        final String _tmpOriginScore;
        if (_cursor.isNull(_cursorIndexOfOriginScore)) {
          _tmpOriginScore = null;
        } else {
          _tmpOriginScore = _cursor.getString(_cursorIndexOfOriginScore);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        final int _tmpSourceId;
        _tmpSourceId = _cursor.getInt(_cursorIndexOfSourceId);
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        final int _tmpOpenStatus;
        _tmpOpenStatus = _cursor.getInt(_cursorIndexOfOpenStatus);
        final long _tmpBookPid;
        _tmpBookPid = _cursor.getLong(_cursorIndexOfBookPid);
        final String _tmpCatalogPath;
        if (_cursor.isNull(_cursorIndexOfCatalogPath)) {
          _tmpCatalogPath = null;
        } else {
          _tmpCatalogPath = _cursor.getString(_cursorIndexOfCatalogPath);
        }
        final int _tmpCTime;
        _tmpCTime = _cursor.getInt(_cursorIndexOfCTime);
        final int _tmpMTime;
        _tmpMTime = _cursor.getInt(_cursorIndexOfMTime);
        final int _tmpFinished;
        _tmpFinished = _cursor.getInt(_cursorIndexOfFinished);
        final String _tmpHot;
        if (_cursor.isNull(_cursorIndexOfHot)) {
          _tmpHot = null;
        } else {
          _tmpHot = _cursor.getString(_cursorIndexOfHot);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final boolean _tmpLocalIsUpdateChapter;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocalIsUpdateChapter);
        _tmpLocalIsUpdateChapter = _tmp != 0;
        _result = new ComicBookInfoEntity(_tmpBookId,_tmpSex,_tmpBookName,_tmpAuthor,_tmpAuthorId,_tmpIsFinish,_tmpFirstTime,_tmpCategoryId,_tmpOriginUpdateTime,_tmpFirstChapterId,_tmpLastChapterId,_tmpLastChapterName,_tmpOriginScore,_tmpDescription,_tmpIcon,_tmpChapterCount,_tmpSourceId,_tmpIsSelf,_tmpOpenStatus,_tmpBookPid,_tmpCatalogPath,_tmpCTime,_tmpMTime,_tmpFinished,_tmpHot,_tmpSourceName,_tmpLocalIsUpdateChapter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one ComicWithTasks for each book row, holding that book's comicDownloadTask rows
  // matched on bookId. A book without tasks gets an empty list. Runs on the calling thread.
  @Override
  public List<ComicWithTasks> getBooksWithTask() {
    // Every column is aliased to its own name in the entity's order, so the code below can read by
    // fixed positions 0 to 26 instead of looking names up.
    final String _sql = "SELECT `comicBookInfo`.`bookId` AS `bookId`, `comicBookInfo`.`sex` AS `sex`, `comicBookInfo`.`bookName` AS `bookName`, `comicBookInfo`.`author` AS `author`, `comicBookInfo`.`authorId` AS `authorId`, `comicBookInfo`.`isFinish` AS `isFinish`, `comicBookInfo`.`firstTime` AS `firstTime`, `comicBookInfo`.`categoryId` AS `categoryId`, `comicBookInfo`.`originUpdateTime` AS `originUpdateTime`, `comicBookInfo`.`firstChapterId` AS `firstChapterId`, `comicBookInfo`.`lastChapterId` AS `lastChapterId`, `comicBookInfo`.`lastChapterName` AS `lastChapterName`, `comicBookInfo`.`originScore` AS `originScore`, `comicBookInfo`.`description` AS `description`, `comicBookInfo`.`icon` AS `icon`, `comicBookInfo`.`chapterCount` AS `chapterCount`, `comicBookInfo`.`sourceId` AS `sourceId`, `comicBookInfo`.`isSelf` AS `isSelf`, `comicBookInfo`.`openStatus` AS `openStatus`, `comicBookInfo`.`bookPid` AS `bookPid`, `comicBookInfo`.`catalogPath` AS `catalogPath`, `comicBookInfo`.`cTime` AS `cTime`, `comicBookInfo`.`mTime` AS `mTime`, `comicBookInfo`.`finished` AS `finished`, `comicBookInfo`.`hot` AS `hot`, `comicBookInfo`.`sourceName` AS `sourceName`, `comicBookInfo`.`localIsUpdateChapter` AS `localIsUpdateChapter` FROM comicBookInfo";
    // Zero arguments, since every book row is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The book query and the task query run inside one transaction, so the task lists match the
    // books that were read.
    __db.beginTransaction();
    try {
      // The cursor is walked twice below, first to collect keys and then to build results, so it
      // must support rewinding with moveToPosition.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Keyed by bookId. Each key maps to the list that will collect that book's tasks.
        final LongSparseArray<ArrayList<ComicDownloadTask>> _collectionArraylistComicDownloadTask = new LongSparseArray<ArrayList<ComicDownloadTask>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          // Position 0 is bookId because of the aliasing in the SELECT.
          _tmpKey = _cursor.getLong(0);
          // The null check keeps the first list for a key, so two rows with bookId 7 share one
          // list instead of the second replacing it, and both see the same tasks.
          if (_collectionArraylistComicDownloadTask.get(_tmpKey) == null) {
            _collectionArraylistComicDownloadTask.put(_tmpKey, new ArrayList<ComicDownloadTask>());
          }
        }
        // Rewinds to before the first row so the second pass starts again at row 0. Without it,
        // the second loop would find the cursor already past the end and return an empty list.
        _cursor.moveToPosition(-1);
        // Fills the lists in the map in place. They stay the same objects, so the second pass
        // finds them by key.
        __fetchRelationshipcomicDownloadTaskAsioLegadoAppDataEntitiesComicComicDownloadTask(_collectionArraylistComicDownloadTask);
        // One result per book row, in cursor order.
        final List<ComicWithTasks> _result = new ArrayList<ComicWithTasks>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ComicBookInfoEntity _tmpBook;
          // A book object is built only if at least one of the 27 columns is non-null. A row with
          // every column NULL yields a null book but still gets a ComicWithTasks entry.
          if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26))) {
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(0);
            final int _tmpSex;
            _tmpSex = _cursor.getInt(1);
            final String _tmpBookName;
            if (_cursor.isNull(2)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(2);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(3)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(3);
            }
            final int _tmpAuthorId;
            _tmpAuthorId = _cursor.getInt(4);
            final int _tmpIsFinish;
            _tmpIsFinish = _cursor.getInt(5);
            final int _tmpFirstTime;
            _tmpFirstTime = _cursor.getInt(6);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(7);
            final String _tmpOriginUpdateTime;
            if (_cursor.isNull(8)) {
              _tmpOriginUpdateTime = null;
            } else {
              _tmpOriginUpdateTime = _cursor.getString(8);
            }
            final int _tmpFirstChapterId;
            _tmpFirstChapterId = _cursor.getInt(9);
            final int _tmpLastChapterId;
            _tmpLastChapterId = _cursor.getInt(10);
            final String _tmpLastChapterName;
            if (_cursor.isNull(11)) {
              _tmpLastChapterName = null;
            } else {
              _tmpLastChapterName = _cursor.getString(11);
            }
            final String _tmpOriginScore;
            if (_cursor.isNull(12)) {
              _tmpOriginScore = null;
            } else {
              _tmpOriginScore = _cursor.getString(12);
            }
            final String _tmpDescription;
            if (_cursor.isNull(13)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(13);
            }
            final String _tmpIcon;
            if (_cursor.isNull(14)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(14);
            }
            final int _tmpChapterCount;
            _tmpChapterCount = _cursor.getInt(15);
            final int _tmpSourceId;
            _tmpSourceId = _cursor.getInt(16);
            final int _tmpIsSelf;
            _tmpIsSelf = _cursor.getInt(17);
            final int _tmpOpenStatus;
            _tmpOpenStatus = _cursor.getInt(18);
            final long _tmpBookPid;
            _tmpBookPid = _cursor.getLong(19);
            final String _tmpCatalogPath;
            if (_cursor.isNull(20)) {
              _tmpCatalogPath = null;
            } else {
              _tmpCatalogPath = _cursor.getString(20);
            }
            final int _tmpCTime;
            _tmpCTime = _cursor.getInt(21);
            final int _tmpMTime;
            _tmpMTime = _cursor.getInt(22);
            final int _tmpFinished;
            _tmpFinished = _cursor.getInt(23);
            final String _tmpHot;
            if (_cursor.isNull(24)) {
              _tmpHot = null;
            } else {
              _tmpHot = _cursor.getString(24);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(25)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(25);
            }
            final boolean _tmpLocalIsUpdateChapter;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(26);
            // The flag is read from position 26 with the same nonzero-is-true rule.
            _tmpLocalIsUpdateChapter = _tmp_1 != 0;
            _tmpBook = new ComicBookInfoEntity(_tmpBookId,_tmpSex,_tmpBookName,_tmpAuthor,_tmpAuthorId,_tmpIsFinish,_tmpFirstTime,_tmpCategoryId,_tmpOriginUpdateTime,_tmpFirstChapterId,_tmpLastChapterId,_tmpLastChapterName,_tmpOriginScore,_tmpDescription,_tmpIcon,_tmpChapterCount,_tmpSourceId,_tmpIsSelf,_tmpOpenStatus,_tmpBookPid,_tmpCatalogPath,_tmpCTime,_tmpMTime,_tmpFinished,_tmpHot,_tmpSourceName,_tmpLocalIsUpdateChapter);
          } else {
            _tmpBook = null;
          }
          final ArrayList<ComicDownloadTask> _tmpTasksCollection;
          final long _tmpKey_1;
          // Reads bookId again from position 0 to find the list that was filled for this row.
          _tmpKey_1 = _cursor.getLong(0);
          _tmpTasksCollection = _collectionArraylistComicDownloadTask.get(_tmpKey_1);
          final ComicWithTasks _item;
          // Falls back to a fresh empty list if the key is absent, so ComicWithTasks never
          // receives a null list.
          _item = new ComicWithTasks(_tmpBook,_tmpTasksCollection != null ? _tmpTasksCollection : new ArrayList<ComicDownloadTask>());
          _result.add(_item);
        }
        // Marked successful only after every row is mapped. An exception while mapping skips this
        // line, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor, so the transaction ends whether or not
      // mapping succeeded.
      __db.endTransaction();
    }
  }

  // Forwards to the body held in the interface's DefaultImpls, passing this DAO so that body can
  // call the other methods here. The existence check and the save happen there, not in this class.
  @Override
  public Object saveIfNotExist(final ComicBookInfoEntity comicBook,
      final Continuation<? super Unit> $completion) {
    return ComicBookInfoDao.DefaultImpls.saveIfNotExist(ComicBookInfoDao_Impl.this, comicBook, $completion);
  }

  // Empty because every column maps to a primitive, a String or a boolean that the code above
  // converts itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads the comicDownloadTask rows whose bookId is a key of _map and appends each one, as a
  // ComicDownloadTask, to that key's list. A key with no matching rows keeps its list unchanged,
  // empty if it was empty.
  private void __fetchRelationshipcomicDownloadTaskAsioLegadoAppDataEntitiesComicComicDownloadTask(
      @NonNull final LongSparseArray<ArrayList<ComicDownloadTask>> _map) {
    // With no keys there is nothing to fetch, and returning here also avoids building an IN clause
    // with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, and each key uses one. A larger
    // map is split into batches, each handled by a recursive call that takes the direct path
    // below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split into chunks that fit SQLite's bind parameter limit
      LongSparseArray<ArrayList<ComicDownloadTask>> _tmpInnerMap = new LongSparseArray<ArrayList<ComicDownloadTask>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts keys in the current batch, and _mapIndex walks the whole map.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The values copied are the caller's own lists, so tasks added while handling a batch
        // appear in _map as well.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When the batch is full, it is fetched and a new empty batch begins. With a limit of 999
        // and 2100 keys, batches of 999, 999 and 102 keys are sent.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcomicDownloadTaskAsioLegadoAppDataEntitiesComicComicDownloadTask(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ComicDownloadTask>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit, the
      // loop has already sent every batch and this step is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipcomicDownloadTaskAsioLegadoAppDataEntitiesComicComicDownloadTask(_tmpInnerMap);
      }
      // Returning here keeps an oversized map from also running the single query below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the three task columns are selected, in the order the fixed indices further down
    // assume.
    _stringBuilder.append("SELECT `bookId`,`chapterId`,`status` FROM `comicDownloadTask` WHERE `bookId` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments, plus one per key.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, one per placeholder, starting at position 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name. If the column is missing, the method returns and leaves the lists
      // unfilled instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bookId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the SELECT list built above.
      final int _cursorIndexOfBookId = 0;
      final int _cursorIndexOfChapterId = 1;
      final int _cursorIndexOfStatus = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The null check skips any row whose bookId has no list in the map.
        final ArrayList<ComicDownloadTask> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ComicDownloadTask _item_1;
          final int _tmpBookId;
          _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
          final int _tmpChapterId;
          _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          // One task object is built per row, and tasks are appended in the cursor's row order.
          _item_1 = new ComicDownloadTask(_tmpBookId,_tmpChapterId,_tmpStatus);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if reading a row throws.
      _cursor.close();
    }
  }
}
