/*
 * Assembles the item-listing graph: interface bindings to repositories, Realm-backed query
 * helpers, the listing and wishlist network layers, a fees event stream, and helpers such as the
 * header countdown controller. Singleton providers build their objects once per component, while
 * unscoped ones build a fresh object on every injection. ItemListingRepositoryImpl is built from
 * ListingRemoteApi, ItemListingFetcher and ItemListingQueries, which are also provided here, so
 * Dagger resolves them in dependency order whatever their declaration order.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.repositories.ItemListingDataSource
import com.valdadex.valdadex.data.repositories.ItemListingRepository
import com.valdadex.valdadex.util.CountDownController
import dagger.Binds
import app.data.BaseDataSourceInject
import app.data.BatchRepository
import app.network.ValdadexApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import android.content.Context
import app.core.ImageCaptureHelper
import app.core.ListenerRegistry
import app.core2.SealedStateBase
import app.data.CommissionRepository
import app.data.HttpClient
import app.data.ItemListingRepositoryImpl
import app.language.TranslationPolicy
import app.network.ListingRemoteApi
import app.prefs.ItemListingQueries
import app.prefs.ListingDraftQueries
import com.google.gson.Gson
import com.valdadex.valdadex.managers.CoreManager
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import push.AccountManager
import push.ItemListingFetcher
import ui.KeyboardWatcher
import javax.inject.Named

@Module
abstract class ItemListingModule {

    /**
     * Injecting ItemListingDataSource yields the one ItemListingRepository per component; this is
     * the project's own data-source interface, distinct from the app.data.ItemListingDataSource
     * built below.
     */
    @Binds
    @Singleton
    abstract fun itemListingDataSource(
        itemListingRepository: ItemListingRepository
    ): ItemListingDataSource

    /** The listing screens' repository (restart, publish, fees, sell): one instance app-wide. */
    @Binds
    @Singleton
    abstract fun listingRepository(impl: ItemListingRepositoryImpl): app.data.ItemListingRepository

    /**
     * Unscoped: each ListenerRegistry request gets whatever KeyboardWatcher's own binding
     * supplies, with no shared instance imposed here.
     */
    @Binds
    abstract fun listenerRegistry(keyboardWatcher: KeyboardWatcher): ListenerRegistry

    companion object {
        @Provides
        @Named("ItemListingHeaderFragment")
        fun itemListingHeaderTicker(): CountDownController {
            return CountDownController("ItemListingHeaderFragment")
        }

        /**
         * Unscoped: each BatchRepository request builds a new app.data.ItemListingDataSource over
         * ValdadexApi and BaseDataSourceInject.
         */
        @Provides
        fun batchRepository(remote: ValdadexApi, inject: BaseDataSourceInject): BatchRepository =
            app.data.ItemListingDataSource(remote, inject)

        /**
         * Constructs the singleton that listingRepository binds, from the query helper, remote API
         * and fetcher provided in this module plus Realm and the account and language services.
         */
        @Provides
        @Singleton
        fun itemListingRepositoryImpl(
            realm: Realm, local: ItemListingQueries, remote: ListingRemoteApi, itemListingManager: ItemListingFetcher,
            languageManager: TranslationPolicy, accountManager: AccountManager, inject: BaseDataSourceInject
        ): ItemListingRepositoryImpl =
            ItemListingRepositoryImpl(realm, local, remote, itemListingManager, languageManager, accountManager, inject)

        /** The favourite button's wishlist calls, on the app's HTTP client and the Kotlin Realm. */
        @Provides
        @Singleton
        fun pushWishlistManager(
            remote: app.network.RemoteApi, inject: BaseDataSourceInject, analytics: push.UserSessionStore,
            accountManager: AccountManager, clock: push.Clock, realm: Realm
        ): push.WishlistManager = push.WishlistManager(app.data.NetworkDataSource(remote, inject), analytics, accountManager, clock, realm)

        /**
         * Unscoped, so each consumer, itemListingRepositoryImpl included, gets its own
         * ItemListingQueries over the injected Realm and AccountManager.
         */
        @Provides
        fun itemListingQueries(realm: Realm, accountManager: AccountManager): ItemListingQueries =
            ItemListingQueries(realm, accountManager)

        @Provides
        fun listingDraftQueries(realm: Realm): ListingDraftQueries = ListingDraftQueries(realm)

        /** Keeps the paging of the listing pages it fetches, so one serves the app. */
        @Provides
        @Singleton
        fun itemListingFetcher(
            accountManager: AccountManager, http: HttpClient, languageManager: TranslationPolicy, realm: Realm
        ): ItemListingFetcher = ItemListingFetcher(accountManager, http, languageManager, realm)

        /** The item listing calls, on the same host and client as ValdadexApi. */
        @Provides
        @Singleton
        fun listingRemoteApi(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): ListingRemoteApi =
            appApi(gson, coreManager, okHttpClient)

        /**
         * Unscoped: a new CommissionRepository per injection over Realm and ValdadexApi.
         */
        @Provides
        fun commissionRepository(realm: Realm, remote: ValdadexApi, inject: BaseDataSourceInject): CommissionRepository =
            CommissionRepository(realm, remote, inject)

        /** The fee and reserve-price changes shared by the publish, fees and sell view models. */
        @Singleton
        @Provides
        fun feesEvents() = MutableSharedFlow<SealedStateBase>()

        /** ChatFragment's image picker and capture helper. */
        @Provides
        fun imageCaptureHelper(@ApplicationContext context: Context): app.core.DeepLinkHandler2 = ImageCaptureHelper(context)
    }
}
