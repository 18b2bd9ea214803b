/*
 * Caches headers as one table row each: an id, a title, a text and two image strings.
 * insertHeaders and deleteHeaders run as suspending transactions, and getHeaders and getHeader
 * return Flows that requery whenever Headers changes. Both readers build objects through
 * readHeader, which reassembles the nested image pair from its two flattened columns. Inserts
 * replace rows by id, so insertHeaders alone updates existing headers; only deleteHeaders removes
 * headers that a new list no longer contains.
 */
package com.valdadex.valdadex.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdadex.valdadex.data.entities.valdadex.content.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of ContentDao, on the Headers table that ValdadexDatabase_Impl creates.
 * The embedded MediumImages are stored in the mediumImages_x2 and mediumImages_x3 columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDao_Impl implements ContentDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a header with an existing id overwrites the old row, so reinserting
  // the same list is harmless.
  private final EntityInsertionAdapter<Header> __insertionAdapterOfHeader;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHeaders;

  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeader = new EntityInsertionAdapter<Header>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Headers` (`id`,`title`,`text`,`mediumImages_x2`,`mediumImages_x3`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Header value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getText());
        // The nested MediumImages fills positions 4 and 5 and must be non-null here, because the
        // getters are called on it directly.
        final Header.MediumImages _tmpMediumImages = value.getMediumImages();
        stmt.bindString(4, _tmpMediumImages.getX2());
        stmt.bindString(5, _tmpMediumImages.getX3());
      }
    };
    this.__preparedStmtOfDeleteHeaders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Headers";
      }
    };
  }

  @Override
  public Object insertHeaders(final List<Header> headers, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the list, and within it later rows win: inserting A, B and then
          // a second A leaves two rows, holding the second A's values.
          __insertionAdapterOfHeader.insert(headers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteHeaders(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in finally after the transaction ends, so the shared statement is returned even
        // on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeaders.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHeaders.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Header>> getHeaders() {
    // Acquired once per getHeaders call; every emission reruns this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Headers", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Headers"}, new Callable<List<Header>>() {
      @Override
      public List<Header> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Header> _result = new ArrayList<Header>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // readHeader resolves columns by name, so the column order of SELECT * does not
            // matter.
            _result.add(readHeader(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits null while no header has this id.
  @Override
  public Flow<Header> getHeader(final String headerId) {
    // The id is bound once, when the Flow is created; watching another header needs a new
    // getHeader call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Headers WHERE id = ?", 1);
    _statement.bindString(1, headerId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Headers"}, new Callable<Header>() {
      @Override
      public Header call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // id is the primary key, so at most one row can match and only the first is read.
          return _cursor.moveToFirst() ? readHeader(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // getColumnIndexOrThrow makes this throw if the cursor lacks any of the five Headers columns.
  private static Header readHeader(Cursor _cursor) {
    final Header.MediumImages _tmpMediumImages = new Header.MediumImages(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mediumImages_x2")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mediumImages_x3")));
    return new Header(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "text")),
        _tmpMediumImages);
  }

  // Every column maps straight to String, so no TypeConverter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
