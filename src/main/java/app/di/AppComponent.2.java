package app.di;

import api.ApiService;
import app.core2.FileCacheFactory;
import app.core2.FileStoreFactory;
import app.core2.FlowRegistry;
import app.core2.MemberIdProviderFactory;
import app.core2.PaymentConfigFactory;
import app.core2.UploadSchedulerFactory;
import appcontext.AppModule;
import appcontext.ContextModule;
import auth.AuthSessionManager;
import basket.BasketService;
import channels.NotificationChannelRegistry;
import config.RemoteConfig;
import core.CoroutineDispatchers;
import device.DeviceInfo;
import favorites.FavoritesSync;
import files.FileStore;
import inject.BindingProvider;
import inject.InjectChecks;
import launch.LaunchConfiguration;
import media.ImageRepository;
import app.draft.images.ImageUploader;
import messaging.MessageFormatter;
import notifications.NotificationBuilder;
import notifications.NotificationChannelSetup;
import payment.PaymentProcessor;
import payment.PaymentStatusChecker;
import app.push.PushMessageHandler;
import push.PushTokenRepository;
import receivers.AlarmReceiver;
import app.data.AccountRepository;
import repository.BasketRepository;
import repository.FeedCache;
import repository.MemberRepository;
import repository.MemberRepositoryImpl;
import repository.OrderRepository;
import app.data.ProfileRepository;
import repository.SearchHistoryRepository;
import repository.ShippingRepository;
import session.MemberIdProvider;
import settings.AppSettings;
import settings.CacheSettings;
import settings.CurrencySettings;
import settings.DisplaySettings;
import settings.LocaleSettings;
import settings.NotificationSettings;
import settings.ThemeSettings;
import storage.FileCache;
import tracking.EventTracker;
import app.di.ActivityRetainedComponentBuilder;
import ui.hilt.builders.ViewWithFragmentComponentBuilder;
import usecase.AddToBasketUseCase;
import usecase.CartStateHolder;
import usecase.CheckoutStateHolder;
import usecase.ClearSearchHistoryUseCase;
import usecase.FetchFeedUseCase;
import usecase.FetchRecommendationsUseCase;
import usecase.FetchUnreadCountUseCase;
import usecase.ListingValidator;
import usecase.LoadOrdersUseCase;
import usecase.LoadProfileUseCase;
import usecase.LogoutUseCase;
import usecase.RefreshSessionUseCase;
import usecase.StartupUseCase;
import usecase.SubmitListingUseCase;
import usecase.UpdateNotificationSettingsUseCase;
import usecase.UseCaseErrorHandler;
import usecase.UserSession;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.view.View;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;
import com.valdadex.ValdadexApplication;
import com.valdadex.valdadex.deeplinking.InstallReceiver;
import com.valdadex.valdadex.deeplinking.SwishHandler;
import com.valdadex.valdadex.screens.verification.onetimepassword.SmsBroadcastReceiver;
import com.valdadex.valdadex.util.TimeChangedReceiver;
import com.valdadex.valdadex.widget.SavedSearchesWidgetReceiver;
import java.util.Set;

// Application-wide dependency graph and the builders of its subcomponents.
public abstract class AppComponent {

  /**
   * Collects the modules needed to create the application graph. appModule is required and the
   * registry module is optional.
   */
  public static final class Builder {
    private AppModule appModule;
    private FlowRegistry serviceModule;

    /**
     * Rejects null here, at the point of setting, rather than deferring the failure to build().
     * Returns the builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = InjectChecks.requireNonNull(appModule);
      return this;
    }

    /**
     * Fails through requireBuilder when appModule was never supplied. The registry module is
     * optional and gets a default.
     */
    public ApplicationComponent build() {
      InjectChecks.requireBuilder(appModule, AppModule.class);
      // When no registry has been set, a new FlowRegistry is created, so each built component gets
      // its own instance.
      if (serviceModule == null) {
        this.serviceModule = new FlowRegistry();
      }
      return new AppComponentImpl(appModule, serviceModule);
    }

    /**
     * The constructor is private, so builders can only be created from within AppComponent.
     */
    private Builder() {
    }
  }

  /**
   * Creates the view-level subcomponent below a given fragment. It carries the enclosing
   * application, retained, activity and fragment components so the new subcomponent can reach
   * bindings from every parent scope.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    /**
     * setView must be called first; building without a view fails in requireBuilder. Each call
     * creates a new subcomponent bound to the view held at that moment.
     */
    @Override
    public ZalviLinState build() {
      InjectChecks.requireBuilder(view, View.class);
      return new ViewSubcomponentImpl(appComponent, activityComponent, activityCImpl, fragmentCImpl, view);
    }

    /**
     * Rejects a null view immediately. Calling this again replaces the previous view.
     */
    @Override
    public ViewWithFragmentCBuilder setView(View view) {
      this.view = InjectChecks.requireNonNull(view);
      return this;
    }

