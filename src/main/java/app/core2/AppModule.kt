/*
 * Declares Hilt providers in the singleton component for app-wide objects: preference stores,
 * Firebase services, a coroutine scope, a Realm handle and helpers taken from static instances or
 * built from the application context. Only the main coroutine scope is annotated @Singleton here.
 * Every other binding is unscoped, so Hilt calls its provider on each injection, and whether
 * callers share a result depends on the factory it calls. Three SharedPreferences bindings are
 * told apart by qualifiers ("developer", "lib" and none). The auth, Firestore and performance
 * providers take the @Named("secondary") FirebaseApp as input.
 */
package app.core2

import com.google.firebase.perf.FirebasePerformance
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.core.DeepLinkHandler2
import app.core.DispatcherProvider
import app.core.ImageCaptureHelper
import app.core.NoOpTracker
import app.core.ProgressListener
import app.core.AudioFocusPlayer
import app.database.RealmManager
import app.device.ScreenMetrics
import app.log.recordTagged
import app.push.PromptController
import analytics.AnalyticsLogger
import com.criteo.publisher.Criteo
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestoreSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import push.DeveloperSettings
import push.NotificationChannelManager
import io.realm.kotlin.Realm

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Named("developer")
    fun providesDeveloperSettings(@ApplicationContext context: Context) : SharedPreferences {
        // The file name is fixed, so every injection of the "developer" qualifier reads and writes
        // the same private preferences file.
        return context.getSharedPreferences("_developer_settings", Context.MODE_PRIVATE)
    }

    @Provides
    @ApiEnv
    fun provideCoreManager(): DeveloperSettings {
        // Returned under @ApiEnv; NetworkModule injects it with that qualifier to choose the base
        // URL, the logging level and whether the HTTP cache is used.
        return DeveloperSettings.instance
    }

    @Provides
    fun provideCriteo(): Criteo = Criteo.getInstance()

    @Provides
    fun provideContentResolver(@ApplicationContext context: Context) :
        ContentResolver = context.contentResolver

    @Provides
    fun provideStorageFactory(@ApplicationContext context: Context): ScreenMetrics.DeviceInfo {
        return ScreenMetrics.DeviceInfoProvider.get(context)
    }

    @Provides
    @Named("secondary")
    fun provideSecondaryFirebase(): FirebaseApp {
        // FirebaseApp.getInstance throws IllegalStateException when no app with this name has been
        // initialized, so the secondary app must exist before any provider that depends on it
        // runs.
        return FirebaseApp.getInstance("secondary")
    }

    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    /**
     * Auth, Firestore and the FirebasePerformance lookup are bound to the "secondary" app, while Analytics uses
     * the default app.
     */
    @Provides
    fun provideFirebaseAuth(
        @Named("secondary") firebase: FirebaseApp
    ): FirebaseAuth {
        return FirebaseAuth.getInstance(firebase)
    }

    @Provides
    fun provideFirestore(
        @Named("secondary") firebase: FirebaseApp
    ): FirebaseFirestore {
        val firestore = FirebaseFirestore.getInstance(firebase)
        // Persistence keeps Firestore data in a local on-device cache, so reads can be served
        // offline; the setting applies to the secondary app's instance.
        firestore.firestoreSettings = firestoreSettings {
            isPersistenceEnabled = true
        }
        return firestore
    }

    @Provides
    fun provideConfigService(
        @Named("secondary") firebase: FirebaseApp): FirebasePerformance {
        // The performance component is fetched from the secondary app's component registry, not
        // from the default app.
        return firebase.get(FirebasePerformance::class.java)
    }

    @Provides
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Named("local")
    fun provideLocalStore(@ApplicationContext context: Context): DeepLinkHandler2 {
        // Each injection of the "local" DeepLinkHandler2 builds a new ImageCaptureHelper on the
        // application context.
        return ImageCaptureHelper(context)
    }


    /**
     * One scope exists per application component. SupervisorJob keeps a failing child from
     * cancelling its siblings or the scope itself. The handler records exceptions that escape
     * launched coroutines under the "main_scope" tag.
     */
    @Provides
    @Singleton
    fun provideMainScope() = CoroutineScope(
        SupervisorJob()
    + Dispatchers.Main
    + CoroutineExceptionHandler { _, e ->
            recordTagged("main_scope", "Unhandled exception in coroutine launched in main thread scope", e)
        }
    )

    @Provides
    @Named("remote")
    fun provideRemoteStore(@ApplicationContext context: Context): ProgressListener {
        // Each injection of the "remote" ProgressListener builds a new AudioFocusPlayer.
        return AudioFocusPlayer(context)
    }

    @Provides
    fun provideTracker(): DispatcherProvider {
        return NoOpTracker()
    }

    @Provides
    fun provideStartupManager(@ApplicationContext context: Context) = NotificationChannelManager(
        context = context,
    )

    @Provides
    fun provideRealmInstance(
        realmKotlinManager: RealmManager,
        @ApplicationContext context: Context
    ): Realm {
        // Delegates to the injected RealmManager, so RealmManager controls how the Realm is opened
        // and whether it is reused.
        return realmKotlinManager.getRealm(context = context)
    }

    @Provides
    fun provideSettingsRepository() = PromptController.instance


    @Provides
    fun provideDefaultPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The file name is the package name with dots turned into underscores; for example, a.b.c
     * becomes a_b_c.
     */
    @Provides
    @Named("lib")
    fun provideAppPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences =
        context.getSharedPreferences(
            context.packageName.replace(".", "_"),
            Context.MODE_PRIVATE
        )

    @Provides
    fun provideAnalyticsLogger(): AnalyticsLogger = AnalyticsLogger.getInstance()
}
