/*
 * Keeps blocked members as rows of a numeric id and an alias. Each write hands its work to
 * CoroutinesRoom.execute, which suspends the caller while the statement runs inside a database
 * transaction. That transaction commits only if the statement returns without throwing. The
 * adapters and the clear-all statement are built once in the constructor and reused on every call.
 * blockedMembers returns a Flow that reruns its query whenever the BlockedMembers table is
 * invalidated, so every write made through this class makes subscribers receive a fresh list.
 */
package com.valdadex.valdadex.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of BlockedMemberDao, on the BlockedMembers table that
 * ValdadexDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockedMemberDao_Impl implements BlockedMemberDao {
  // Every adapter and statement below is bound to this database, and its invalidation tracker is
  // what wakes the blockedMembers Flow.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so an id that is already stored fails with a constraint error instead of
  // replacing the row.
  private final EntityInsertionAdapter<BlockedMemberEntity> __insertionAdapterOfBlockedMemberEntity;

  // Matches on id alone, so deleting an entity removes the stored row with that id whatever alias
  // the argument carries.
  private final EntityDeletionOrUpdateAdapter<BlockedMemberEntity> __deletionAdapterOfBlockedMemberEntity;

  // Shared statement that must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlockedMembers;

  public BlockedMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedMemberEntity = new EntityInsertionAdapter<BlockedMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BlockedMembers` (`id`,`alias`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedMemberEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getAlias());
      }
    };
    this.__deletionAdapterOfBlockedMemberEntity = new EntityDeletionOrUpdateAdapter<BlockedMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BlockedMembers` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedMemberEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBlockedMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM BlockedMembers";
      }
    };
  }

  @Override
  public Object insertBlockedMember(final BlockedMemberEntity member, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after insert returns, so a duplicate id leaves
        // endTransaction to roll back and the exception reaches the calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlockedMemberEntity.insert(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertBlockedMemberList(final List<BlockedMemberEntity> member, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list shares one transaction, so one collision undoes the batch: inserting
          // ids [1, 2, 2] stores none of them.
          __insertionAdapterOfBlockedMemberEntity.insert(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBlockedMember(final BlockedMemberEntity member, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An id with no stored row changes nothing and raises no error.
          __deletionAdapterOfBlockedMemberEntity.handle(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBlockedMembers(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlockedMembers.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBlockedMembers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<BlockedMemberEntity>> blockedMembers() {
    final String _sql = "SELECT * FROM BlockedMembers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the invalidation tracker watches, and false runs each read
    // without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BlockedMembers"}, new Callable<List<BlockedMemberEntity>>() {
      @Override
      public List<BlockedMemberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<BlockedMemberEntity> _result = new ArrayList<BlockedMemberEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new BlockedMemberEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfAlias)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query lives as long as the Flow's Callable and is returned to the
        // RoomSQLiteQuery pool only when that Callable is collected.
        _statement.release();
      }
    });
  }

  // Both columns map straight to long and String, so no TypeConverter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
