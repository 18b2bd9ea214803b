package app.di;

import app.auth.SignIn;
import app.connectivity.NetworkStatus;
import app.core.KeyboardVisibilityObserver;
import app.core.ListingDrafts;
import app.core.PriceFormatter;
import app.core.RateManager;
import app.device.ScreenMetrics;
import app.core2.ActivityTracker;
import app.core2.AppScopeFactory;
import app.core2.AuthApiFactory;
import app.core2.AuthHttpClientFactory;
import app.core2.BidEventsFlowFactory;
import app.core2.ClockFactory;
import app.core2.ConsentStoreFactory;
import app.core2.ContextServiceFactory;
import app.core2.CriteoFactory;
import app.core2.DefaultPreferencesFactory;
import app.core2.DeviceInfoFactory;
import app.core2.DispatcherFactory;
import app.core2.EnvironmentConfigFactory;
import app.core2.EventChannelFactory;
import app.core2.FeedEventsFlowFactory;
import app.core2.FirebaseAnalyticsFactory;
import app.core2.FirebaseAppFactory;
import app.core2.FirebaseAuthFactory;
import app.core2.FirestoreFactory;
import app.core2.FlowRegistry;
import app.core2.GsonFactory;
import app.core2.HttpCacheFactory;
import app.core2.HttpClientFactory;
import app.core2.ItemEventsFlowFactory;
import app.core2.MarketplaceApiFactory;
import app.core2.MessageEventsFlowFactory;
import app.core2.PlayServicesFactory;
import app.core2.ProfileEventsFlowFactory;
import app.core2.RealmFactory;
import app.core2.RealtimeChannelFactory;
import app.core2.SearchEventsFlowFactory;
import app.core2.SearchPreferencesFactory;
import app.core2.SessionEventFlowFactory;
import app.core2.SettingsPreferencesFactory;
import app.core2.SignInClientFactory;
import app.core2.WatchEventsFlowFactory;
import app.core2.WishlistFlowFactory;
import app.credentials.CredentialManager;
import app.dao.DraftDao;
import app.dao.RecentlyViewedDao;
import app.dao.SearchHistoryDao;
import app.dao.StatsDao;
import app.dao.StatsDaoImpl;
import app.developer.DeveloperSettings;
import app.developer.DeveloperSettingsImpl;
import app.device.DeviceInfo;
import app.device.DeviceInfoReporter;
import app.drafts.DraftUploader;
import app.events.EventChannel;
import app.inject.HiltModule;
import app.inject.Preconditions2;
import app.inject.ProviderUtils;
import app.inject.builders.ViewBuilder;
import app.inject.builders.ViewWithFragmentBuilder;
import app.inject.context.AppModule;
import app.inject.context.ModuleHolder;
import app.language.TranslationPolicy;
import app.manager.AdTargeting;
import app.manager.AdTargetingImpl;
import push.AdsConsentManager;
import push.AnalyticsTracker;
import app.manager.BannerAdManager;
import app.manager.BidManager;
import app.manager.CacheCleaner;
import app.manager.CampaignManager;
import app.manager.DeepLinkHandler;
import app.manager.EnvironmentConfig;
import app.manager.FeatureToggleManager;
import app.manager.FirebaseAnalyticsTracker;
import app.manager.ImageSearchManager;
import app.manager.LiveBidListener;
import app.manager.MembershipManager;
import app.manager.NotificationSettings;
import push.OptInPrompts;
import push.PermissionHelper;
import app.manager.ProfileManager;
import app.manager.PushRegistration;
import app.manager.RecaptchaHelper;
import app.manager.ServerTime;
import app.manager.ServerTimeImpl;
import app.manager.SessionObserver;
import app.manager.SessionStore;
import app.manager.SessionStoreImpl;
import app.manager.UnreadThreadsManager;
import app.manager.UserManager;
import app.manager.WatchlistManager;
import app.network.AuthApi;
import app.network.MarketplaceApi;
import app.network2.DeviceInterceptor;
import app.network2.HeaderInterceptor;
import app.network2.ServerErrorInterceptor;
import app.network2.TokenAuthenticator;
import app.network2.TokenRefresher;
import app.notifications.settings.SystemNotificationStatus;
import app.platform.AndroidNetworkStatus;
import app.platform.DatabaseMigration;
import app.rating.RatingPrompt;
import app.repository.AccountRepository;
import app.repository.AccountRepositoryImpl;
import app.repository.ApiErrorHandler;
import app.repository.CategoryRepository;
import app.repository.CategoryRepositoryImpl;
import app.data.ConfigRepository;
import app.repository.ConsentStore;
import app.data.CurrencyRepository;
import app.data.CurrencyRepositoryImpl;
import app.repository.DeviceRepository;
import app.repository.DeviceRepositoryImpl;
import app.repository.DraftStore;
import app.repository.DraftStoreImpl;
import app.repository.FavoritesRepository;
import app.repository.FeedRepository;
import app.repository.FirebaseTokenRepository;
import app.repository.ItemRepository;
import app.repository.ItemRepositoryImpl;
import app.listing3.ListingDraftRepository;
import app.repository.ListingRepository;
import app.repository.LoginRepository;
import app.repository.MemberRepository;
import app.repository.MemberRepositoryImpl;
import app.data.ProfileRepository;
import app.repository.ProfileRepositoryImpl;
import app.repository.RealtimeChannel;
import app.repository.RecentlyViewedRepository;
import app.repository.SearchHistoryRepository;
import app.repository.SearchHistoryRepositoryImpl;
import app.repository.SearchSuggestionRepository;
import app.repository.SearchSuggestionRepositoryImpl;
import app.repository.SessionEventBus;
import app.repository.SessionEventBusImpl;
import app.repository.WishlistUpdates;
import app.search.SearchManager;
import app.stats.StatsStore;
import app.stats.StatsStoreImpl;
import app.storage.Realm;
import app.tour.TourController;
import android.content.SharedPreferences;
import android.view.View;

