package app.listing3

import android.content.Context
import android.content.SharedPreferences
import app.data.BaseDataSourceInject
import app.data.HttpClient
import app.data.SettingsRepository
import app.listing2.AnalyticsLogger
import app.listing2.DefaultTemplateRepository
import app.listing2.SyiAnalyticsTracker
import app.core2.ViewEvent
import app.core.Camera2Probe
import app.core.CameraProbe
import app.data.PreferenceFlags
import app.data.UserSalesManager
import app.data.VisibilityChecker
import app.developer.DeveloperConfiguration
import app.developer.DeveloperSettings
import app.draft.images.DraftPublisher
import app.draft.images.DraftPublisherImpl
import app.draft.images.ImageUploader
import app.draft.images.LegacyImageUploader
import app.network.ValdadexApi
import app.photos.injection.ContentImageProcessor
import app.photos.injection.ImageProcessor
import listing.ai.DraftAiService
import listing.ai.DraftAiServiceImpl
import push.AccountManager
import push.Countable
import push.FeatureToggleService
import push.PhotoLimitProvider
import app.network.ListingApi
import app.prefs.ListingDraftQueries
import app.prefs.ListingTemplateRepository
import app.push.PromptController
import com.google.gson.Gson
import com.valdadex.valdadex.di.appApi
import com.valdadex.valdadex.managers.CoreManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.Realm
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import push.UserSessionStore

/** The sell editor's active-draft repository and its form analytics, as SyiActivity's view model takes them. */
@Module
object ListingDraftModule {

    @Provides
    @Singleton
    fun listingDraftRepository(
        @ApplicationContext context: Context, prefs: SharedPreferences, settings: SettingsRepository, local: ListingDraftQueries,
        remote: ListingApi, http: HttpClient, realm: Realm, inject: BaseDataSourceInject
    ): ListingDraftRepository =
        ListingDraftRepository2(context, prefs, settings, PromptController.getInstance(), local, remote, http, realm, inject)

    /** The templates beside the drafts, as the drafts and templates sheet's view model (app.listing4.DraftViewModel) takes them. */
    @Provides
    @Singleton
    fun templateRepository(remote: ValdadexApi, realm: Realm, drafts: ListingDraftRepository, inject: BaseDataSourceInject): app.listing2.ListingDraftRepository =
        DefaultTemplateRepository(ListingTemplateRepository(realm), remote, realm, drafts, inject)

    /** The draft list calls, on the same host and client as ValdadexApi. */
    @Provides
    @Singleton
    fun listingApi(gson: Gson, coreManager: CoreManager, okHttpClient: OkHttpClient): ListingApi =
        appApi(gson, coreManager, okHttpClient)

    /**
     * The sell flow's events between its photo screens (photos picked, the instant photo or its editor
     * finished): one flow for the process, whose last event waits for a screen that collects later.
     */
    @Provides
    @Singleton
    fun syiEvents(): MutableSharedFlow<ViewEvent> = MutableSharedFlow(replay = 1, extraBufferCapacity = 1)

    @Provides
    @Singleton
    fun syiAnalytics(session: UserSessionStore, drafts: ListingDraftRepository): AnalyticsLogger = SyiAnalyticsTracker(session, drafts)

    // The instant photo screen's view model (app.listing5.ListingViewModel) takes these.

    @Provides
    @Singleton
    fun imageProcessor(@ApplicationContext context: Context): ImageProcessor = ContentImageProcessor(context.contentResolver)

    @Provides
    @Singleton
    fun cameraProbe(@ApplicationContext context: Context): CameraProbe = Camera2Probe(context)

    @Provides
    @Singleton
    fun visibilityChecker(@ApplicationContext context: Context): VisibilityChecker = PreferenceFlags(context)

    @Provides
    @Singleton
    fun photoLimit(configuration: FeatureToggleService): Countable = PhotoLimitProvider(configuration)

    @Provides
    @Singleton
    fun developerConfiguration(@ApplicationContext context: Context): DeveloperConfiguration =
        DeveloperSettings(context.getSharedPreferences("_developer_settings", Context.MODE_PRIVATE))

    @Provides
    @Singleton
    fun draftPublisher(bitmapUtil: ImageProcessor, sales: UserSalesManager, drafts: ListingDraftRepository): DraftPublisher =
        DraftPublisherImpl(bitmapUtil, sales, drafts)

    /** Draft images go to the legacy `sell/draft-images` endpoint through the app's HTTP client. */
    @Provides
    @Singleton
    fun imageUploader(bitmapUtil: ImageProcessor, http: HttpClient): ImageUploader = LegacyImageUploader(bitmapUtil, http)

    @Provides
    @Singleton
    fun draftAiService(
        @ApplicationContext context: Context, remote: ValdadexApi, syiAnalytics: AnalyticsLogger, uploader: ImageUploader, realm: Realm,
        configuration: FeatureToggleService, settings: SettingsRepository, accountManager: AccountManager, inject: BaseDataSourceInject
    ): DraftAiService = DraftAiServiceImpl(
        remote, syiAnalytics, uploader, realm, configuration,
        context.getSharedPreferences("_developer_settings", Context.MODE_PRIVATE), settings, accountManager, inject
    )
}
