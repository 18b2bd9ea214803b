/*
 * Stores a single StartPage as a JSON string in a Preferences DataStore and exposes it as a flow.
 * get maps each emitted preferences snapshot through Gson. It falls back to StartPage(null, null)
 * when the key is missing or the JSON is malformed. A separate SharedPreferences flag can invert
 * the header's campaign mode. put overwrites the JSON and delete removes the key, so get emits
 * again.
 */
package com.valdadex.valdadex.screens.start.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.preference.PreferenceManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valdadex.valdadex.screens.start.entities.StartPage

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Named

class StartDataStore @Inject constructor(
  @ApplicationContext val context: Context,
  @Named("start_page") val dataStore: DataStore<Preferences>,
  val gson: Gson
) : StartDao {
  private val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
  private val keyStartPage = stringPreferencesKey(PREFERENCE_START_PAGE)

  override fun get(): Flow<StartPage> {
    return dataStore.data
      .map { storedPage ->
        try {
          // A missing key yields a null string, and Gson returns null for null input, so the elvis
          // operator produces StartPage(null, null).
          val startPage = gson.fromJson(storedPage[keyStartPage], StartPage::class.java)
            ?: StartPage(null, null)
          val header = startPage.header

          // The flag is read again on each emission, but changing only the flag triggers no
          // emission. A null header stays null.
          if (sharedPrefs.getBoolean(PREFERENCE_TOGGLE_HEADER_MODE, false)) {
            startPage.copy(header = header?.copy(isCampaignMode = !header.isCampaignMode))
          } else {
            startPage
          }
        } catch (exception: JsonSyntaxException) {
          FirebaseCrashlytics.getInstance().recordException(exception)
          StartPage(null, null)
        }
      }
  }

  override suspend fun put(startPage: StartPage) {
    dataStore.edit { preferences ->
      preferences[keyStartPage] = gson.toJson(startPage)
    }
  }

  override suspend fun delete() {
    dataStore.edit { preferences ->
      preferences.minusAssign(keyStartPage)
    }
  }

  companion object {
    private const val PREFERENCE_START_PAGE = "key_start_page"
    private const val PREFERENCE_TOGGLE_HEADER_MODE = "toggle_header_mode"
  }
}
