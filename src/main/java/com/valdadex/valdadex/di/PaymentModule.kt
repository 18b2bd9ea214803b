/*
 * Provides payment, purchase, currency and billing dependencies for the Dagger graph. Interface
 * bindings route PaymentDataSource and CurrencyRepository to concrete classes, while companion
 * providers build Realm- and HTTP-backed repositories. Scoping differs by provider:
 * paymentDataSource, purchaseRepository, currencyRepositoryImpl and billingRepository are
 * singletons, and the rest build a new instance per injection.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.repositories.PaymentDataSource
import com.valdadex.valdadex.data.repositories.PaymentRepository
import app.data.HttpClient
import dagger.Binds
import dagger.Provides
import data.OrderInformationRepository
import data.PurchaseDataSource
import io.realm.kotlin.Realm
import push.AccountManager
import push.PurchaseRepository
import dagger.Module
import javax.inject.Singleton
import app.billing.BillingRepository
import app.data.BaseDataSourceInject
import app.data.CurrencyRepository
import app.data.CurrencyRepositoryImpl
import app.data.DiscountRepository
import app.data.ListingFlowRepository
import app.data.PurchaseRepository2
import app.data.PurchaseRepository3
import app.data.PurchaseRepositoryImpl
import app.data.SettingsRepository
import app.network.ValdadexApi
import app.prefs.DataStorePrefs
import app.prefs.UserRepository
import push.SellingRepository

@Module
abstract class PaymentModule {
    /**
     * Injecting PaymentDataSource yields the one PaymentRepository per component.
     */
    @Binds
    @Singleton
    abstract fun paymentDataSource(paymentRepository: PaymentRepository): PaymentDataSource

    /**
     * Unscoped binding, yet each CurrencyRepository request still gets one instance per component,
     * because currencyRepositoryImpl below provides the implementation as a singleton.
     */
    @Binds
    abstract fun currencyRepository(impl: CurrencyRepositoryImpl): CurrencyRepository

    companion object {
        /** The order information screen's order: fetched and stored by the one, read back by the other. */
        @Provides
        fun orderInformationRepository(legacyRepository: HttpClient, accountManager: AccountManager, realm: Realm): OrderInformationRepository =
            OrderInformationRepository(legacyRepository, accountManager, realm)

        /**
         * One PurchaseRepository per component over the HTTP client and AccountManager.
         */
        @Provides
        @Singleton
        fun purchaseRepository(legacyRepository: HttpClient, accountManager: AccountManager): PurchaseRepository =
            PurchaseRepository(legacyRepository, accountManager)

        /**
         * Unscoped: a new PurchaseDataSource over Realm for every injection.
         */
        @Provides
        fun purchaseDataSource(realm: Realm): PurchaseDataSource = PurchaseDataSource(realm)

        /** Follows the user's currency and the rates from the moment it is made, so one serves the app. */
        @Provides
        @Singleton
        fun currencyRepositoryImpl(
            localStore: DataStorePrefs, userDao: UserRepository, accountManager: AccountManager,
            accountRepository: SettingsRepository, valdadexRepository: ListingFlowRepository, realm: Realm
        ): CurrencyRepositoryImpl =
            CurrencyRepositoryImpl(localStore, userDao, accountManager, accountRepository, valdadexRepository, realm)

        /**
         * DiscountRepository requests receive a new PurchaseRepository3 over ValdadexApi and
         * Realm.
         */
        @Provides
        fun discountRepository(remote: ValdadexApi, realm: Realm, inject: BaseDataSourceInject): DiscountRepository =
            PurchaseRepository3(remote, realm, inject)

        /**
         * PurchaseRepository2 requests receive a new PurchaseRepositoryImpl backed by Realm and
         * SellingRepository.
         */
        @Provides
        fun purchaseRepository2(realm: Realm, sellingManager: SellingRepository): PurchaseRepository2 =
            PurchaseRepositoryImpl(realm, sellingManager)

        /** In-app billing stand-in: every listing stays unpaid. */
        @Provides
        @Singleton
        fun billingRepository(): BillingRepository = BillingRepository()
    }
}
