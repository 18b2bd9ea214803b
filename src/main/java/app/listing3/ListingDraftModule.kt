package app.listing3

import android.content.Context
import android.content.SharedPreferences
import app.data.BaseDataSourceInject
import app.data.HttpClient
import app.data.SettingsRepository
import app.listing2.AnalyticsLogger
import app.listing2.SyiAnalyticsTracker
import app.core2.ViewEvent
import app.network.ListingApi
import app.prefs.ListingDraftQueries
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
}
