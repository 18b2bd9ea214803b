package app.di;

import app.api.ApiService;
import app.billing.BillingManager;
import app.billing.BillingRepository;
import campaign.CampaignRepository;
import app.concurrent.AppExecutors;
import app.config.RemoteConfig;

import app.core.ConnectivityChecker;
import app.core.DeviceInfo;
import app.core.PhoneNumberHelper;
import app.core.TextFormatter;

import app.core2.AnalyticsFactory;
import app.core2.BuildInfoFactory;
import app.core2.CacheFactory;
import app.core2.ClientUA_Factory;
import app.core2.ClockFactory;
import app.core2.ContextHelperFactory;
import app.core2.DatabaseFactory;
import app.core2.DebugFactory;
import app.core2.DispatcherFactory;
import app.core2.FlowRegistry;
import app.core2.FormatterFactory;
import app.core2.GsonProvider;
import app.core2.HttpFactory;
import app.core2.ImageFactory;
import app.core2.JsonFactory;
import app.core2.LocaleFactory;
import app.core2.MarketFactory;
import app.core2.NetworkFactory;
import app.core2.NotificationFactory;
import app.core2.PrefsFactory;
import app.core2.ReflectionFactory;
import app.core2.RetrofitFactory;
import app.core2.StorageFactory;
import app.core2.StorageProvider;
import app.core2.ThrottleFactory;

import app.data.AccountRepository2;
import app.data.AddonsPurchaseRepository2;
import app.data.AuthRepository;
import app.data.BaseDataSourceInject;
import app.data.CategoryTreeLoader;
import app.data.CommissionRepository;
import app.data.CountryRepositoryImpl;
import app.data.DeviceDataRepository;
import app.data.EndlessItemsRepository;
import app.data.EventRepository;
import app.data.HttpClient;
import app.data.ItemListingDataSource;
import app.data.ItemListingRepositoryImpl;
import app.data.ListingRepository;
import app.data.MessagingRepository;
import app.data.PreferenceFlags;
import app.data.PreviousSearchRepository;
import app.data.PreviousSearchRepository2;
import app.data.PreviousSearchRepositoryImpl;
import app.data.PurchaseRepository3;
import app.data.PurchaseRepositoryImpl;
import app.data.PurchaseShipmentRepository;
import app.data.RecommendationsRepositoryImpl;
import app.data.ReferralRepository;
import app.data.RegistrationRepositoryImpl;
import app.data.ResellRepository;
import app.data.SearchHistoryRepository;
import app.data.SellConfigRepository;
import app.data.TranslationRepository;
import app.data.UserFeedbackRepository;
import app.data.UserListingsRepository;
import app.data.VerificationRepositoryImpl;

import app.features.FeatureToggles;
import app.format.PriceFormatter;
import app.home.HomeMapper;
import app.language.AndroidTextResources;
import app.language.LanguageDefaults;
import app.language.LanguageSelector;
import app.listing.ListingDraftRepository;
import app.locale.LocaleRepository;
import app.logout.LogoutTaskImpl;
import app.photos.injection.ContentImageProcessor;
import app.messaging.MessagingNotifier;
import app.messaging.UnreadCounter;
import app.data.NotificationRepository;

import app.prefs.CampaignPrefs;
import app.prefs.CampaignQueries;
import app.prefs.CategoryPrefs;
import app.prefs.CountryPrefs;
import app.prefs.DataStorePrefs;
import app.prefs.ItemListingQueries;
import app.prefs.TrackingPrefs;

import app.search.SearchRepository;
import app.data.SessionRepository;
import app.settings.AppSettings;
import app.shipping.ShippingOptionsCache;
import app.data.ShippingRepository;
import app.analytics.AnalyticsClient;
import app.tracking.Tracker;
import app.tracking.TrackingRepository;
import app.tracking.TrackingSession;
import app.draft.images.LegacyImageUploader;
import app.user.UserManager;
import app.work.AppWorkerFactory;
import app.worker.WorkScheduler;