    /**
     * Takes the parent components as they stand. Nothing here checks them, so callers must pass
     * the ones that actually enclose this fragment.
     */
    private ViewWithFragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityComponent, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Concrete application graph. It holds the shared providers and builds unscoped objects through
   * create* methods, which construct a new instance on every call.
   */
  private static final class AppComponentImpl extends ApplicationComponent {
    /**
     * Provider fields are untyped, so every get() result is cast at the point of use. If a binding
     * yields a different type, the error surfaces as a ClassCastException when that factory method
     * runs, not when the component is built.
     */
    private BindingProvider itemRepositoryProvider;

    private BindingProvider bidRepositoryProvider;

    private BindingProvider listingValidatorProvider;

    private BindingProvider watchlistRepositoryProvider;

    private BindingProvider categoryRepositoryProvider;

    private BindingProvider savedSearchRepositoryProvider;

    private BindingProvider httpClientProvider;

    private BindingProvider remoteConfigProvider;

    private BindingProvider restAdapterProvider;

    private BindingProvider cartStateHolderProvider;

    private BindingProvider jsonParserProvider;

    private BindingProvider imageLoaderProvider;

    private BindingProvider sellerRepositoryProvider;

    private BindingProvider feedbackRepositoryProvider;

    private BindingProvider shippingRepositoryProvider;

    private BindingProvider messageRepositoryProvider;

    private BindingProvider orderRepositoryProvider;

    private BindingProvider conversationRepositoryProvider;

    private BindingProvider checkoutStateHolderProvider;

    private BindingProvider searchHistoryRepositoryProvider;

    private BindingProvider memberRepositoryProvider;

    private BindingProvider paymentRepositoryProvider;

    private BindingProvider invoiceRepositoryProvider;

    private BindingProvider deepLinkHandlerProvider;

    private BindingProvider appLifecycleObserverProvider;

    private BindingProvider backgroundWorkProvider;

    private BindingProvider notificationSettingsProvider;

    private BindingProvider databaseProvider;

    private BindingProvider itemDaoProvider;

    private BindingProvider searchDaoProvider;

    private BindingProvider notificationChannelRegistryProvider;

    private BindingProvider eventTrackerProvider;

    private BindingProvider draftRepositoryProvider;

    private BindingProvider draftDaoProvider;

    private BindingProvider consentManagerProvider;

    private BindingProvider adsManagerProvider;

    private BindingProvider experimentRepositoryProvider;

    private BindingProvider featureToggleRepositoryProvider;

    private BindingProvider timeZoneProvider;

    private BindingProvider currencyFormatterProvider;

    private BindingProvider dateFormatterProvider;

    private BindingProvider clockProvider;

    private BindingProvider connectivityMonitorProvider;

    private BindingProvider cookieManagerProvider;

    private BindingProvider authInterceptorProvider;

    private BindingProvider userAgentInterceptorProvider;

    private BindingProvider loggingInterceptorProvider;

    private BindingProvider cacheProvider;

    private BindingProvider imageCacheProvider;

    private BindingProvider shippingOptionsRepositoryProvider;

    private BindingProvider addressRepositoryProvider;

    private BindingProvider checkoutRepositoryProvider;

    private BindingProvider purchaseRepositoryProvider;

    private BindingProvider salesRepositoryProvider;

    private BindingProvider reviewRepositoryProvider;

    private BindingProvider reportRepositoryProvider;

    private BindingProvider shopRepositoryProvider;

    private BindingProvider campaignRepositoryProvider;

    private BindingProvider bannerRepositoryProvider;

    private BindingProvider basketServiceProvider;

    private BindingProvider recommendationRepositoryProvider;

    private BindingProvider popularItemsRepositoryProvider;

    private BindingProvider recentlyViewedRepositoryProvider;

    private BindingProvider basketRepositoryProvider;

    private BindingProvider homeFeedRepositoryProvider;

    private BindingProvider startPageRepositoryProvider;

    private BindingProvider systemMessageRepositoryProvider;

    private BindingProvider accountRepositoryProvider;

    private BindingProvider inboxRepositoryProvider;

    private BindingProvider badgeCountRepositoryProvider;

    private BindingProvider verificationRepositoryProvider;

    private BindingProvider phoneVerificationRepositoryProvider;

    private BindingProvider emailVerificationRepositoryProvider;

    private BindingProvider userSessionProvider;

    private BindingProvider registrationRepositoryProvider;

    private BindingProvider loginRepositoryProvider;

    private BindingProvider dispatchersProvider;

    private BindingProvider socialSignInProvider;

    private BindingProvider passwordSignInProvider;

    private BindingProvider credentialManagerProvider;

    private BindingProvider biometricManagerProvider;

    private BindingProvider mobilePaymentClientProvider;

    private BindingProvider installmentClientProvider;

    private BindingProvider paymentMethodRepositoryProvider;

    private BindingProvider voucherRepositoryProvider;

    private BindingProvider crmRepositoryProvider;

    private BindingProvider appSettingsProvider;

    private BindingProvider productAnalyticsProvider;

