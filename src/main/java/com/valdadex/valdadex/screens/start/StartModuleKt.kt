/*
 * Declares the start page's preferences DataStore on Context and a blocking helper that empties a
 * preferences store.
 */
@file:JvmName("StartModuleKt")

package com.valdadex.valdadex.screens.start

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

/**
 * The name sets the backing file, so no other delegate in the process may use it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "start_page")

/**
 * runBlocking holds the caller until the clear is written, then returns the empty preferences.
 */
fun DataStore<Preferences>.clearData(): Preferences = runBlocking {
  edit { it.clear() }
}