import push.DatabaseMaintenance;
import push.ItemListingFetcher;
import push.PushApi;
import push.PushChannel;
import push.PushHandler;
import push.PushLocationUpdater;
import push.PushManager;
import push.PushPresenter;
import push.PushRegistrar;
import push.PushScheduler;
import push.PushTopicStore;
import push.RecaptchaManager;
import push.ServerClock;
import push.UserSessionStore;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Groups the nested builders and the singleton implementation that hand out the app's bindings.
 * Each child builder keeps references to every enclosing level, so a child can resolve bindings
 * from any ancestor.
 */
public abstract class AppComponent {

  /**
   * Collects the inputs for the singleton graph. Only the ApplicationContextModule has a setter,
   * and build() refuses to run without it.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private FlowRegistry flowRegistry;

    public Builder applicationContextModule(ApplicationContextModule module) {
      // A null module fails here with checkNotNull rather than later in build(). Calling this
      // twice keeps only the last module.
      applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
      return this;
    }

    public SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called, so no singleton graph exists without a Context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Nothing in this builder sets flowRegistry, so a fresh registry is always created here.
      // Every factory that takes a FlowRegistry therefore receives the same non-null instance.
      if (flowRegistry == null) {
        flowRegistry = new FlowRegistry();
      }
      // The module and registry passed here are the only two values the singleton keeps as final
      // fields. Everything else is reached through providers.
      return new SingletonCImpl(applicationContextModule, flowRegistry);
    }

    private Builder() {
    }
  }

  /**
   * Builds the per-ViewModel scope on top of the singleton and activity-retained scopes. Both the
   * SavedStateHandle and the ViewModelLifecycle must be set before build().
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ViewModelC build() {
      // The two checks run in this order, so when both values are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails at this setter, so build() only ever sees an unset value or a non-null
      // one.
      savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
      return this;
    }

    /**
     * The parent scopes come in through the constructor, not setters, so callers cannot build a
     * ViewModel scope detached from them.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builds a view-level scope under an activity. The View is the only input callers supply; the
   * three parent scopes are fixed at construction.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public ViewC build() {
      // build() throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null View is rejected here, before it can reach the ViewCImpl constructor.
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Same as ViewCBuilder, but the view sits under a fragment, so the fragment scope is passed down
   * as a fourth parent.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    @Override
    public ViewWithFragmentC build() {
      // Only the View is checked here. The four parent scopes are set once in the constructor.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds a fragment scope under an activity. The Fragment must be supplied through fragment(...)
   * before build().
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public FragmentC build() {
      // Throws IllegalStateException naming Fragment when fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Holds the application-wide bindings. Dependencies are fetched from the Provider fields at the
   * moment an object is built, not when the component is created.
   */
  private static final class SingletonCImpl extends SingletonC {
    private Provider billingManagerProvider;

    private Provider appExecutorsProvider;

    private Provider pushSchedulerProvider;

    private Provider recaptchaManagerProvider;

    private Provider accountRepository2Provider;

    private Provider httpClientProvider;

    private Provider listingRepositoryProvider;

    private Provider campaignQueriesProvider;

    private Provider userListingsRepositoryProvider;

    private Provider translationRepositoryProvider;

    private Provider pushChannelProvider;

    private Provider sheetContentProvider;

    private Provider itemListingFetcherProvider;

    private Provider localeRepositoryProvider;

    private Provider remoteConfigProvider;

    private Provider pushHandlerProvider;

    private Provider itemListingQueriesProvider;

    private Provider serverClockProvider;

    private Provider contentResolverProvider;

    private Provider countryPrefsProvider;

    private Provider languageRepositoryProvider;

    private Provider messagingRepositoryProvider;

    private Provider locationRequestGuardProvider;

    private Provider dataStorePrefsProvider;

    private Provider legacyImageUploaderProvider;

    private Provider previousSearchRepository2Provider;

    private Provider appSettingsProvider;

    private Provider databaseMaintenanceProvider;

    private Provider trackerProvider;

    private Provider registrationRepositoryProvider;

    private Provider sharedPreferencesProvider;

    private Provider trackingPrefsProvider;

    private Provider cacheHolderProvider;

    private Provider authRepositoryProvider;

    private Provider analyticsClientProvider;

    private Provider userSessionStoreProvider;

    private Provider categoryPrefsProvider;

    private Provider flowRegistryProvider;