    private BindingProvider analyticsProvider;

    private BindingProvider crashReporterProvider;

    private BindingProvider attributionProvider;

    private BindingProvider installReferrerProvider;

    private BindingProvider playReviewManagerProvider;

    private BindingProvider appUpdateManagerProvider;

    private BindingProvider widgetRepositoryProvider;

    private BindingProvider shortcutRepositoryProvider;

    private BindingProvider imageSearchServiceProvider;

    private BindingProvider profileRepositoryProvider;

    private BindingProvider imageLabelerProvider;

    private BindingProvider listingDraftRepositoryProvider;

    private BindingProvider listingConfigRepositoryProvider;

    private BindingProvider sellConfigRepositoryProvider;

    private BindingProvider commissionRepositoryProvider;

    private BindingProvider listingAiServiceProvider;

    private BindingProvider apiServiceProvider;

    private BindingProvider translationServiceProvider;

    private BindingProvider recaptchaClientProvider;

    private BindingProvider serverClockProvider;

    private BindingProvider remoteTimeSourceProvider;

    private BindingProvider notificationManagerProvider;

    private BindingProvider localNotificationSchedulerProvider;

    private BindingProvider pushRouterProvider;

    private BindingProvider errorHandlerProvider;

    /**
     * Source of the application Context for every factory method below that calls
     * ContextModule.provideContext.
     */
    private final AppModule appModule;

