/*
 * Builds the HTTP stack through Hilt: a 10 MiB disk cache, two OkHttpClient bindings and two
 * Retrofit service interfaces. The unqualified client chains connectivity, header and server-error
 * interceptors plus a token authenticator. Both Retrofit services are built on it, with Gson
 * conversion and a base URL that the @ApiEnv DeveloperSettings can override. The cache and the
 * "logging" client are singletons. The default client and the services are unscoped, so each
 * injection builds a new client that shares the single Cache. DeveloperSettings also decides
 * whether requests are logged and whether the cache is attached.
 */
package app.core2

import android.content.Context
import app.network.ApiService
import app.network.SecondaryApiService
import app.network2.ConnectivityInterceptor
import app.network2.HeaderInterceptor
import app.network2.ServerErrorInterceptor
import app.network2.TokenAuthenticator
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import push.DeveloperSettings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkModule {
    companion object NetworkProviders {
        /**
         * Singleton, so only one Cache object writes to the cache directory. 10L * 1024L * 1024L
         * is 10,485,760 bytes.
         */
        @Singleton
        @Provides
        fun provideHttpCache(
            @ApplicationContext context: Context
        ): Cache = Cache(context.cacheDir, 10L * 1024L * 1024L) // 10 MiB


        @Provides
        fun provideOkHttpClient(
            authenticator: TokenAuthenticator,
            headerInterceptor: HeaderInterceptor,
            errorResponseInterceptor: ServerErrorInterceptor,
            networkConnectionInterceptor: ConnectivityInterceptor,
            cache: Cache,
            @ApiEnv coreManager: DeveloperSettings
        ): OkHttpClient {
            val builder = OkHttpClient.Builder().apply {
                // The logging interceptor is added only when stubConfig is non-null. With null, the
                // client is built without it.
                coreManager.getStubConfig()?.let { loggingInterceptor ->
                    addInterceptor(HttpLoggingInterceptor().apply {
                        // The level comes straight from getStubConfig(), so the developer setting
                        // decides how much of each exchange is logged.
                        level = loggingInterceptor
                    })
                }
            }

            // Interceptors run in the order they were added: the optional logger, then
            // connectivity, header and server-error. The authenticator is consulted when a
            // response demands authentication, such as a 401. When isDebugBuild is true, no cache
            // is attached and every request goes to the network.
            return builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(networkConnectionInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(errorResponseInterceptor)
                .authenticator(authenticator)
                .cache(if (coreManager.isDebugBuild) null else cache)
                .build()
        }

        /**
         * Unlike the default client, this one is a singleton and adds only headerInterceptor
         * besides the body logging interceptor. It has no authenticator, cache, error or connectivity interceptors.
         */
        @Singleton
        @Provides
        @Named("logging")
        fun provideLoggingOkHttpClient(
            headerInterceptor: HeaderInterceptor
        ): OkHttpClient {
            // The body logger is added before headerInterceptor, so the headers that interceptor
            // adds do not show in the log.
            return OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .build()
        }

        @Provides
        fun provideApiService(
            gson: Gson,
            @ApiEnv coreManager: DeveloperSettings,
            okHttpClient: OkHttpClient
        ): ApiService {

            // A non-empty dev URL replaces the default. For example, an empty result selects the
            // default host, while a staging URL is used as given. Retrofit rejects a base URL
            // whose path does not end in '/'.
            val devApp = coreManager.getDevUrl()
            val baseUrl = if (devApp.length > 0) devApp else "https://app-api.example/"

            // A new Retrofit instance is built on each injection over the unqualified
            // OkHttpClient, not the "logging" one.
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService::class.java)
        }

        @Provides
        fun provideSecondaryApiService(
            gson: Gson,
            @ApiEnv coreManager: DeveloperSettings,
            okHttpClient: OkHttpClient
        ): SecondaryApiService {
            // Uses the same base-URL rule as provideApiService, so both interfaces reach the same
            // host.
            val devApp = coreManager.getDevUrl()
            val baseUrl = if (devApp.length > 0) devApp else "https://app-api.example/"

            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(SecondaryApiService::class.java)
        }

    }
}