import com.criteo.publisher.Criteo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

import okhttp3.OkHttpClient;

/**
 * Root of the application's object graph. AppComponentImpl below holds one provider field per
 * binding, and SwitchingProvider builds each object by its numeric id.
 */
public abstract class AppComponent {

  /**
   * Collects the modules that AppComponentImpl needs. AppModule is required; FlowRegistry is
   * optional and gets a default value.
   */
  public static final class Builder2 {
    private AppModule appModule;
    private FlowRegistry serviceModule;

    /**
     * A null module is rejected here, at the call, rather than later in build(). So a failure
     * points at the caller that passed it.
     */
    public Builder2 appModule(AppModule module) {
      this.appModule = (AppModule)Preconditions2.checkNotNull(module);
      return this;
    }

    /**
     * Fails if appModule(...) was never called. This is a separate check from the null check in
     * the setter, which only runs when the setter is called.
     */
    public AppComponent2 build() {
      Preconditions2.checkBuilderRequirement(appModule, AppModule.class);
      // No FlowRegistry was supplied, so a fresh one is created here. Every flow binding built
      // through flowModule(...) (ids 15, 23, 49, 51, 52, 59, 60, 61, 91, 97) then comes from this
      // registry.
      if (serviceModule == null) {
        serviceModule = new FlowRegistry();
      }

      // The component keeps both modules for its whole lifetime. Providers reach them through the
      // componentImpl reference they are given.
      return new AppComponentImpl(appModule, serviceModule);
    }

    /**
     * The private constructor means a Builder2 can only be made from inside AppComponent.
     */
    private Builder2() {}
  }

  /**
   * Subcomponent for a view that lives inside a fragment. It keeps references to every enclosing
   * component, so bindings from the app, retained-activity, activity and fragment levels stay
   * reachable from here.
   */
  private static final class ViewSubcomponentImpl extends ViewWithFragmentSubcomponent {
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityComponent;
    private final ActivityComponentImpl activityCImpl;
    private final FragmentComponentImpl fragmentCImpl;
    private final ViewSubcomponentImpl self = this;

    /**
     * The view argument is accepted but not stored in a field. The enclosing component references
     * are kept as given, and none of them is checked for null here.
     */
    private ViewSubcomponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityComponent,
        ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl, View view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builder for views that are attached directly to an activity, with no fragment. Compare
   * ViewWithFragmentComponentBuilder, which also carries a FragmentComponentImpl.
   */
  private static final class ViewComponentBuilder implements ViewBuilder {
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityComponent;
    private final ActivityComponentImpl activityCImpl;
    private View view;

    @Override
    public ViewSubcomponent build() {
      // build() without a prior setView(...) fails here instead of producing a subcomponent with
      // no view.
      Preconditions2.checkBuilderRequirement(view, View.class);
      // The result is a ViewInjectorImpl, not a ViewSubcomponentImpl. Only the fragment variant of
      // the builder produces ViewSubcomponentImpl.
      return new ViewInjectorImpl(appComponent, activityComponent, activityCImpl, view);
    }