    /**
     * Built fresh on each call. The payment methods source comes from its own factory method
     * rather than from a shared provider.
     */
    private PaymentStatusChecker createPaymentStatusChecker() {
      return new PaymentStatusChecker((ApiService) apiServiceProvider.get(), createPaymentMethodsSource(),
          (CoroutineDispatchers) dispatchersProvider.get(), (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    /**
     * The static access* methods expose private state to the other component classes. Provider
     * accessors hand back the provider itself, not its value, so callers resolve the binding only
     * when they call get().
     */
    static BindingProvider accessRemoteTimeSourceProvider(AppComponentImpl component) {
      return component.remoteTimeSourceProvider;
    }

    static BindingProvider accessListingAiServiceProvider(AppComponentImpl component) {
      return component.listingAiServiceProvider;
    }

    static BindingProvider accessFeedbackRepositoryProvider(AppComponentImpl component) {
      return component.feedbackRepositoryProvider;
    }

    /**
     * Unlike the provider accessors, this calls a factory, so each access yields a new
     * NotificationBuilder.
     */
    static NotificationBuilder accessNotificationBuilder(AppComponentImpl component) {
      return component.createNotificationBuilder();
    }

    /**
     * Pattern for the use case factories: shared bindings come from provider fields, the object
     * itself is constructed anew on each call, and the error handler is passed in last.
     */
    private ClearSearchHistoryUseCase createClearSearchHistoryUseCase() {
      return new ClearSearchHistoryUseCase((CoroutineDispatchers) dispatchersProvider.get(),
          (SearchHistoryRepository) searchHistoryRepositoryProvider.get());
    }

    static BindingProvider accessAuthInterceptorProvider(AppComponentImpl component) {
      return component.authInterceptorProvider;
    }

    static BindingProvider accessVerificationRepositoryProvider(AppComponentImpl component) {
      return component.verificationRepositoryProvider;
    }

    static BindingProvider accessSavedSearchRepositoryProvider(AppComponentImpl component) {
      return component.savedSearchRepositoryProvider;
    }

    static MessageFormatter accessMessageFormatter(AppComponentImpl component) {
      return component.createMessageFormatter();
    }

    private LoadProfileUseCase createLoadProfileUseCase() {
      return new LoadProfileUseCase((CoroutineDispatchers) dispatchersProvider.get(), (ApiService) apiServiceProvider.get(),
          (EventTracker) eventTrackerProvider.get(), (RemoteConfig) remoteConfigProvider.get(),
          (UserSession) userSessionProvider.get(), (AccountRepository) accountRepositoryProvider.get(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessItemRepositoryProvider(AppComponentImpl component) {
      return component.itemRepositoryProvider;
    }

    static BindingProvider accessPhoneVerificationRepositoryProvider(AppComponentImpl component) {
      return component.phoneVerificationRepositoryProvider;
    }

    static BindingProvider accessShortcutRepositoryProvider(AppComponentImpl component) {
      return component.shortcutRepositoryProvider;
    }

    static PowerManager accessPowerManager(AppComponentImpl component) {
      return component.createPowerManager();
    }

    private LoadOrdersUseCase createLoadOrdersUseCase() {
      return new LoadOrdersUseCase((ApiService) apiServiceProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(),
          (ProfileRepository) profileRepositoryProvider.get(), (OrderRepository) orderRepositoryProvider.get(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessLocalNotificationSchedulerProvider(AppComponentImpl component) {
      return component.localNotificationSchedulerProvider;
    }

    static BindingProvider accessHttpClientProvider(AppComponentImpl component) {
      return component.httpClientProvider;
    }

    static BindingProvider accessRecommendationRepositoryProvider(AppComponentImpl component) {
      return component.recommendationRepositoryProvider;
    }

    static RefreshSessionUseCase accessRefreshSessionUseCase(AppComponentImpl component) {
      return component.createRefreshSessionUseCase();
    }

    /**
     * Depends only on the dispatchers binding. A new instance is returned each time, including the
     * one passed to LaunchConfiguration.
     */
    private LocaleSettings createLocaleSettings() {
      return new LocaleSettings((CoroutineDispatchers) dispatchersProvider.get());
    }

    static BindingProvider accessBackgroundWorkProvider(AppComponentImpl component) {
      return component.backgroundWorkProvider;
    }

    static BindingProvider accessSocialSignInProvider(AppComponentImpl component) {
      return component.socialSignInProvider;
    }

    static BindingProvider accessAppLifecycleObserverProvider(AppComponentImpl component) {
      return component.appLifecycleObserverProvider;
    }

    static PaymentStatusChecker accessPaymentStatusChecker(AppComponentImpl component) {
      return component.createPaymentStatusChecker();
    }

    /**
     * LocaleSettings and DisplaySettings are created anew for each use case instance, while the
     * validator, API, tracker, config and shipping bindings come from the shared providers.
     */
    private SubmitListingUseCase createSubmitListingUseCase() {
      return new SubmitListingUseCase((CoroutineDispatchers) dispatchersProvider.get(),
          (ListingValidator) listingValidatorProvider.get(), createLocaleSettings(), createDisplaySettings(),
          (ApiService) apiServiceProvider.get(), (EventTracker) eventTrackerProvider.get(),
          (RemoteConfig) remoteConfigProvider.get(), (ShippingRepository) shippingRepositoryProvider.get(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessRestAdapterProvider(AppComponentImpl component) {
      return component.restAdapterProvider;
    }

    static BindingProvider accessWatchlistRepositoryProvider(AppComponentImpl component) {
      return component.watchlistRepositoryProvider;
    }

    static BindingProvider accessServerClockProvider(AppComponentImpl component) {
      return component.serverClockProvider;
    }

    static ClearSearchHistoryUseCase accessClearSearchHistoryUseCase(AppComponentImpl component) {
      return component.createClearSearchHistoryUseCase();
    }

    private UpdateNotificationSettingsUseCase createUpdateNotificationSettingsUseCase() {
      return new UpdateNotificationSettingsUseCase((NotificationSettings) notificationSettingsProvider.get(),
          (CoroutineDispatchers) dispatchersProvider.get(), (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessInvoiceRepositoryProvider(AppComponentImpl component) {
      return component.invoiceRepositoryProvider;
    }

    static BindingProvider accessImageLoaderProvider(AppComponentImpl component) {
      return component.imageLoaderProvider;
    }

    static BindingProvider accessItemDaoProvider(AppComponentImpl component) {
      return component.itemDaoProvider;
    }

    static LoadProfileUseCase accessLoadProfileUseCase(AppComponentImpl component) {
      return component.createLoadProfileUseCase();
    }

    /**
     * Gets its own FeedCache from createFeedCache, separate from the one given to
     * FetchRecommendationsUseCase.
     */
    private FetchFeedUseCase createFetchFeedUseCase() {
      return new FetchFeedUseCase((ApiService) apiServiceProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(),
          createFeedCache(), (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessDraftDaoProvider(AppComponentImpl component) {
      return component.draftDaoProvider;
    }

    static BindingProvider accessTranslationServiceProvider(AppComponentImpl component) {
      return component.translationServiceProvider;
    }

    static BindingProvider accessReviewRepositoryProvider(AppComponentImpl component) {
      return component.reviewRepositoryProvider;
    }

    static LoadOrdersUseCase accessLoadOrdersUseCase(AppComponentImpl component) {
      return component.createLoadOrdersUseCase();
    }

    /**
     * Each uploader gets a new FileStore and a scheduler from UploadSchedulerFactory, both created
     * for this call only.
     */
    private ImageUploader createImageUploader() {
      return new ImageUploader(ContextModule.provideContext(appModule), createFileStore(),
          UploadSchedulerFactory.create());
    }

    static BindingProvider accessPaymentRepositoryProvider(AppComponentImpl component) {
      return component.paymentRepositoryProvider;
    }

    static BindingProvider accessConsentManagerProvider(AppComponentImpl component) {
      return component.consentManagerProvider;
    }

    static BindingProvider accessListingDraftRepositoryProvider(AppComponentImpl component) {
      return component.listingDraftRepositoryProvider;
    }

    static LocaleSettings accessLocaleSettings(AppComponentImpl component) {
      return component.createLocaleSettings();
    }

    /**
     * Resolves the application Context from appModule on every call. No FileStore is kept between
     * calls.
     */
    private FileStore createFileStore() {
      return FileStoreFactory.create(ContextModule.provideContext(appModule));
    }

    static BindingProvider accessConversationRepositoryProvider(AppComponentImpl component) {
      return component.conversationRepositoryProvider;
    }

    static BindingProvider accessImageLabelerProvider(AppComponentImpl component) {
      return component.imageLabelerProvider;
    }

    static BindingProvider accessMessageRepositoryProvider(AppComponentImpl component) {
      return component.messageRepositoryProvider;
    }

    static SubmitListingUseCase accessSubmitListingUseCase(AppComponentImpl component) {
      return component.createSubmitListingUseCase();
    }

    /**
     * Casts the member repository binding to the concrete MemberRepositoryImpl, while
     * createImageRepository casts it to the MemberRepository interface. The binding must therefore
     * yield the implementation class for both to succeed.
     */
    private MemberIdProvider createMemberIdProvider() {
      return MemberIdProviderFactory.create((MemberRepositoryImpl) memberRepositoryProvider.get());
    }

    static BindingProvider accessImageSearchServiceProvider(AppComponentImpl component) {
      return component.imageSearchServiceProvider;
    }

    static BindingProvider accessSellConfigRepositoryProvider(AppComponentImpl component) {
      return component.sellConfigRepositoryProvider;
    }

    static BindingProvider accessCategoryRepositoryProvider(AppComponentImpl component) {
      return component.categoryRepositoryProvider;
    }

    static UpdateNotificationSettingsUseCase accessUpdateNotificationSettingsUseCase(AppComponentImpl component) {
      return component.createUpdateNotificationSettingsUseCase();
    }

    /**
     * Reads the member repository through its interface type; see createMemberIdProvider for the
     * concrete cast on the same binding.
     */
    private ImageRepository createImageRepository() {
      return new ImageRepository((CoroutineDispatchers) dispatchersProvider.get(),
          (MemberRepository) memberRepositoryProvider.get());
    }

    static BindingProvider accessDatabaseProvider(AppComponentImpl component) {
      return component.databaseProvider;
    }

    static BindingProvider accessListingConfigRepositoryProvider(AppComponentImpl component) {
      return component.listingConfigRepositoryProvider;
    }

    static BindingProvider accessMobilePaymentClientProvider(AppComponentImpl component) {
      return component.mobilePaymentClientProvider;
    }

    static FetchFeedUseCase accessFetchFeedUseCase(AppComponentImpl component) {
      return component.createFetchFeedUseCase();
    }

    /**
     * Builds a new PaymentProcessor on every call. Its ImageUploader, ImageRepository and
     * FileCache are new objects each time, so two processors never share them through this method.
     * The argument order must match the constructor exactly, because several parameters come from
     * casts of untyped providers.
     */
    private PaymentProcessor createPaymentProcessor() {
      return new PaymentProcessor(createImageUploader(), createImageRepository(), (ApiService) apiServiceProvider.get(),
          (CheckoutStateHolder) checkoutStateHolderProvider.get(), (CartStateHolder) cartStateHolderProvider.get(),
          PaymentConfigFactory.create(), (RemoteConfig) remoteConfigProvider.get(),
          (EventTracker) eventTrackerProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(),
          (AccountRepository) accountRepositoryProvider.get(), createFileCache(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessSellerRepositoryProvider(AppComponentImpl component) {
      return component.sellerRepositoryProvider;
    }

    static BindingProvider accessCommissionRepositoryProvider(AppComponentImpl component) {
      return component.commissionRepositoryProvider;
    }

    static BindingProvider accessDeepLinkHandlerProvider(AppComponentImpl component) {
      return component.deepLinkHandlerProvider;
    }

    static MemberIdProvider accessMemberIdProvider(AppComponentImpl component) {
      return component.createMemberIdProvider();
    }

    private LogoutUseCase createLogoutUseCase() {
      return new LogoutUseCase((ApiService) apiServiceProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessJsonParserProvider(AppComponentImpl component) {
      return component.jsonParserProvider;
    }

    static BindingProvider accessCrmRepositoryProvider(AppComponentImpl component) {
      return component.crmRepositoryProvider;
    }

    static BindingProvider accessDraftRepositoryProvider(AppComponentImpl component) {
      return component.draftRepositoryProvider;
    }

    static PaymentProcessor accessPaymentProcessor(AppComponentImpl component) {
      return component.createPaymentProcessor();
    }

    /**
     * Gets its own FeedCache from createFeedCache, separate from the one given to
     * FetchFeedUseCase.
     */
    private FetchRecommendationsUseCase createFetchRecommendationsUseCase() {
      return new FetchRecommendationsUseCase((ApiService) apiServiceProvider.get(),
          (CoroutineDispatchers) dispatchersProvider.get(), createFeedCache(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessEmailVerificationRepositoryProvider(AppComponentImpl component) {
      return component.emailVerificationRepositoryProvider;
    }

    static BindingProvider accessNotificationChannelRegistryProvider(AppComponentImpl component) {
      return component.notificationChannelRegistryProvider;
    }

    static BindingProvider accessTutorialRepositoryProvider(AppComponentImpl component) {
      return component.tutorialRepositoryProvider;
    }

    static BindingProvider accessShippingRepositoryProvider(AppComponentImpl component) {
      return component.shippingRepositoryProvider;
    }

    static LogoutUseCase accessLogoutUseCase(AppComponentImpl component) {
      return component.createLogoutUseCase();
    }

    private FavoritesSync createFavoritesSync() {
      return new FavoritesSync((CoroutineDispatchers) dispatchersProvider.get(), (ApiService) apiServiceProvider.get(),
          (AccountRepository) accountRepositoryProvider.get(), (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessBasketServiceProvider(AppComponentImpl component) {
      return component.basketServiceProvider;
    }

    static BindingProvider accessFollowedCategoriesRepositoryProvider(AppComponentImpl component) {
      return component.followedCategoriesRepositoryProvider;
    }

    static BindingProvider accessPriceHistoryRepositoryProvider(AppComponentImpl component) {
      return component.priceHistoryRepositoryProvider;
    }

    static BindingProvider accessWalletRepositoryProvider(AppComponentImpl component) {
      return component.walletRepositoryProvider;
    }

    static FetchRecommendationsUseCase accessFetchRecommendationsUseCase(AppComponentImpl component) {
      return component.createFetchRecommendationsUseCase();
    }

    private ThemeSettings createThemeSettings() {
      return new ThemeSettings((CoroutineDispatchers) dispatchersProvider.get());
    }

    static BindingProvider accessFavoriteSellersRepositoryProvider(AppComponentImpl component) {
      return component.favoriteSellersRepositoryProvider;
    }

    static BindingProvider accessParcelTrackingRepositoryProvider(AppComponentImpl component) {
      return component.parcelTrackingRepositoryProvider;
    }

    static BindingProvider accessPickupPointRepositoryProvider(AppComponentImpl component) {
      return component.pickupPointRepositoryProvider;
    }

    static BindingProvider accessContentRepositoryProvider(AppComponentImpl component) {
      return component.contentRepositoryProvider;
    }

    static FavoritesSync accessFavoritesSync(AppComponentImpl component) {
      return component.createFavoritesSync();
    }

    /**
     * Takes eight dependencies in a fixed order. The error handler comes before the account
     * repository here, unlike the other use cases, so keep this order when editing.
     */
    private StartupUseCase createStartupUseCase() {
      return new StartupUseCase((ApiService) apiServiceProvider.get(), (AppSettings) appSettingsProvider.get(),
          (EventTracker) eventTrackerProvider.get(), (RemoteConfig) remoteConfigProvider.get(),
          (UserSession) userSessionProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(),
          (UseCaseErrorHandler) errorHandlerProvider.get(), (AccountRepository) accountRepositoryProvider.get());
    }

    static BindingProvider accessAccountRepositoryProvider(AppComponentImpl component) {
      return component.accountRepositoryProvider;
    }

    static BindingProvider accessReturnsRepositoryProvider(AppComponentImpl component) {
      return component.returnsRepositoryProvider;
    }

    static BindingProvider accessPayoutRepositoryProvider(AppComponentImpl component) {
      return component.payoutRepositoryProvider;
    }

    /**
     * Returns the registry module passed at construction, which defaults to a new FlowRegistry
     * when the builder had none.
     */
    static FlowRegistry accessExtraModule(AppComponentImpl component) {
      return component.extraModule;
    }

    static ThemeSettings accessThemeSettings(AppComponentImpl component) {
      return component.createThemeSettings();
    }

    static BindingProvider accessPurchaseRepositoryProvider(AppComponentImpl component) {
      return component.purchaseRepositoryProvider;
    }

    static BindingProvider accessUserSessionProvider(AppComponentImpl component) {
      return component.userSessionProvider;
    }

    static BindingProvider accessAppRatingRepositoryProvider(AppComponentImpl component) {
      return component.appRatingRepositoryProvider;
    }

    static BindingProvider accessWidgetRepositoryProvider(AppComponentImpl component) {
      return component.widgetRepositoryProvider;
    }

    static StartupUseCase accessStartupUseCase(AppComponentImpl component) {
      return component.createStartupUseCase();
    }

    static BindingProvider accessBookmarksRepositoryProvider(AppComponentImpl component) {
      return component.bookmarksRepositoryProvider;
    }

    static BindingProvider accessHelpCenterRepositoryProvider(AppComponentImpl component) {
      return component.helpCenterRepositoryProvider;
    }

    static BindingProvider accessCountryRepositoryProvider(AppComponentImpl component) {
      return component.countryRepositoryProvider;
    }

    static BindingProvider accessBankAccountRepositoryProvider(AppComponentImpl component) {
      return component.bankAccountRepositoryProvider;
    }

    /**
     * Combines the basket service and the basket repository, both read from shared providers, so
     * every new use case sees the same instances those providers return.
     */
    private AddToBasketUseCase createAddToBasketUseCase() {
      return new AddToBasketUseCase((ApiService) apiServiceProvider.get(), (BasketService) basketServiceProvider.get(),
          (BasketRepository) basketRepositoryProvider.get(), (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessSalesRepositoryProvider(AppComponentImpl component) {
      return component.salesRepositoryProvider;
    }

    static BindingProvider accessInsuranceRepositoryProvider(AppComponentImpl component) {
      return component.insuranceRepositoryProvider;
    }

    static BindingProvider accessNotificationManagerProvider(AppComponentImpl component) {
      return component.notificationManagerProvider;
    }

    static BindingProvider accessChatTemplateRepositoryProvider(AppComponentImpl component) {
      return component.chatTemplateRepositoryProvider;
    }

    /**
     * Wraps the application Context from appModule; a new DeviceInfo is created per call.
     */
    private DeviceInfo createDeviceInfo() {
      return new DeviceInfo(ContextModule.provideContext(appModule));
    }

    static BindingProvider accessCampaignRepositoryProvider(AppComponentImpl component) {
      return component.campaignRepositoryProvider;
    }

    static BindingProvider accessLanguageRepositoryProvider(AppComponentImpl component) {
      return component.languageRepositoryProvider;
    }

    static BindingProvider accessShippingOptionsRepositoryProvider(AppComponentImpl component) {
      return component.shippingOptionsRepositoryProvider;
    }

    static BindingProvider accessNotificationSettingsProvider(AppComponentImpl component) {
      return component.notificationSettingsProvider;
    }

    private CurrencySettings createCurrencySettings() {
      return new CurrencySettings((CoroutineDispatchers) dispatchersProvider.get());
    }

    /**
     * Exposes the module given to the builder, the same one used here for every Context lookup.
     */
    static AppModule accessAppModule(AppComponentImpl component) {
      return component.appModule;
    }

    static BindingProvider accessItemDetailsRepositoryProvider(AppComponentImpl component) {
      return component.itemDetailsRepositoryProvider;
    }

    static BindingProvider accessSurveyRepositoryProvider(AppComponentImpl component) {
      return component.surveyRepositoryProvider;
    }

    static BindingProvider accessClockProvider(AppComponentImpl component) {
      return component.clockProvider;
    }

    private DisplaySettings createDisplaySettings() {
      return new DisplaySettings((CoroutineDispatchers) dispatchersProvider.get());
    }

    static BindingProvider accessStoredCardsRepositoryProvider(AppComponentImpl component) {
      return component.storedCardsRepositoryProvider;
    }

    static BindingProvider accessMapServiceProvider(AppComponentImpl component) {
      return component.mapServiceProvider;
    }

    static BindingProvider accessTranslationRepositoryProvider(AppComponentImpl component) {
      return component.translationRepositoryProvider;
    }

    static BindingProvider accessAnalyticsProvider(AppComponentImpl component) {
      return component.analyticsProvider;
    }

    /**
     * Reads the FirebaseAuth and push token bindings from providers, so this manager uses whatever
     * instances those providers hold at call time.
     */
    private AuthSessionManager createAuthSessionManager() {
      return new AuthSessionManager((FirebaseAuth) firebaseAuthProvider.get(), (ApiService) apiServiceProvider.get(),
          (PushTokenRepository) pushTokenRepositoryProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(),
          (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessStartPageRepositoryProvider(AppComponentImpl component) {
      return component.startPageRepositoryProvider;
    }

    static BindingProvider accessShippingLabelRepositoryProvider(AppComponentImpl component) {
      return component.shippingLabelRepositoryProvider;
    }

    static BindingProvider accessOnboardingRepositoryProvider(AppComponentImpl component) {
      return component.onboardingRepositoryProvider;
    }

    static BindingProvider accessAppSettingsProvider(AppComponentImpl component) {
      return component.appSettingsProvider;
    }

    private FetchUnreadCountUseCase createFetchUnreadCountUseCase() {
      return new FetchUnreadCountUseCase((CoroutineDispatchers) dispatchersProvider.get(),
          (ApiService) apiServiceProvider.get(), (UseCaseErrorHandler) errorHandlerProvider.get());
    }

    static BindingProvider accessOrderHistoryRepositoryProvider(AppComponentImpl component) {
      return component.orderHistoryRepositoryProvider;
    }

    static BindingProvider accessDropOffRepositoryProvider(AppComponentImpl component) {
      return component.dropOffRepositoryProvider;
    }

    static BindingProvider accessDisputeRepositoryProvider(AppComponentImpl component) {
      return component.disputeRepositoryProvider;
    }

    static BindingProvider accessTaxInfoRepositoryProvider(AppComponentImpl component) {
      return component.taxInfoRepositoryProvider;
    }

    /**
     * New on every call, so FeedCache and FileCache each receive a separate CacheSettings
     * instance.
     */
    private CacheSettings createCacheSettings() {
      return new CacheSettings((CoroutineDispatchers) dispatchersProvider.get());
    }

    static BindingProvider accessRecentlyViewedRepositoryProvider(AppComponentImpl component) {
      return component.recentlyViewedRepositoryProvider;
    }

    static BindingProvider accessUserPreferencesProvider(AppComponentImpl component) {
      return component.userPreferencesProvider;
    }

    static BindingProvider accessApiServiceProvider(AppComponentImpl component) {
      return component.apiServiceProvider;
    }

    static BindingProvider accessRegionRepositoryProvider(AppComponentImpl component) {
      return component.regionRepositoryProvider;
    }

    /**
     * Every call makes a new FeedCache with its own new CacheSettings. The feed and recommendation
     * use cases therefore each hold a separate cache instance and do not see each other's entries.
     */
    private FeedCache createFeedCache() {
      return new FeedCache((CoroutineDispatchers) dispatchersProvider.get(), createCacheSettings());
    }

    static BindingProvider accessQuickReplyRepositoryProvider(AppComponentImpl component) {
      return component.quickReplyRepositoryProvider;
    }

    static BindingProvider accessFirebaseAuthProvider(AppComponentImpl component) {
      return component.firebaseAuthProvider;
    }

    static BindingProvider accessIdentityRepositoryProvider(AppComponentImpl component) {
      return component.identityRepositoryProvider;
    }

    static BindingProvider accessPostalCodeRepositoryProvider(AppComponentImpl component) {
      return component.postalCodeRepositoryProvider;
    }

    /**
     * Uses the application Context from appModule and a new CacheSettings on every call.
     */
    private FileCache createFileCache() {
      return FileCacheFactory.create(ContextModule.provideContext(appModule), createCacheSettings());
    }

    static BindingProvider accessErrorHandlerProvider(AppComponentImpl component) {
      return component.errorHandlerProvider;
    }

    static BindingProvider accessPackagingRepositoryProvider(AppComponentImpl component) {
      return component.packagingRepositoryProvider;
    }

    static BindingProvider accessFaqRepositoryProvider(AppComponentImpl component) {
      return component.faqRepositoryProvider;
    }

    static BindingProvider accessDeliveryEstimateRepositoryProvider(AppComponentImpl component) {
      return component.deliveryEstimateRepositoryProvider;
    }

    /**
     * Needs the application Context plus the shared channel registry; the setup object itself is
     * new per call.
     */
    private NotificationChannelSetup createNotificationChannelSetup() {
      return new NotificationChannelSetup(ContextModule.provideContext(appModule),
          (NotificationChannelRegistry) notificationChannelRegistryProvider.get(),
          (CoroutineDispatchers) dispatchersProvider.get());
    }

    /**
     * Each inject overload forwards to a dedicated helper that fills the members of that type.
     */
    @Override
    public void inject(SwishHandler handler) {
      injectSwishHandler(handler);
    }

    @Override
    public void inject(PushMessageHandler handler) {
      injectSessionService(handler);
    }

    @Override
    public void inject(ValdadexApplication application) {
      injectApplication(application);
    }

    /**
     * Returns an empty immutable set; callers cannot add to it.
     */
    @Override
    public Set<Boolean> getBooleans() {
      return ImmutableSet.of();
    }

    /**
     * A new LaunchConfiguration per call, with a new LocaleSettings and the shared app settings
     * and preferences bindings.
     */
    @Override
    public LaunchConfiguration getLaunchConfiguration() {
      return new LaunchConfiguration((AppSettings) appSettingsProvider.get(), createLocaleSettings(),
          (SharedPreferences) sharedPreferencesProvider.get());
    }

    @Override
    public void inject(SmsBroadcastReceiver receiver) {
      injectSmsBroadcastReceiver(receiver);
    }

    // Nothing to inject into this receiver.
    @Override
    public void inject(SavedSearchesWidgetReceiver receiver) {
    }

    // Nothing to inject into this receiver.
    @Override
    public void inject(AlarmReceiver receiver) {
    }

    @Override
    public void inject(InstallReceiver receiver) {
      injectInstallReceiver(receiver);
    }

    @Override
    public void inject(TimeChangedReceiver receiver) {
      injectTimeChangedReceiver(receiver);
    }

    /**
     * Returns a new builder on every call, so each retained component built from it is separate;
     * all share this application component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(self);
    }

    /**
     * Stores both modules before any provider is set up, so factory methods that read appModule or
     * extraModule see them during initialization.
     */
    private AppComponentImpl(AppModule appModuleParam, FlowRegistry extraModuleParam) {
      this.appModule = appModuleParam;
      this.extraModule = extraModuleParam;
      // The three initialization passes run in this order. A pass that reads a provider field
      // assigned in a later pass would see null, so keep new bindings after the fields they depend
      // on.
      initializeProviders(appModuleParam, extraModuleParam);
      initializeMoreProviders(appModuleParam, extraModuleParam);
      initializeRemainingProviders(appModuleParam, extraModuleParam);
    }

    /**
     * One provider class serves many bindings. The integer id chosen at construction selects which
     * one an instance stands for, and the component reference gives it access to the graph.
     */
    private static final class SwitchingProvider implements BindingProvider {
      private final AppComponentImpl appComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }
    }
  }
}
