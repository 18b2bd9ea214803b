/*
 * Reads and writes content suggestions with Room. Each insert method runs its adapter's INSERT OR
 * REPLACE over a whole list in one write transaction on Room's coroutine executor. The two readers
 * are Flows that re-run whenever any of the three tables changes. A read builds the tree
 * bottom-up: the suggestion row, then its attribute rows through readAttributes, then each
 * attribute's value rows through readValues. All of these reads share one transaction, so the tree
 * reflects a single database state.
 */
package com.valdadex.valdadex.syi.suggestions.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestion;
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute;
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributeValuesEntity;
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributesEntity;
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of ContentSuggestionsDao, on the ContentSuggestions,
 * ContentSuggestionAttributes and ContentSuggestionAttributeValues tables that
 * ValdadexDatabase_Impl creates. A suggestion is read with its attributes, and each attribute with
 * its values, in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentSuggestionsDao_Impl implements ContentSuggestionsDao {
  // Tables the Flows observe: a write to any of them re-runs both queries, even when the change
  // concerns another suggestion.
  private static final String[] TABLES = {"ContentSuggestions", "ContentSuggestionAttributes", "ContentSuggestionAttributeValues"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentSuggestionsEntity> __insertionAdapterOfSuggestion;

  private final EntityInsertionAdapter<ContentSuggestionAttributesEntity> __insertionAdapterOfAttribute;

  private final EntityInsertionAdapter<ContentSuggestionAttributeValuesEntity> __insertionAdapterOfValue;

  // One compiled DELETE reused across calls; acquire hands out a separate statement while this one
  // is in use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTagSuggestionAttributes;

  public ContentSuggestionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestion = new EntityInsertionAdapter<ContentSuggestionsEntity>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row whose id already exists is deleted and written anew, so inserting a
        // suggestion again updates its title, description and thumbnail.
        return "INSERT OR REPLACE INTO `ContentSuggestions` (`id`,`title`,`description`,`thumbnailImage`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentSuggestionsEntity value) {
        // The id goes through bindString, which rejects null, so every suggestion needs an id; the
        // other three columns may be null.
        stmt.bindString(1, value.getId());
        bindNullable(stmt, 2, value.getTitle());
        bindNullable(stmt, 3, value.getDescription());
        bindNullable(stmt, 4, value.getThumbnailImage());
      }
    };
    this.__insertionAdapterOfAttribute = new EntityInsertionAdapter<ContentSuggestionAttributesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContentSuggestionAttributes` (`id`,`contentSuggestionId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentSuggestionAttributesEntity value) {
        // Attribute ids are integers; contentSuggestionId may be null, giving an attribute linked
        // to no suggestion.
        stmt.bindLong(1, value.getId());
        bindNullable(stmt, 2, value.getContentSuggestionId());
      }
    };
    this.__insertionAdapterOfValue = new EntityInsertionAdapter<ContentSuggestionAttributeValuesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContentSuggestionAttributeValues` (`id`,`contentSuggestionAttributeId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentSuggestionAttributeValuesEntity value) {
        // A value row stores only its own id and the id of its attribute.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getContentSuggestionAttributeId());
      }
    };
    this.__preparedStmtOfDeleteTagSuggestionAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every attribute linked to a suggestion; attributes whose contentSuggestionId is
        // null stay. Value rows are not touched here.
        return "DELETE FROM ContentSuggestionAttributes WHERE contentSuggestionId IS NOT NULL";
      }
    };
  }

  // Maps null to SQL NULL, since bindString rejects null.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Shared by the three insert methods. CoroutinesRoom.execute with inTransaction true runs the
  // callable off the caller's thread and suspends until it finishes. The explicit transaction
  // makes the list all-or-nothing: if one row fails, the rows before it roll back.
  private <T> Object insert(final EntityInsertionAdapter<T> adapter, final List<T> entries, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          adapter.insert(entries);
          // Without this mark endTransaction rolls back, so an exception from insert leaves the
          // table as it was.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAllSuggestions(final List<ContentSuggestionsEntity> entries, final Continuation<? super Unit> continuation) {
    return insert(__insertionAdapterOfSuggestion, entries, continuation);
  }

  @Override
  public Object insertAllAttributes(final List<ContentSuggestionAttributesEntity> entries, final Continuation<? super Unit> continuation) {
    return insert(__insertionAdapterOfAttribute, entries, continuation);
  }

  @Override
  public Object insertAllValues(final List<ContentSuggestionAttributeValuesEntity> entries, final Continuation<? super Unit> continuation) {
    return insert(__insertionAdapterOfValue, entries, continuation);
  }

  @Override
  public Object deleteTagSuggestionAttributes(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in the finally after the transaction ends, so a failing delete still returns
        // the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTagSuggestionAttributes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTagSuggestionAttributes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits null while no suggestion has this id.
  @Override
  public Flow<ContentSuggestion> getSuggestion(final String id) {
    // The query is built once per Flow and released in finalize rather than after each run,
    // because the Flow re-runs the callable on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentSuggestions WHERE id = ?", 1);
    _statement.bindString(1, id);
    return CoroutinesRoom.createFlow(__db, true, TABLES, new Callable<ContentSuggestion>() {
      @Override
      public ContentSuggestion call() throws Exception {
        // The transaction spans the suggestion, attribute and value queries, so a write cannot
        // land between them.
        __db.beginTransaction();
        try {
          final ContentSuggestionsEntity _data;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            if (!_cursor.moveToFirst()) {
              // Marked successful before returning, so endTransaction commits rather than rolls
              // back; this path only read.
              __db.setTransactionSuccessful();
              return null;
            }
            _data = new ContentSuggestionsEntity(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                readNullable(_cursor, "title"),
                readNullable(_cursor, "description"),
                readNullable(_cursor, "thumbnailImage"));
          } finally {
            _cursor.close();
          }
          // Attributes are read after the cursor is closed and without LIMIT, so the suggestion
          // carries all of them.
          final ContentSuggestion _result = new ContentSuggestion(_data, readAttributes(_data.getId(), false));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first attribute of the suggestion with this id, or null while it has none.
  @Override
  public Flow<ContentSuggestionAttribute> getSuggestionAttribute(final String id) {
    // Unlike getSuggestion, this holds no statement; readAttributes builds and releases its own on
    // each run.
    return CoroutinesRoom.createFlow(__db, true, TABLES, new Callable<ContentSuggestionAttribute>() {
      @Override
      public ContentSuggestionAttribute call() throws Exception {
        __db.beginTransaction();
        try {
          final List<ContentSuggestionAttribute> _attributes = readAttributes(id, true);
          __db.setTransactionSuccessful();
          // With LIMIT 1 the list holds at most one attribute, so an unknown suggestion id and a
          // suggestion without attributes both give null.
          return _attributes.isEmpty() ? null : _attributes.get(0);
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // firstOnly appends LIMIT 1; with no ORDER BY, the query does not fix which row comes first.
  private List<ContentSuggestionAttribute> readAttributes(String suggestionId, boolean firstOnly) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM ContentSuggestionAttributes WHERE contentSuggestionId = ?" + (firstOnly ? " LIMIT 1" : ""), 1);
    _statement.bindString(1, suggestionId);
    final List<ContentSuggestionAttributesEntity> _entities = new ArrayList<ContentSuggestionAttributesEntity>();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // All rows are collected and the cursor closed before any values are read, so only one
      // cursor is open at a time.
      while (_cursor.moveToNext()) {
        _entities.add(new ContentSuggestionAttributesEntity(_cursor.getInt(_cursorIndexOfId), readNullable(_cursor, "contentSuggestionId")));
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    final List<ContentSuggestionAttribute> _result = new ArrayList<ContentSuggestionAttribute>(_entities.size());
    for (ContentSuggestionAttributesEntity _entity : _entities) {
      // One values query per attribute: in getSuggestion, a suggestion with 5 attributes costs 7
      // queries, namely the suggestion, the attribute list and 5 value lists.
      _result.add(new ContentSuggestionAttribute(_entity, readValues(_entity.getId())));
    }
    return _result;
  }

  private List<ContentSuggestionAttributeValuesEntity> readValues(int attributeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM ContentSuggestionAttributeValues WHERE contentSuggestionAttributeId = ?", 1);
    _statement.bindLong(1, attributeId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSuggestionAttributeId");
      // Capacity comes from the row count; an attribute with no values yields an empty list, not
      // null.
      final List<ContentSuggestionAttributeValuesEntity> _result = new ArrayList<ContentSuggestionAttributeValuesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ContentSuggestionAttributeValuesEntity(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfAttributeId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks the column up by name on each call, so a missing column throws IllegalArgumentException.
  private static String readNullable(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // No type converters are needed: every column is a plain string or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