    @Override
    public ViewComponentBuilder setView(View view) {
      this.view = (View)Preconditions2.checkNotNull(view);
      return this;
    }

    /**
     * The enclosing components are fixed when the builder is created. Only the view can be set
     * afterwards.
     */
    private ViewComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityComponent,
        ActivityComponentImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Same contract as ViewComponentBuilder, with the enclosing FragmentComponentImpl added. Use it
   * for views that live inside a fragment.
   */
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentBuilder {
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityComponent;
    private final ActivityComponentImpl activityCImpl;
    private final FragmentComponentImpl fragmentCImpl;
    private View view;

    @Override
    public ViewWithFragmentSubcomponent build() {
      Preconditions2.checkBuilderRequirement(view, View.class);
      // Passes all four enclosing components plus the view. The argument order must match the
      // ViewSubcomponentImpl constructor.
      return new ViewSubcomponentImpl(appComponent, activityComponent, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder setView(View view) {
      this.view = (View)Preconditions2.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityComponent, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Holds one HiltModule per binding. Field declaration order has no effect; the construction
   * order follows the dependency chains inside SwitchingProvider.createInstance().
   */
  private static final class AppComponentImpl extends AppComponent2 {
    private HiltModule firebaseAppProvider;
    private HiltModule databaseMigrationProvider;
    private HiltModule consentStoreProvider;
    private HiltModule realmProvider;
    private HiltModule sessionEventFlowProvider;
    private HiltModule adTargetingProvider;
    private HiltModule recaptchaHelperProvider;
    private HiltModule watchlistManagerProvider;
    private HiltModule headerInterceptorProvider;
    private HiltModule memberRepositoryProvider;
    private HiltModule itemRepositoryProvider;
    private HiltModule feedDao;
    private HiltModule imageSearchManagerProvider;
    private HiltModule profileRepositoryProvider;
    private HiltModule sessionStoreProvider;
    private HiltModule campaignManagerProvider;
    private HiltModule wishlistUpdatesProvider;
    private HiltModule resources;
    private HiltModule analyticsConfig;
    private HiltModule searchHistoryRepositoryProvider;
    private HiltModule searchManagerProvider;
    private HiltModule translationPolicyProvider;
    private HiltModule membershipManagerProvider;
    private HiltModule profileDao;
    private HiltModule serverTimeProvider;
    private HiltModule statsDaoProvider;
    private HiltModule deviceInfoProvider;
    private HiltModule deviceRepositoryProvider;
    private HiltModule defaultPreferencesProvider;
    private HiltModule watchlistDao;
    private HiltModule environmentConfigProvider;
    private HiltModule appLocale;
    private HiltModule statsPreferences;
    private HiltModule criteoProvider;
    private HiltModule listingDraftsProvider;
    private HiltModule notificationManager;
    private HiltModule currencyRepositoryProvider;
    private HiltModule coroutineScopeProvider;
    private HiltModule searchPreferencesProvider;
    private HiltModule networkStatusProvider;
    private HiltModule cacheCleanerProvider;
    private HiltModule deepLinkHandlerProvider;
    private HiltModule developerSettingsProvider;
    private HiltModule feedPreferences;
    private HiltModule settingsPreferencesProvider;
    private HiltModule signInClientProvider;
    private HiltModule deviceInterceptorProvider;
    private HiltModule httpCacheProvider;
    private HiltModule authHttpClientProvider;
    private HiltModule configRepositoryProvider;
    private HiltModule httpClientProvider;
    private HiltModule analyticsTrackerProvider;
    private HiltModule recentItemsPreferences;
    private HiltModule statsStoreProvider;
    private HiltModule tokenAuthenticatorProvider;
    private HiltModule draftDaoProvider;
    private HiltModule categoryRepositoryProvider;
    private HiltModule flowModule;
    private HiltModule draftStoreProvider;
    private HiltModule notificationSettingsProvider;
    private HiltModule eventChannelProvider;
    private HiltModule accountPreferences;
    private HiltModule sessionEventBusProvider;
    private HiltModule searchSuggestionRepositoryProvider;
    private HiltModule serverErrorInterceptorProvider;
    private HiltModule searchHistoryDaoProvider;
    private HiltModule contextModule;
    private HiltModule tokenRefresherProvider;
    private HiltModule credentialManagerProvider;
    private HiltModule recentlyViewedDaoProvider;
    private HiltModule realtimeChannelProvider;
    private HiltModule authApiProvider;
    private HiltModule accountRepositoryProvider;
    private HiltModule firebaseAnalyticsProvider;
    private HiltModule marketplaceApiProvider;
    private HiltModule firebaseAuthProvider;
    private HiltModule apiErrorHandlerProvider;
    private HiltModule firestoreProvider;
    private HiltModule favoritesRepositoryProvider;
    /**
     * Both modules are final and non-null. Builder2.build() checks appModule and fills in
     * serviceModule before this constructor runs.
     */
    private final AppModule appModule;
    private final FlowRegistry serviceModule;

    /**
     * A single provider type serves every binding, and the binding is chosen by providerId. Each
     * field in AppComponentImpl must be paired with the id whose case builds the type that
     * consumers cast it to.
     */
    private static final class SwitchingProvider implements HiltModule {
      private final AppComponentImpl componentImpl;
      /**
       * Selects one case in createInstance(). The ids run from 0 to 99 with no gaps, and any other
       * value ends in the AssertionError at the bottom of the switch.
       */
      private final int providerId;

      // Creates the object bound to this provider's id.
      private Object createInstance() {
        // Every dependency is fetched through the component's accessors and cast to the expected
        // type. A provider field wired to the wrong id therefore fails only at runtime, with a
        // ClassCastException, and is not caught at compile time.
        switch (providerId) {

          case 0: {
            // Takes SessionStore and UserManager eagerly. This works because SessionStoreImpl (id
            // 1) does not itself require an already-built UserManager.
            return new SessionObserver(
                    (SessionStore) AppComponentImpl.sessionStoreProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 1: {
            // UserManager and DeepLinkHandler arrive as lazy wrappers. UserManager (id 2) needs
            // SessionStore eagerly, and DeepLinkHandler (id 32) needs UserManager eagerly. Turning
            // either lazy into a plain get() would make SessionStore and UserManager require each
            // other during construction.
            return new SessionStoreImpl(
                    ProviderUtils.lazy(AppComponentImpl.userManagerProvider(componentImpl)),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (CoroutineScope) AppComponentImpl.coroutineScopeProvider(componentImpl).get(),
                    ProviderUtils.lazy(AppComponentImpl.deepLinkHandlerProvider(componentImpl)),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 2: {
            // This is the eager end of the SessionStore/UserManager pair. ProfileRepository is
            // deferred with lazy, so it is not built while UserManager is being constructed. The
            // ServerTime dependency is cast to the concrete ServerTimeImpl, so the provider for id
            // 30 must keep returning that class.
            return new UserManager(
                    (FirebaseApp) AppComponentImpl.firebaseAppProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    ProviderUtils.lazy(AppComponentImpl.profileRepositoryProvider(componentImpl)),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (SessionStore) AppComponentImpl.sessionStoreProvider(componentImpl).get(),
                    (CoroutineScope) AppComponentImpl.coroutineScopeProvider(componentImpl).get(),
                    (MembershipManager) AppComponentImpl.membershipManagerProvider(componentImpl).get(),
                    (ServerTimeImpl) AppComponentImpl.serverTimeProvider(componentImpl).get(),
                    (CacheCleaner) AppComponentImpl.cacheCleanerProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 3: {
            return FirebaseAppFactory.create();
          }

          case 4: {
            return new MemberRepositoryImpl(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 5: {
            // Built on the main OkHttpClient from id 7. That client carries the token
            // authenticator, so marketplace calls can trigger a token refresh.
            return MarketplaceApiFactory.create(
                    GsonFactory.create(),
                    (EnvironmentConfig) AppComponentImpl.environmentConfigProvider(componentImpl).get(),
                    (OkHttpClient) AppComponentImpl.httpClientProvider(componentImpl).get());
          }

          case 6: {
            return EnvironmentConfigFactory.create();
          }

          case 7: {
            // The main HTTP client combines the authenticator, three interceptors, the cache from
            // id 19 and the environment config. Any new dependency added here must not lead back
            // to MarketplaceApi or to this client, or construction recurses.
            return HttpClientFactory.create(
                    (TokenAuthenticator) AppComponentImpl.tokenAuthenticatorProvider(componentImpl).get(),
                    (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(componentImpl).get(),
                    (ServerErrorInterceptor) AppComponentImpl.serverErrorInterceptorProvider(componentImpl).get(),
                    (DeviceInterceptor) AppComponentImpl.deviceInterceptorProvider(componentImpl).get(),
                    (okhttp3.b_2) AppComponentImpl.httpCacheProvider(componentImpl).get(),
                    (EnvironmentConfig) AppComponentImpl.environmentConfigProvider(componentImpl).get());
          }

          case 8: {
            // Authentication failures are handed to TokenRefresher. This makes the authenticator
            // depend on AuthApi through id 9.
            return new TokenAuthenticator(
                    (TokenRefresher) AppComponentImpl.tokenRefresherProvider(componentImpl).get());
          }

          case 9: {
            return new TokenRefresher(
                    (AuthApi) AppComponentImpl.authApiProvider(componentImpl).get(),
                    (EventChannel) AppComponentImpl.eventChannelProvider(componentImpl).get());
          }

          case 10: {
            // Uses the separate client from id 11, not the main client from id 7. That keeps the
            // chain client → authenticator → refresher → AuthApi from looping back to the client
            // that needs refreshing.
            return AuthApiFactory.create(
                    GsonFactory.create(),
                    (EnvironmentConfig) AppComponentImpl.environmentConfigProvider(componentImpl).get(),
                    (OkHttpClient) AppComponentImpl.authHttpClientProvider(componentImpl).get());
          }

          case 11: {
            // The auth client gets only the header interceptor. It gets no authenticator, error
            // interceptor or cache, so refresh requests never re-enter TokenAuthenticator.
            return AuthHttpClientFactory.create(
                    (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(componentImpl).get());
          }

          case 12: {
            // UserManager is lazy here because UserManager depends on MemberRepository,
            // MemberRepository on MarketplaceApi, MarketplaceApi on the HTTP client, and the
            // client on this interceptor. An eager UserManager would close that loop.
            return new HeaderInterceptor(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    ProviderUtils.lazy(AppComponentImpl.userManagerProvider(componentImpl)),
                    AppComponentImpl.appLocale(componentImpl),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 13: {
            // Realm is opened with the migration from id 14. Every Realm consumer in this switch
            // therefore gets the migrated store through the same provider.
            return RealmFactory.create(
                    (DatabaseMigration) AppComponentImpl.databaseMigrationProvider(componentImpl).get(),
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 14: {
            return new DatabaseMigration();
          }

          case 15: {
            // Every flow and channel binding in this switch is created from flowModule. They all
            // depend on the FlowRegistry chosen in Builder2.build().
            return EventChannelFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 16: {
            // Shares the EventChannel provider with TokenRefresher, FirebaseAnalyticsTracker and
            // LoginRepository.
            return new ServerErrorInterceptor(
                    (EventChannel) AppComponentImpl.eventChannelProvider(componentImpl).get());
          }

          case 17: {
            return new DeviceInterceptor(
                    (DeviceInfo) AppComponentImpl.deviceInfoProvider(componentImpl).get());
          }

          case 18: {
            return DeviceInfoFactory.create();
          }

          case 19: {
            return HttpCacheFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 20: {
            // Needs AuthApi, which is built on the auth-only client. It does not depend on the
            // main client, so repositories built on MarketplaceApi can take it without creating a
            // loop.
            return new ApiErrorHandler(
                    GsonFactory.create(),
                    (NetworkStatus) AppComponentImpl.networkStatusProvider(componentImpl).get(),
                    (AuthApi) AppComponentImpl.authApiProvider(componentImpl).get(),
                    (SessionEventBus) AppComponentImpl.sessionEventBusProvider(componentImpl).get());
          }

          case 21: {
            return new AndroidNetworkStatus(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 22: {
            // Wraps the MutableSharedFlow produced by id 23. The cast requires that provider to
            // return a MutableSharedFlow, not a read-only flow.
            return new SessionEventBusImpl(
                    (MutableSharedFlow) AppComponentImpl.sessionEventFlowProvider(componentImpl).get());
          }

          case 23: {
            return SessionEventFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 24: {
            return new ProfileRepositoryImpl(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    AppComponentImpl.profileDao(componentImpl),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 25: {
            // The dispatcher comes straight from DispatcherFactory rather than from a provider
            // field. The same applies to AdTargetingImpl (id 77).
            return new FirebaseAnalyticsTracker(
                    AppComponentImpl.analyticsConfig(componentImpl),
                    (CoroutineScope) AppComponentImpl.coroutineScopeProvider(componentImpl).get(),
                    DispatcherFactory.create(),
                    (FirebaseAnalytics) AppComponentImpl.firebaseAnalyticsProvider(componentImpl).get(),
                    (EventChannel) AppComponentImpl.eventChannelProvider(componentImpl).get(),
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    (SharedPreferences) AppComponentImpl.defaultPreferencesProvider(componentImpl).get());
          }

          case 26: {
            return AppScopeFactory.create();
          }

          case 27: {
            return FirebaseAnalyticsFactory.create();
          }

          case 28: {
            return DefaultPreferencesFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 29: {
            return new MembershipManager(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 30: {
            // Depends only on MemberRepository. It is declared as ServerTime for CacheCleaner and
            // WatchlistManager, but as ServerTimeImpl for UserManager.
            return new ServerTimeImpl(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get());
          }

          case 31: {
            // Realm is deferred with lazy here, while ServerTime is taken eagerly.
            return new CacheCleaner(
                    (ServerTime) AppComponentImpl.serverTimeProvider(componentImpl).get(),
                    ProviderUtils.lazy(AppComponentImpl.realmProvider(componentImpl)));
          }

          case 32: {
            // Takes UserManager eagerly. It is safe only because SessionStoreImpl receives
            // DeepLinkHandler lazily.
            return new DeepLinkHandler(
                    (CoroutineScope) AppComponentImpl.coroutineScopeProvider(componentImpl).get(),
                    (SearchManager) AppComponentImpl.searchManagerProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (CampaignManager) AppComponentImpl.campaignManagerProvider(componentImpl).get(),
                    (FavoritesRepository) AppComponentImpl.favoritesRepositoryProvider(componentImpl).get());
          }

          case 33: {
            // Uses the search preferences from id 34, not the default preferences from id 28.
            // Changing the provider changes which stored settings are read.
            return new SearchManager(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (SharedPreferences) AppComponentImpl.searchPreferencesProvider(componentImpl).get(),
                    (SearchSuggestionRepository) AppComponentImpl.searchSuggestionRepositoryProvider(componentImpl).get(),
                    (NetworkStatus) AppComponentImpl.networkStatusProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 34: {
            // Builds its own SharedPreferences from the app context, separate from the default (id
            // 28) and settings (id 66) instances.
            return SearchPreferencesFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 35: {
            return new SearchSuggestionRepositoryImpl(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (SearchHistoryRepository) AppComponentImpl.searchHistoryRepositoryProvider(componentImpl).get(),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 36: {
            return new SearchHistoryRepositoryImpl(
                    (SearchHistoryDao) AppComponentImpl.searchHistoryDaoProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 37: {
            return new SearchHistoryDao(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 38: {
            return new CampaignManager(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 39: {
            return new FavoritesRepository(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 40: {
            return new ActivityTracker();
          }

          case 41: {
            return new ListingRepository(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (StatsStore) AppComponentImpl.statsStoreProvider(componentImpl).get(),
                    (ImageSearchManager) AppComponentImpl.imageSearchManagerProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 42: {
            // Reads from the StatsDao of id 43, which is backed by statsPreferences rather than
            // Realm.
            return new StatsStoreImpl(
                    (StatsDao) AppComponentImpl.statsDaoProvider(componentImpl).get());
          }

          case 43: {
            return new StatsDaoImpl(AppComponentImpl.statsPreferences(componentImpl));
          }

          case 44: {
            // Depends on SearchManager (id 33). ListingRepository (id 41) reaches SearchManager
            // through this manager as well.
            return new ImageSearchManager(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (SearchManager) AppComponentImpl.searchManagerProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 45: {
            return ContextServiceFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 46: {
            return ClockFactory.create();
          }

          case 47: {
            return new RecentlyViewedRepository(
                    AppComponentImpl.recentItemsPreferences(componentImpl),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (RecentlyViewedDao) AppComponentImpl.recentlyViewedDaoProvider(componentImpl).get());
          }

          case 48: {
            return new RecentlyViewedDao(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 49: {
            return ItemEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 50: {
            return new ScreenMetrics(AppComponentImpl.resources(componentImpl));
          }

          case 51: {
            return BidEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 52: {
            return WatchEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 53: {
            return new FirebaseTokenRepository(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (FirebaseAuth) AppComponentImpl.firebaseAuthProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 54: {
            // FirebaseAuth, Firestore (id 75) and RealtimeChannel (id 80) are all derived from the
            // FirebaseApp of id 3. Each of them requires that provider to build successfully
            // first.
            return FirebaseAuthFactory.create(
                    (FirebaseApp) AppComponentImpl.firebaseAppProvider(componentImpl).get());
          }

          case 55: {
            return new PermissionHelper(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 56: {
            return new PriceFormatter(
                    (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(componentImpl).get(),
                    (CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(componentImpl).get());
          }

          case 57: {
            return new CategoryRepositoryImpl(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    AppComponentImpl.resources(componentImpl),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 58: {
            // Needs both ConfigRepository and CategoryRepository. PriceFormatter (id 56) also
            // takes CategoryRepository, so it reaches it through two paths.
            return new CurrencyRepositoryImpl(
                    AppComponentImpl.appLocale(componentImpl),
                    (RecentlyViewedDao) AppComponentImpl.recentlyViewedDaoProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (ConfigRepository) AppComponentImpl.configRepositoryProvider(componentImpl).get(),
                    (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 59: {
            return MessageEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 60: {
            return FeedEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 61: {
            return ProfileEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 62: {
            // Receives feedPreferences and feedDao directly from their accessors, without calling
            // get(). Other dependencies in this case go through get().
            return new FeedRepository(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    AppComponentImpl.feedPreferences(componentImpl),
                    AppComponentImpl.feedDao(componentImpl),
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (SearchManager) AppComponentImpl.searchManagerProvider(componentImpl).get(),
                    (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get(),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 63: {
            return new TranslationPolicy(
                    (ConfigRepository) AppComponentImpl.configRepositoryProvider(componentImpl).get(),
                    AppComponentImpl.resources(componentImpl));
          }

          case 64: {
            return new SystemNotificationStatus(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    AppComponentImpl.notificationManager(componentImpl));
          }

          case 65: {
            // Shares the settings preferences from id 66 with AdsConsentManager (id 71).
            return new DeveloperSettingsImpl(
                    (SharedPreferences) AppComponentImpl.settingsPreferencesProvider(componentImpl).get());
          }

          case 66: {
            return SettingsPreferencesFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 67: {
            return new KeyboardVisibilityObserver();
          }

          case 68: {
            return new RateManager(AppComponentImpl.resources(componentImpl));
          }

          case 69: {
            // Uses the default preferences from id 28, the same provider as
            // FirebaseAnalyticsTracker.
            return new DraftUploader(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    (SharedPreferences) AppComponentImpl.defaultPreferencesProvider(componentImpl).get(),
                    (ConfigRepository) AppComponentImpl.configRepositoryProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (DraftDao) AppComponentImpl.draftDaoProvider(componentImpl).get(),
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 70: {
            return new DraftDao(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 71: {
            return new AdsConsentManager(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    AppComponentImpl.resources(componentImpl),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (SharedPreferences) AppComponentImpl.settingsPreferencesProvider(componentImpl).get());
          }

          case 72: {
            return new OptInPrompts(
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (SessionStore) AppComponentImpl.sessionStoreProvider(componentImpl).get());
          }

          case 73: {
            // Depends only on DeveloperSettings, so building the tour controller never touches the
            // network or Realm.
            return new TourController(
                    (DeveloperSettings) AppComponentImpl.developerSettingsProvider(componentImpl).get());
          }

          case 74: {
            return new UnreadThreadsManager(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (FirebaseFirestore) AppComponentImpl.firestoreProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 75: {
            return FirestoreFactory.create(
                    (FirebaseApp) AppComponentImpl.firebaseAppProvider(componentImpl).get());
          }

          case 76: {
            return new BannerAdManager(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    AppComponentImpl.resources(componentImpl),
                    (AdTargeting) AppComponentImpl.adTargetingProvider(componentImpl).get(),
                    (Criteo) AppComponentImpl.criteoProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 77: {
            return new AdTargetingImpl(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    DispatcherFactory.create());
          }

          case 78: {
            return CriteoFactory.create();
          }

          case 79: {
            return new LiveBidListener(
                    (RealtimeChannel) AppComponentImpl.realtimeChannelProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 80: {
            return RealtimeChannelFactory.create(
                    (FirebaseApp) AppComponentImpl.firebaseAppProvider(componentImpl).get());
          }

          case 81: {
            // NotificationSettings is fetched here and again inside DeviceRepositoryImpl (id 82),
            // through the same provider.
            return new PushRegistration(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    (NotificationSettings) AppComponentImpl.notificationSettingsProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (DeviceRepository) AppComponentImpl.deviceRepositoryProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (CoroutineScope) AppComponentImpl.coroutineScopeProvider(componentImpl).get());
          }

          case 82: {
            return new DeviceRepositoryImpl(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (ItemRepository) AppComponentImpl.itemRepositoryProvider(componentImpl).get(),
                    (NotificationSettings) AppComponentImpl.notificationSettingsProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 83: {
            // ItemRepositoryImpl takes DraftStore (id 84) and TranslationPolicy (id 63). A change
            // to either binding also affects DeviceRepositoryImpl and BidManager, which both
            // depend on this repository.
            return new ItemRepositoryImpl(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (RecentlyViewedDao) AppComponentImpl.recentlyViewedDaoProvider(componentImpl).get(),
                    (SearchManager) AppComponentImpl.searchManagerProvider(componentImpl).get(),
                    (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get(),
                    (DraftStore) AppComponentImpl.draftStoreProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 84: {
            return new DraftStoreImpl(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 85: {
            // LoginRepository pulls in AccountRepository (id 88), which in turn needs
            // ProfileRepository, SessionStore and UserManager eagerly. Logging in therefore builds
            // most of the session graph.
            return new LoginRepository(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (SignIn.Client) AppComponentImpl.signInClientProvider(componentImpl).get(),
                    (RecaptchaHelper) AppComponentImpl.recaptchaHelperProvider(componentImpl).get(),
                    (AccountRepository) AppComponentImpl.accountRepositoryProvider(componentImpl).get(),
                    (EventChannel) AppComponentImpl.eventChannelProvider(componentImpl).get(),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (CredentialManager) AppComponentImpl.credentialManagerProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 86: {
            return SignInClientFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 87: {
            return new RecaptchaHelper(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 88: {
            // UserManager is taken eagerly here, alongside SessionStore. That is fine only because
            // neither of them depends on AccountRepository.
            return new AccountRepositoryImpl(
                    (MarketplaceApi) AppComponentImpl.marketplaceApiProvider(componentImpl).get(),
                    (ConsentStore) AppComponentImpl.consentStoreProvider(componentImpl).get(),
                    (ProfileRepository) AppComponentImpl.profileRepositoryProvider(componentImpl).get(),
                    AppComponentImpl.accountPreferences(componentImpl),
                    (MembershipManager) AppComponentImpl.membershipManagerProvider(componentImpl).get(),
                    (ListingDrafts) AppComponentImpl.listingDraftsProvider(componentImpl).get(),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (SessionStore) AppComponentImpl.sessionStoreProvider(componentImpl).get(),
                    (WishlistUpdates) AppComponentImpl.wishlistUpdatesProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 89: {
            return ConsentStoreFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 90: {
            return new ListingDraftRepository(
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get(),
                    (ApiErrorHandler) AppComponentImpl.apiErrorHandlerProvider(componentImpl).get());
          }

          case 91: {
            return WishlistFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 92: {
            // WatchlistManager (id 93) needs ServerTime and UserManager. Building a BidManager
            // therefore also builds those.
            return new BidManager(
                    (WatchlistManager) AppComponentImpl.watchlistManagerProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (RealtimeChannel) AppComponentImpl.realtimeChannelProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (ItemRepository) AppComponentImpl.itemRepositoryProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 93: {
            return new WatchlistManager(
                    AppComponentImpl.watchlistDao(componentImpl),
                    (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (ServerTime) AppComponentImpl.serverTimeProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 94: {
            return new FeatureToggleManager(
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get(),
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get(),
                    (Realm) AppComponentImpl.realmProvider(componentImpl).get());
          }

          case 95: {
            return new ProfileManager(
                    (MemberRepository) AppComponentImpl.memberRepositoryProvider(componentImpl).get(),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 96: {
            return new RatingPrompt(
                    AppComponentImpl.resources(componentImpl),
                    (UserManager) AppComponentImpl.userManagerProvider(componentImpl).get());
          }

          case 97: {
            return SearchEventsFlowFactory.create(AppComponentImpl.flowModule(componentImpl));
          }

          case 98: {
            return PlayServicesFactory.create(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)));
          }

          case 99: {
            // Shares the DeviceInfo provider with DeviceInterceptor (id 17).
            return new DeviceInfoReporter(
                    ModuleHolder.context(AppComponentImpl.contextModule(componentImpl)),
                    (DeviceInfo) AppComponentImpl.deviceInfoProvider(componentImpl).get());
          }

          default: {
            // This is reached only when providerId falls outside 0 to 99. The id is passed into
            // the AssertionError, so the failing binding can be identified from the error.
            throw new AssertionError(providerId);
          }
        }
      }
    }
  }
}
