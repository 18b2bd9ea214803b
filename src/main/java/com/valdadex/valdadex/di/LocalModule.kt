package com.valdadex.valdadex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.valdadex.valdadex.dao.LocalDao
import com.valdadex.valdadex.dao.LocalDataStore
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
abstract class LocalModule {

    /**
     * Scoped: LocalDataStore is created once and shared as LocalDao.
     */
    @Binds
    @Singleton
    abstract fun localDao(localDataStore: LocalDataStore): LocalDao

    companion object {
        /**
         * Unscoped provider is fine because the delegate returns one instance per process;
         * application context avoids holding an Activity.
         */
        @Provides
        fun dataStore(@ApplicationContext context: Context): DataStore<Preferences> =
            context.localDataStore
    }
}
