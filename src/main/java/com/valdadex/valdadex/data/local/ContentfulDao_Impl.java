/*
 * Keeps outage messages in one table and exposes the first stored row as a Flow. Each message has
 * a type, a heading, a text and a web page link, and any of them may be null. insertAll and
 * deleteAll are suspending writes, each run in its own transaction. getOutageMessage reruns its
 * LIMIT 1 query whenever the table changes. The bindNullable and readNullable helpers carry Java
 * null to SQL NULL and back, so a missing field comes back as null.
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

import com.valdadex.valdadex.data.entities.Contentful;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of ContentfulDao, on the ContentfulOutageMessages table that
 * ValdadexDatabase_Impl creates. The table's id column is filled by SQLite (AUTOINCREMENT).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentfulDao_Impl implements ContentfulDao {
  private final RoomDatabase __db;

  // The insert never names the id column, so SQLite assigns each row a new id and identical
  // messages become separate rows.
  private final EntityInsertionAdapter<Contentful.OutageMessage> __insertionAdapterOfOutageMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentfulDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutageMessage = new EntityInsertionAdapter<Contentful.OutageMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ContentfulOutageMessages` (`type`,`heading`,`text`,`webpageURL`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contentful.OutageMessage value) {
        bindNullable(stmt, 1, value.getType());
        bindNullable(stmt, 2, value.getHeading());
        bindNullable(stmt, 3, value.getText());
        bindNullable(stmt, 4, value.getWebpageURL());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ContentfulOutageMessages";
      }
    };
  }

  // The fields may be null and bindString takes a value, so null is routed to bindNull instead.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insertAll(final List<Contentful.OutageMessage> outageMessages, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Several messages commit together, but getOutageMessage still shows only one of them.
          __insertionAdapterOfOutageMessage.insert(outageMessages);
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
        // Released in finally after the transaction ends, so the statement returns even if the
        // delete throws.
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

  // Emits null while the table is empty.
  @Override
  public Flow<Contentful.OutageMessage> getOutageMessage() {
    // There is no ORDER BY, so when several rows are stored, this query does not fix which one
    // comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentfulOutageMessages LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ContentfulOutageMessages"}, new Callable<Contentful.OutageMessage>() {
      @Override
      public Contentful.OutageMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Each field is read null-safely: a row with a NULL heading yields a message whose
          // heading is null.
          return new Contentful.OutageMessage(
              readNullable(_cursor, "type"),
              readNullable(_cursor, "heading"),
              readNullable(_cursor, "text"),
              readNullable(_cursor, "webpageURL"));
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

  // isNull is checked first, so SQL NULL maps to null explicitly instead of relying on what
  // getString does with NULL.
  private static String readNullable(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // The four text columns need no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
