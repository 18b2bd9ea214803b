/*
 * Provides the content DAO and the user-listing and location repositories. EndlessItemsRepository2
 * and TranslationPolicy feed UserDataSource, which as UserListingsRepository feeds
 * UserLocationRepository, the MessagingRepository that AppModule's NearbyLocationManager uses.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.local.ContentDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.repositories.ContentDataSource
import com.valdadex.valdadex.data.repositories.ContentRepository
import android.content.Context
import app.data.BaseDataSourceInject
import app.data.EndlessItemsRepository
import app.data.EndlessItemsRepository2
import app.data.MessagingRepository
import app.data.SettingsRepository
import app.data.UserDataSource
import app.data.UserListingsRepository
import app.data.UserLocationRepository
import app.language.TranslationPolicy
import app.network.RemoteApi
import app.network.ValdadexApi
import app.prefs.UserRepository
import app.search2.SearchRepository
import dagger.Binds
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.Realm
import push.AccountManager
import push.FeatureToggleService
import push.PermissionRequester
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class ContentModule {

    companion object {
        /**
         * Draws the DAO from the singleton Room database, the same instance that AccountModule's
         * BlockedMemberDao comes from.
         */
        @Provides
        @Singleton
        fun contentDao(valdadexDatabase: ValdadexDatabase): ContentDao = valdadexDatabase.contentDao()

        /**
         * Combines the settings repository with the feature toggles, which resolve to AppModule's
         * FeatureToggleRepository singleton.
         */
        @Provides
        @Singleton
        fun translationPolicy(settings: SettingsRepository, toggles: FeatureToggleService): TranslationPolicy = TranslationPolicy(settings, toggles)

        @Provides
        @Singleton
        fun endlessItemsRepository(realm: Realm): EndlessItemsRepository = EndlessItemsRepository2(realm)

        /**
         * The AccountManager here is the push one, and SearchRepository is app.search2's singleton
         * from AppModule, not the prefs version in CategoryModule. The arguments go to
         * UserDataSource in the order declared.
         */
        @Provides
        @Singleton
        fun userListingsRepository(
            remote: RemoteApi, local: UserRepository, search: SearchRepository, language: TranslationPolicy,
            endless: EndlessItemsRepository, realm: Realm, inject: BaseDataSourceInject, accountManager: AccountManager,
        ): UserListingsRepository = UserDataSource(remote, local, search, language, endless, realm, inject, accountManager)

        /**
         * PermissionRequester resolves to AppModule's PermissionHelper singleton, so this
         * repository and NearbyLocationManager consult the same helper object.
         */
        @Provides
        @Singleton
        fun messagingRepository(
            @ApplicationContext context: Context, remote: ValdadexApi, users: UserListingsRepository,
            permissions: PermissionRequester, inject: BaseDataSourceInject,
        ): MessagingRepository = UserLocationRepository(context, remote, users, permissions, inject)
    }

    @Binds
    @Singleton
    abstract fun contentDataSource(contentRepository: ContentRepository): ContentDataSource

}
