/*
 * Builds the app-wide objects: the Room database, the Realm Java and realm-kotlin handles,
 * Firebase services on a named secondary app, the HTTP and clock layer, and many manager classes
 * whose own getInstance supplies the instance. Construction runs down a chain: RemoteApi feeds
 * NetworkDataSource as HttpClient, which feeds ServerClock, DatabaseMaintenance, SellingRepository
 * and the push AccountManager, and those in turn feed the search, deep-link and favourite-seller
 * services. Singletons such as PermissionHelper and FeatureToggleRepository are exposed under
 * several types by unscoped providers that return the same object. The push AccountManager and
 * AccountApi depend on each other, and dagger.Lazy on the AccountApi side breaks that cycle.
 */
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
import app.core.AudioFocusPlayer
import app.core.ConnectivityChecker
import app.core.ProgressListener
import app.core.NetworkConnectivityChecker
import app.core2.getDeveloperOptionsDataStore2
import app.data.BaseDataSourceInject
import app.data.ConfigRepository
import app.data.HttpClient
import app.data.ListingFlowRepository
import app.data.NetworkDataSource
import app.network.RemoteApi
import app.network.ValdadexApi
import developeroptions.DebugFlagRepository
import developeroptions.ToggleRepositoryImpl
import okhttp3.OkHttpClient
import push.AccountManager as PushAccountManager
import push.DatabaseMaintenance
import push.FavouriteSellerService
import push.MessageRepository
import push.OptInPrompts
import push.NearbyLocationManager
import app.data.MessagingRepository
import app.data.SystemMessageRepository
import app.data.SystemMessageSink
import app.data.ZalviLinState
import app.prefs.UserRepository
import app.prefs.SavedSearchRepository
import push.RegistrationView
import push.SellingRepository
import push.ServerClock
import push.TogglesV2Source
import push.UserSessionStore
import app.data.AccountApi
import app.data.BlockedMemberRepository
import app.prefs.ItemListingQueries
import app.data.UserSalesManager as DraftRepository
import push.DeepLinkHandler2
import push.CampaignRepository as DeepLinkCampaigns
import app.search2.SearchRepository
import app.data.SearchAutoApplyService
import push.CampaignFetchResult
import com.valdadex.valdadex.managers.CampaingManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object AppModule {

    @Provides
    @Singleton
    fun valdadexDatabase(@ApplicationContext context: Context): ValdadexDatabase {
        // Opens the Room file named "ValdadexDatabase" with an ordered chain of upgrade steps. If
        // the schema is at version 18, a database found at version 5 runs MIGRATION_5_6 through
        // MIGRATION_17_18, thirteen steps in order. A stored version higher than the code's schema
        // is dropped and recreated instead of failing. An upgrade with no path through this list
        // fails when the database is opened.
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
        // Unscoped, so every consumer, remoteApi included, gets its own default-configured Gson.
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
    fun permissionHelper(@ApplicationContext context: Context): PermissionHelper = PermissionHelper(context)

    /**
     * This provider and permissionChecks both return the singleton PermissionHelper, so
     * PermissionRequester and MessageRepository consumers, NearbyLocationManager among them, see
     * one object.
     */
    @Provides
    fun permissionRequester(helper: PermissionHelper): PermissionRequester = helper

    @Provides
    fun permissionChecks(helper: PermissionHelper): MessageRepository = helper

    /** The app's main-thread scope for work that outlives a screen. */
    @Provides
    @Singleton
    fun mainScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Builds a new anonymous DispatcherProvider on each injection that overrides nothing, so it
     * relies entirely on the interface's default members.
     */
    @Provides
    fun dispatcherProvider(): DispatcherProvider = object : DispatcherProvider {}

    /**
     * One FeatureToggleRepository over realm-kotlin, which the two providers below also hand out
     * as FeatureToggleService and TogglesV2Source.
     */
    @Provides
    @Singleton
    fun featureToggleRepository(realm: KotlinRealm): FeatureToggleRepository = FeatureToggleRepository(realm, ConfigToggleQueries(realm))

    @Provides
    fun featureToggles(repository: FeatureToggleRepository): FeatureToggleService = repository

    @Provides
    fun togglesV2(repository: FeatureToggleRepository): TogglesV2Source = repository

    /**
     * Builds its own ConfigToggleQueries rather than sharing the feature-toggle repository's, and
     * pairs it with the developer-options data store.
     */
    @Provides
    @Singleton
    fun debugFlags(@ApplicationContext context: Context, realm: KotlinRealm): DebugFlagRepository =
        ToggleRepositoryImpl(ConfigToggleQueries(realm), getDeveloperOptionsDataStore2(context))

    @Provides
    fun connectivityChecker(@ApplicationContext context: Context): ConnectivityChecker = NetworkConnectivityChecker(context)

    /**
     * Exposes whatever ConfigRepository binding exists as ListingFlowRepository, cached once it is
     * first requested.
     */
    @Provides
    @Singleton
    fun listingFlowRepository(config: ConfigRepository): ListingFlowRepository = config

    /** The raw-URL client of the classes written against HttpClient, on the host and client of ValdadexService. */
    @Provides
    @Singleton
    fun remoteApi(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): RemoteApi =
        appApi(gson, coreManager, okHttpClient)

    /**
     * Layers NetworkDataSource over RemoteApi as HttpClient; ServerClock, SellingRepository, the
     * push AccountManager and several services below all send requests through this one instance.
     */
    @Provides
    @Singleton
    fun httpClient(remote: RemoteApi, inject: BaseDataSourceInject): HttpClient = NetworkDataSource(remote, inject)

    @Provides
    @Singleton
    fun serverClock(http: HttpClient): ServerClock = ServerClock(http)

    /**
     * dagger.Lazy defers getting the realm-kotlin handle until DatabaseMaintenance calls get on
     * it, and later calls reuse the first result.
     */
    @Provides
    @Singleton
    fun databaseMaintenance(clock: ServerClock, realm: dagger.Lazy<KotlinRealm>): DatabaseMaintenance = DatabaseMaintenance(clock, realm)

    @Provides
    @Singleton
    fun sellingRepository(http: HttpClient, realm: KotlinRealm): SellingRepository = SellingRepository(http, realm)

    /** The account class of the log-in and registration flows (RegistrationService, UserEligibility). */
    @Provides
    @Singleton
    fun pushAccountManager(
        firebase: FirebaseApp, http: HttpClient, accountApi: dagger.Lazy<AccountApi>, session: UserSessionStore,
        registrationView: RegistrationView, mainScope: CoroutineScope, selling: SellingRepository, clock: ServerClock,
        maintenance: DatabaseMaintenance, realm: KotlinRealm,
    ): PushAccountManager =
        PushAccountManager(firebase, http, accountApi, session, registrationView, mainScope, selling, clock, maintenance, realm)

    /** The blocked-member store that log-out clears through the account manager. */
    @Provides
    @Singleton
    fun accountApi(realm: KotlinRealm, remote: ValdadexApi, accountManager: PushAccountManager, inject: BaseDataSourceInject): AccountApi =
        BlockedMemberRepository(realm, remote, ItemListingQueries(realm, accountManager), inject)

    /**
     * Takes the com.valdadex AccountManager singleton, which is a different class from the push
     * AccountManager that the providers around it use.
     */
    @Provides
    @Singleton
    fun optInPrompts(accountManager: AccountManager, registrationView: RegistrationView): OptInPrompts =
        OptInPrompts(accountManager, registrationView)

    @Provides
    @Singleton
    fun favouriteSellerService(accountManager: PushAccountManager, http: HttpClient, realm: KotlinRealm): FavouriteSellerService =
        FavouriteSellerService(accountManager, http, realm)

    /**
     * The permissions argument is the PermissionHelper singleton under its MessageRepository type,
     * and locations is the UserLocationRepository provided by ContentModule.
     */
    @Provides
    @Singleton
    fun nearbyLocationManager(
        @ApplicationContext context: Context, permissions: MessageRepository, http: HttpClient,
        locations: MessagingRepository, accountManager: AccountManager, mainScope: CoroutineScope,
    ): NearbyLocationManager = NearbyLocationManager(context, permissions, http, locations, accountManager, mainScope)

    /**
     * Unscoped, so each injection gets a new UserRepository on the shared realm; systemMessageSink
     * keeps the one it received.
     */
    @Provides
    fun userRepository(realm: KotlinRealm): UserRepository = UserRepository(realm)

    @Provides
    fun savedSearchRepository(realm: KotlinRealm): SavedSearchRepository = SavedSearchRepository(realm)

    /** The sold and buying screens' badge counts, from the stored system messages. */
    @Provides
    @Singleton
    fun systemMessageSink(remote: ValdadexApi, realm: KotlinRealm, inject: BaseDataSourceInject, accountManager: AccountManager, users: UserRepository): SystemMessageSink =
        ZalviLinState(SystemMessageRepository(remote, realm, inject), accountManager, users)

    /**
     * This is the app.data UserSalesManager, imported here as DraftRepository so it does not clash
     * with the com.valdadex manager of the same name.
     */
    @Provides
    @Singleton
    fun draftRepository(http: HttpClient, realm: KotlinRealm): DraftRepository = DraftRepository(http, realm)

    /**
     * This is app.search2's SearchRepository, distinct from the app.prefs.SearchRepository in
     * CategoryModule; it reads the default SharedPreferences provided further down.
     */
    @Provides
    @Singleton
    fun searchRepository(
        http: HttpClient, session: UserSessionStore, prefs: SharedPreferences, autoApply: SearchAutoApplyService,
        resources: TextResources, accountManager: PushAccountManager, realm: KotlinRealm,
    ): SearchRepository = SearchRepository(http, session, prefs, autoApply, resources, accountManager, realm)

    /** The deep-link handler's campaign check, on the program's CampaingManager (it reads only success and code). */
    @Provides
    fun deepLinkCampaigns(): DeepLinkCampaigns = object : DeepLinkCampaigns {
        // suspendCoroutine suspends until the callback runs, then resumes with the callback's
        // first three values, dropping the fourth and setting the last field to null. A
        // continuation resumes at most once, and this suspension does not react to cancellation,
        // so a callback that never fires leaves the caller waiting.
        override suspend fun fetchCampaign(campaignId: String): CampaignFetchResult = suspendCoroutine { result ->
            CampaingManager.instance.fetchCampaign(campaignId) { success, code, message, _ ->
                result.resume(CampaignFetchResult(success, code, message, null))
            }
        }
    }

    /**
     * The deep-link handler shares mainScope, the search and draft repositories and realm with the
     * rest of the graph, and gets a new campaigns adapter from the unscoped provider above.
     */
    @Provides
    @Singleton
    fun deepLinkHandler(
        mainScope: CoroutineScope, search: SearchRepository, accountManager: PushAccountManager, realm: KotlinRealm,
        campaigns: DeepLinkCampaigns, drafts: DraftRepository,
    ): DeepLinkHandler2 = DeepLinkHandler2(mainScope, search, accountManager, realm, campaigns, drafts)

    @Provides
    fun validationErrors(resources: TextResources): ValidationErrorMapper = ValidationErrorFormatterImpl(resources)

    /**
     * Firebase.app with a name looks up an already-initialized FirebaseApp called "secondary" and
     * throws IllegalStateException if none exists, so that app must be initialized before the
     * first injection. Auth, Firestore and Functions below are bound to it, while analytics is
     * obtained without it.
     */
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
        // The settings are assigned right after creation because Firestore rejects settings
        // changes once the instance has started; persistence keeps an on-device cache of the
        // documents read and written.
        firestore.firestoreSettings = firestoreSettings {
            isPersistenceEnabled = true
        }
        return firestore
    }

    /**
     * The region is read from ConfigManager once, when the singleton is first built, and this
     * instance keeps that region from then on.
     */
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
        return ContentFunFactsManager(realm, serviceManager)
    }

    @Provides
    @Singleton
    fun appManager(): AppManager = AppManager.getInstance()

    /**
     * ConfigManager is a Kotlin object, so this provider returns that single instance itself.
     */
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
        // The app's default SharedPreferences file, shared by every consumer, including
        // SearchRepository above.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun pushNotificationManager(@ApplicationContext context: Context): PushNotificationManager =
        PushNotificationManager(context)

    @Provides
    @Singleton
    fun themeHelper(): ThemeHelper = ThemeHelper.newInstance()

    /** The in-app sound player behind ProgressListener (the restart confirmation's sound). */
    @Provides
    @Singleton
    fun progressListener(@ApplicationContext context: Context): ProgressListener = AudioFocusPlayer(context)

    /**
     * This is a separate singleton from the AudioFocusPlayer behind ProgressListener, although
     * both are built on the application context.
     */
    @Provides
    @Singleton
    fun mediaPlayerUtil(@ApplicationContext context: Context): MediaPlayerUtil = MediaPlayerUtil(context)
}
