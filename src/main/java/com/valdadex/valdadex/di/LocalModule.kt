/*
 * Provides local storage and messaging dependencies: a preferences DataStore wrapped by
 * DataStorePrefs, which in turn backs SettingsStore and LocalCache, plus a Realm metadata manager,
 * search helpers and the threads controller. Most providers here are unscoped, so each injection
 * builds a new object; only localDao and realmKotlinMeta are singletons.
 */
package com.valdadex.valdadex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core2.localDataStore
import app.data.AccountRepository2
import app.data.BaseDataSourceInject
import app.data.HttpClient
import app.data.PreviousSearchRepository
import app.data.PreviousSearchRepository2
import app.data.SettingsRepository
import app.database.RealmKotlinMeta
import app.database.RealmManager
import app.messaging.MessageScreenActions
import app.messaging.ThreadsController
import app.network.ValdadexApi
import app.prefs.DataStorePrefs
import app.prefs.SettingsStore
import app.push.GooglePlayManager
import app.push.GooglePlayPushChecker
import app.push.PromptController
import app.search2.SearchRepository
import app.zensarix.LocalCache
import app.zensarix.NotificationSettingsRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.dao.LocalDao
import com.valdadex.valdadex.dao.LocalDataStore
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.Realm
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import push.AccountManager
import push.ImageSearchService
import push.ServerClock

@Module
abstract class LocalModule {

    @Binds
    @Singleton
    abstract fun localDao(localDataStore: LocalDataStore): LocalDao

    /**
     * Unscoped binding: SettingsRepository requests receive AccountRepository2 as its own binding
     * supplies it.
     */
    @Binds
    abstract fun settingsRepository(repository: AccountRepository2): SettingsRepository

    companion object {
        /**
         * Returns the Context.localDataStore extension imported from app.core2, read from the
         * application context so no activity is held.
         */
        @Provides
        fun dataStore(@ApplicationContext context: Context): DataStore<Preferences> =
            context.localDataStore

        @Provides
        fun dataStorePrefs(dataStore: DataStore<Preferences>): DataStorePrefs = DataStorePrefs(dataStore)

        /**
         * Returns the DataStorePrefs it receives, so DataStorePrefs must implement SettingsStore;
         * because dataStorePrefs is unscoped, each SettingsStore is a fresh wrapper.
         */
        @Provides
        fun settingsStore(prefs: DataStorePrefs): SettingsStore = prefs

        /**
         * LocalCache is a NotificationSettingsRepository built over its own fresh DataStorePrefs.
         */
        @Provides
        fun localCache(prefs: DataStorePrefs): LocalCache = NotificationSettingsRepository(prefs)

        @Provides
        @Singleton
        fun realmKotlinMeta(): RealmKotlinMeta = RealmManager()

        /**
         * Unscoped: a new PreviousSearchRepository2 per request over Realm.
         */
        @Provides
        fun previousSearchRepository(realm: Realm, inject: BaseDataSourceInject): PreviousSearchRepository =
            PreviousSearchRepository2(realm, inject)

        @Provides
        fun imageSearchService(http: HttpClient, search: SearchRepository, realm: Realm): ImageSearchService =
            ImageSearchService(http, search, realm)

        /**
         * Wraps the application context and the PromptController returned by getInstance(),
         * rebuilt on each injection.
         */
        @Provides
        fun googlePlayManager(@ApplicationContext context: Context): GooglePlayManager =
            GooglePlayPushChecker(context, PromptController.getInstance())

        /** Unscoped: each threads screen gets its own controller with its own listeners. */
        @Provides
        fun messageScreenActions(
            auth: FirebaseAuth, firestore: FirebaseFirestore, realm: Realm, remote: ValdadexApi,
            googlePlay: GooglePlayManager, mainScope: CoroutineScope, accountManager: AccountManager,
            clock: ServerClock, inject: BaseDataSourceInject,
        ): MessageScreenActions =
            ThreadsController(auth, firestore, realm, remote, googlePlay, mainScope, accountManager, clock, inject)
    }
}
