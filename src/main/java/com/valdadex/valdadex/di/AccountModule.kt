/*
 * Wires the account, registration, sign-in and review classes for Dagger. The companion's
 * @Provides methods build concrete classes from their dependencies, and the abstract @Binds
 * methods alias implementations to the interfaces that consumers request. Providers feed one
 * another: the RegistrationRepositoryImpl built here is the same instance behind TokenRepository
 * and the app.data.AccountRepository binding, and the CurrencyFormatter singleton is the
 * AttributeRepository handed to ReviewRepository. Providers without @Singleton run again on every
 * injection, so each consumer gets a fresh object.
 */
package com.valdadex.valdadex.di

import android.content.Context
import androidx.credentials.CredentialManager
import app.core.AttributeRepository
import app.core.CurrencyFormatter
import app.core.PhoneNumberHelper
import app.core.PreferenceStore
import app.core2.PhoneNumberUtilProvider
import app.data.AuthRepository
import app.data.BaseDataSourceInject
import app.data.CountryRepositoryImpl
import app.data.CurrencyRepository
import app.data.FirebaseMessagingRepository
import app.data.FirestoreAuthRepository
import app.data.ListingFlowRepository
import app.data.RegistrationRepositoryImpl
import app.data.ReviewRepository
import app.data.SessionRepository2
import app.data.SocialLoginRepository
import app.data.TokenRepository
import app.device.ScreenMetrics
import app.network.RemoteApi
import app.network.ValdadexApi
import app.prefs.SettingsStore
import app.prefs.UserRepository
import com.valdadex.valdadex.data.local.BlockedMemberDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.AccountRepository
import com.valdadex.valdadex.data.repositories.BlockedMemberDataSource
import com.valdadex.valdadex.data.repositories.BlockedMemberRepository
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.screens.settings.AccountDetailsLocal
import com.valdadex.valdadex.screens.settings.AccountDetailsLocalImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.qualifiers.ApplicationContext
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.realm.kotlin.Realm
import javax.inject.Singleton
import push.AccountManager as PushAccountManager
import push.RecaptchaManager
import push.RegistrationService
import push.RegistrationView
import push.BlueshiftPushHandler
import push.SellingRepository
import push.UserSessionStore
import registration.MinorCheck
import registration.MinorCheckImpl

@Module
abstract class AccountModule {

