/*
 * Copies every row of a cursor into a list of ContentValues.
 */
package com.valdadex.valdadex.util.extensions

import android.content.ContentValues
import android.database.Cursor

/**
 * The cursor is always closed by use, even on failure; an empty cursor yields an empty list.
 */
fun Cursor.toContentValues(): List<ContentValues> = use {
    ArrayList<ContentValues>().apply {
        if (it.moveToFirst()) {
            do {
                add(it.rowToContentValues())
            } while (it.moveToNext())
        }
    }
}

private fun Cursor.rowToContentValues(): ContentValues {
    val column = this
    val row = ContentValues()
    // Each column is stored under its own name by its SQLite type. Because ContentValues is keyed
    // by name, a duplicate column name keeps only the last value.
    column.columnNames.forEachIndexed { i, colName ->
        when (column.getType(i)) {
            Cursor.FIELD_TYPE_INTEGER -> row.put(colName, column.getLong(i))
            Cursor.FIELD_TYPE_FLOAT -> row.put(colName, column.getDouble(i))
            Cursor.FIELD_TYPE_STRING -> row.put(colName, column.getString(i))
            Cursor.FIELD_TYPE_BLOB -> row.put(colName, column.getBlob(i))
            Cursor.FIELD_TYPE_NULL -> row.putNull(colName)
        }
    }
    return row
}
