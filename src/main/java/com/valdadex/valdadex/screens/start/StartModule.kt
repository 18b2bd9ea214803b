/*
 * Dagger module that wires the start screen's analytics, storage, location and repository
 * interfaces to their implementations. The abstract functions are @Binds, and the companion object
 * holds @Provides factories that build instances directly. Several bindings use string qualifiers,
 * so an injection site must use exactly the same name, "Start Page" or "start_page", to receive
 * them.
 */
package com.valdadex.valdadex.screens.start

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.valdadex.valdadex.data.repositories.ContentRepository
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.screens.start.analytics.StartAnalytics
import com.valdadex.valdadex.screens.start.analytics.StartAnalyticsImpl
import com.valdadex.valdadex.screens.start.local.StartDao
import com.valdadex.valdadex.screens.start.local.StartDataStore
import com.valdadex.valdadex.screens.start.local.StartRealmDao
import com.valdadex.valdadex.screens.start.local.StartRealmDataStore
import com.valdadex.valdadex.screens.start.repository.StartDataSource
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource
import com.valdadex.valdadex.screens.start.repository.StartLocationRepository
import com.valdadex.valdadex.screens.start.repository.StartRepository
import com.valdadex.valdadex.util.CountDownController
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

@Module
abstract class StartModule {

  @Binds
  abstract fun startAnalytics(startAnalyticsImpl: StartAnalyticsImpl): StartAnalytics

  @Binds
  @Named("Start Page")
  abstract fun startDao(startDataStore: StartDataStore): StartDao

  @Binds
  abstract fun startRealmDao(startRealmDataStore: StartRealmDataStore): StartRealmDao

  @Binds
  abstract fun startLocationDataSource(startLocationRepository: StartLocationRepository): StartLocationDataSource

  @Binds
  abstract fun startDataSource(startRepository: StartRepository): StartDataSource

  companion object {

    /**
     * Unscoped, so each injection point requesting this name gets a new LocationManager.
     */
    @Provides
    @Named("Start Page")
    fun startLocationManager(): LocationManager {
      return LocationManager()
    }

    /**
     * Builds the store from the application context, the "start_page" preferences store and Gson.
     */
    @Provides
    fun startDao(
      @ApplicationContext context: Context,
      @Named("start_page") dataStore: DataStore<Preferences>,
      contentRepository: ContentRepository,
      gson: Gson,
    ): StartDao {
      return StartDataStore(context, dataStore, gson)
    }

    /**
     * Hands out the delegate-backed store, the same instance on every call within the process.
     */
    @Provides
    @Named("start_page")
    fun startDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
      return context.dataStore
    }

    /**
     * Unscoped, so each request creates a new controller labelled "Start Page".
     */
    @Provides
    @Named("Start Page")
    fun startTicker(): CountDownController {
      return CountDownController("Start Page")
    }
  }
}
