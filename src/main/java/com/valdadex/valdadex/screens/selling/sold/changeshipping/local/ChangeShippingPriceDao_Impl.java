/*
 * Stores and reads purchase shipping options in the PurchaseShippingOptionsV2 table through Room.
 * The constructor prepares an insert adapter and a shared delete statement once. insertAll and
 * deleteAll run them as suspend calls inside a transaction. getShippingOptions returns a Flow that
 * reruns its query whenever that table changes. Rows map field by field to
 * PurchaseShippingOptionV2: purchaseId, provider, name and order.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChangeShippingPriceDao_Impl implements ChangeShippingPriceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseShippingOptionV2> __insertionAdapterOfPurchaseShippingOptionV2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChangeShippingPriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseShippingOptionV2 = new EntityInsertionAdapter<PurchaseShippingOptionV2>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing key replaces the old row
        // instead of failing the whole insert.
        return "INSERT OR REPLACE INTO `PurchaseShippingOptionsV2` (`purchaseId`,`provider`,`name`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseShippingOptionV2 value) {
        // Each text column binds SQL NULL when its getter returns null. The order value is a
        // primitive int and is always bound as a number.
        if (value.getPurchaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseId());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvider());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getOrder());
      }
    };
    // A single compiled DELETE is reused across calls. deleteAll borrows it with acquire and hands
    // it back with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseShippingOptionsV2";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<PurchaseShippingOptionV2> outageMessages,
      Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable in a transaction context. The explicit begin,
    // setSuccessful and end below make the whole list commit together, so if any row throws, none
    // of the rows are kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list inserts nothing but still commits an empty transaction.
          __insertionAdapterOfPurchaseShippingOptionV2.insert(outageMessages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // This clears every purchase's options, not just one purchase's, because the statement
          // has no WHERE clause.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, whether the delete succeeded or
          // threw, so the next call can acquire it again.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<PurchaseShippingOptionV2>> getShippingOptions(String purchaseId) {
    final String _sql = "SELECT * FROM PurchaseShippingOptionsV2 WHERE purchaseId = ? ORDER BY `order` ASC";
    // The purchaseId is bound once here, before the Flow exists, so every rerun of the Flow
    // queries the same purchase.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null purchaseId binds NULL, and in SQL "purchaseId = NULL" never matches, so the Flow then
    // emits only empty lists.
    if (purchaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseId);
    }
    // The false flag means the query runs outside a transaction. The table-name array tells Room
    // which table's changes should trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"PurchaseShippingOptionsV2"}, new Callable<List<PurchaseShippingOptionV2>>() {
      @Override
      public List<PurchaseShippingOptionV2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // The list is sized to the row count; for example, three matching rows give a list of
          // three options in ascending order.
          final List<PurchaseShippingOptionV2> _result = new ArrayList<PurchaseShippingOptionV2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseShippingOptionV2 _item;
            final String _tmpPurchaseId;
            if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
              _tmpPurchaseId = null;
            } else {
              _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item = new PurchaseShippingOptionV2(_tmpPurchaseId,_tmpProvider,_tmpName,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query object returns to Room's pool only when this callable is
        // garbage-collected, not when a collector stops.
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column is a plain string or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
