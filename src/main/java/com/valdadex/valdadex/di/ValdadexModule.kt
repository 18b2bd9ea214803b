/*
 * Dagger module that builds the app's networking and data plumbing, mostly as singletons. A shared
 * 10 MiB disk cache feeds the main OkHttpClient, which chains logging, connectivity, token, header
 * and error interceptors plus an authenticator. A second client named "authentication" carries
 * only logging and the header interceptor. Retrofit services are built over these clients on one
 * host, which is CoreManager's developer URL when that is non-empty. ApiService then feeds
 * BaseDataSourceInject and AuthenticatorExecutor, and a verification flow backs the error resolver
 * passed into BaseDataSourceInject.
 */
package com.valdadex.valdadex.di

import android.content.Context
import com.google.gson.Gson
import app.data.BaseDataSourceInject
import app.data.ShippingRepository
import app.data.VerificationErrorResolver
import app.core2.VerificationResult
import kotlinx.coroutines.flow.MutableSharedFlow
import app.events.EventChannel
import app.network.ApiService
import app.network.ShippingApi
import app.network.ValdadexApi
import app.network2.AuthenticatorExecutor
import app.text.TextResources
import com.evdelix.apimanager.APIController
import com.valdadex.valdadex.data.local.ConfigDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.remote.AuthenticationService
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.remote.interceptors.EmptyTokenInterceptor
import com.valdadex.valdadex.data.remote.interceptors.ErrorResponseInterceptor
import com.valdadex.valdadex.data.remote.interceptors.HeaderInterceptor
import com.valdadex.valdadex.data.remote.interceptors.NetworkConnectionInterceptor
import com.valdadex.valdadex.data.remote.interceptors.ValdadexAuthenticator
import com.valdadex.valdadex.data.repositories.ValdadexDataSource
import com.valdadex.valdadex.data.repositories.ValdadexRepository
import com.valdadex.valdadex.managers.CoreManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A Retrofit service on the app's host (the developer URL when one is set), with the given client. */
inline fun <reified T> appApi(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): T =
    Retrofit.Builder().client(okHttpClient)
        .baseUrl(coreManager.developerUrl.takeIf { it.isNotEmpty() } ?: "https://app-api.shop.example/")
        .addConverterFactory(GsonConverterFactory.create(gson)).build().create(T::class.java)

@Module
abstract class ValdadexModule {

    // Every ValdadexDataSource injection receives the same ValdadexRepository instance.
    @Binds
    @Singleton
    abstract fun valdadexDataSource(valdadexRepository: ValdadexRepository): ValdadexDataSource

    companion object {

        /**
         * The cache lives in the app's cache directory and is capped at 10 * 1024 * 1024 bytes (10
         * MiB); only the main client uses it.
         */
        @Provides
        @Singleton
        fun okHttpCache(@ApplicationContext context: Context): Cache = Cache(context.cacheDir, (10 * 1024 * 1024).toLong())


        /**
         * Main client for app API calls. Application interceptors run in the order they were added
         * on the way out and in reverse on the way back, so logging sees each request first and
         * each response last, after the error interceptor has handled it. OkHttp consults the
         * authenticator on 401 responses.
         */
        @Provides
        @Singleton
        fun okHttpClient(valdadexAuthenticator: ValdadexAuthenticator,
                         emptyTokenInterceptor: EmptyTokenInterceptor,
                         headerInterceptor: HeaderInterceptor,
                         errorResponseInterceptor: ErrorResponseInterceptor,
                         networkConnectionInterceptor: NetworkConnectionInterceptor,
                         cache: Cache): OkHttpClient {
            // BASIC logs only request and response lines, not headers or bodies.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC

            return OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(APIController.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(APIController.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(APIController.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(networkConnectionInterceptor)
                .addInterceptor(emptyTokenInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(errorResponseInterceptor)
                .authenticator(valdadexAuthenticator)
                .cache(cache)
                .build()
        }

        /**
         * Separate client for AuthenticationService. It has no authenticator, cache, or token and
         * error interceptors, so a 401 returns straight to the caller instead of triggering
         * ValdadexAuthenticator.
         */
        @Provides
        @Singleton
        @Named("authentication")
        fun okHttpClientAuthenticated(headerInterceptor: HeaderInterceptor): OkHttpClient {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC

            return OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(APIController.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(APIController.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(APIController.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .build()
        }


        @Provides
        @Singleton
        fun providesValdadexService(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): ValdadexService {
            // The host is read once, when this singleton is created, so a later developerUrl
            // change does not move the existing service. Retrofit rejects a base URL without a
            // trailing slash, so developerUrl must end in "/".
            val host = coreManager.developerUrl.takeIf { it.isNotEmpty() } ?: "https://app-api.shop.example/"
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            return retrofit.create(ValdadexService::class.java)
        }

        /**
         * Uses the same host rule as ValdadexService but goes over the "authentication" client, so
         * these calls skip the main client's cache and authenticator.
         */
        @Provides
        @Singleton
        fun providesAuthenticationService(gson: Gson, coreManager: CoreManager, @Named("authentication") okHttpClient: OkHttpClient): AuthenticationService {
            val host = coreManager.developerUrl.takeIf { it.isNotEmpty() } ?: "https://app-api.shop.example/"
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            return retrofit.create(AuthenticationService::class.java)
        }

        /** The app-package services (ApiService, ValdadexApi, ShippingApi) on the same host and client as ValdadexService. */
        @Provides
        @Singleton
        fun apiService(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): ApiService =
            appApi(gson, coreManager, okHttpClient)

        @Provides
        @Singleton
        fun valdadexApi(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): ValdadexApi =
            appApi(gson, coreManager, okHttpClient)

        @Provides
        @Singleton
        fun shippingApi(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): ShippingApi =
            appApi(gson, coreManager, okHttpClient)

        /**
         * Unscoped, so each injection builds a fresh BaseDataSourceInject around the singleton
         * ApiService and ShippingRepository. The ApiService is passed under the parameter name
         * authenticationService.
         */
        @Provides
        fun baseDataSourceInject(gson: Gson, resourceProvider: TextResources, authenticationService: ApiService,
                                 errorResolver: ShippingRepository): BaseDataSourceInject =
            BaseDataSourceInject(gson, resourceProvider, authenticationService, errorResolver)

        /** Answers the server's verification demands (the error resolver of every app-package data source). */
        @Provides
        @Singleton
        fun errorResolver(verificationResults: MutableSharedFlow<VerificationResult>): ShippingRepository =
            VerificationErrorResolver(verificationResults)

        /**
         * Built from the main-client ApiService and the injected EventChannel.
         */
        @Provides
        @Singleton
        fun authenticatorExecutor(authenticationService: ApiService, valdadexEvents: EventChannel<Any?>): AuthenticatorExecutor =
            AuthenticatorExecutor(authenticationService, valdadexEvents)

        /**
         * The DAO comes from the injected ValdadexDatabase and is kept as a singleton, so every
         * consumer gets the same reference.
         */
        @Singleton
        @Provides
        fun configDao(valdadexDatabase: ValdadexDatabase): ConfigDao = valdadexDatabase.configDao()

    }
}
