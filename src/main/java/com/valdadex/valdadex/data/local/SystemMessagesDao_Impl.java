/*
 * Caches system messages in one table and publishes them as a Flow of lists. insertSystemMessages
 * and deleteSystemMessages are suspending writes, each in its own transaction, and
 * getSystemMessages reruns its SELECT whenever the table changes. The text fields pass through
 * null-preserving helpers. The id is bound through nullif(?, 0), so SQLite assigns an id when a
 * message carries 0 and keeps any other id as given. Reading fills an empty SystemMessage through
 * its setters.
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

import com.valdadex.valdadex.models.user.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of SystemMessagesDao, on the SystemMessages table that
 * ValdadexDatabase_Impl creates. `group` is quoted because GROUP is an SQL keyword.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessagesDao_Impl implements SystemMessagesDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT: a nonzero id that is already stored makes the insert fail.
  private final EntityInsertionAdapter<SystemMessage> __insertionAdapterOfSystemMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSystemMessages;

  public SystemMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessage = new EntityInsertionAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, and the AUTOINCREMENT key replaces that with a fresh id:
        // two messages with id 0 become two rows with different ids, while a message with id 7 is
        // stored as row 7.
        return "INSERT OR ABORT INTO `SystemMessages` (`id`,`type`,`group`,`severity`,`heading`,`body`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        stmt.bindLong(1, value.getId());
        bindNullable(stmt, 2, value.getType());
        bindNullable(stmt, 3, value.getGroup());
        bindNullable(stmt, 4, value.getSeverity());
        bindNullable(stmt, 5, value.getHeading());
        bindNullable(stmt, 6, value.getBody());
        bindNullable(stmt, 7, value.getUrl());
      }
    };
    this.__preparedStmtOfDeleteSystemMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SystemMessages";
      }
    };
  }

  // Maps a null field to SQL NULL, because bindString takes a value.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insertSystemMessages(final List<SystemMessage> systemMessages, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction for the list: if any message carries an id that is already stored,
          // none of them is saved.
          __insertionAdapterOfSystemMessage.insert(systemMessages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSystemMessages(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in finally after the transaction, so the statement returns even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSystemMessages.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSystemMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SystemMessage>> getSystemMessages() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SystemMessages", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SystemMessages"}, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the id index is resolved here; readNullable looks up each text column by name on
          // every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The message is built empty and filled field by field, so a field not set below keeps
            // whatever default SystemMessage gives it.
            final SystemMessage _item = new SystemMessage();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setType(readNullable(_cursor, "type"));
            _item.setGroup(readNullable(_cursor, "group"));
            _item.setSeverity(readNullable(_cursor, "severity"));
            _item.setHeading(readNullable(_cursor, "heading"));
            _item.setBody(readNullable(_cursor, "body"));
            _item.setUrl(readNullable(_cursor, "url"));
            _result.add(_item);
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

  // isNull is checked first, so SQL NULL becomes null instead of depending on getString.
  private static String readNullable(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // The id and text columns map directly, so no TypeConverter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
