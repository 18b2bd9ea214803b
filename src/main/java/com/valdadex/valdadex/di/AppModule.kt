package com.valdadex.valdadex.di

import android.content.Context
import android.content.SharedPreferences
import app.core.DispatcherProvider
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.criteo.publisher.Criteo
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.firestoreSettings
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evdelix.toolkit.app.AppManager
import com.evdelix.toolkit.security.PermissionManager
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.local.MIGRATION_1_2
import com.valdadex.valdadex.data.local.MIGRATION_2_3
import com.valdadex.valdadex.data.local.MIGRATION_3_4
import com.valdadex.valdadex.data.local.MIGRATION_4_5
import com.valdadex.valdadex.data.local.MIGRATION_5_6
import com.valdadex.valdadex.data.local.MIGRATION_6_7
import com.valdadex.valdadex.data.local.MIGRATION_7_8
import com.valdadex.valdadex.data.local.MIGRATION_8_9
import com.valdadex.valdadex.data.local.MIGRATION_9_10
import com.valdadex.valdadex.data.local.MIGRATION_10_11
import com.valdadex.valdadex.data.local.MIGRATION_11_12
import com.valdadex.valdadex.data.local.MIGRATION_12_13
import com.valdadex.valdadex.data.local.MIGRATION_13_14
import com.valdadex.valdadex.data.local.MIGRATION_14_15
import com.valdadex.valdadex.data.local.MIGRATION_15_16
import com.valdadex.valdadex.data.local.MIGRATION_16_17
import com.valdadex.valdadex.data.local.MIGRATION_17_18
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.firestore.MessageCounter
import com.valdadex.valdadex.firestore.ParticipationController
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.managers.BlueshiftManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.ContentFunFactsManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.FunFactsManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.managers.PushNotificationManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.MediaPlayerUtil
import com.valdadex.valdadex.util.theme.ThemeHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.Realm
import io.realm.kotlin.Realm as KotlinRealm
import app.prefs.ConfigToggleQueries
import push.FeatureToggleRepository
import push.FeatureToggleService
import push.PermissionHelper
import push.PermissionRequester
import registration.ValidationErrorFormatterImpl
import registration.ValidationErrorMapper
import app.text.TextResources
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object AppModule {

    @Provides
    @Singleton
    fun valdadexDatabase(@ApplicationContext context: Context): ValdadexDatabase {
        // The file name identifies the on-disk database. Renaming it would open a new, empty
        // database.
        return Room.databaseBuilder(context, ValdadexDatabase::class.java, "ValdadexDatabase")
            .fallbackToDestructiveMigrationOnDowngrade()
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
            ).build()
    }


    @Provides
    fun gson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun accountManager(): AccountManager {
        return AccountManager.getInstance()
    }

    @Provides
    @Singleton
    fun configurationManager(): ConfigurationManager {
        return ConfigurationManager.getInstance()
    }

    @Provides
    @Singleton
    fun userSalesManager(): UserSalesManager {
        return UserSalesManager.getInstance()
    }


    @Provides
    @Singleton
    fun sellingManager(): SellingManager {
        return SellingManager.getInstance()
    }

    @Provides
    @Singleton
    fun realm(): Realm {
        return RealmManager.uiRealm()
    }

    /** The realm-kotlin handle on the same store, for the classes written against realm-kotlin. */
    @Provides
    @Singleton
    fun realmKotlin(): KotlinRealm = modelRealm

    @Provides
    @Singleton
    fun firebasePerformance(): FirebasePerformance = FirebasePerformance.getInstance()

    @Provides
    @Singleton
    fun permissionRequester(@ApplicationContext context: Context): PermissionRequester = PermissionHelper(context)

    /** The app's main-thread scope for work that outlives a screen. */
    @Provides
    @Singleton
    fun mainScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Provides
    fun dispatcherProvider(): DispatcherProvider = object : DispatcherProvider {}

    @Provides
    @Singleton
    fun featureToggles(realm: KotlinRealm): FeatureToggleService = FeatureToggleRepository(realm, ConfigToggleQueries(realm))

    @Provides
    fun validationErrors(resources: TextResources): ValidationErrorMapper = ValidationErrorFormatterImpl(resources)

    @Provides
    @Singleton
    fun firebase(): FirebaseApp = Firebase.app("secondary")

    @Provides
    @Singleton
    fun firebaseAuth(firebase: FirebaseApp): FirebaseAuth = Firebase.auth(firebase)

    @Provides
    @Singleton
    fun firebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    @Provides
    @Singleton
    fun firebaseFirestore(firebase: FirebaseApp): FirebaseFirestore {
        val firestore = Firebase.firestore(firebase)
        // Firestore throws if settings are assigned after the instance has been used. This must
        // run before anything else touches the secondary app's Firestore.
        firestore.firestoreSettings = firestoreSettings {
            isPersistenceEnabled = true
        }
        return firestore
    }

    @Provides
    @Singleton
    fun firebaseFunctions(
        firebase: FirebaseApp,
        configManager: ConfigManager
    ): FirebaseFunctions =
        FirebaseFunctions.getInstance(firebase, configManager.firebaseFunctionsRegion)

    @Provides
    @Singleton
    fun criteo(): Criteo = Criteo.getInstance()

    @Provides
    @Singleton
    fun funFactsManager(realm: Realm, serviceManager: ServiceManager): FunFactsManager {
        // This depends on the singleton Realm, so it inherits that Realm's thread confinement.
        return ContentFunFactsManager(realm, serviceManager)
    }

    @Provides
    @Singleton
    fun appManager(): AppManager = AppManager.getInstance()

    @Provides
    @Singleton
    fun configManager(): ConfigManager = ConfigManager

    @Provides
    @Singleton
    fun coreManager(): CoreManager = CoreManager.getInstance()

    @Provides
    @Singleton
    fun blueshiftManager(): BlueshiftManager = BlueshiftManager.getInstance()

    @Provides
    @Singleton
    fun permissionManager(): PermissionManager = PermissionManager.getInstance()

    @Provides
    @Singleton
    fun locationManager(): LocationManager = LocationManager()

    @Provides
    @Singleton
    fun serviceManager(): ServiceManager = ServiceManager.getInstance()

    @Provides
    @Singleton
    fun messageCounter(): MessageCounter = MessageCounter.getInstance()

    @Provides
    @Singleton
    fun itemListingManager(): ItemListingManager = ItemListingManager.getInstance()

    @Provides
    @Singleton
    fun searchManager(): SearchManager = SearchManager.getInstance()

    @Provides
    @Singleton
    fun wishlistManager(): WishlistManager = WishlistManager.getInstance()

    @Provides
    @Singleton
    fun participationController(): ParticipationController {
        return ParticipationController()
    }

    @Provides
    @Singleton
    fun sharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // This is the same default preferences file the developer settings write dev_url into.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun pushNotificationManager(@ApplicationContext context: Context): PushNotificationManager =
        PushNotificationManager(context)

    @Provides
    @Singleton
    fun themeHelper(): ThemeHelper = ThemeHelper.newInstance()

    @Provides
    @Singleton
    fun mediaPlayerUtil(@ApplicationContext context: Context): MediaPlayerUtil = MediaPlayerUtil(context)
}
