/*
 * Stores WarningLabel rows in the GaldeTor table and reads them back as observable lists.
 * insertAll and deleteAll are suspending writes, each in its own transaction. Both getGaldeTor
 * overloads bind a query and pass it to query, which wraps it in a Flow that re-reads the table
 * whenever Room reports a change. The insert adapter and the delete statement are built once in
 * the constructor and reused on every call.
 */
package com.valdadex.valdadex.syi.labels.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdadex.valdadex.syi.labels.entities.WarningLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of GaldeTorDao, on the GaldeTor table that ValdadexDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GaldeTorDao_Impl implements GaldeTorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WarningLabel> __insertionAdapterOfWarningLabel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GaldeTorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarningLabel = new EntityInsertionAdapter<WarningLabel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique constraint
        // overwrite it instead of failing the batch; placeholder order matches bind indexes 1 to
        // 5.
        return "INSERT OR REPLACE INTO `GaldeTor` (`categoryId`,`attributeId`,`heading`,`body`,`severity`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WarningLabel value) {
        // The two id columns are bound with no null branch, unlike the three text columns, which
        // go through bindNullable.
        stmt.bindString(1, value.getCategoryId());
        stmt.bindString(2, value.getAttributeId());
        bindNullable(stmt, 3, value.getHeading());
        bindNullable(stmt, 4, value.getBody());
        bindNullable(stmt, 5, value.getSeverity());
      }
    };
    // One compiled DELETE is shared between calls, so each use must acquire it and hand it back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM GaldeTor";
      }
    };
  }

  // A null value is bound as SQL NULL; for example, a label with no body gets NULL at index 4.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insertAll(final List<WarningLabel> outageMessages, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is written in one transaction, so if any row throws, endTransaction rolls
        // back the rows already inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWarningLabel.insert(outageMessages);
          // Without this mark, endTransaction in the finally block would roll the writes back even
          // on success.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the try so the finally block can release it, and only
        // after the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<WarningLabel>> getGaldeTor(final String categoryId) {
    // The same argument fills both placeholders, so a row matches when either its categoryId or
    // its attributeId equals it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GaldeTor WHERE categoryId = ? OR attributeId = ?", 2);
    _statement.bindString(1, categoryId);
    _statement.bindString(2, categoryId);
    return query(_statement);
  }

  @Override
  public Flow<List<WarningLabel>> getGaldeTor(final String[] attributeValueIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM GaldeTor WHERE attributeId IN (");
    final int _inputSize = attributeValueIds.length;
    // One placeholder is added per element: three ids give IN (?,?,?), bound at indexes 1, 2 and
    // 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : attributeValueIds) {
      if (_item == null) {
        // A null element is bound as SQL NULL, which matches no row under SQL comparison rules.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return query(_statement);
  }

  private Flow<List<WarningLabel>> query(final RoomSQLiteQuery _statement) {
    // Naming the GaldeTor table makes Room re-run the callable and emit a fresh list after each
    // write to it; false runs the read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"GaldeTor"}, new Callable<List<WarningLabel>>() {
      @Override
      public List<WarningLabel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final List<WarningLabel> _result = new ArrayList<WarningLabel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new WarningLabel(
                _cursor.getString(_cursorIndexOfCategoryId),
                _cursor.getString(_cursorIndexOfAttributeId),
                _cursor.isNull(_cursorIndexOfHeading) ? null : _cursor.getString(_cursorIndexOfHeading),
                _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody),
                _cursor.isNull(_cursorIndexOfSeverity) ? null : _cursor.getString(_cursorIndexOfSeverity)));
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of the callable shares this statement, so it goes back to the pool only
        // when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is bound and read as a string.
    return Collections.emptyList();
  }
}
