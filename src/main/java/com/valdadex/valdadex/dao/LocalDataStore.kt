/*
 * Exposes boolean, string and int values kept in a Preferences DataStore under string keys,
 * reading each as a Flow and writing each through a suspending edit. Each read maps every
 * preferences snapshot to one key's value and drops repeats, so collectors see only changes to
 * that key. Writes given null store a fallback instead.
 */
package com.valdadex.valdadex.dao

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LocalDataStore @Inject constructor(private val dataStore: DataStore<Preferences>) :
    LocalDao {
    override fun getBoolean(key: String, defaultValue: Boolean): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }.distinctUntilChanged()

    /**
     * A null value is stored as false, so a later getBoolean returns false rather than its
     * defaultValue; the empty run block makes the call return Unit instead of the edited
     * Preferences.
     */
    override suspend fun putBoolean(key: String, value: Boolean?) = dataStore.edit { preferences ->
        preferences[booleanPreferencesKey(key)] = value ?: false
    }.run {

    }

    override fun getString(key: String): Flow<String> = dataStore.data.map { preferences ->
        preferences[stringPreferencesKey(key)] ?: ""
    }.distinctUntilChanged()

    override suspend fun putString(key: String, value: String?) = dataStore.edit { preferences ->
        preferences[stringPreferencesKey(key)] = value ?: ""
    }.run {

    }

    /**
     * A missing key and a key written with null by putInt both read as -1, so callers cannot tell
     * either apart from a stored -1.
     */
    override fun getInt(key: String): Flow<Int> = dataStore.data.map { preferences ->
        preferences[intPreferencesKey(key)] ?: -1
    }.distinctUntilChanged()

    override suspend fun putInt(key: String, value: Int?) = dataStore.edit { preferences ->
        preferences[intPreferencesKey(key)] = value ?: -1
    }.run {

    }

}