    private Provider fragmentInjectionTargetProvider;

    private Provider endlessItemsRepositoryProvider;

    private Provider pushTopicStoreProvider;

    private Provider userManagerProvider;

    private Provider phoneNumberUtilProvider;

    private Provider textFormatterProvider;

    private Provider campaignPrefsProvider;

    private Provider applicationContextModuleProvider;

    private Provider previousSearchRepositoryProvider;

    private Provider workSchedulerProvider;

    private Provider apiServiceProvider;

    private Provider baseDataSourceInjectProvider;

    /**
     * Kept so any binding needing the application Context can ask the module for it at build time
     * (ids 105, 112, 114, 144, 146, 148, 150, 163, 172).
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * The single registry from the Builder. It is shared by every factory call below that takes a
     * FlowRegistry.
     */
    private final FlowRegistry flowRegistry;

    /**
     * Maps an integer id to one binding. Each get() runs the matching constructor or factory
     * again; this switch keeps no instance of its own.
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      /**
       * Handles ids 100 to 173. The arguments in each case are passed in the order the constructor
       * or factory declares them, so reordering one breaks that binding.
       */
      private Object get1() {
        switch (id) {
          case 100:
            // The executors and the two helper results are fetched on each call, so any change to
            // what those providers return reaches every new SessionRepository.
            return new SessionRepository((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), SingletonCImpl.accountRepository2(singletonCImpl), SingletonCImpl.sheetContent(singletonCImpl));

          case 101:
            // Reads the PushManager through its provider when this runs. Several other bindings
            // below (111, 118, 135, 151, 158, 173) also depend on it.
            return new PushRegistrar((PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(), (HttpClient) SingletonCImpl.httpClientProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get());

          case 102:
            return new PriceFormatter();

          case 103:
            return new SellConfigRepository((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), SingletonCImpl.sheetContent(singletonCImpl),
                (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 104:
            // Takes no inputs, so repeated calls differ only in what MarketFactory.provide()
            // itself returns.
            return MarketFactory.provide();

          case 105:
            // Receives the application Context from the module, never an Activity Context, so the
            // result can outlive any screen.
            return new DeviceInfo(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 106:
            return new TrackingSession((UserSessionStore) SingletonCImpl.userSessionStoreProvider(singletonCImpl).get(), (AnalyticsClient) SingletonCImpl.analyticsClientProvider(singletonCImpl).get());

          case 107:
            // Factories taking the registry (107, 113, 116, 117, 125, 129, 132, 134, 137, 138,
            // 149, 167, 168, 171) all get the same instance from the Builder.
            return DatabaseFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 108:
            // The Gson instance comes from GsonProvider.provide() inline on every call. No
            // provider field is used for it.
            return RetrofitFactory.provide(GsonProvider.provide());

          case 109:
            return new ReferralRepository((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 110:
            return new VerificationRepositoryImpl((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 111:
            return new NotificationRepository((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(),
                (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 112:
            return new DeviceDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 113:
            return DispatcherFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 114:
            return LocaleFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 115:
            return ClockFactory.provide();

          case 116:
            return ThrottleFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 117:
            return NotificationFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 118:
            // Needs seven dependencies. Each cast must match what the corresponding provider
            // returns, or a ClassCastException is thrown here when the repository is first
            // requested, not when the component is built.
            return new ItemListingRepositoryImpl((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), SingletonCImpl.itemListingQueries(singletonCImpl), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(),
                (ItemListingFetcher) SingletonCImpl.itemListingFetcherProvider(singletonCImpl).get(), (RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get(), (PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(),
                (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 119:
            return new ItemListingDataSource((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 120:
            // CampaignQueries comes from a helper method, while CampaignPrefs comes from its
            // provider's get(). Keep that distinction when changing either source.
            return new CampaignRepository(SingletonCImpl.campaignQueries(singletonCImpl), (CampaignPrefs) SingletonCImpl.campaignPrefsProvider(singletonCImpl).get(), (RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get(),
                (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 121:
            return new PurchaseShipmentRepository((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 122:
            return new PurchaseRepositoryImpl((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (PushHandler) SingletonCImpl.pushHandlerProvider(singletonCImpl).get());

          case 123:
            return new SearchRepository((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 124:
            return BuildInfoFactory.provide();

          case 125:
            return PrefsFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 126:
            // Pulls the registration repository through a helper, so building a
            // CountryRepositoryImpl also builds a RegistrationRepositoryImpl (id 127) if the
            // helper creates one.
            return new CountryRepositoryImpl((CountryPrefs) SingletonCImpl.countryPrefsProvider(singletonCImpl).get(), SingletonCImpl.registrationRepository(singletonCImpl));

          case 127:
            return new RegistrationRepositoryImpl((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (RecaptchaManager) SingletonCImpl.recaptchaManagerProvider(singletonCImpl).get(),
                (PushChannel) SingletonCImpl.pushChannelProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 128:
            return new FeatureToggles((AppSettings) SingletonCImpl.appSettingsProvider(singletonCImpl).get());

          case 129:
            return FormatterFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 130:
            return new TrackingRepository((TrackingPrefs) SingletonCImpl.trackingPrefsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(),
                (AnalyticsClient) SingletonCImpl.analyticsClientProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 131:
            return new TrackingPrefs((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get());

          case 132:
            return HttpFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 133:
            return new PurchaseRepository3((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 134:
            return CacheFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 135:
            return new RecommendationsRepositoryImpl((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (LocaleRepository) SingletonCImpl.localeRepositoryProvider(singletonCImpl).get(),
                (RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get(), (EndlessItemsRepository) SingletonCImpl.endlessItemsRepositoryProvider(singletonCImpl).get(), (PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(),
                (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 136:
            return new CategoryTreeLoader((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (CategoryPrefs) SingletonCImpl.categoryPrefsProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(),
                (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 137:
            return StorageFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 138:
            return AnalyticsFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 139:
            return new FeatureToggles((AppSettings) SingletonCImpl.appSettingsProvider(singletonCImpl).get());

          case 140:
            return new EventRepository((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 141:
            return new PushApi((HttpClient) SingletonCImpl.httpClientProvider(singletonCImpl).get());

          case 142:
            // The worker factory needs the scheduler, the search repository, the server clock and
            // database maintenance to be resolvable. A failure in any of them surfaces here.
            return new AppWorkerFactory((PushScheduler) SingletonCImpl.pushSchedulerProvider(singletonCImpl).get(), (PreviousSearchRepository) SingletonCImpl.previousSearchRepositoryProvider(singletonCImpl).get(), (ServerClock) SingletonCImpl.serverClockProvider(singletonCImpl).get(),
                (DatabaseMaintenance) SingletonCImpl.databaseMaintenanceProvider(singletonCImpl).get());

          case 143:
            // Depends on the BillingManager provider, which is id 144. Changing how 144 is built
            // changes every BillingRepository.
            return new BillingRepository((BillingManager) SingletonCImpl.billingManagerProvider(singletonCImpl).get());

          case 144:
            // ReflectionFactory.provide() is called inline on each build. DataStorePrefs comes
            // from a helper method rather than a provider.
            return new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)), ReflectionFactory.provide(), (ListingRepository) SingletonCImpl.listingRepositoryProvider(singletonCImpl).get(),
                (UserManager) SingletonCImpl.userManagerProvider(singletonCImpl).get(), SingletonCImpl.dataStorePrefs(singletonCImpl), (UserSessionStore) SingletonCImpl.userSessionStoreProvider(singletonCImpl).get(), (UserListingsRepository) SingletonCImpl.userListingsRepositoryProvider(singletonCImpl).get());

          case 145:
            return new AddonsPurchaseRepository2((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 146:
            return StorageProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 147:
            return new ContentImageProcessor((ContentResolver) SingletonCImpl.contentResolverProvider(singletonCImpl).get());

          case 148:
            return ClientUA_Factory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 149:
            return ImageFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 150:
            return new PreferenceFlags(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 151:
            return new ListingDraftRepository((ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (Tracker) SingletonCImpl.trackerProvider(singletonCImpl).get(), SingletonCImpl.legacyImageUploader(singletonCImpl),
                (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), SingletonCImpl.sheetContent(singletonCImpl), (SharedPreferences) SingletonCImpl.sharedPreferencesProvider(singletonCImpl).get(),
                (AuthRepository) SingletonCImpl.authRepositoryProvider(singletonCImpl).get(), (PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 152:
            return new PushPresenter(SingletonCImpl.sheetContent(singletonCImpl));

          case 153:
            return new HomeMapper();

          case 154:
            return new ShippingOptionsCache((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get());

          case 155:
            // Both the search store and the cache come from helper methods. Only the locale
            // repository and executors are read through providers.
            return new PreviousSearchRepositoryImpl(SingletonCImpl.previousSearchRepository2(singletonCImpl), SingletonCImpl.cacheHolder(singletonCImpl), (LocaleRepository) SingletonCImpl.localeRepositoryProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get());

          case 156:
            return new MessagingNotifier((PushTopicStore) SingletonCImpl.pushTopicStoreProvider(singletonCImpl).get(), (AppSettings) SingletonCImpl.appSettingsProvider(singletonCImpl).get(), (UserListingsRepository) SingletonCImpl.userListingsRepositoryProvider(singletonCImpl).get());

          case 157:
            return new UnreadCounter((MessagingRepository) SingletonCImpl.messagingRepositoryProvider(singletonCImpl).get());

          case 158:
            return new LogoutTaskImpl((PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(), (AuthRepository) SingletonCImpl.authRepositoryProvider(singletonCImpl).get(), (WorkScheduler) SingletonCImpl.workSchedulerProvider(singletonCImpl).get());

          case 159:
            return new CommissionRepository((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 160:
            return new ResellRepository((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 161:
            return new AndroidTextResources((AppSettings) SingletonCImpl.appSettingsProvider(singletonCImpl).get(), (TranslationRepository) SingletonCImpl.translationRepositoryProvider(singletonCImpl).get(),
                (TextFormatter) SingletonCImpl.textFormatterProvider(singletonCImpl).get());

          case 162:
            // The provider's result is cast to a_2 from the libphonenumber package. A provider
            // returning anything else throws ClassCastException here.
            return new PhoneNumberHelper((io.michaelrocks.libphonenumber.android.a_2) SingletonCImpl.phoneNumberUtilProvider(singletonCImpl).get());

          case 163:
            return ContextHelperFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 164:
            return new LanguageSelector((AppSettings) SingletonCImpl.appSettingsProvider(singletonCImpl).get());

          case 165:
            return new LanguageDefaults();

          case 166:
            return new ShippingRepository((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          case 167:
            return JsonFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 168:
            return NetworkFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 169:
            return new SearchHistoryRepository((AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get());

          case 170:
            return new PushLocationUpdater(SingletonCImpl.locationRequestGuard(singletonCImpl), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get());

          case 171:
            return DebugFactory.provide(SingletonCImpl.flowRegistry(singletonCImpl));

          case 172:
            return new ConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          case 173:
            // The fragment injection target and language repository come from helper methods. The
            // remaining four come through providers.
            return new UserFeedbackRepository(SingletonCImpl.fragmentInjectionTarget(singletonCImpl), (ApiService) SingletonCImpl.apiServiceProvider(singletonCImpl).get(), (AppExecutors) SingletonCImpl.appExecutorsProvider(singletonCImpl).get(),
                SingletonCImpl.languageRepository(singletonCImpl), (PushManager) SingletonCImpl.pushManagerProvider(singletonCImpl).get(), (BaseDataSourceInject) SingletonCImpl.baseDataSourceInjectProvider(singletonCImpl).get());

          default:
            // Any id in this group above 173 lands here and throws AssertionError carrying the id.
            throw new AssertionError(id);
        }
      }

      // Bindings are split into groups of a hundred ids; get0() creates ids 0 to 99, get1() ids 100 to 199.
      @Override
      public Object get() {
        // Integer division truncates toward zero, so ids 100 to 199 give group 1. Ids from -99 to
        // 99 give group 0 and reach get0(), and anything else throws.
        int group = id / 100;
        if (group != 0) {
          if (group != 1) {
            // Ids of 200 or more, or of -100 or less, throw AssertionError carrying the id.
            throw new AssertionError(id);
          }
          return get1();
        }
        return get0();
      }
    }
  }
}