    companion object {

        /**
         * The DAO comes from the singleton ValdadexDatabase, so every consumer shares one database
         * instance.
         */
        @Provides
        @Singleton
        fun blockedMemberDao(valdadexDatabase: ValdadexDatabase): BlockedMemberDao = valdadexDatabase.blockedMemberDao()

        /**
         * Unscoped, so ScreenMetrics.getDeviceInfo runs again for each injection instead of
         * handing out one cached value.
         */
        @Provides
        fun deviceInfo(@ApplicationContext context: Context): ScreenMetrics.DeviceInfo = ScreenMetrics.getDeviceInfo(context)

        @Provides
        @Singleton
        fun credentialManager(@ApplicationContext context: Context): CredentialManager = CredentialManager.create(context)

        /**
         * Scoped to the singleton so every PhoneNumberHelper built below shares one
         * PhoneNumberUtil rather than building its own.
         */
        @Provides
        @Singleton
        fun phoneNumberUtil(@ApplicationContext context: Context): PhoneNumberUtil = PhoneNumberUtilProvider.createPhoneNumberUtil(context)

        /**
         * Wraps the shared PhoneNumberUtil in a new PhoneNumberHelper on each injection and
         * exposes it as PreferenceStore.
         */
        @Provides
        fun preferenceStore(phoneNumberUtil: PhoneNumberUtil): PreferenceStore = PhoneNumberHelper(phoneNumberUtil)

        @Provides
        fun minorCheck(): MinorCheck = MinorCheckImpl()

        @Provides
        @Singleton
        fun recaptchaManager(@ApplicationContext context: Context): RecaptchaManager = RecaptchaManager(context)

        /**
         * Singleton, so tokenRepository and the app.data.AccountRepository binding further down
         * both receive this one instance; the parameters go to the constructor in the order
         * declared.
         */
        @Provides
        @Singleton
        fun registrationRepository(remote: ValdadexApi, realm: Realm, recaptchaManager: RecaptchaManager,
                                   blueshiftRepository: RegistrationView, inject: BaseDataSourceInject): RegistrationRepositoryImpl =
            RegistrationRepositoryImpl(remote, realm, recaptchaManager, blueshiftRepository, inject)

        /**
         * The TokenRepository is a CountryRepositoryImpl built on settings storage and the shared
         * registration repository; because it is unscoped, each consumer gets its own wrapper
         * around that one repository.
         */
        @Provides
        fun tokenRepository(local: SettingsStore, registrationRepository: RegistrationRepositoryImpl): TokenRepository =
            CountryRepositoryImpl(local, registrationRepository)

        /**
         * Builds a new FirebaseMessagingRepository on each injection, using the FirebaseAuth that
         * AppModule ties to its named app, so reviewRepository receives a separate instance from
         * other consumers.
         */
        @Provides
        fun firestoreAuthRepository(remote: RemoteApi, firebaseAuth: FirebaseAuth, accountManager: PushAccountManager,
                                    inject: BaseDataSourceInject): FirestoreAuthRepository =
            FirebaseMessagingRepository(remote, firebaseAuth, accountManager, inject)

        /**
         * One CurrencyFormatter for the whole graph, combining the listing-flow configuration and
         * currency data; reviewRepository takes it as its currencyFormatter.
         */
        @Provides
        @Singleton
        fun attributeRepository(valdadexRepository: ListingFlowRepository, currencyRepository: CurrencyRepository): AttributeRepository =
            CurrencyFormatter(valdadexRepository, currencyRepository)

        /**
         * Assembles SessionRepository2 from twelve dependencies passed positionally in the order
         * declared; being unscoped, each injection builds a new one, although several of its
         * inputs are singletons shared across the graph.
         */
        @Provides
        fun reviewRepository(remote: ValdadexApi, firestoreRepository: FirestoreAuthRepository, blockedRepository: app.data.AccountApi,
                             userRepository: UserRepository, sellingManager: SellingRepository, currencyFormatter: AttributeRepository,
                             valdadexAnalytics: UserSessionStore, blueshiftRepository: RegistrationView, searchManager: SearchManager,
                             accountManager: PushAccountManager, realm: Realm, inject: BaseDataSourceInject): ReviewRepository =
            SessionRepository2(remote, firestoreRepository, blockedRepository, userRepository, sellingManager, currencyFormatter,
                valdadexAnalytics, blueshiftRepository, searchManager, accountManager, realm, inject)

        /** The identity-verification calls (providers, sessions, one-time-password codes). */
        @Provides
        fun verificationApi(remote: RemoteApi, inject: BaseDataSourceInject): app.data.VerificationApi =
            app.data.VerificationRepositoryImpl(remote, inject)

    }

    @Binds
    @Singleton
    abstract fun accountDetailsLocal(accountDetailsLocal: AccountDetailsLocalImpl): AccountDetailsLocal

    @Binds
    @Singleton
    abstract fun accountDataSource(accountRepository: AccountRepository): AccountDataSource

    @Binds
    @Singleton
    abstract fun blockedMembersDataSource(blockedMembersRepository: BlockedMemberRepository): BlockedMemberDataSource

    @Binds
    abstract fun registrationAccountRepository(repository: RegistrationRepositoryImpl): app.data.AccountRepository

    @Binds
    abstract fun authRepository(repository: SocialLoginRepository): AuthRepository

    /**
     * Exposes the push package's AccountManager, which AppModule provides as a singleton, as
     * RegistrationService, so both types reach the same object.
     */
    @Binds
    abstract fun registrationService(accountManager: PushAccountManager): RegistrationService

    /**
     * The singleton push handler serves as RegistrationView, shared by registrationRepository,
     * reviewRepository and AppModule's account and opt-in providers.
     */
    @Binds
    @Singleton
    abstract fun registrationView(handler: BlueshiftPushHandler): RegistrationView

}
