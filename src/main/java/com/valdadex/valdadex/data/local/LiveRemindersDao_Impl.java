/*
 * Records which live events have a reminder set, as a table that holds only event ids. The inserts
 * and deleteAll are suspending and run in transactions through CoroutinesRoom.execute. deleteById
 * is blocking and runs on the caller's thread. get and getById both pass their bound SELECT to the
 * private query helper, which turns it into a Flow of entities that reruns whenever LiveReminders
 * changes. getById therefore emits a list, and that list is empty while no reminder exists for the
 * id.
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

import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of LiveRemindersDao, on the LiveReminders table that
 * ValdadexDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveRemindersDao_Impl implements LiveRemindersDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT against the id primary key: setting a reminder twice for one event throws
  // instead of being ignored.
  private final EntityInsertionAdapter<LiveReminderEntity> __insertionAdapterOfLiveReminderEntity;

  // Has a ? placeholder, so each use binds the event id between acquire and execute.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiveRemindersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveReminderEntity = new EntityInsertionAdapter<LiveReminderEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LiveReminders` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReminderEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LiveReminders WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LiveReminders";
      }
    };
  }

  @Override
  public Object insert(final LiveReminderEntity reminder, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A duplicate id rolls the transaction back and the exception reaches the caller.
          __insertionAdapterOfLiveReminderEntity.insert(reminder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final List<LiveReminderEntity> reminders, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All reminders share one transaction, so [a, b, a] fails on the second a and neither a
          // nor b is stored.
          __insertionAdapterOfLiveReminderEntity.insert(reminders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteById(final String eventId) {
    // Fails at once when called inside a suspending Room transaction, because this method opens
    // its own blocking one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindString(1, eventId);
    // The inner finally ends the transaction first, and the outer finally then returns the
    // statement even if the delete threw.
    try {
      __db.beginTransaction();
      try {
        // An id with no reminder deletes zero rows, and that is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released after endTransaction in finally, so the statement is returned on failure too.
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
  public Flow<List<LiveReminderEntity>> get() {
    // Nothing is bound, so this emits every stored reminder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LiveReminders", 0);
    return query(_statement);
  }

  @Override
  public Flow<List<LiveReminderEntity>> getById(final String eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LiveReminders WHERE id = ?", 1);
    // The id is bound before the Flow exists, and every rerun reuses it.
    _statement.bindString(1, eventId);
    return query(_statement);
  }

  // The Flow takes ownership of the statement and releases it only in finalize, so callers must
  // not release or reuse it.
  private Flow<List<LiveReminderEntity>> query(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LiveReminders"}, new Callable<List<LiveReminderEntity>>() {
      @Override
      public List<LiveReminderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count; no match gives an empty list, not null.
          final List<LiveReminderEntity> _result = new ArrayList<LiveReminderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new LiveReminderEntity(_cursor.getString(_cursorIndexOfId)));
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

  // The single String column needs no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
