/*
 * Declares the preferences DataStore for file "local"; JvmName keeps the Java facade named
 * LocalModuleKt instead of LocalModuleKtKt.
 */
@file:JvmName("LocalModuleKt")

package com.valdadex.valdadex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.localDataStore: DataStore<Preferences> by preferencesDataStore(name = "local")
