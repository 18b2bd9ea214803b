package com.valdadex.valdadex.dao

import kotlinx.coroutines.flow.Flow

/**
 * DAO for storing local settings on the user device. All getters return Flows so that their
 * values can be observed using collect and kept up to date in the UI.
 */
interface LocalDao {

    fun getString(key: String): Flow<String?>

    fun getInt(key: String): Flow<Int?>

    /**
     * Unlike the other getters this never emits null; defaultValue is false unless given.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Flow<Boolean>

    suspend fun putString(key: String, value: String?)

    suspend fun putInt(key: String, value: Int?)

    /**
     * Accepts null even though getBoolean only ever emits non-null values.
     */
    suspend fun putBoolean(key: String, value: Boolean?)
}
