package app.di;

import app.api.ApiService;
import app.data.CommissionRepository;
import app.data.ContentfulRepository;
import app.data.EndlessItemsRepository;
import app.data.GraphQlDataSource;
import app.data.ItemListingRepositoryImpl;
import app.data.MessagingRepository;
import app.data.NetworkDataSource;
import app.data.PreviousSearchRepository;
import app.data.RequestRunner;
import app.data.UserRepository;
import app.deeplinking.InstallReceiverInjector;
import app.deeplinking.SwishHandlerInjector;
import app.draft.images.DraftImageDownloader;
import app.draft.DraftImageUploader;
import app.draft.images.DraftPublisher;
import app.graphql.GraphQlClient;
import app.language.TranslationPolicy;
import app.languageid.LanguageIdentifier;
import app.listing.ListingDraftRepository;
import app.messaging.MessagingSettings;
import app.messaging.ThreadsController;
import app.modules.AppModule;
import app.modules.AppTracker;
import app.modules.ApplicationDefaultsFactory;
import app.modules.PowerManagerFactory;
import app.modules.PreferencesStoreFactory;
import app.network.MarketplaceApi;
import app.photos.injection.ImageProcessor;
import app.prefs.CampaignQueries;
import app.prefs.ConfigToggleQueries;
import app.prefs.DataStorePrefs;
import app.prefs.ItemListingQueries;
import app.prefs.ProductCategoryQueries;
import app.push.PushMessageHandler;
import app.push.PushMessageHandlerInjector;
import app.repository.AccountManager;
import push.FeatureToggleRepository;
import push.ItemListingFetcher;
import push.ServerClock;
import app.data.SettingsRepository;
import push.UserSessionStore;
import app.database.ResourceProvider;
import app.startup.StartupTasks;
import app.util.NotificationHelper;
import app.util.TimeChangedReceiverInjector;
import app.verification.SmsBroadcastReceiverInjector;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.view.View;
import com.valdadex.ValdadexApplication;
import com.valdadex.valdadex.deeplinking.InstallReceiver;
import com.valdadex.valdadex.deeplinking.SwishHandler;
import com.valdadex.valdadex.screens.verification.onetimepassword.SmsBroadcastReceiver;
import com.valdadex.valdadex.util.TimeChangedReceiver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.core2.FileCacheFactory;
import app.core2.FileStoreFactory;
import app.core2.FlowRegistry;
import app.core2.MemberIdProviderFactory;
import app.core2.PaymentConfigFactory;
import app.core2.UploadSchedulerFactory;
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
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;
import com.valdadex.valdadex.widget.SavedSearchesWidgetReceiver;
import java.util.Set;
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
import app.device.DeviceInfoReporter;
import app.drafts.DraftUploader;
import app.events.EventChannel;
import app.inject.HiltModule;
import app.inject.Preconditions2;
import app.inject.ProviderUtils;
import app.inject.builders.ViewBuilder;
import app.inject.context.ModuleHolder;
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
import app.network2.DeviceInterceptor;
import app.network2.HeaderInterceptor;
import app.network2.ServerErrorInterceptor;
import app.network2.TokenAuthenticator;
import app.network2.TokenRefresher;
import app.notifications.settings.SystemNotificationStatus;
import app.platform.AndroidNetworkStatus;
import app.platform.DatabaseMigration;
import app.rating.RatingPrompt;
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
import app.repository.ListingRepository;
import app.repository.LoginRepository;
import app.repository.ProfileRepositoryImpl;
import app.repository.RealtimeChannel;
import app.repository.RecentlyViewedRepository;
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
import com.criteo.publisher.Criteo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import okhttp3.OkHttpClient;
import app.billing.BillingManager;
import app.billing.BillingRepository;
import campaign.CampaignRepository;
import app.concurrent.AppExecutors;
import app.core.ConnectivityChecker;
import app.core.PhoneNumberHelper;
import app.core.TextFormatter;
import app.core2.AnalyticsFactory;
import app.core2.BuildInfoFactory;
import app.core2.CacheFactory;
import app.core2.ClientUA_Factory;
import app.core2.ContextHelperFactory;
import app.core2.DatabaseFactory;
import app.core2.DebugFactory;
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
import app.data.AddonsPurchaseRepository2;
import app.data.AuthRepository;
import app.data.BaseDataSourceInject;
import app.data.CategoryTreeLoader;
import app.data.CountryRepositoryImpl;
import app.data.DeviceDataRepository;
import app.data.EventRepository;
import app.data.HttpClient;
import app.data.ItemListingDataSource;
import app.data.PreferenceFlags;
import app.data.PreviousSearchRepositoryImpl;
import app.data.PurchaseRepository3;
import app.data.PurchaseRepositoryImpl;
import app.data.PurchaseShipmentRepository;
import app.data.RecommendationsRepositoryImpl;
import app.data.ReferralRepository;
import app.data.RegistrationRepositoryImpl;
import app.data.ResellRepository;
import app.data.SellConfigRepository;
import app.data.TranslationRepository;
import app.data.UserFeedbackRepository;
import app.data.UserListingsRepository;
import app.data.VerificationRepositoryImpl;
import app.features.FeatureToggles;
import app.home.HomeMapper;
import app.language.AndroidTextResources;
import app.language.LanguageDefaults;
import app.language.LanguageSelector;
import app.locale.LocaleRepository;
import app.logout.LogoutTaskImpl;
import app.photos.injection.ContentImageProcessor;
import app.messaging.MessagingNotifier;
import app.messaging.UnreadCounter;
import app.data.NotificationRepository;
import app.prefs.CampaignPrefs;
import app.prefs.CategoryPrefs;
import app.prefs.CountryPrefs;
import app.prefs.TrackingPrefs;
import app.search.SearchRepository;
import app.data.SessionRepository;
import app.shipping.ShippingOptionsCache;
import app.analytics.AnalyticsClient;
import app.tracking.Tracker;
import app.tracking.TrackingRepository;
import app.tracking.TrackingSession;
import app.work.AppWorkerFactory;
import app.worker.WorkScheduler;
import push.DatabaseMaintenance;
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
import android.content.ContentResolver;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.data.CategoryDataSourceImpl;
import app.data.CollectionPointRepository;
import app.data.CommitBuyRepository;
import app.data.DispatcherProvider;
import app.data.DraftAttributeRepository;
import app.data.LanguageDetector;
import app.data.ListingBidRepository;
import app.data.MessageRepositoryImpl;
import app.data.PurchaseRepository;
import app.data.ReportRepository;
import app.data.ShippingPriceRepository;
import app.data.ShoppingCartRepository;
import app.core2.SharedEventFlowFactory;
import app.core2.SharedFlowHelper;
import app.di.builders.ActivityComponentBuilder2;
import app.di.builders.FragmentComponentBuilder2;
import app.di.builders.ViewModelComponentBuilder2;
import app.di.internal.ProviderFactory;
import app.lifecycle.ActivityRetainedListener;
import app.lifecycle.ViewModelClearable;
import push.BidRepository;
import push.Clock;
import push.UserPreferences;
import app.network.RemoteDataSource;
import app.query.QueryExecutor;
import app.remote.ContentSuggestionRepository;
import app.remote.DraftSuggestionRepository;
import app.recommendations.RecommendationRepositoryImpl;
import app.core.KeyboardCacheTimer;
import app.search.ScopedProvider;
import app.search.FlowProvider;
import app.search.trending.TrendingDataSource;
import app.trending.TrendingService;
import app.di.hilt.ViewModelFactoryProvider;
import app.di.hilt.FragmentStateHolder;
import app.prefs.MessageRepository;
import app.prefs.AttributeQueries;
import app.prefs.BidQueries;
import app.prefs.ListingDraftQueries;
import app.prefs.ShoppingCartQueries;
import galdetor.WarningLabelRepository;
import autofill.data.AutofillRepository;
import com.valdadex.valdadex.models.messaging.ChatMessageRepository;
import app.network.ValdadexApi;
import inject.ProviderMapWrapper;
import inject.ProviderWrapper;
import storage.LocalStore;
import java.util.Map;
import app.data.AccountApi;
import app.data.BatchRepository;
import app.data.BuyRequestRepository;
import app.data.CartRepository;
import app.data.DraftRepository;
import app.data.ItemListingRepository;
import repository.LegacyApi;
import app.data.ListingFlowRepository;
import app.data.ProfileFlowRepository;
import app.data.ReviewRepository;
import repository.SavedSearchRepository;
import app.data.SearchAutoApplyService;
import app.data.SearchBuilderRepository;
import app.data.ShipmentRepository;
import app.data.TokenRepository;
import app.core.AttributeRepository;
import app.core.ProgressListener;
import domain.DeepLinkManager;
import push.ImageSearchService;
import app.data.CheckoutRepository;
import app.data.ConsentRepository;
import app.data.CountryRepository;
import app.prefs.FeedbackRepository;
import app.data.FollowedSellersRepository;
import app.data.ResaleRepository;
import app.data.SellerItemsRepository;
import app.data.ShippingMethodRepository;
import app.data.ShippingProfileRepository;
import app.data.UserDataRepository;
import app.data.VerificationApi;
import app.domain.HomeFeedRepository;
import app.domain.MemberStatusSource;
import androidx.lifecycle.LifecycleOwner;
import com.valdadex.valdadex.screens.home.HomeActivity;
import com.valdadex.valdadex.screens.listing.ItemListingActivity;
import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity;
import com.valdadex.valdadex.screens.login.ConnectSocialDialogActivity;
import com.valdadex.valdadex.screens.messaging.ChatActivity;
import common.AppConfig;
import common.FeatureFlags;
import common.MessageCounter;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import domain.NotificationCenter;
import domain.ThemeManager;
import platform.ImageLoader;
import app.account.ActivityFieldSetters;
import com.valdadex.valdadex.screens.ValdadexActivity;
import common.NetworkMonitor;
import config.AppConfiguration;
import core.DeepLinkResolver;
import core.LocaleManager;
import data.FilterRepository;
import features.ExperimentManager;
import app.chat.MessagingActivityInjections;
import app.payment.state.PdfInjector;
import refine.RefineActivityInjector;
import support.CrashReporter;
import app.listing2.SyiPreferencesInjector;
import widget.SavedSearchesWidgetInjector;
import com.valdadex.valdadex.screens.messaging.MessagingActivity;
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity;
import com.valdadex.valdadex.screens.results.refine.RefineActivity;
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity;
import com.valdadex.valdadex.screens.verification.customtab.ValdadexCustomTabActivity;
import com.valdadex.valdadex.screens.web.ValdadexPDFActivity;
import com.valdadex.valdadex.syi.SyiActivity;
import com.valdadex.valdadex.widget.SavedSearchesWidgetConfigurationActivity;
import app.auth.FirebaseAuthClient;
import app.core.OutageNotifier;
import app.data.FirestoreAuthRepository;
import app.developer.DeveloperConfiguration;
import app.home.ShareSheetReceiver;
import app.inject.InjectionChecks;
import app.inject.MapBuilder;
import app.payment.state.WebInjector;
import app.providers.ServiceHolder;
import app.ratings.RatingDetailsViewModelKeyModule;
import push.PermissionRequester;
import app.storage.RealmStore;
import app.viewmodel.HiltViewModelFactories;
import app.viewmodel.ViewModelFactoryModule;
import com.valdadex.valdadex.developersettings.DeveloperSettingsActivity;
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity;
import com.valdadex.valdadex.screens.version.MaintenanceActivity;
import com.valdadex.valdadex.screens.web.ValdadexWebActivity;
import com.valdadex.valdadex.screens.web.TrustlyWebActivity;
import com.google.common.collect.ImmutableMap;
import profile.UserOverviewBindings;
import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.FavoriteButtonInjector;
import com.valdadex.valdadex.components.LocationView;
import com.valdadex.valdadex.components.LocationViewInjector;
import com.valdadex.valdadex.components.PriceText;
import com.valdadex.valdadex.components.PriceTextInjector;
import com.valdadex.valdadex.components.cell.ItemListingGridCell;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;
import com.valdadex.valdadex.screens.profile.components.SellerList;
import com.valdadex.valdadex.screens.web.components.ValdadexWebView;
import com.valdadex.valdadex.syi.pricing.PriceInputView;
import actions.ListingActionsView;
import actions.ListingActionsViewInjector;
import auth.LoginNavigator;
import banners.LoginBannerView;
import banners.LoginBannerViewInjector;
import base.BaseActivity;
import base.BaseFragmentInjector;
import base.BaseListFragmentInjector;
import cells.ItemListingGridCellInjector;
import cells.ItemListingListCell;
import cells.ItemListingListCellInjector;
import cells.TraderaCellInjector;
import domain.FavoriteHandler;
import domain.FavoriteRepository;
import home.HomeBannerMapper;
import images.ImageCarouselView;
import images.ImageCarouselViewInjector;
import info.InfoLinkView;
import info.InfoLinkViewInjector;
import listingdetails.ListingDetailsFragment;
import listingdetails.ListingDetailsFragmentInjector;
import listingviews.ListingSummaryView;
import listingviews.ListingSummaryViewInjector;
import app.messaging.MessageItem;
import app.messaging.ViewModelScopeProvider;
import notifications.PushPermissionHelper;
import presentation.FeatureFlagReader;
import presentation.LocationPermissionHandler;
import presentation.MessagePresenter;
import purchases.PurchasesFragment;
import purchases.PurchasesFragmentInjector;
import selling.SellingBannerMapper;
import sellerlist.SellerListInjector;
import push.FavouriteSellerService;
import push.FeatureToggleService;
import services.ListingFormatter;
import push.UnreadThreadsRepository;
import push.UserEligibility;
import push.WishlistManager;
import toolbars.BasicCollapsingToolbarInjector;
import toolbars.SearchToolbar2Injector;
import tracking.ImpressionTrackingView;
import tracking.ImpressionTrackingViewInjector;
import tracking.TrackedView;
import tracking.TrackedViewInjector;
import webview.TraderaWebViewInjector;
import account.AccountFieldSetters;
import accountsettings.AccountSettingsInjector;
import analytics.AnalyticsLogger;
import appsettings.AppSettingsInjector;
import app.messaging.attach.ImagePickerInjector;
import attributes.AttributeSearchInjector;
import base.FieldSetters;
import app.account.FragmentFieldSetters;
import bid.BidConfirmInjector;
import bid.PlaceBidInjector;
import bids.ItemListInjector;
import bids.OngoingAuctionsInjector;
import app.pribelia.SettingsInjector;
import cardverification.CardVerificationInjector;
import concurrency.TaskExecutor;
import app.core.CameraCapture;
import core.DeepLinkHandler2;
import app.core.ListenerRegistry;
import app.data.SystemMessageSink;
import imagesearch.ImageSearchInjector;
import nearme.NearMeInjector;
import notifications.NotificationSettingsInjector;
import optin.OptInInjector;
import app.orders.injection.OrderInformationMembersInjector;
import photopicker.PhotoListInjections;
import app.tour.TourPopup;
import purchases.PurchasedInjector;
import purchases.WonPurchasesInjector;
import recommendations.PicksForYouInjector;
import refinelocation.RefineLocationInjector;
import refineprice.RefinePriceInjector;
import report.ReportReasonInjector;
import resell.ResellInjector;
import results.SearchResultsInjector;
import search.SearchInjector;
import push.NearbyLocationManager;
import push.RequestContainerProvider;
import push.TogglesRepository;
import shop.ShopInfoInjector;
import app.text.TextResources;
import tour.TourFragmentInjector;
import autocomplete.AutoCompleteInjector;
import base.ListFragmentInjections;
import browse.BrowseFragment;
import browse.BrowseFragmentInjections;
import app.cause.CauseFragment;
import cause.CauseFragmentInjections;
import cause.CauseRepository;
import app.causes.CausesFragment;
import app.chat2.BottomSheetFieldInjections;
import app.chat2.ChatFragmentFieldInjections;
import app.lanvotec.LanvoTecFragment;
import lanvotec.LanvoTecInjections;
import com.valdadex.valdadex.developersettings.DeveloperSettingsFragment;
import com.valdadex.valdadex.screens.cause.inspiration.CauseInspirationFragment;
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatBottomSheet;
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment;
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment2;
import com.valdadex.valdadex.screens.selling.sold.SoldFragment;
import com.valdadex.valdadex.screens.selling.sold.SoldItemsFragment;
import com.valdadex.valdadex.syi.details.SyiDetailsFragment;
import com.valdadex.valdadex.syi.photos.SyiPhotosFragment;
import core.ChatSessionStore;
import core.ListingDraftStore;
import core.PermissionHandler;
import core.PhotoPicker;
import app.data.CategoryHistoryApi;
import data.UserSalesManager;
import developer.DeveloperSettingsInjections;
import developer.DeveloperToolsFragment;
import developer.DeveloperToolsInjections;
import app.discovery.DiscoveryFragment;
import discovery.DiscoveryInjections;
import cydavia.CydaViaBottomSheet;
import editsearch.EditSavedSearchInjections;
import app.validation.EmailLoginBottomSheet;
import cydavia.EmailSettingsFragmentInjections;
import app.profile.events.EventsFragment;
import events.EventsInjections;
import favourites.FavouriteSellersFragment;
import favourites.FavouriteSellersInjections;
import app.feedback2.FeedbackFragment;
import feedback.FeedbackInjections;
import app.dashboard.CompressedHomeFragment;
import home.CompressedHomeInjections;
import inspiration.CauseInspirationInjections;
import app.notifications.EmailSettingsFragment;
import onboarding.OnboardingBottomSheetInjections;
import savedsearches.onboarding.SavedSearchesNotificationOnboardingBottomSheet;
import app.ui.preview.ListingPreviewFragment;
import preview.ListingPreviewInjections;
import app.sell.PublishConfirmFragment;
import publish.PublishConfirmInjections;
import search.refinement.RefinementFragment;
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet;
import savedsearch.SavedSearchesSettingsInjections;
import app.search.results.SearchFragment;
import search.SearchFragmentBaseInjections;
import app.account2.PreferencesBindings;
import app.account2.SecuritySettingsFragment;
import selection.SelectionBottomSheet;
import selection.SelectionBottomSheetInjections;
import sellers.FieldInjector;
import sellers.FollowedSellersFragment;
import sellers.SellerListFragment;
import app.seller.settings.SellerSettingsFragment2;
import selling.ChooserSheetHelper;
import selling.SellingFragment;
import selling.SellingTemplatesFragment;
import app.listing4.SellItemBottomSheet;
import services.DeveloperOptions;
import services.PresenceTracker;
import services.SellingRepository;
import services.SellingStatusSource;
import services.SoldItemsRepository;
import services.UserAccountManager;
import app.zensarix.SettingsFragment;
import settings.SettingsInjections;
import app.login.viewmodel.ConnectSocialBottomSheet;
import social.ConnectSocialInjections;
import sold.SoldFragmentInjections;
import sold.SoldItemsInjections;
import app.database.RealmKotlinMeta;
import syidetails.SyiDetailsInjections;
import app.syi.edit.SyiEditFragment;
import syiedit.SyiEditInjections;
import app.photos.injection.SyiPhotosFragmentMembers;
import app.messaging.injection.ThreadsBaseFieldInjector;
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment;
import com.valdadex.valdadex.syi.fees.SyiFeesFragment;
import com.valdadex.valdadex.syi.fees.SyiPublishedFeesFragment;
import com.valdadex.valdadex.syi.toggle.ToggleFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.valdadex.valdadex.syi.extras.SyiPublishedExtrasFragment;
import com.valdadex.valdadex.syi.pricing.PricingFragment;
import app.injection.PurchasedFragment;
import listing.sheet.ConfirmBottomSheet;
import norvirio.NorviRioBottomSheet;
import lordano.CommitToPurchaseBottomSheet;
import developeroptions.DeveloperOptionsFragment;
import com.valdadex.valdadex.screens.settings.account.AliasEditFragment;
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment;
import template.delete.DeleteTemplateBottomSheet;
import app.hilt.SellingTabsFragment;
import com.valdadex.valdadex.screens.imagesearch.ImageSearchFragment;
import com.valdadex.valdadex.screens.imagesearch.ImageSearchFragment2;
import account.AccountFragment;
import app.fetch.FavoriteSellersFragment;
import app.feedback4.LeaveFeedbackBottomSheet;
import app.feedback4.FavouriteSellersListFragment;
import savedsearch.BrowseSaveSearchOnboardingBottomSheet;
import app.fragments.RefinePriceFragment;
import app.pribelia.BuyingFragment;
import app.report.ReportReasonFragment;
import app.bidding.BidHistoryFragment;
import app.bids.OngoingAuctionsFragment;
import di.fragment.LastChanceFragment;
import app.feedback.UserFeedbackFragment;
import app.search.SearchResultsFragment2;
import app.search.results.SearchResultsFragment;
import recommendations.PicksForYouFragment;
import app.search.applied.AppliedRefinementsFragment;
import app.savedsearch.onboarding.SavedSearchOnboardingBottomSheet;
import notifications.optin.FragmentComponent;
import app.fragments.injection.AppSettingsFragment;
import app.notifications.settings.NotificationSettingsFragment;
import search.refinement.MapRefinementFragment;
import nearme.NearMeFragment;
import app.feedback3.LeaveFeedbackFragment;
import app.itemlist.ItemListFragment;
import app.seller.settings.SellerSettingsFragment;
import app.bid.PlaceBidBottomSheet;
import app.itemlisting.viewmodel.ItemListingFragment;
import app.itemlisting.viewmodel.ForSaleTabsFragment;
import app.listing.template.FetchTemplateBottomSheet;
import app.evvovia.OnboardingFragment;
import pelvavan.PelvaVanDialog;
import app.singlechoice.SingleChoiceListBottomSheet;
import app.marketingoptin.OptInDialogFragment;
import app.account2.DeactivateAccountBottomSheet;
import app.profile.block.BlockUserFragment;
import makeoffer.MakeOfferBottomSheet;
import shipping.qrcode.ShippingQrCodeSheet;
import app.login.sheet.LoginBottomSheet;
import syi.cancel.CancelDraftBottomSheet;
import app.shipping3.ShippingBottomSheet;
import app.selling.region.ShippingRegionBottomSheet;
import app.torlevik.TorleVikFragment;
import app.torlevik.CausesPickerResultsFragment;
import feedback.dialog.SaveTemplateBottomSheet;
import app.shipping2.PackagingFeeBottomSheet;
import app.discount.DiscountBottomSheet;
import disputes.StartDisputeBottomSheetFragment;
import onboarding.combinedshipping.CombinedShippingOnboardingSheet;
import verification.onetimepassword.OneTimePasswordBottomSheet;
import app.auth.VerificationBottomSheet;
import app.shipping4.ShippingSettingsBottomSheet;
import app.causes.CausesPickerFragment;
import app.sell.restart.BulkRestartConfirmationBottomSheet;
import com.valdadex.valdadex.screens.messaging.threads.ThreadFragment;
import com.valdadex.valdadex.syi.pricing.SchedulePickerFragment;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.NotificationTroubleshootFragment;
import app.developer.DeveloperMenuFragment;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Holds the builders and the application-level implementation that wire the app's objects, views
 * and broadcast receivers.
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

    /**
     * Stores the module after passing it through Fi.d_2.b. A later call replaces the earlier
     * module.
     */
    public Builder2 appModule(Di.a_2 module) {
      this.appModule = Fi.d_2.b(module);
      return this;
    }
  }

  /**
   * Subcomponent for a view that lives inside a fragment. It keeps references to every enclosing
   * component, so bindings from the app, retained-activity, activity and fragment levels stay
   * reachable from here.
   */
  private static final class ViewSubcomponentImpl extends ViewWithFragmentSubcomponent {
    private final AppComponentImpl appComponent;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityRetainedComponentImpl activityComponent;
    private final ActivityComponentImpl activityCImpl;
    private final FragmentComponentImpl fragmentCImpl;

    private ViewSubcomponentImpl(AppComponentImpl component, ActivityRetainedCImpl retainedComponent,
                   ActivityComponentImpl activityComponent,
                   FragmentComponentImpl fragmentComponent, View view) {
      appComponent = component;
      activityRetainedCImpl = retainedComponent;
      activityCImpl = activityComponent;
      fragmentCImpl = fragmentComponent;
    }
    private final ViewSubcomponentImpl self = this;
    private final AppComponentImpl componentImpl;
    private final ActivityRetainedComponentImpl activityRetainedImpl;
    private final ActivityComponentImpl activityImpl;
    private final FragmentComponentImpl fragmentImpl;

    private final ViewSubcomponentImpl viewSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private ViewSubcomponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        FragmentComponentImpl fragmentComponentImpl, View viewParam) {
      // Only the ancestor components are stored from the constructor arguments. viewParam is not
      // kept in any field.
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }
  }

  /**
   * Builds the ViewModel component. Both the SavedStateHandle and the ViewModelLifecycle must be
   * set before build(), and each setter returns this for chaining.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;
    private final AppComponentImpl componentImpl;
    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * The inputs are checked one after another, SavedStateHandle before ViewModelLifecycle.
     * With neither set, the IllegalStateException names SavedStateHandle.
     */
    @Override
    public AppViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelImpl(componentImpl, activityRetainedImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Null is rejected immediately. Calling the setter again replaces the earlier handle.
     */
    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
      viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Builds a view component tied to an activity but to no fragment. The view is the single
   * required input.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private View view;
    private final AppComponentImpl componentImpl;
    private final ActivityRetainedComponentImpl activityRetainedImpl;
    private final ActivityComponentImpl activityImpl;

    /**
     * Throws IllegalStateException when view(...) was not called first.
     */
    @Override
    public AppViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(componentImpl, activityRetainedImpl, activityImpl, view);
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Like ViewComponentBuilderImpl, but it also carries the fragment component. The resulting
   * view component can therefore reach fragment-scoped bindings as well.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;
    private final AppComponentImpl componentImpl;
    private final ActivityRetainedComponentImpl activityRetainedImpl;
    private final ActivityComponentImpl activityImpl;
    private final FragmentComponentImpl fragmentImpl;

    @Override
    public AppViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewSubcomponentImpl(componentImpl, activityRetainedImpl, activityImpl, fragmentImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }
  }

  /**
   * Builds the component for one fragment. build() throws IllegalStateException unless
   * fragment(...) was called first with a non-null fragment.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;
    private final AppComponentImpl componentImpl;
    private final ActivityRetainedComponentImpl activityRetainedImpl;
    private final ActivityComponentImpl activityImpl;

    @Override
    public AppFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(componentImpl, activityRetainedImpl, activityImpl, fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Builds the component for one activity. activity(...) must be called before build(), and null
   * is rejected with NullPointerException.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;
    private final AppComponentImpl componentImpl;
    private final ActivityRetainedComponentImpl activityRetainedImpl;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(componentImpl, activityRetainedImpl, activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Builds the retained-activity component. A SavedStateHandleHolder is required.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder  {
    private final AppComponentImpl component;

    private SavedStateHandleHolder stateHolder;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder holder) {
      this.stateHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ViewModelInjector build() {
      // If the holder was never set, the build fails here with an IllegalStateException, before
      // the factory below is created.
      Preconditions.checkBuilderRequirement(stateHolder, SavedStateHandleHolder.class);
      // A new SharedEventFlowFactory is created on every build. Each retained-activity component
      // gets its own factory, never one shared with another retained component.
      return new ActivityRetainedComponentImpl(component, new SharedEventFlowFactory(), stateHolder);
    }
  }

  /**
   * Both setSavedStateHandle and setViewModelLifecycle must be called before build(). Each setter
   * rejects null, and build() rejects a value that was never set.
   */
  private static final class ViewModelComponentBuilder implements ViewModelComponentBuilder2 {
    private SavedStateHandle savedStateHandle;

    private ViewModelClearable viewModelLifecycle;
    private final AppComponentImpl appComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ViewModelComponent build() {
      // The two requirements are checked in order. If both are missing, the SavedStateHandle
      // check runs first.
      InjectionChecks.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      InjectionChecks.checkBuilderRequirement(viewModelLifecycle, ViewModelClearable.class);
      // The result is tied to the retained activity component that created this builder, not
      // to a single activity instance.
      return new ViewModelImpl(component, activityRetainedCImpl, savedStateHandle,
          viewModelLifecycle);
    }

    /**
     * Returns this so calls can chain. a() and b() may come in either order, and a later a()
     * replaces the stored handle.
     */
    @Override
    public ViewModelComponentBuilder a(SavedStateHandle handle) {
      savedStateHandle = (SavedStateHandle) Fi.d_2.b(handle);
      return this;
    }

    /**
     * Returns this for chaining. A later b() replaces the stored lifecycle, and only the last
     * value set reaches build().
     */
    @Override
    public ViewModelComponentBuilder b(wi.c_2 lifecycle) {
      viewModelLifecycle = (wi.c_2) Fi.d_2.b(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions2.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder setViewModelLifecycle(ViewModelClearable lifecycle) {
      this.viewModelLifecycle = Preconditions2.checkNotNull(lifecycle);
      return this;
    }

    /**
     * Builders are created only inside AppComponent; getFactoryBuilder passes the application
     * and retained components in here.
     */
    private ViewModelComponentBuilder(AppComponentImpl appComponent, ActivityRetainedCImpl retainedComponent) {
      component = appComponent;
      activityRetainedCImpl = retainedComponent;
    }

    private ViewModelComponentBuilder(AppComponentImpl componentIn,
        ActivityRetainedComponentImpl activityRetainedCImplIn) {
      this.component = componentIn;
      this.activityRetainedCImpl = activityRetainedCImplIn;
    }
  }

  /**
   * Builder for views that are attached directly to an activity, with no fragment. Compare
   * ViewWithFragmentComponentBuilder, which also carries a FragmentComponentImpl.
   */
  private static final class ViewComponentBuilder implements ViewBuilder {
    private final AppComponentImpl appComponent;
    private final ActivityRetainedCImpl activityRetainedCImpl;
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
    public ViewComponentBuilder a(View target) {
      this.view = Fi.d_2.b(target);
      return this;
    }

    @Override
    public ViewComponentBuilder setView(View view) {
      this.view = (View)Preconditions2.checkNotNull(view);
      return this;
    }

    private ViewComponentBuilder(AppComponentImpl component, ActivityRetainedCImpl retainedComponent,
                   ActivityComponentImpl activityComponent) {
      appComponent = component;
      activityRetainedCImpl = retainedComponent;
      activityCImpl = activityComponent;
    }

    private ViewComponentBuilder(AppComponentImpl appComponentIn,
        ActivityRetainedComponentImpl activityComponentIn,
        ActivityComponentImpl activityCImplIn) {
      this.appComponent = appComponentIn;
      this.activityComponent = activityComponentIn;
      this.activityCImpl = activityCImplIn;
    }
  }

  /**
   * Builds a component for one View inside a fragment. The three parent components are fixed when
   * the builder is created, and the view is supplied later through a(View).
   */
  private static final class ViewWithFragmentComponentBuilder implements Ai.f_2 {
    private View view;
    private final AppComponentImpl appComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    private final FragmentComponentImpl fragmentComponentImpl;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    @Override
    public ViewWithFragmentComponent build() {
      // The view is the only per-instance requirement. The parent components are already
      // fixed by the constructor.
      InjectionChecks.checkBuilderRequirement(view, View.class);
      return new ViewSubcomponentImpl(appComponent, activityRetainedCImpl, activityCImpl,
          fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder setView(View view) {
      this.view = (View)Preconditions2.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentComponentBuilder(AppComponentImpl component, ActivityRetainedCImpl retainedComponent,
                         ActivityComponentImpl activityComponent,
                         FragmentComponentImpl fragmentComponent) {
      appComponent = component;
      activityRetainedCImpl = retainedComponent;
      activityCImpl = activityComponent;
      fragmentCImpl = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder a(final View view) {
      // The argument goes through Fi.d_2.b before it is stored. A second call replaces the earlier
      // view, and returning this allows chained calls.
      this.view = (View) Fi.d_2.b(view);
      return this;
    }

    /**
     * The constructor is private, so builders are only created inside AppComponent, and their
     * parents always come from an existing component chain.
     */
    private ViewWithFragmentComponentBuilder(final AppComponentImpl component,
        final ActivityRetainedComponentImpl activityRetainedCImpl,
        final ActivityComponentImpl activityCImpl, final FragmentComponentImpl fragmentCImpl) {
      this.component = component;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds a fragment component under an activity. setFragment must be called before build().
   */
  private static final class FragmentComponentBuilder implements FragmentComponentBuilder2 {
    private Fragment fragment;
    private final AppComponentImpl appComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    private final AppComponentImpl component;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    @Override
    public FragmentInjector build() {
      InjectionChecks.checkBuilderRequirement(fragment, Fragment.class);
      // The caller sees the result only through the FragmentInjector type, although it is a
      // FragmentComponentImpl.
      return new FragmentComponentImpl(component, activityRetainedCImpl, activityCImpl,
          fragment);
    }

    @Override
    public FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = (Fragment) Fi.d_2.b(fragment);
      return this;
    }

    @Override
    public FragmentComponentBuilder setFragment(Fragment fragmentIn) {
      this.fragment = Preconditions2.checkNotNull(fragmentIn);
      return this;
    }

    private FragmentComponentBuilder(AppComponentImpl appComponent, ActivityRetainedCImpl retainedComponent,
                     ActivityComponentImpl activityComponent) {
      component = appComponent;
      activityRetainedCImpl = retainedComponent;
      activityCImpl = activityComponent;
    }

    private FragmentComponentBuilder(AppComponentImpl componentIn,
        ActivityRetainedComponentImpl activityComponentIn,
        ActivityComponentImpl activityCImplIn) {
      this.component = componentIn;
      this.activityComponent = activityComponentIn;
      this.activityCImpl = activityCImplIn;
    }
  }

  /**
   * Builds an activity component from the parent components fixed at construction plus the
   * Activity supplied through a(Activity).
   */
  private static final class ActivityComponentBuilder implements Ai.a_2 {
    private Activity activity;
    private final AppComponentImpl appComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ActivityComponentBuilder setActivity(Activity activityIn) {
      this.activity = Preconditions2.checkNotNull(activityIn);
      return this;
    }

    @Override
    public ActivityComponentBuilder a(final Activity activity) {
      this.activity = (Activity) Fi.d_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // The activity is null here unless a(Activity) was called. It is passed with Activity.class
      // to Fi.d_2.a before ActivityComponentImpl is created.
      Fi.d_2.a(this.activity, Activity.class);
      return new ActivityComponentImpl(this.component, this.activityRetainedCImpl, this.activity);
    }

    private ActivityComponentBuilder(AppComponentImpl appComponent, ActivityRetainedCImpl retainedComponent) {
      component = appComponent;
      activityRetainedCImpl = retainedComponent;
    }

    private ActivityComponentBuilder(final AppComponentImpl component,
        final ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.component = component;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  // Field injection for the activities; every activity gets the shared base dependencies first.
  private static final class ActivityComponentImpl extends ActivityComponent {
    /**
     * This is the only non-final field in this class. It must hold a provider before
     * injectMessagingActivityMembers runs, because that method calls get() on it with no null
     * check.
     */
    private Fi.e_2 messagingRepositoryProvider;
    private final ActivityComponentImpl activityComponent = this;
    /**
     * These are the parent components, fixed for this component's life. Every base dependency
     * in the methods below is read through appComponent.
     */
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Fills a MessagingActivity's fields and returns the same instance it was given. The base
     * setters run first and the messaging-specific setters last. If both ever write the same
     * field, the messaging value is the one left.
     */
    private MessagingActivity injectMessagingActivityMembers(MessagingActivity activity) {
      // Each inject method repeats this base list in the same order instead of calling a
      // shared helper. A dependency added to or removed from the base setters has to be
      // changed in every method.
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      // These casts are to the raw MutableSharedFlow type. Because of erasure, a flow with
      // the wrong element type passes the cast here and only fails later, where one of its
      // elements is used. The same holds for every flow cast in the base list.
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      // The date formatter is the one base dependency obtained by a direct call instead of a
      // provider's get(). Every activity injection calls dateFormatter(appComponent) again.
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      // This is the only dependency in these methods that comes from this component's own
      // provider field and not from the app component. It follows whatever that field holds
      // for this activity component. The field must be set before this method runs, or the
      // get() call throws a NullPointerException.
      MessagingActivityInjections.injectMessagingRepository(activity, (MessagingRepository) messagingRepositoryProvider.get());
      // The messaging-specific Realm comes from a second get() on the same app-level
      // provider the base setters used. Whether both fields end up with one instance depends
      // on that provider, not on this method.
      MessagingActivityInjections.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    /**
     * OrderInformationActivity receives the base dependencies and nothing else. Its method
     * ends right after the Realm setter, and it returns the instance it was given.
     */
    private OrderInformationActivity injectOrderInformationActivityMembers(OrderInformationActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    /**
     * Fills a RefineActivity's fields and returns the same instance. It is the only method
     * here that requests two base dependencies a second time for its own injector.
     */
    private RefineActivity injectRefineActivityMembers(RefineActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      // The refine-specific setters run only after the whole base list. The user repository
      // and Realm are requested again from the same app-level providers the base list
      // already called. Each get() is a separate call, so sharing one instance depends on
      // how those providers behave.
      RefineActivityInjector.injectFilterRepository(activity, (FilterRepository) AppComponentImpl.filterRepositoryProvider(appComponent).get());
      RefineActivityInjector.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      RefineActivityInjector.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    /**
     * Fills a SavedSearchesWidgetConfigurationActivity's fields and returns the same instance.
     * Only the shared preferences are added on top of the base list.
     */
    private SavedSearchesWidgetConfigurationActivity injectSavedSearchesWidgetConfigurationActivityMembers(SavedSearchesWidgetConfigurationActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      // The preferences come from the same app-level provider that SyiActivity uses. The two
      // activities see one preferences object only if that provider returns the same
      // instance on each get().
      SavedSearchesWidgetInjector.injectSharedPreferences(activity, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      return activity;
    }

    /**
     * Fills a SyiActivity's fields and returns the same instance. The base list comes first,
     * then the shared preferences for its own injector.
     */
    private SyiActivity injectSyiActivityMembers(SyiActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      // This is the same sharedPreferencesProvider that the widget configuration activity
      // uses. A change to how it is provided affects both activities.
      SyiPreferencesInjector.injectSharedPreferences(activity, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      return activity;
    }

    /**
     * ValdadexActivity gets exactly the base list and no activity-specific setter. Any change
     * to the base list must be mirrored here as in every other method.
     */
    private ValdadexActivity injectValdadexActivityMembers(ValdadexActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    /**
     * ValdadexCustomTabActivity gets only the base dependencies. Like the other base-only
     * methods, it returns the instance passed in unchanged apart from its fields.
     */
    private ValdadexCustomTabActivity injectValdadexCustomTabActivityMembers(ValdadexCustomTabActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    /**
     * Fills a ValdadexPDFActivity's fields and returns the same instance. Besides the base list
     * it needs only a Realm for its own injector.
     */
    private ValdadexPDFActivity injectValdadexPDFActivityMembers(ValdadexPDFActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      // This Realm comes from a further get() on the provider already called by the base
      // setter just above. Ordering matters only if both setters write the same field: this
      // call runs second and its value would stay.
      PdfInjector.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    /**
     * EvbeNoActivity gets only the base dependencies. Nothing activity-specific is set
     * after the Realm.
     */
    private EvbeNoActivity injectEvbeNoActivityMembers(EvbeNoActivity activity) {
      ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
      ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
      ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
      ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
      ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
      ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
      ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
      ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
      ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
      ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
      ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
      ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
      ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
      ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
      ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
      ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
      return activity;
    }

    private HiltModule lifecycleCallbacksProvider;

    private final ActivityComponentImpl activityCImpl = this;

    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * First sets the fields every activity shares through ActivityFieldSetters, then the field
     * specific to this activity through WebInjector. Base-class fields go first and subclass
     * fields after, matching the usual order of member injection.
     */
    private ValdadexWebActivity injectValdadexWebActivity(ValdadexWebActivity activity) {
      // Every value is fetched with get() at injection time. Whether two activities receive
      // the same instance depends on how each provider is scoped, not on this method.
      ActivityFieldSetters.injectOutageNotifier(activity, (OutageNotifier) AppComponentImpl.outageNotifierProvider(component).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(component).get());
      // The five MutableSharedFlow fields all use the same raw type, so only the provider
      // name tells them apart. Swapping two of these providers would still compile.
      ActivityFieldSetters.injectSessionEvents(activity, (MutableSharedFlow) AppComponentImpl.sessionEventsProvider(component).get());
      ActivityFieldSetters.injectSnackbarEvents(activity, (MutableSharedFlow) AppComponentImpl.snackbarEventsProvider(component).get());
      ActivityFieldSetters.injectAccountManager(activity, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      ActivityFieldSetters.injectFirestoreAuthRepository(activity, (FirestoreAuthRepository) AppComponentImpl.firestoreAuthRepositoryProvider(component).get());
      ActivityFieldSetters.injectPermissionRequester(activity, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(component).get());
      ActivityFieldSetters.injectAttributeRepository(activity, (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(component).get());
      ActivityFieldSetters.injectServiceHolder(activity, (ServiceHolder) AppComponentImpl.serviceHolderProvider(component).get());
      ActivityFieldSetters.injectAccountApi(activity, (AccountApi) AppComponentImpl.accountApiProvider(component).get());
      ActivityFieldSetters.injectNavigationEvents(activity, (MutableSharedFlow) AppComponentImpl.navigationEventsProvider(component).get());
      ActivityFieldSetters.injectUserSessionStore(activity, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(component).get());
      ActivityFieldSetters.injectLogoutEvents(activity, (MutableSharedFlow) AppComponentImpl.logoutEventsProvider(component).get());
      ActivityFieldSetters.injectRefreshEvents(activity, (MutableSharedFlow) AppComponentImpl.refreshEventsProvider(component).get());
      ActivityFieldSetters.injectErrorEvents(activity, (MutableSharedFlow) AppComponentImpl.errorEventsProvider(component).get());
      ActivityFieldSetters.injectSavedSearchRepository(activity, (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(component).get());
      ActivityFieldSetters.injectNotificationSettings(activity, (NotificationSettings) AppComponentImpl.notificationSettingsProvider(component).get());
      ActivityFieldSetters.injectDeveloperConfiguration(activity, (DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(component).get());
      // Unlike its neighbours, the navigator comes from a method on AppComponentImpl rather
      // than a provider, so that method runs once per injection.
      ActivityFieldSetters.injectAppNavigator(activity, AppComponentImpl.appNavigator(component));
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(component).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(component).get());
      ActivityFieldSetters.injectDraftRepository(activity, (DraftRepository) AppComponentImpl.draftRepositoryProvider(component).get());
      ActivityFieldSetters.injectRealmStore(activity, (RealmStore) AppComponentImpl.realmStoreProvider(component).get());
      // Only this activity receives an AuthRepository. The next injector sets the common
      // fields alone.
      WebInjector.injectAuthRepository(activity, (AuthRepository) AppComponentImpl.authRepositoryProvider(component).get());
      return activity;
    }

    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Each inject method only forwards the activity to its matching members helper and adds no
     * logic of its own.
     */
    @Override
    public void injectEvbeNoActivity(EvbeNoActivity activity) {
      injectEvbeNoActivityMembers(activity);
    }

    @Override
    public void injectBaseActivity(BaseActivity activity) {
      injectBaseActivityMembers(activity);
    }

    /**
     * Receives exactly the common set of fields, in the same order as the method above,
     * without the AuthRepository.
     */
    private TrustlyWebActivity injectTrustlyWebActivity(TrustlyWebActivity activity) {
      ActivityFieldSetters.injectOutageNotifier(activity, (OutageNotifier) AppComponentImpl.outageNotifierProvider(component).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(component).get());
      ActivityFieldSetters.injectSessionEvents(activity, (MutableSharedFlow) AppComponentImpl.sessionEventsProvider(component).get());
      ActivityFieldSetters.injectSnackbarEvents(activity, (MutableSharedFlow) AppComponentImpl.snackbarEventsProvider(component).get());
      ActivityFieldSetters.injectAccountManager(activity, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      ActivityFieldSetters.injectFirestoreAuthRepository(activity, (FirestoreAuthRepository) AppComponentImpl.firestoreAuthRepositoryProvider(component).get());
      ActivityFieldSetters.injectPermissionRequester(activity, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(component).get());
      ActivityFieldSetters.injectAttributeRepository(activity, (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(component).get());
      ActivityFieldSetters.injectServiceHolder(activity, (ServiceHolder) AppComponentImpl.serviceHolderProvider(component).get());
      ActivityFieldSetters.injectAccountApi(activity, (AccountApi) AppComponentImpl.accountApiProvider(component).get());
      ActivityFieldSetters.injectNavigationEvents(activity, (MutableSharedFlow) AppComponentImpl.navigationEventsProvider(component).get());
      ActivityFieldSetters.injectUserSessionStore(activity, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(component).get());
      ActivityFieldSetters.injectLogoutEvents(activity, (MutableSharedFlow) AppComponentImpl.logoutEventsProvider(component).get());
      ActivityFieldSetters.injectRefreshEvents(activity, (MutableSharedFlow) AppComponentImpl.refreshEventsProvider(component).get());
      ActivityFieldSetters.injectErrorEvents(activity, (MutableSharedFlow) AppComponentImpl.errorEventsProvider(component).get());
      ActivityFieldSetters.injectSavedSearchRepository(activity, (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(component).get());
      ActivityFieldSetters.injectNotificationSettings(activity, (NotificationSettings) AppComponentImpl.notificationSettingsProvider(component).get());
      ActivityFieldSetters.injectDeveloperConfiguration(activity, (DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(component).get());
      ActivityFieldSetters.injectAppNavigator(activity, AppComponentImpl.appNavigator(component));
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(component).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(component).get());
      ActivityFieldSetters.injectDraftRepository(activity, (DraftRepository) AppComponentImpl.draftRepositoryProvider(component).get());
      ActivityFieldSetters.injectRealmStore(activity, (RealmStore) AppComponentImpl.realmStoreProvider(component).get());
      return activity;
    }

    @Override
    public void injectSyiActivity(SyiActivity activity) {
      injectSyiActivityMembers(activity);
    }

    @Override
    public void injectOrderInformationActivity(OrderInformationActivity activity) {
      injectOrderInformationActivityMembers(activity);
    }

    @Override
    public void injectConnectSocialDialogActivity(ConnectSocialDialogActivity activity) {
      injectConnectSocialDialogActivityMembers(activity);
    }

    @Override
    public Ai.e_2 viewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public Ai.c_2 fragmentComponentBuilder() {
      // Passes this component, held in activityComponentImpl, as the parent of the new
      // fragment component. It also passes the same app and retained components this one
      // holds.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      // Both parent fields are assigned before initialize(activity) runs, so anything it
      // sets up can already read them.
      initialize(activity);
    }

    /**
     * Provider selected by an int id. Only id 0 is served by get().
     */
    private static final class ListenerProvider implements Fi.e_2 {
      private final AppComponentImpl appComponentImpl;
      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
      private final ActivityComponentImpl activityComponentImpl;
      private final int id;

      ListenerProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      /**
       * Static accessor used from the anonymous ViewModelScopeProvider in get(). That class
       * reaches the enclosing provider only through ListenerProvider.this.
       */
      static AppComponentImpl appComponentImplOf(ListenerProvider provider) {
        return provider.appComponentImpl;
      }

      @Override
      public Object get() {
        // Any id other than 0 throws an AssertionError carrying that id. The failure
        // happens when get() is called, not when the provider is constructed.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each get() returns a new ViewModelScopeProvider. AccountManager and
        // UnreadThreadsRepository are fetched each time create() runs, not once in get().
        // The owner passed to create() goes straight into the new MessageItem.
        return new ViewModelScopeProvider() {
          @Override
          public MessageItem create(LifecycleOwner owner) {
            return new MessageItem(
                (AccountManager) AppComponentImpl.accountManagerProvider(
                    ListenerProvider.appComponentImplOf(ListenerProvider.this)).get(),
                (UnreadThreadsRepository) AppComponentImpl.unreadThreadsRepositoryProvider(
                    ListenerProvider.appComponentImplOf(ListenerProvider.this)).get(),
                owner);
          }
        };
      }
    }

    // Class-name keys used for lazy map-key lookup.
    private abstract static class ClassNameTable {
      /**
       * Each field name is its value with the dots written as underscores. Fully qualified
       * values keep every package segment in the name. The class is abstract and holds only
       * static fields, so it is never instantiated.
       */
      static String Je_p = "Je.p";
      static String ed_j = "ed.j";
      static String ye_e = "ye.e";
      static String lf_h = "lf.h";
      static String We_n = "We.n";
      static String Ie_f = "Ie.f";
      static String zd_n = "zd.n";
      static String Qg_g = "Qg.g";
      static String jf_f = "jf.f";
      static String Je_i = "Je.i";
      static String xf_i = "xf.i";
      static String ce_s = "ce.s";
      static String ah_f = "ah.f";
      static String Yg_i = "Yg.i";
      static String cg_l = "cg.l";
      static String cd_e = "cd.e";
      static String he_k = "he.k";
      static String Dh_b = "Dh.b";
      static String tg_k = "tg.k";
      static String Ke_o = "Ke.o";
      static String hd_e = "hd.e";
      static String ge_p = "ge.p";
      static String ze_m = "ze.m";
      static String bf_b = "bf.b";
      static String ge_g = "ge.g";
      static String com_valdadex_valdadex_screens_results_refine_d = "com.valdadex.valdadex.screens.results.refine.d";
      static String ld_f = "ld.f";
      static String if_f = "if.f";
      static String Wf_k = "Wf.k";
      static String ce_c = "ce.c";
      static String Gg_z = "Gg.z";
      static String gg_d = "gg.d";
      static String Pf_h = "Pf.h";
      static String Ad_f = "Ad.f";
      static String Mf_e = "Mf.e";
      static String eh_f = "eh.f";
      static String uf_K = "uf.K";
      static String kh_j = "kh.j";
      static String Ce_v = "Ce.v";
      static String rg_l = "rg.l";
      static String De_j = "De.j";
      static String Hh_j = "Hh.j";
      static String eg_z = "eg.z";
      static String vg_e = "vg.e";
      static String Ze_g = "Ze.g";
      static String re_m = "re.m";
      static String ff_q = "ff.q";
      static String bf_t = "bf.t";
      static String Vg_o = "Vg.o";
      static String Jf_j = "Jf.j";
      static String com_valdadex_valdadex_screens_messaging_threads_m = "com.valdadex.valdadex.screens.messaging.threads.m";
      static String uf_C = "uf.C";
      static String Mf_s = "Mf.s";
      static String Ef_h = "Ef.h";
      static String He_G = "He.G";
      static String dh_B = "dh.B";
      static String Gh_j = "Gh.j";
      static String Xc_g = "Xc.g";
      static String kg_d = "kg.d";
      static String com_valdadex_valdadex_syi_pricing_d = "com.valdadex.valdadex.syi.pricing.d";
      static String ff_l = "ff.l";
      static String Ye_C = "Ye.C";
      static String Re_g = "Re.g";
      static String Se_f = "Se.f";
      static String Zc_g = "Zc.g";
      static String zh_h = "zh.h";
      static String Ge_e = "Ge.e";
      static String hh_a = "hh.a";
      static String Ee_j = "Ee.j";
      static String bd_b = "bd.b";
      static String Yc_f = "Yc.f";
      static String lg_g = "lg.g";
      static String ng_j = "ng.j";
      static String Hg_i = "Hg.i";
      static String Bf_h = "Bf.h";
      static String Bh_b = "Bh.b";
      static String ch_s = "ch.s";
      static String Fe_i = "Fe.i";
      static String Ah_i = "Ah.i";
      static String Ue_k = "Ue.k";
      static String Mf_y = "Mf.y";
      static String dd_f = "dd.f";
      static String af_h = "af.h";
      static String sh_e = "sh.e";
      static String rf_e = "rf.e";
      static String Zg_o = "Zg.o";
      static String com_valdadex_valdadex_screens_selling_sold_j = "com.valdadex.valdadex.screens.selling.sold.j";
      static String com_valdadex_valdadex_screens_evbeno_d = "com.valdadex.valdadex.screens.evbeno.d";
      static String zg_B = "zg.B";
      static String Uc_k = "Uc.k";
      static String td_e = "td.e";
      static String Od_l = "Od.l";
      static String Af_n = "Af.n";
      static String ne_v = "ne.v";
      static String ug_r = "ug.r";
      static String qf_e = "qf.e";
      static String xg_j = "xg.j";
      static String oh_g = "oh.g";
      static String qh_j = "qh.j";
      static String fg_i = "fg.i";
      static String Df_j = "Df.j";
      static String df_i = "df.i";
      static String ad_g = "ad.g";
      static String fd_i = "fd.i";
      static String Qf_n = "Qf.n";
      static String Fe_d = "Fe.d";
      static String He_B = "He.B";
      static String uh_i = "uh.i";
      static String qf_k = "qf.k";
      static String wf_i = "wf.i";
      static String Ve_h = "Ve.h";
      static String com_valdadex_valdadex_screens_login_a = "com.valdadex.valdadex.screens.login.a";
      static String Of_k = "Of.k";
      static String vf_j = "vf.j";
      static String qh_d = "qh.d";
      static String com_valdadex_valdadex_screens_orderinformation_o = "com.valdadex.valdadex.screens.orderinformation.o";
      static String dg_g = "dg.g";
      static String Rg_f = "Rg.f";
      static String sg_c = "sg.c";
      static String ig_k = "ig.k";
      static String Cf_H = "Cf.H";
      static String Nf_j = "Nf.j";
      static String Ee_v = "Ee.v";
      static String Vf_c = "Vf.c";
      static String zd_d = "zd.d";
      static String Wc_f = "Wc.f";
      static String gf_i = "gf.i";
      static String pe_e = "pe.e";
      static String Fh_f = "Fh.f";
      static String mf_i = "mf.i";
      static String Oe_j = "Oe.j";
      static String ih_a = "ih.a";
      static String hg_g = "hg.g";
      static String Xf_g = "Xf.g";
      static String Og_f = "Og.f";
      static String le_i = "le.i";
      static String oe_l = "oe.l";
      static String pf_j = "pf.j";
      static String com_valdadex_valdadex_syi_pricing_h = "com.valdadex.valdadex.syi.pricing.h";
      static String fe_h = "fe.h";
      static String ae_z = "ae.z";
      static String kf_c = "kf.c";
      static String ze_p = "ze.p";
      static String com_valdadex_valdadex_screens_messaging_threads_i = "com.valdadex.valdadex.screens.messaging.threads.i";
      static String com_valdadex_valdadex_screens_web_h = "com.valdadex.valdadex.screens.web.h";
      static String Ig_b = "Ig.b";
      static String Jg_k = "Jg.k";
      static String tg_w = "tg.w";
      static String Cf_y = "Cf.y";
      static String Oe_m = "Oe.m";
      static String ee_l = "ee.l";
      static String rh_x = "rh.x";
      static String com_valdadex_valdadex_syi_details_e = "com.valdadex.valdadex.syi.details.e";
      static String Sg_f = "Sg.f";
      static String com_valdadex_valdadex_screens_messaging_bottomsheet_g = "com.valdadex.valdadex.screens.messaging.bottomsheet.g";
      static String com_valdadex_valdadex_screens_listing_e = "com.valdadex.valdadex.screens.listing.e";
      static String com_valdadex_valdadex_developersettings_m = "com.valdadex.valdadex.developersettings.m";
      static String eh_r = "eh.r";
      static String se_j = "se.j";
      static String ve_i = "ve.i";
      static String Uc_n = "Uc.n";
      static String ke_j = "ke.j";
      static String gd_g = "gd.g";
      static String Eh_h = "Eh.h";
      static String com_valdadex_valdadex_screens_web_j = "com.valdadex.valdadex.screens.web.j";
      static String Kg_b = "Kg.b";
      static String ae_j = "ae.j";
      static String id_i = "id.i";
      static String Zg_s = "Zg.s";
      static String jg_k = "jg.k";
      static String xe_j = "xe.j";
      static String vh_k = "vh.k";
      static String If_j = "If.j";
      static String Pg_d = "Pg.d";
      static String com_valdadex_valdadex_syi_photos_e = "com.valdadex.valdadex.syi.photos.e";
      static String pg_o = "pg.o";
      static String Te_h = "Te.h";
    }

    /**
     * Receives the common set of fields plus two more declared by the activity itself through
     * UserOverviewBindings.
     */
    private UserOverviewActivity injectUserOverviewActivity(UserOverviewActivity activity) {
      ActivityFieldSetters.injectOutageNotifier(activity, (OutageNotifier) AppComponentImpl.outageNotifierProvider(component).get());
      ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(component).get());
      ActivityFieldSetters.injectSessionEvents(activity, (MutableSharedFlow) AppComponentImpl.sessionEventsProvider(component).get());
      ActivityFieldSetters.injectSnackbarEvents(activity, (MutableSharedFlow) AppComponentImpl.snackbarEventsProvider(component).get());
      ActivityFieldSetters.injectAccountManager(activity, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      ActivityFieldSetters.injectFirestoreAuthRepository(activity, (FirestoreAuthRepository) AppComponentImpl.firestoreAuthRepositoryProvider(component).get());
      ActivityFieldSetters.injectPermissionRequester(activity, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(component).get());
      ActivityFieldSetters.injectAttributeRepository(activity, (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(component).get());
      ActivityFieldSetters.injectServiceHolder(activity, (ServiceHolder) AppComponentImpl.serviceHolderProvider(component).get());
      ActivityFieldSetters.injectAccountApi(activity, (AccountApi) AppComponentImpl.accountApiProvider(component).get());
      ActivityFieldSetters.injectNavigationEvents(activity, (MutableSharedFlow) AppComponentImpl.navigationEventsProvider(component).get());
      ActivityFieldSetters.injectUserSessionStore(activity, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(component).get());
      ActivityFieldSetters.injectLogoutEvents(activity, (MutableSharedFlow) AppComponentImpl.logoutEventsProvider(component).get());
      ActivityFieldSetters.injectRefreshEvents(activity, (MutableSharedFlow) AppComponentImpl.refreshEventsProvider(component).get());
      ActivityFieldSetters.injectErrorEvents(activity, (MutableSharedFlow) AppComponentImpl.errorEventsProvider(component).get());
      ActivityFieldSetters.injectSavedSearchRepository(activity, (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(component).get());
      ActivityFieldSetters.injectNotificationSettings(activity, (NotificationSettings) AppComponentImpl.notificationSettingsProvider(component).get());
      ActivityFieldSetters.injectDeveloperConfiguration(activity, (DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(component).get());
      ActivityFieldSetters.injectAppNavigator(activity, AppComponentImpl.appNavigator(component));
      ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(component).get());
      ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(component).get());
      ActivityFieldSetters.injectDraftRepository(activity, (DraftRepository) AppComponentImpl.draftRepositoryProvider(component).get());
      ActivityFieldSetters.injectRealmStore(activity, (RealmStore) AppComponentImpl.realmStoreProvider(component).get());
      // realmStoreProvider is asked a second time for this field. It holds the same object
      // as the base-class field only if that provider returns a shared instance.
      UserOverviewBindings.injectRealmStore(activity, (RealmStore) AppComponentImpl.realmStoreProvider(component).get());
      UserOverviewBindings.injectFirebaseAuthClient(activity, (FirebaseAuthClient) AppComponentImpl.firebaseAuthClientProvider(component).get());
      return activity;
    }

    /**
     * Uses constructor injection instead of field setters. The only dependency is the
     * UserSessionStore, and every call builds a new receiver.
     */
    private ShareSheetReceiver createShareSheetReceiver() {
      return new ShareSheetReceiver((UserSessionStore) AppComponentImpl.userSessionStoreProvider(component).get());
    }

    /**
     * Pairs the view-model map with a fresh ViewModelComponentBuilder. A new builder per call
     * keeps one view model's SavedStateHandle and lifecycle apart from another's, because the
     * builder holds them in mutable fields.
     */
    @Override
    public HiltViewModelFactories.FactoryBuilder getFactoryBuilder() {
      return ViewModelFactoryModule.newInstance(getViewModelMap(), new ViewModelComponentBuilder(
          component, activityRetainedCImpl));
    }

    /**
     * Each public inject method is the entry point for one activity type. It forwards to a
     * private method that sets that activity's fields.
     */
    @Override
    public void injectChat(ChatActivity activity) {
      injectChatActivity(activity);
    }

    @Override
    public void injectCustomTab(ValdadexCustomTabActivity activity) {
      injectValdadexCustomTabActivity(activity);
    }

    /**
     * Maps each ViewModelKeys entry to what its key module provides. The map is rebuilt on
     * every call. The expected size only presizes the builder; a wrong number affects
     * allocation, never the contents.
     */
    @Override
    public Map getViewModelMap() {
      // Guava's ImmutableMap builder fails in build() if the same key is put twice. A newly
      // added view model therefore needs a key that no other line here uses.
      return MapBuilder.of(ImmutableMap.builderWithExpectedSize(177)
          .put(ViewModelKeys.searchHome, app.searchhome.SearchHomeViewModelKeyModule.provide())
          .put(ViewModelKeys.watchlist, app.watchlist.WatchlistViewModelKeyModule.provide())
          .put(ViewModelKeys.login, app.login.LoginViewModelKeyModule.provide())
          .put(ViewModelKeys.settings, app.settings.SettingsViewModelKeyModule.provide())
          .put(ViewModelKeys.categories, app.categories.CategoriesViewModelKeyModule.provide())
          .put(ViewModelKeys.watchlistFilter, app.watchlist.WatchlistFilterViewModelKeyModule.provide())
          .put(ViewModelKeys.bids, app.bids.BidsViewModelKeyModule.provide())
          .put(ViewModelKeys.purchases, app.purchases.PurchasesViewModelKeyModule.provide())
          .put(ViewModelKeys.soldItems, app.sold.SoldItemsViewModelKeyModule.provide())
          .put(ViewModelKeys.shipping, app.shipping.ShippingViewModelKeyModule.provide())
          .put(ViewModelKeys.splash, app.splash.SplashViewModelKeyModule.provide())
          .put(ViewModelKeys.onboarding, app.onboarding.OnboardingViewModelKeyModule.provide())
          .put(ViewModelKeys.onboardingConsent, app.onboarding.OnboardingConsentViewModelKeyModule.provide())
          .put(ViewModelKeys.sellForm, app.sellform.SellFormViewModelKeyModule.provide())
          .put(ViewModelKeys.itemPreview, app.itempreview.ItemPreviewViewModelKeyModule.provide())
          .put(ViewModelKeys.registration, app.registration.RegistrationViewModelKeyModule.provide())
          .put(ViewModelKeys.wallet, app.wallet.WalletViewModelKeyModule.provide())
          .put(ViewModelKeys.payout, app.payout.PayoutViewModelKeyModule.provide())
          .put(ViewModelKeys.address, app.address.AddressViewModelKeyModule.provide())
          .put(ViewModelKeys.feedback, app.feedback.FeedbackViewModelKeyModule.provide())
          .put(ViewModelKeys.leaveFeedback, app.leavefeedback.LeaveFeedbackViewModelKeyModule.provide())
          .put(ViewModelKeys.feedbackList, app.feedbacklist.FeedbackListViewModelKeyModule.provide())
          .put(ViewModelKeys.offers, app.offers.OffersViewModelKeyModule.provide())
          .put(ViewModelKeys.reviews, app.reviews.ReviewsViewModelKeyModule.provide())
          .put(ViewModelKeys.resetPassword, app.password.ResetPasswordViewModelKeyModule.provide())
          .put(ViewModelKeys.changeEmail, app.email.ChangeEmailViewModelKeyModule.provide())
          .put(ViewModelKeys.checkout, app.checkout.CheckoutViewModelKeyModule.provide())
          .put(ViewModelKeys.cart, app.cart.CartViewModelKeyModule.provide())
          .put(ViewModelKeys.shippingProfiles, app.shippingprofiles.ShippingProfilesViewModelKeyModule.provide())
          .put(ViewModelKeys.verification, app.verification.VerificationViewModelKeyModule.provide())
          .put(ViewModelKeys.favoriteSellers, app.favorites.FavoriteSellersViewModelKeyModule.provide())
          .put(ViewModelKeys.followedSearches, app.followed.FollowedSearchesViewModelKeyModule.provide())
          .put(ViewModelKeys.bidHistory, app.bidhistory.BidHistoryViewModelKeyModule.provide())
          .put(ViewModelKeys.startup, app.startup.StartupViewModelKeyModule.provide())
          .put(ViewModelKeys.banner, app.banner.BannerViewModelKeyModule.provide())
          .put(ViewModelKeys.seller, app.seller.SellerViewModelKeyModule.provide())
          .put(ViewModelKeys.sellerItems, app.seller.SellerItemsViewModelKeyModule.provide())
          .put(ViewModelKeys.imagePicker, app.imagepicker.ImagePickerViewModelKeyModule.provide())
          .put(ViewModelKeys.camera, app.camera.CameraViewModelKeyModule.provide())
          .put(ViewModelKeys.photos, app.photos.PhotosViewModelKeyModule.provide())
          .put(ViewModelKeys.photoEditor, app.photos.PhotoEditorViewModelKeyModule.provide())
          .put(ViewModelKeys.pricing, app.pricing.PricingViewModelKeyModule.provide())
          .put(ViewModelKeys.fees, app.fees.FeesViewModelKeyModule.provide())
          .put(ViewModelKeys.description, app.description.DescriptionViewModelKeyModule.provide())
          .put(ViewModelKeys.condition, app.itemcondition.ConditionViewModelKeyModule.provide())
          .put(ViewModelKeys.vacationMode, app.vacation.VacationModeViewModelKeyModule.provide())
          .put(ViewModelKeys.drafts, app.drafts.DraftsViewModelKeyModule.provide())
          .put(ViewModelKeys.categoryPicker, app.categorypicker.CategoryPickerViewModelKeyModule.provide())
          .put(ViewModelKeys.verificationCode, app.verification.VerificationCodeViewModelKeyModule.provide())
          .put(ViewModelKeys.attributes, app.attributes.AttributesViewModelKeyModule.provide())
          .put(ViewModelKeys.duration, app.durations.DurationViewModelKeyModule.provide())
          .put(ViewModelKeys.publish, app.publish.PublishViewModelKeyModule.provide())
          .put(ViewModelKeys.consent, app.consent.ConsentViewModelKeyModule.provide())
          .put(ViewModelKeys.orders, app.orders.OrdersViewModelKeyModule.provide())
          .put(ViewModelKeys.invoices, app.invoices.InvoicesViewModelKeyModule.provide())
          .put(ViewModelKeys.deleteAccount, app.deleteaccount.DeleteAccountViewModelKeyModule.provide())
          .put(ViewModelKeys.searchResults, app.resultslist.SearchResultsViewModelKeyModule.provide())
          .put(ViewModelKeys.returns, app.returns.ReturnsViewModelKeyModule.provide())
          .put(ViewModelKeys.devTools, app.devtools.DevToolsViewModelKeyModule.provide())
          .put(ViewModelKeys.recentlyViewed, app.recent.RecentlyViewedViewModelKeyModule.provide())
          .put(ViewModelKeys.contactSeller, app.contact.ContactSellerViewModelKeyModule.provide())
          .put(ViewModelKeys.identity, app.identity.IdentityViewModelKeyModule.provide())
          .put(ViewModelKeys.storefront, app.storefront.StorefrontViewModelKeyModule.provide())
          .put(ViewModelKeys.bankId, app.bankid.BankIdViewModelKeyModule.provide())
          .put(ViewModelKeys.schedule, app.scheduling.ScheduleViewModelKeyModule.provide())
          .put(ViewModelKeys.savedSearches, app.savedsearches.SavedSearchesViewModelKeyModule.provide())
          .put(ViewModelKeys.phoneNumber, app.phone.PhoneNumberViewModelKeyModule.provide())
          .put(ViewModelKeys.pickup, app.pickup.PickupViewModelKeyModule.provide())
          .put(ViewModelKeys.packageSize, app.packages.PackageSizeViewModelKeyModule.provide())
          .put(ViewModelKeys.questions, app.questions.QuestionsViewModelKeyModule.provide())
          .put(ViewModelKeys.carriers, app.carriers.CarriersViewModelKeyModule.provide())
          .put(ViewModelKeys.tracking, app.tracking.TrackingViewModelKeyModule.provide())
          .put(ViewModelKeys.recommendations, app.recommendations.RecommendationsViewModelKeyModule.provide())
          .put(ViewModelKeys.campaigns, app.campaigns.CampaignsViewModelKeyModule.provide())
          .put(ViewModelKeys.support, app.support.SupportViewModelKeyModule.provide())
          .put(ViewModelKeys.carrierOptions, app.carriers.CarrierOptionsViewModelKeyModule.provide())
          .put(ViewModelKeys.categorySuggestions, app.categorypicker.CategorySuggestionsViewModelKeyModule.provide())
          .put(ViewModelKeys.privacy, app.privacy.PrivacyViewModelKeyModule.provide())
          .put(ViewModelKeys.transactions, app.transactions.TransactionsViewModelKeyModule.provide())
          .put(ViewModelKeys.notificationCenter, app.notificationcenter.NotificationCenterViewModelKeyModule.provide())
          .put(ViewModelKeys.pushSettings, app.pushsettings.PushSettingsViewModelKeyModule.provide())
          .put(ViewModelKeys.relist, app.relist.RelistViewModelKeyModule.provide())
          .put(ViewModelKeys.relistOptions, app.relist.RelistOptionsViewModelKeyModule.provide())
          .put(ViewModelKeys.dispute, app.disputes.DisputeViewModelKeyModule.provide())
          .put(ViewModelKeys.home, app.home.HomeViewModelKeyModule.provide())
          .put(ViewModelKeys.shortcuts, app.shortcuts.ShortcutsViewModelKeyModule.provide())
          .put(ViewModelKeys.recentSearches, app.recentsearches.RecentSearchesViewModelKeyModule.provide())
          .put(ViewModelKeys.ratings, app.ratings.RatingsViewModelKeyModule.provide())
          .put(ViewModelKeys.ratingDetails, RatingDetailsViewModelKeyModule.provide())
          .put(ViewModelKeys.newsletter, app.newsletter.NewsletterViewModelKeyModule.provide())
          .put(ViewModelKeys.item, app.itempage.ItemViewModelKeyModule.provide())
          .put(ViewModelKeys.shop, app.shops.ShopViewModelKeyModule.provide())
          .put(ViewModelKeys.discounts, app.discounts.DiscountsViewModelKeyModule.provide())
          .put(ViewModelKeys.taxInfo, app.taxes.TaxInfoViewModelKeyModule.provide())
          .put(ViewModelKeys.map, app.mapview.MapViewModelKeyModule.provide())
          .put(ViewModelKeys.priceAlerts, app.alerts.PriceAlertsViewModelKeyModule.provide())
          .put(ViewModelKeys.itemBid, app.itempage.ItemBidViewModelKeyModule.provide())
          .put(ViewModelKeys.logout, app.logout.LogoutViewModelKeyModule.provide())
          .put(ViewModelKeys.inbox, app.inbox.InboxViewModelKeyModule.provide())
          .put(ViewModelKeys.coupons, app.coupons.CouponsViewModelKeyModule.provide())
          .put(ViewModelKeys.terms, app.terms.TermsViewModelKeyModule.provide())
          .put(ViewModelKeys.notificationSettings, app.notifications.settings.NotificationSettingsViewModelKeyModule.provide())
          .put(ViewModelKeys.reservePrice, app.reserve.ReservePriceViewModelKeyModule.provide())
          .put(ViewModelKeys.paymentMethods, app.payments.PaymentMethodsViewModelKeyModule.provide())
          .put(ViewModelKeys.filters, app.filters.FiltersViewModelKeyModule.provide())
          .put(ViewModelKeys.account, app.account.AccountViewModelKeyModule.provide())
          .put(ViewModelKeys.promotion, app.promotion.PromotionViewModelKeyModule.provide())
          .put(ViewModelKeys.boost, app.boost.BoostViewModelKeyModule.provide())
          .put(ViewModelKeys.location, app.location.LocationViewModelKeyModule.provide())
          .put(ViewModelKeys.marketingConsent, app.marketing.MarketingConsentViewModelKeyModule.provide())
          .put(ViewModelKeys.autoReply, app.autoreply.AutoReplyViewModelKeyModule.provide())
          .put(ViewModelKeys.languageSettings, app.settings.LanguageSettingsViewModelKeyModule.provide())
          .put(ViewModelKeys.registrationDetails, app.registration.RegistrationDetailsViewModelKeyModule.provide())
          .put(ViewModelKeys.editListing, app.editlisting.EditListingViewModelKeyModule.provide())
          .put(ViewModelKeys.invoiceDetails, app.invoices.InvoiceDetailsViewModelKeyModule.provide())
          .put(ViewModelKeys.balance, app.balance.BalanceViewModelKeyModule.provide())
          .put(ViewModelKeys.history, app.history.HistoryViewModelKeyModule.provide())
          .put(ViewModelKeys.blockedUsers, app.blocking.BlockedUsersViewModelKeyModule.provide())
          .put(ViewModelKeys.reportItem, app.reports.ReportItemViewModelKeyModule.provide())
          .put(ViewModelKeys.itemBuyNow, app.itempage.ItemBuyNowViewModelKeyModule.provide())
          .put(ViewModelKeys.similarItems, app.similar.SimilarItemsViewModelKeyModule.provide())
          .put(ViewModelKeys.sellerInfo, app.sellerinfo.SellerInfoViewModelKeyModule.provide())
          .put(ViewModelKeys.gallery, app.gallery.GalleryViewModelKeyModule.provide())
          .put(ViewModelKeys.countdown, app.countdown.CountdownViewModelKeyModule.provide())
          .put(ViewModelKeys.listingFlow, app.listingflow.ListingFlowViewModelKeyModule.provide())
          .put(ViewModelKeys.templates, app.templates.TemplatesViewModelKeyModule.provide())
          .put(ViewModelKeys.templateEditor, app.templates.TemplateEditorViewModelKeyModule.provide())
          .put(ViewModelKeys.bundle, app.bundles.BundleViewModelKeyModule.provide())
          .put(ViewModelKeys.combinedShipping, app.combined.CombinedShippingViewModelKeyModule.provide())
          .put(ViewModelKeys.placeBid, app.bidding.PlaceBidViewModelKeyModule.provide())
          .put(ViewModelKeys.receipts, app.receipts.ReceiptsViewModelKeyModule.provide())
          .put(ViewModelKeys.shippingLabel, app.labels.ShippingLabelViewModelKeyModule.provide())
          .put(ViewModelKeys.buyNow, app.buynow.BuyNowViewModelKeyModule.provide())
          .put(ViewModelKeys.maxBid, app.proxybid.MaxBidViewModelKeyModule.provide())
          .put(ViewModelKeys.sortOptions, app.resultslist.SortOptionsViewModelKeyModule.provide())
          .put(ViewModelKeys.orderDetails, app.orders.OrderDetailsViewModelKeyModule.provide())
          .put(ViewModelKeys.homeFeed, app.home.HomeFeedViewModelKeyModule.provide())
          .put(ViewModelKeys.homeCategories, app.home.HomeCategoriesViewModelKeyModule.provide())
          .put(ViewModelKeys.refine, app.refine.RefineViewModelKeyModule.provide())
          .put(ViewModelKeys.share, app.share.ShareViewModelKeyModule.provide())
          .put(ViewModelKeys.verificationStatus, app.kyc.VerificationStatusViewModelKeyModule.provide())
          .put(ViewModelKeys.widgetConfiguration, app.widget.WidgetConfigurationViewModelKeyModule.provide())
          .put(ViewModelKeys.watchers, app.watchers.WatchersViewModelKeyModule.provide())
          .put(ViewModelKeys.suggestions, app.suggestions.SuggestionsViewModelKeyModule.provide())
          .put(ViewModelKeys.userPage, app.userpage.UserPageViewModelKeyModule.provide())
          .put(ViewModelKeys.checkoutSummary, app.checkout.CheckoutSummaryViewModelKeyModule.provide())
          .put(ViewModelKeys.biometrics, app.biometrics.BiometricsViewModelKeyModule.provide())
          .put(ViewModelKeys.chat, app.chat.ChatViewModelKeyModule.provide())
          .put(ViewModelKeys.conversations, app.chat.ConversationsViewModelKeyModule.provide())
          .put(ViewModelKeys.attachments, app.attachments.AttachmentsViewModelKeyModule.provide())
          .put(ViewModelKeys.bidConfirmation, app.bidding.BidConfirmationViewModelKeyModule.provide())
          .put(ViewModelKeys.cancelOrder, app.cancellation.CancelOrderViewModelKeyModule.provide())
          .put(ViewModelKeys.sort, app.sorting.SortViewModelKeyModule.provide())
          .put(ViewModelKeys.sizeGuide, app.sizes.SizeGuideViewModelKeyModule.provide())
          .put(ViewModelKeys.brands, app.brands.BrandsViewModelKeyModule.provide())
          .put(ViewModelKeys.priceFilter, app.pricefilter.PriceFilterViewModelKeyModule.provide())
          .put(ViewModelKeys.membership, app.membership.MembershipViewModelKeyModule.provide())
          .put(ViewModelKeys.statistics, app.stats.StatisticsViewModelKeyModule.provide())
          .put(ViewModelKeys.colorFilter, app.colors.ColorFilterViewModelKeyModule.provide())
          .put(ViewModelKeys.priceRange, app.pricefilter.PriceRangeViewModelKeyModule.provide())
          .put(ViewModelKeys.sellerDashboard, app.dashboard.SellerDashboardViewModelKeyModule.provide())
          .put(ViewModelKeys.purchaseDetails, app.purchases.PurchaseDetailsViewModelKeyModule.provide())
          .put(ViewModelKeys.purchaseReceipt, app.purchases.PurchaseReceiptViewModelKeyModule.provide())
          .put(ViewModelKeys.refund, app.refunds.RefundViewModelKeyModule.provide())
          .put(ViewModelKeys.accountDetails, app.account.AccountDetailsViewModelKeyModule.provide())
          .put(ViewModelKeys.regions, app.regions.RegionsViewModelKeyModule.provide())
          .put(ViewModelKeys.quickFilters, app.quickfilters.QuickFiltersViewModelKeyModule.provide())
          .put(ViewModelKeys.paymentState, app.payment.state.PaymentStateViewModelKeyModule.provide())
          .put(ViewModelKeys.conditionFilter, app.conditions.ConditionFilterViewModelKeyModule.provide())
          .put(ViewModelKeys.trustlyPayment, app.payment.state.TrustlyPaymentViewModelKeyModule.provide())
          .put(ViewModelKeys.developerSettings, app.developer.DeveloperSettingsViewModelKeyModule.provide())
          .put(ViewModelKeys.maintenance, app.maintenance.MaintenanceViewModelKeyModule.provide())
          .put(ViewModelKeys.appUpdate, app.appupdate.AppUpdateViewModelKeyModule.provide())
          .put(ViewModelKeys.shippingFilter, app.shippingfilter.ShippingFilterViewModelKeyModule.provide())
          .put(ViewModelKeys.pdf, app.pdf.PdfViewModelKeyModule.provide())
          .put(ViewModelKeys.web, app.webview.WebViewModelKeyModule.provide())
          .put(ViewModelKeys.inboxFilter, app.inbox.InboxFilterViewModelKeyModule.provide())
          .build());
    }

    @Override
    public void injectRefine(RefineActivity activity) {
      injectRefineActivity(activity);
    }

    @Override
    public void injectHome(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public void injectMessaging(MessagingActivity activity) {
      injectMessagingActivity(activity);
    }

    /**
     * Returns a new builder on every call, bound to this activity component and its retained
     * parent.
     */
    @Override
    public ui.hilt.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(component, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectGallery(GalleryActivity activity) {
      injectGalleryActivity(activity);
    }

    /**
     * Nothing is set on this activity by this component.
     */
    @Override
    public void injectDeveloperSettings(DeveloperSettingsActivity activity) {
    }

    /**
     * Receives the common fields plus the two activity-specific ones, through
     * injectUserOverviewActivity.
     */
    @Override
    public void injectUserOverviewView(UserOverviewActivity activity) {
      injectUserOverviewActivity(activity);
    }

    @Override
    public void injectPdf(ValdadexPDFActivity activity) {
      injectValdadexPDFActivity(activity);
    }

    /**
     * Routes to the only injector that also sets an AuthRepository.
     */
    @Override
    public void injectWeb(ValdadexWebActivity activity) {
      injectValdadexWebActivity(activity);
    }

    @Override
    public void injectItemListing(ItemListingActivity activity) {
      injectItemListingActivity(activity);
    }

    @Override
    public void injectSavedSearchesWidget(SavedSearchesWidgetConfigurationActivity activity) {
      injectSavedSearchesWidgetConfigurationActivity(activity);
    }

    @Override
    public void injectDeepLink(DeepLinkHandler handler) {
      injectDeepLinkHandler(handler);
    }

    /**
     * Nothing is set on this activity by this component.
     */
    @Override
    public void injectMaintenance(MaintenanceActivity activity) {
    }
  }

  /**
   * View-level component created directly under an activity, with no fragment. Its parent chain
   * stops at the activity component.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    private final ViewComponentImpl viewComponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Each members helper fetches its dependencies from the app component when it is called.
     * It returns the same view it was given.
     */
    private ListingSummaryView injectListingSummaryViewMembers(ListingSummaryView view) {
      ListingSummaryViewInjector.injectListingFormatter(view,
          (ListingFormatter) AppComponentImpl.listingFormatterProvider(appComponentImpl).get());
      return view;
    }

    private PriceText injectPriceTextMembers(PriceText text) {
      PriceTextInjector.injectPriceFormatter(text,
          (PriceFormatter) AppComponentImpl.priceFormatterProvider(appComponentImpl).get());
      return text;
    }

    private SearchToolbar2 injectSearchToolbar2Members(SearchToolbar2 toolbar) {
      // The recent-searches repository comes from a direct AppComponentImpl method, not from
      // a provider's get().
      SearchToolbar2Injector.injectRecentSearchesRepository(toolbar,
          AppComponentImpl.recentSearchesRepository(appComponentImpl));
      return toolbar;
    }

    private SellerList injectSellerListMembers(SellerList list) {
      SellerListInjector.injectFavouriteSellerService(list,
          (FavouriteSellerService) AppComponentImpl.favouriteSellerServiceProvider(appComponentImpl).get());
      SellerListInjector.injectImageLoader(list,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      return list;
    }

    private ListingActionsView injectListingActionsViewMembers(ListingActionsView view) {
      ListingActionsViewInjector.injectAccountManager(view,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      ListingActionsViewInjector.injectSavedSearchRepository(view,
          (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(appComponentImpl).get());
      ListingActionsViewInjector.injectImageLoader(view,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      return view;
    }

    private ImpressionTrackingView injectImpressionTrackingViewMembers(ImpressionTrackingView view) {
      ImpressionTrackingViewInjector.injectAnalyticsTracker(view,
          (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      ImpressionTrackingViewInjector.injectAppSettings(view,
          (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
      // The visibility tracker comes from a direct AppComponentImpl method, while the other
      // three values come from providers.
      ImpressionTrackingViewInjector.injectVisibilityTracker(view,
          AppComponentImpl.visibilityTracker(appComponentImpl));
      ImpressionTrackingViewInjector.injectApplicationScope(view,
          (CoroutineScope) AppComponentImpl.applicationScopeProvider(appComponentImpl).get());
      return view;
    }

    private ValdadexCell injectValdadexCellMembers(ValdadexCell cell) {
      TraderaCellInjector.injectFeatureToggleService(cell,
          (FeatureToggleService) AppComponentImpl.featureToggleRepositoryProvider(appComponentImpl).get());
      return cell;
    }

    private TrackedView injectTrackedViewMembers(TrackedView view) {
      TrackedViewInjector.injectAnalyticsTracker(view,
          (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      return view;
    }

    private ValdadexWebView injectValdadexWebViewMembers(ValdadexWebView view) {
      TraderaWebViewInjector.injectAccountManager(view,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      TraderaWebViewInjector.injectAppSettings(view,
          (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
      return view;
    }

    /**
     * Builds a new FavoriteHandler on every call. The constructor arguments are positional:
     * image loader, favorite state store, login navigator, user eligibility, push permission
     * helper, account manager, favorite repository. Reordering them must match
     * FavoriteHandler's constructor.
     */
    private FavoriteHandler favoriteHandler() {
      return new FavoriteHandler((Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get(),
          AppComponentImpl.favoriteStateStore(appComponentImpl),
          (LoginNavigator) AppComponentImpl.loginNavigatorProvider(appComponentImpl).get(),
          (UserEligibility) AppComponentImpl.userEligibilityProvider(appComponentImpl).get(),
          (PushPermissionHelper) AppComponentImpl.pushPermissionHelperProvider(appComponentImpl).get(),
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get(),
          (FavoriteRepository) AppComponentImpl.favoriteRepositoryProvider(appComponentImpl).get());
    }

    private ImageCarouselView injectImageCarouselViewMembers(ImageCarouselView view) {
      ImageCarouselViewInjector.injectImageLoader(view,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      return view;
    }

    private BasicCollapsingToolbar injectBasicCollapsingToolbarMembers(BasicCollapsingToolbar toolbar) {
      BasicCollapsingToolbarInjector.injectImageLoader(toolbar,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      return toolbar;
    }

    private LoginBannerView injectLoginBannerViewMembers(LoginBannerView view) {
      LoginBannerViewInjector.injectAccountManager(view,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      return view;
    }

    private InfoLinkView injectInfoLinkViewMembers(InfoLinkView view) {
      InfoLinkViewInjector.injectAppSettings(view,
          (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
      return view;
    }

    private FavoriteButton injectFavoriteButtonMembers(FavoriteButton button) {
      FavoriteButtonInjector.injectAccountManager(button,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      // favoriteHandler() is called once per injection, so each FavoriteButton receives its
      // own FavoriteHandler instance.
      FavoriteButtonInjector.injectFavoriteHandler(button, favoriteHandler());
      FavoriteButtonInjector.injectWishlistManager(button,
          (WishlistManager) AppComponentImpl.wishlistManagerProvider(appComponentImpl).get());
      return button;
    }

    private ItemListingGridCell injectItemListingGridCellMembers(ItemListingGridCell cell) {
      ItemListingGridCellInjector.injectListingFormatter(cell,
          (ListingFormatter) AppComponentImpl.listingFormatterProvider(appComponentImpl).get());
      ItemListingGridCellInjector.injectAccountManager(cell,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      ItemListingGridCellInjector.injectFeatureToggleRepository(cell,
          (FeatureToggleRepository) AppComponentImpl.featureToggleRepositoryProvider(appComponentImpl).get());
      return cell;
    }

    private ItemListingListCell injectItemListingListCellMembers(ItemListingListCell cell) {
      ItemListingListCellInjector.injectListingFormatter(cell,
          (ListingFormatter) AppComponentImpl.listingFormatterProvider(appComponentImpl).get());
      ItemListingListCellInjector.injectAccountManager(cell,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      ItemListingListCellInjector.injectFeatureToggleRepository(cell,
          (FeatureToggleRepository) AppComponentImpl.featureToggleRepositoryProvider(appComponentImpl).get());
      return cell;
    }

    private LocationView injectLocationViewMembers(LocationView view) {
      LocationViewInjector.injectPermissionRequester(view,
          (PermissionRequester) AppComponentImpl.permissionRequesterProvider(appComponentImpl).get());
      return view;
    }

    /**
     * The public inject methods call the matching helper and discard the view it returns.
     */
    @Override
    public void injectTrackedView(TrackedView view) {
      injectTrackedViewMembers(view);
    }

    @Override
    public void injectItemListingGridCell(ItemListingGridCell cell) {
      injectItemListingGridCellMembers(cell);
    }

    @Override
    public void injectListingSummaryView(ListingSummaryView view) {
      injectListingSummaryViewMembers(view);
    }

    @Override
    public void injectValdadexWebView(ValdadexWebView view) {
      injectValdadexWebViewMembers(view);
    }

    @Override
    public void injectLocationView(LocationView view) {
      injectLocationViewMembers(view);
    }

    @Override
    public void injectImageCarouselView(ImageCarouselView view) {
      injectImageCarouselViewMembers(view);
    }

    @Override
    public void injectListingActionsView(ListingActionsView view) {
      injectListingActionsViewMembers(view);
    }

    @Override
    public void injectImpressionTrackingView(ImpressionTrackingView view) {
      injectImpressionTrackingViewMembers(view);
    }

    @Override
    public void injectBasicCollapsingToolbar(BasicCollapsingToolbar toolbar) {
      injectBasicCollapsingToolbarMembers(toolbar);
    }

    @Override
    public void injectLoginBannerView(LoginBannerView view) {
      injectLoginBannerViewMembers(view);
    }

    @Override
    public void injectPriceText(PriceText text) {
      injectPriceTextMembers(text);
    }

    @Override
    public void injectSellerList(SellerList list) {
      injectSellerListMembers(list);
    }

    @Override
    public void injectFavoriteButton(FavoriteButton button) {
      injectFavoriteButtonMembers(button);
    }

    @Override
    public void injectPriceInputView(PriceInputView view) {}

    @Override
    public void injectValdadexCell(ValdadexCell cell) {
      injectValdadexCellMembers(cell);
    }

    @Override
    public void injectSearchToolbar2(SearchToolbar2 toolbar) {
      injectSearchToolbar2Members(toolbar);
    }

    @Override
    public void injectItemListingListCell(ItemListingListCell cell) {
      injectItemListingListCellMembers(cell);
    }

    @Override
    public void injectInfoLinkView(InfoLinkView view) {
      injectInfoLinkViewMembers(view);
    }

    private ViewComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, View view) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Fragment-level component. It holds the fragment along with the app, activity-retained and
   * activity components it was built under.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {

    /**
     * Provider selected by an int id. Only id 0 is served, and it yields a
     * LocationPermissionHandler.
     */
    private static final class SwitchingProvider implements Fi.e_2 {
      private final AppComponentImpl appComponentImpl;
      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
      private final ActivityComponentImpl activityComponentImpl;
      private final FragmentComponentImpl fragmentComponentImpl;
      private final AppComponentImpl componentImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ActivityComponentImpl activityImpl;

      private final FragmentComponentImpl fragmentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl componentImpl,
          ActivityRetainedComponentImpl activityRetainedImpl,
          ActivityComponentImpl activityImpl, FragmentComponentImpl fragmentImpl,
          int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
        this.fragmentImpl = fragmentImpl;
        this.id = id;
      }

      /**
       * Each call constructs a new CameraCapture from the app-wide PermissionRequester and
       * this component's fragment. Any id other than 0 throws an AssertionError carrying
       * that id, so a new binding needs its own branch here.
       */
      @Override
      public Object get() {
        if (id == 0) {
          Object result = AppComponentImpl.permissionRequesterProvider(componentImpl).get();
          // The provider result is an Object cast at runtime. A provider that returns
          // another type fails here with a ClassCastException when injection runs, not
          // when the component is built.
          PermissionRequester permissionRequesterValue = (PermissionRequester) result;
          Fragment fragmentValue = getFragment(fragmentImpl);
          return new CameraCapture(permissionRequesterValue, fragmentValue);
        }
        throw new AssertionError(id);
      }
    }

    /**
     * This injects the three FragmentFieldSetters fields, then the search-results fields, then
     * the NearMe-specific location manager. A change to the search-results set must be
     * mirrored here, in the two search-results fragments, and in CampaignFragment.
     */
    private nearme.NearMeFragment injectNearMeFragment(nearme.NearMeFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      SearchResultsInjector.setTranslationPolicy(instance, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      // NearMeFragment receives the whole SearchResultsInjector set, including executor,
      // shared flow and repository. Its NearbyLocationManager is set last.
      SearchResultsInjector.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.sharedFlowProvider(componentImpl).get());
      SearchResultsInjector.setSearchAutoApplyService(instance, (SearchAutoApplyService) AppComponentImpl.searchAutoApplyProvider(componentImpl).get());
      SearchResultsInjector.setTourPopup(instance, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
      SearchResultsInjector.setSearchRepository(instance, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
      SearchResultsInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      NearMeInjector.setNearbyLocationManager(instance, (NearbyLocationManager) AppComponentImpl.nearbyLocationManagerProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void injectLeaveFeedbackFragment(LeaveFeedbackFragment instance) {
      injectLeaveFeedbackFragmentMembers(instance);
    }

    private account.AccountFragment injectAccountFragment(account.AccountFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // clock(...) returns the value directly with no cast, unlike clockProvider(...).get()
      // elsewhere.
      AccountFieldSetters.setClock(instance, AppComponentImpl.clock(componentImpl));
      // This reads sharedPreferences(...), not preferencesProvider. Changing which one a
      // screen uses changes which SharedPreferences object it receives.
      AccountFieldSetters.setPreferences(instance, (SharedPreferences) AppComponentImpl.sharedPreferences(componentImpl).get());
      return instance;
    }

    private optin.OptInFragment injectOptInFragment(optin.OptInFragment instance) {
      // OptInFragment does not receive the FragmentFieldSetters fields. It gets only these
      // three, each through OptInInjector.
      OptInInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      OptInInjector.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      OptInInjector.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      return instance;
    }

    private com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment injectAccountSettingsFragment(com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // The CameraCapture comes from fragmentBinding rather than from AppComponentImpl, so
      // it is bound to this component's fragment.
      AccountSettingsInjector.setCameraCapture(instance, (CameraCapture) fragmentBinding.get());
      AccountSettingsInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return instance;
    }

    private app.notifications.settings.NotificationSettingsFragment injectNotificationSettingsFragment(app.notifications.settings.NotificationSettingsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      NotificationSettingsInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return instance;
    }

    private app.fragments.injection.AppSettingsFragment injectAppSettingsFragment(app.fragments.injection.AppSettingsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      AppSettingsInjector.setAnalyticsLogger(instance, (AnalyticsLogger) AppComponentImpl.analyticsLoggerProvider(componentImpl).get());
      // AppSettingsFragment reads preferencesProvider, while AccountFragment and
      // AttachImageBottomSheet read sharedPreferences(...). Treat them as separate sources
      // of SharedPreferences.
      AppSettingsInjector.setPreferences(instance, (SharedPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      AppSettingsInjector.setClock(instance, AppComponentImpl.clock(componentImpl));
      AppSettingsInjector.setSavedSearchRepository(instance, (SavedSearchRepository) AppComponentImpl.savedSearchProvider(componentImpl).get());
      return instance;
    }

    private com.valdadex.valdadex.screens.orderinformation.OrderInformationFragment injectOrderInformationFragment(com.valdadex.valdadex.screens.orderinformation.OrderInformationFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // The executor provider is queried a second time here. The two executor fields hold
      // the same object only if that provider hands out a shared instance.
      OrderInformationMembersInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    @Override
    public void injectSavedSearchesFragment(saved.SavedSearchesFragment fragment) {

    }

    @Override
    public void injectWalletFragment(wallet.WalletFragment fragment) {
      injectWalletFragment2(fragment);
    }

    private app.search.applied.AppliedRefinementsFragment injectAppliedRefinementsFragment(app.search.applied.AppliedRefinementsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    @Override
    public void injectSingleChoiceListBottomSheet(SingleChoiceListBottomSheet instance) {
    }

    private overview.OverviewFragment injectOverviewFragment(overview.OverviewFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    @Override
    public void injectFullScreenDialogFragment(com.valdadex.valdadex.components.FullScreenDialogFragment fragment) {

    }

    @Override
    public void injectListingImagesFragment(listing.ListingImagesFragment fragment) {

    }

    private app.messaging.attach.AttachImageBottomSheet injectAttachImageBottomSheet(app.messaging.attach.AttachImageBottomSheet instance) {
      ImagePickerInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      ImagePickerInjector.setDeepLinkHandler(instance, (DeepLinkHandler2) AppComponentImpl.deepLinkHandlerProvider(componentImpl).get());
      ImagePickerInjector.setPreferences(instance, (SharedPreferences) AppComponentImpl.sharedPreferences(componentImpl).get());
      return instance;
    }

    private photopicker.PhotoPickerBottomSheet injectPhotoPickerBottomSheet(photopicker.PhotoPickerBottomSheet instance) {
      PhotoListInjections.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return instance;
    }

    private app.autocomplete.SearchTabsFragment injectSearchTabsFragment(app.autocomplete.SearchTabsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private com.valdadex.valdadex.screens.imagesearch.ImageSearchDialog injectImageSearchDialog(com.valdadex.valdadex.screens.imagesearch.ImageSearchDialog instance) {
      // This is the same fragment-level CameraCapture binding that
      // injectAccountSettingsFragment uses.
      ImageSearchInjector.setCameraCapture(instance, (CameraCapture) fragmentBinding.get());
      ImageSearchInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return instance;
    }

    private app.autocomplete.AutoCompleteFragment injectAutoCompleteFragment(app.autocomplete.AutoCompleteFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      AutoCompleteInjector.setTranslationPolicy(instance, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      return instance;
    }

    private app.bid.PlaceBidBottomSheet injectPlaceBidBottomSheet(app.bid.PlaceBidBottomSheet instance) {
      // PlaceBidBottomSheet takes its Clock from clockProvider(...), not from clock(...).
      PlaceBidInjector.setClock(instance, (Clock) AppComponentImpl.clockProvider(componentImpl).get());
      return instance;
    }

    private tour.TourFragment injectTourFragment(tour.TourFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      TourFragmentInjector.setTourPopup(instance, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
      return instance;
    }

    private app.search.suggestions.PreviousSearchesFragment injectPreviousSearchesFragment(app.search.suggestions.PreviousSearchesFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.bid.BidConfirmDialogFragment injectBidConfirmDialogFragment(app.bid.BidConfirmDialogFragment instance) {
      // This dialog gets only an AccountManager, through BidConfirmInjector, and none of the
      // FragmentFieldSetters fields.
      BidConfirmInjector.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      return instance;
    }

    private app.feedback4.ShopInfoFragment injectShopInfoFragment(app.feedback4.ShopInfoFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // The executor is fetched twice, once for the base fields and once for
      // ShopInfoInjector. See injectOrderInformationFragment.
      ShopInfoInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    @Override
    public void injectFeedFragment(feed.FeedFragment fragment) {

    }

    private app.search.results.SearchResultsFragment injectSearchResultsFragment(app.search.results.SearchResultsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      SearchResultsInjector.setTranslationPolicy(instance, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      SearchResultsInjector.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.sharedFlowProvider(componentImpl).get());
      SearchResultsInjector.setSearchAutoApplyService(instance, (SearchAutoApplyService) AppComponentImpl.searchAutoApplyProvider(componentImpl).get());
      SearchResultsInjector.setTourPopup(instance, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
      SearchResultsInjector.setSearchRepository(instance, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
      // SearchResultsInjector gets its own executor lookup, separate from the one
      // FragmentFieldSetters received above.
      SearchResultsInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    @Override
    public void injectDeactivateAccountBottomSheet(DeactivateAccountBottomSheet instance) {
    }

    @Override
    public void injectItemListingFragment(ItemListingFragment instance) {
      injectItemListingFragmentMembers(instance);
    }

    @Override
    public void injectSavedSearchOnboardingBottomSheet(SavedSearchOnboardingBottomSheet instance) {
      injectSavedSearchOnboardingBottomSheetMembers(instance);
    }

    @Override
    public void injectLastChanceFragment(LastChanceFragment instance) {
      injectLastChanceFragmentMembers(instance);
    }

    @Override
    public void injectMakeOfferBottomSheet(MakeOfferBottomSheet instance) {
    }

    @Override
    public void injectShippingQrCodeSheet(ShippingQrCodeSheet instance) {
    }

    @Override
    public void injectLoginBottomSheet(LoginBottomSheet instance) {
    }

    @Override
    public void injectCancelDraftBottomSheet(CancelDraftBottomSheet instance) {
    }

    @Override
    public void injectOrderHistoryFragment(orderhistory.OrderHistoryFragment fragment) {
      injectOrderHistoryFragment2(fragment);
    }

    @Override
    public void injectThreadsFragment(ThreadsFragment fragment) {
      injectThreadsFragment2(fragment);
    }

    @Override
    public void injectGiftCardFragment(giftcards.GiftCardFragment fragment) {
      injectGiftCardFragment2(fragment);
    }

    @Override
    public void injectContactFragment(contact.ContactFragment fragment) {
      injectContactFragment2(fragment);
    }

    @Override
    public void injectImageZoomFragment(zoom.ImageZoomFragment fragment) {
      injectImageZoomFragment2(fragment);
    }

    @Override
    public void injectMessageListFragment(messages.MessageListFragment fragment) {
      injectMessageListFragment2(fragment);
    }

    private app.injection.PurchasedFragment injectPurchasedFragment(app.injection.PurchasedFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      PurchasedInjector.setSystemMessageSink(instance, (SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(componentImpl).get());
      return instance;
    }

    private results.SearchResultsFragment2 injectSearchResultsFragment2(results.SearchResultsFragment2 instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      SearchResultsInjector.setTranslationPolicy(instance, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      SearchResultsInjector.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.sharedFlowProvider(componentImpl).get());
      SearchResultsInjector.setSearchAutoApplyService(instance, (SearchAutoApplyService) AppComponentImpl.searchAutoApplyProvider(componentImpl).get());
      SearchResultsInjector.setTourPopup(instance, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
      SearchResultsInjector.setSearchRepository(instance, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
      SearchResultsInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.injection.WonPurchasesFragment injectWonPurchasesFragment(app.injection.WonPurchasesFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      FieldSetters.setListenerRegistry(instance, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      // This uses listSharedFlowProvider, a separate accessor from sharedFlowProvider, which
      // the search-results screens use.
      FieldSetters.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.listSharedFlowProvider(componentImpl).get());
      FieldSetters.setClock(instance, (Clock) AppComponentImpl.clockProvider(componentImpl).get());
      // The keyboard cache timer comes from calling createKeyboardCacheTimer() on every
      // injection, not from an AppComponentImpl provider.
      FieldSetters.setKeyboardCacheTimer(instance, createKeyboardCacheTimer());
      FieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // This clock comes straight from AppComponentImpl.clock(...), while
      // FieldSetters.setClock above uses clockProvider(...).get(). The two accessors are
      // distinct, so don't assume both fields hold the same object.
      WonPurchasesInjector.setClock(instance, AppComponentImpl.clock(componentImpl));
      return instance;
    }

    @Override
    public void injectVouchersFragment(vouchers.VouchersFragment fragment) {

    }

    private app.bidding.BidHistoryFragment injectBidHistoryFragment(app.bidding.BidHistoryFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private recommendations.RecommendationsFragment injectRecommendationsFragment(recommendations.RecommendationsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.bids.OngoingAuctionsFragment injectOngoingAuctionsFragment(app.bids.OngoingAuctionsFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      OngoingAuctionsInjector.setSystemMessageSink(instance, (SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void injectSaveTemplateBottomSheet(SaveTemplateBottomSheet instance) {
    }

    @Override
    public void injectPackagingFeeBottomSheet(PackagingFeeBottomSheet instance) {
    }

    @Override
    public void injectFavouriteSellersListFragment(FavouriteSellersListFragment instance) {
      injectFavouriteSellersListFragmentMembers(instance);
    }

    @Override
    public void injectUserFeedbackFragment(UserFeedbackFragment instance) {
      injectUserFeedbackFragmentMembers(instance);
    }

    @Override
    public void injectForSaleTabsFragment(ForSaleTabsFragment instance) {
      injectForSaleTabsFragmentMembers(instance);
    }

    private recommendations.PicksForYouFragment injectPicksForYouFragment(recommendations.PicksForYouFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      PicksForYouInjector.setOptInPrompts(instance, (OptInPrompts) AppComponentImpl.optInPromptsProvider(componentImpl).get());
      PicksForYouInjector.setRequestContainerProvider(instance, (RequestContainerProvider) AppComponentImpl.requestContainerProvider(componentImpl).get());
      PicksForYouInjector.setWishlistManager(instance, (WishlistManager) AppComponentImpl.wishlistManagerProvider(componentImpl).get());
      // The adapter is created by a call on every injection rather than taken from an
      // app-level provider.
      PicksForYouInjector.setRecommendationsAdapter(instance, createRecommendationsAdapter());
      PicksForYouInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.bids.ItemListFragment injectItemListFragment(app.bids.ItemListFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      FieldSetters.setListenerRegistry(instance, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      // This uses listSharedFlowProvider, matching injectWonPurchasesFragment and separate
      // from the search-results flow.
      FieldSetters.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.listSharedFlowProvider(componentImpl).get());
      FieldSetters.setClock(instance, (Clock) AppComponentImpl.clockProvider(componentImpl).get());
      FieldSetters.setKeyboardCacheTimer(instance, createKeyboardCacheTimer());
      FieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // As in injectWonPurchasesFragment, this clock comes from clock(...) and the
      // FieldSetters clock above from clockProvider(...). Keep them separate.
      ItemListInjector.setClock(instance, AppComponentImpl.clock(componentImpl));
      return instance;
    }

    private search.refinement.RefineLocationSheet injectRefineLocationSheet(search.refinement.RefineLocationSheet instance) {
      // This sheet receives only the NearbyLocationManager. The other location consumer
      // here, NearMeFragment, gets the same provider.
      RefineLocationInjector.setNearbyLocationManager(instance, (NearbyLocationManager) AppComponentImpl.nearbyLocationManagerProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void injectBrowseSaveSearchOnboardingBottomSheet(
        BrowseSaveSearchOnboardingBottomSheet instance) {
      injectBrowseSaveSearchOnboardingBottomSheetMembers(instance);
    }

    private app.fragments.RefinePriceFragment injectRefinePriceFragment(app.fragments.RefinePriceFragment instance) {
      RefinePriceInjector.setListenerRegistry(instance, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void injectBulkRestartConfirmationBottomSheet(BulkRestartConfirmationBottomSheet instance) {
    }

    @Override
    public void injectDeveloperOptionsFragment(DeveloperOptionsFragment instance) {
    }

    @Override
    public void injectAliasEditFragment(AliasEditFragment instance) {
    }

    @Override
    public void injectDeleteTemplateBottomSheet(DeleteTemplateBottomSheet instance) {
    }

    @Override
    public void injectSellingTabsFragment(SellingTabsFragment instance) {
      injectSellingTabsFragmentMembers(instance);
    }

    private app.pribelia.BuyingFragment injectBuyingFragment(app.pribelia.BuyingFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      SettingsInjector.setPreferences(instance, (SharedPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
      SettingsInjector.setSettings(instance, (DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void injectStartDisputeBottomSheetFragment(StartDisputeBottomSheetFragment instance) {
    }

    private app.fragment.AttributeSearchDialog injectAttributeSearchDialog(app.fragment.AttributeSearchDialog instance) {
      AttributeSearchInjector.setListenerRegistry(instance, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      return instance;
    }

    private campaign.CampaignFragment injectCampaignFragment(campaign.CampaignFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      // CampaignFragment takes the same SearchResultsInjector fields as the search-results
      // fragments. Keep these lists in step.
      SearchResultsInjector.setTranslationPolicy(instance, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      SearchResultsInjector.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.sharedFlowProvider(componentImpl).get());
      SearchResultsInjector.setSearchAutoApplyService(instance, (SearchAutoApplyService) AppComponentImpl.searchAutoApplyProvider(componentImpl).get());
      SearchResultsInjector.setTourPopup(instance, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
      SearchResultsInjector.setSearchRepository(instance, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
      SearchResultsInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.report.ReportReasonFragment injectReportReasonFragment(app.report.ReportReasonFragment instance) {
      ReportReasonInjector.setListenerRegistry(instance, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      ReportReasonInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.cardverification.CardVerificationFragment injectCardVerificationFragment(app.cardverification.CardVerificationFragment instance) {
      // CardVerificationFragment sets the account manager and session store through its own
      // injector, not through FragmentFieldSetters, and it receives no executor.
      CardVerificationInjector.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      CardVerificationInjector.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      return instance;
    }

    private resell.ResellBottomSheet injectResellBottomSheet(resell.ResellBottomSheet instance) {
      ResellInjector.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      ResellInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    private app.search.category.CategoriesFragment injectCategoriesFragment(app.search.category.CategoriesFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    @Override
    public void injectBottomSheetFragment(com.valdadex.valdadex.components.BottomSheetFragment fragment) {

    }

    @Override
    public void injectAboutFragment(about.AboutFragment fragment) {

    }

    @Override
    public void injectBidsFragment(bids.BidsFragment fragment) {

    }

    /**
     * The public entry point delegates to the private helper that does the member-by-member
     * injection.
     */
    @Override
    public void injectCountdownFragment(countdown.CountdownFragment fragment) {
      injectCountdownFragment2(fragment);
    }

    @Override
    public void injectInspirationFragment(com.valdadex.valdadex.screens.cause.inspiration.InspirationFragment fragment) {
      injectInspirationFragment2(fragment);
    }

    @Override
    public void injectCountdownDetailsFragment(countdown.CountdownDetailsFragment fragment) {
      injectCountdownDetailsFragment2(fragment);
    }

    @Override
    public void injectImageSearchFragment(com.valdadex.valdadex.screens.imagesearch.ImageSearchFragment fragment) {
      injectImageSearchFragment2(fragment);
    }

    @Override
    public void injectOneTimePasswordBottomSheet(OneTimePasswordBottomSheet instance) {
    }

    @Override
    public void injectFavoriteSellersFragment(FavoriteSellersFragment instance) {
      injectFavoriteSellersFragmentMembers(instance);
    }

    @Override
    public void injectCombinedShippingOnboardingSheet(CombinedShippingOnboardingSheet instance) {
    }

    @Override
    public void injectVerificationBottomSheet(VerificationBottomSheet instance) {
    }

    @Override
    public void injectNotificationTroubleshootFragment(NotificationTroubleshootFragment instance) {
      injectTroubleshootFragment(instance);
    }

    @Override
    public void injectFavoritesFragment(favorites.FavoritesFragment fragment) {
      injectFavoritesFragment2(fragment);
    }

    @Override
    public void injectReviewsFragment(reviews.ReviewsFragment fragment) {
      injectReviewsFragment2(fragment);
    }

    @Override
    public void injectShippingFragment(shipping.ShippingFragment fragment) {
      injectShippingFragment2(fragment);
    }

    @Override
    public void injectCheckoutFragment(checkout.CheckoutFragment fragment) {
      injectCheckoutFragment2(fragment);
    }

    @Override
    public void injectOnboardingFragment(app.evvovia.OnboardingFragment fragment) {

    }

    @Override
    public void injectSyiPublishedExtrasFragment(SyiPublishedExtrasFragment instance) {
    }

    @Override
    public void injectChatFragment2(ChatFragment instance) {
      injectChatFragment(instance);
    }

    @Override
    public void injectPhotoPickerFragment(photos.PhotoPickerFragment fragment) {

    }

    @Override
    public void injectAlertsFragment(alerts.AlertsFragment fragment) {

    }

    private search.SearchFragment injectSearchFragment(search.SearchFragment instance) {
      FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
      FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      SearchInjector.setTogglesRepository(instance, (TogglesRepository) AppComponentImpl.togglesRepositoryProvider(componentImpl).get());
      SearchInjector.setRequestContainerProvider(instance, (RequestContainerProvider) AppComponentImpl.requestContainerProvider(componentImpl).get());
      SearchInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      SearchInjector.setWishlistManager(instance, (WishlistManager) AppComponentImpl.wishlistManagerProvider(componentImpl).get());
      SearchInjector.setSearchRepository(instance, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
      SearchInjector.setTextResources(instance, (TextResources) AppComponentImpl.textResourcesProvider(componentImpl).get());
      SearchInjector.setTranslationPolicy(instance, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      // This uses sharedFlowProvider2, not the sharedFlowProvider given to the
      // search-results screens. The MutableSharedFlow cast is raw, so element types are not
      // checked here.
      SearchInjector.setSharedFlow(instance, (MutableSharedFlow) AppComponentImpl.sharedFlowProvider2(componentImpl).get());
      SearchInjector.setKeyboardCacheTimer(instance, createKeyboardCacheTimer());
      SearchInjector.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
      return instance;
    }

    /**
     * Only the PermissionRequester is set. This sheet receives none of the common fragment
     * fields.
     */
    private EmailLoginBottomSheet injectEmailLoginBottomSheet(EmailLoginBottomSheet bottomSheet) {
      EmailSettingsFragmentInjections.injectPermissionRequester(bottomSheet, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return bottomSheet;
    }

    /**
     * The same search base fields as injectSearchFragment, followed by cause-specific fields
     * instead of PreviousSearchRepository.
     */
    private CauseFragment injectCauseFragment(CauseFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      SearchFragmentBaseInjections.injectTranslationPolicy(fragment, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
      SearchFragmentBaseInjections.injectSearchEvents(fragment, (MutableSharedFlow) AppComponentImpl.searchEventsProvider(componentImpl).get());
      SearchFragmentBaseInjections.injectSearchAutoApplyService(fragment, (SearchAutoApplyService) AppComponentImpl.searchAutoApplyServiceProvider(componentImpl).get());
      SearchFragmentBaseInjections.injectTourPopup(fragment, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
      SearchFragmentBaseInjections.injectSearchRepository(fragment, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
      SearchFragmentBaseInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      CauseFragmentInjections.injectCauseRepository(fragment, (CauseRepository) AppComponentImpl.causeRepositoryProvider(componentImpl).get());
      CauseFragmentInjections.injectFirebaseAuthClient(fragment, (FirebaseAuthClient) AppComponentImpl.firebaseAuthClientProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectSchedulePickerFragment(SchedulePickerFragment instance) {
    }

    @Override
    public void injectCausesPickerFragment(CausesPickerFragment instance) {
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passing self ties the new builder to this fragment's component. Views built from it then
      // reach this fragment's bindings rather than another fragment's.
      return new ViewWithFragmentComponentBuilderImpl(componentImpl, activityRetainedImpl, activityImpl, self);
    }

    private SavedSearchesNotificationOnboardingBottomSheet injectSavedSearchesNotificationOnboardingBottomSheet(SavedSearchesNotificationOnboardingBottomSheet bottomSheet) {
      OnboardingBottomSheetInjections.injectPermissionRequester(bottomSheet, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return bottomSheet;
    }

    /**
     * Only the three fields shared by most fragments: session store, account manager and local
     * store.
     */
    private CausesFragment injectCausesFragment(CausesFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private SavedSearchesSettingsBottomSheet injectSavedSearchesSettingsBottomSheet(SavedSearchesSettingsBottomSheet bottomSheet) {
      SavedSearchesSettingsInjections.injectPermissionRequester(bottomSheet, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return bottomSheet;
    }

    @Override
    public void injectFragmentComponent(FragmentComponent instance) {
      injectFragmentComponentMembers(instance);
    }

    @Override
    public void injectTorleVikFragment(TorleVikFragment instance) {
    }

    @Override
    public void injectShippingBottomSheet(ShippingBottomSheet instance) {
    }

    @Override
    public void injectShippingRegionBottomSheet(ShippingRegionBottomSheet instance) {
    }

    @Override
    public void injectCausesPickerResultsFragment(CausesPickerResultsFragment instance) {
    }

    @Override
    public void injectMapRefinementFragment(MapRefinementFragment instance) {
      injectMapRefinementFragmentMembers(instance);
    }

    @Override
    public void injectDiscountBottomSheet(DiscountBottomSheet instance) {
    }

    private CauseInspirationFragment injectCauseInspirationFragment(CauseInspirationFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      CauseInspirationInjections.injectListenerRegistry(fragment, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      CauseInspirationInjections.injectCauseRepository(fragment, (CauseRepository) AppComponentImpl.causeRepositoryProvider(componentImpl).get());
      return fragment;
    }

    private SellingTemplatesFragment injectSellingTemplatesFragment(SellingTemplatesFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      ChooserSheetHelper.injectUserSalesManager(fragment, (UserSalesManager) AppComponentImpl.userSalesManagerProvider(componentImpl).get());
      return fragment;
    }

    /**
     * No members are set on a ConfirmBottomSheet; the call returns without touching the instance.
     */
    @Override
    public void injectConfirmBottomSheet(ConfirmBottomSheet instance) {
    }

    private ChatBottomSheet injectChatBottomSheet(ChatBottomSheet bottomSheet) {
      BottomSheetFieldInjections.injectListenerRegistry(bottomSheet, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      BottomSheetFieldInjections.injectChatSessionStore(bottomSheet, (ChatSessionStore) AppComponentImpl.chatSessionStoreProvider(componentImpl).get());
      return bottomSheet;
    }

    private SecuritySettingsFragment injectSecuritySettingsFragment(SecuritySettingsFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      // This gets the default SharedPreferences, not the settings preferences that
      // CompressedHomeFragment and SyiEditFragment receive.
      PreferencesBindings.injectSharedPreferences(fragment, (SharedPreferences) AppComponentImpl.defaultPreferencesProvider(componentImpl).get());
      return fragment;
    }

    private ChatFragment injectChatFragment(ChatFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      ChatFragmentFieldInjections.injectChatSessionStore(fragment, (ChatSessionStore) AppComponentImpl.chatSessionStoreProvider(componentImpl).get());
      ChatFragmentFieldInjections.injectListenerRegistry(fragment, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      return fragment;
    }

    private SellItemBottomSheet injectSellItemBottomSheet(SellItemBottomSheet bottomSheet) {
      FieldSetters.injectUserAccountManager(bottomSheet, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FieldSetters.injectLocalStore(bottomSheet, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return bottomSheet;
    }

    private LanvoTecFragment injectLanvoTecFragment(LanvoTecFragment fragment) {
      // The adapter is built by createLanvoTecAdapter during injection rather than taken
      // from a provider.
      LanvoTecInjections.injectLanvoTecAdapter(fragment, createLanvoTecAdapter());
      return fragment;
    }

    @Override
    public void injectFetchTemplateBottomSheet(FetchTemplateBottomSheet instance) {
    }

    private SellerSettingsFragment2 injectSellerSettingsFragment2(SellerSettingsFragment2 fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private CompressedHomeFragment injectCompressedHomeFragment(CompressedHomeFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      CompressedHomeInjections.injectHomeFeedRepository(fragment, (HomeFeedRepository) AppComponentImpl.homeFeedRepositoryProvider(componentImpl).get());
      // Two SharedPreferences bindings are used here: the settings preferences here and the
      // default preferences two lines below. Both have the same static type, so swapping the
      // providers would still compile and only change which store the fragment reads.
      CompressedHomeInjections.injectSettingsPreferences(fragment, (SharedPreferences) AppComponentImpl.settingsPreferencesProvider(componentImpl).get());
      // newNavigator is called once for each injection, as in the other fragments that
      // receive a navigator.
      CompressedHomeInjections.injectNavigator(fragment, AppComponentImpl.newNavigator(componentImpl));
      CompressedHomeInjections.injectDefaultPreferences(fragment, (SharedPreferences) AppComponentImpl.defaultPreferencesProvider(componentImpl).get());
      CompressedHomeInjections.injectDeepLinkManager(fragment, (DeepLinkManager) AppComponentImpl.deepLinkManagerProvider(componentImpl).get());
      CompressedHomeInjections.injectSellingRepository(fragment, (SellingRepository) AppComponentImpl.sellingRepositoryProvider(componentImpl).get());
      CompressedHomeInjections.injectFirebaseAuthClient(fragment, (FirebaseAuthClient) AppComponentImpl.firebaseAuthClientProvider(componentImpl).get());
      return fragment;
    }

    private SellingFragment injectSellingFragment(SellingFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectProfileFragment(profile.ProfileFragment fragment) {
      injectProfileFragment2(fragment);
    }

    @Override
    public void injectSplashFragment(splash.SplashFragment fragment) {

    }

    @Override
    public void injectIntroFragment(intro.IntroFragment fragment) {

    }

    @Override
    public void injectPromotionsFragment(promotions.PromotionsFragment fragment) {

    }

    @Override
    public void injectItemListingDetails(itemdetails.ItemListingDetails fragment) {
      injectItemListingDetails2(fragment);
    }

    @Override
    public void injectPayoutsFragment(payouts.PayoutsFragment fragment) {
      injectPayoutsFragment2(fragment);
    }

    @Override
    public void injectContainerFragment(base.ContainerFragment fragment) {
      injectContainerFragment2(fragment);
    }

    @Override
    public void injectListingFormStartFragment(listingform.ListingFormStartFragment fragment) {

    }

    @Override
    public void injectInvoicesFragment(invoices.InvoicesFragment fragment) {

    }

    @Override
    public void injectHistoryFragment(history.HistoryFragment fragment) {

    }

    @Override
    public void injectLanguageFragment(languages.LanguageFragment fragment) {

    }

    private ConnectSocialBottomSheet injectConnectSocialBottomSheet(ConnectSocialBottomSheet bottomSheet) {
      ConnectSocialInjections.injectUserAccountManager(bottomSheet, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      ConnectSocialInjections.injectApplicationScope(bottomSheet, (CoroutineScope) AppComponentImpl.applicationScopeProvider(componentImpl).get());
      return bottomSheet;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      SettingsInjections.injectSettingsRepository(fragment, (SettingsRepository) AppComponentImpl.settingsRepositoryProvider(componentImpl).get());
      SettingsInjections.injectSessionRepository(fragment, (SessionRepository) AppComponentImpl.sessionRepositoryProvider(componentImpl).get());
      SettingsInjections.injectPreviousSearchRepository(fragment, (PreviousSearchRepository) AppComponentImpl.previousSearchRepositoryProvider(componentImpl).get());
      // CategoryHistoryApi is read from the activity-retained component, not the application
      // component. Its lifetime follows the retained scope, which outlives configuration
      // changes but not the application.
      SettingsInjections.injectCategoryHistoryApi(fragment, (CategoryHistoryApi) ActivityRetainedComponentImpl.categoryHistoryApiProvider(activityRetainedImpl).get());
      SettingsInjections.injectRealmKotlinMeta(fragment, (RealmKotlinMeta) AppComponentImpl.realmKotlinMetaProvider(componentImpl).get());
      SettingsInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private DeveloperSettingsFragment injectDeveloperSettingsFragment(DeveloperSettingsFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      // Default SharedPreferences, the same binding SecuritySettingsFragment and
      // ThreadsFragment2 receive.
      DeveloperSettingsInjections.injectSharedPreferences(fragment, (SharedPreferences) AppComponentImpl.defaultPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectImageSearchFragment2(ImageSearchFragment2 instance) {
      injectImageSearchFragment(instance);
    }

    @Override
    public void injectSyiFeesFragment(SyiFeesFragment fragment) {

    }

    @Override
    public void injectSortFragment(sorting.SortFragment fragment) {

    }

    @Override
    public void injectReceiptFragment(receipts.ReceiptFragment fragment) {
      injectReceiptFragment2(fragment);
    }

    @Override
    public void injectLocationFragment(location.LocationFragment fragment) {

    }

    @Override
    public void injectToggleFragment(ToggleFragment fragment) {
      injectToggleFragment2(fragment);
    }

    @Override
    public void injectOrdersFragment(orders.OrdersFragment fragment) {

    }

    @Override
    public void injectYoungFragment(com.valdadex.valdadex.screens.young.YoungFragment fragment) {
      injectYoungFragment2(fragment);
    }

    @Override
    public void injectRatingFragment(rating.RatingFragment fragment) {

    }

    @Override
    public void injectPreferencesFragment(preferences.PreferencesFragment fragment) {
      injectPreferencesFragment2(fragment);
    }

    @Override
    public void injectRefundFragment(refunds.RefundFragment fragment) {

    }

    @Override
    public void injectDealsFragment(deals.DealsFragment fragment) {

    }

    @Override
    public void injectThreadFragment(com.valdadex.valdadex.screens.messaging.threads.ThreadFragment fragment) {
      injectThreadFragment2(fragment);
    }

    @Override
    public void injectPelvaVanDialog(PelvaVanDialog instance) {
    }

    @Override
    public void injectVerificationFragment(verification.VerificationFragment fragment) {

    }

    @Override
    public void injectInviteFragment(invite.InviteFragment fragment) {

    }

    @Override
    public void injectBundleFragment(bundles.BundleFragment fragment) {

    }

    /**
     * Fragments reuse the activity's ViewModel factory source, so ViewModels requested from a
     * fragment and from its activity come from the same factory setup.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectInfoFragment(com.valdadex.valdadex.components.InfoFragment fragment) {
      injectInfoFragment2(fragment);
    }

    @Override
    public void injectKeywordFragment(keywords.KeywordFragment fragment) {
      injectKeywordFragment2(fragment);
    }

    @Override
    public void injectDeliveryFragment(delivery.DeliveryFragment fragment) {

    }

    @Override
    public void injectSyiPublishedFeesFragment(SyiPublishedFeesFragment fragment) {

    }

    private RefinementFragment injectRefinementFragment(RefinementFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private DeveloperToolsFragment injectDeveloperToolsFragment(DeveloperToolsFragment fragment) {
      DeveloperToolsInjections.injectDeveloperOptions(fragment, (DeveloperOptions) AppComponentImpl.developerOptionsProvider(componentImpl).get());
      return fragment;
    }

    private SoldFragment injectSoldFragment(SoldFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      SoldFragmentInjections.injectNavigator(fragment, AppComponentImpl.newNavigator(componentImpl));
      SoldFragmentInjections.injectSoldItemsRepository(fragment, (SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(componentImpl).get());
      SoldFragmentInjections.injectSystemMessageSink(fragment, (SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectPricingFragment(com.valdadex.valdadex.syi.pricing.PricingFragment fragment) {

    }

    @Override
    public void injectNewsFragment(news.NewsFragment fragment) {
      injectNewsFragment2(fragment);
    }

    /**
     * This entry point takes a SearchRepository, not a fragment type, even though the parameter is
     * named fragment.
     */
    @Override
    public void injectSearchRepository(app.search2.SearchRepository fragment) {
      injectSearchRepository2(fragment);
    }

    @Override
    public void injectMessageComposeFragment(messages.MessageComposeFragment fragment) {
      injectMessageComposeFragment2(fragment);
    }

    @Override
    public void injectFilterFragment(filters.FilterFragment fragment) {
      injectFilterFragment2(fragment);
    }

    @Override
    public void injectPaymentMethodFragment(payment.PaymentMethodFragment fragment) {
      injectPaymentMethodFragment2(fragment);
    }

    @Override
    public void injectFollowersFragment(followers.FollowersFragment fragment) {

    }

    @Override
    public void injectStoryFragment(stories.StoryFragment fragment) {

    }

    @Override
    public void injectCarrierFragment(carriers.CarrierFragment fragment) {

    }

    private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      DiscoveryInjections.injectCauseRepository(fragment, (CauseRepository) AppComponentImpl.causeRepositoryProvider(componentImpl).get());
      DiscoveryInjections.injectNavigator(fragment, AppComponentImpl.newNavigator(componentImpl));
      DiscoveryInjections.injectDeepLinkManager(fragment, (DeepLinkManager) AppComponentImpl.deepLinkManagerProvider(componentImpl).get());
      DiscoveryInjections.injectDeepLinkHandler(fragment, (DeepLinkHandler2) AppComponentImpl.deepLinkHandlerProvider(componentImpl).get());
      DiscoveryInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      DiscoveryInjections.injectFirebaseAuthClient(fragment, (FirebaseAuthClient) AppComponentImpl.firebaseAuthClientProvider(componentImpl).get());
      return fragment;
    }

    private SoldItemsFragment injectSoldItemsFragment(SoldItemsFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      ListFragmentInjections.injectListenerRegistry(fragment, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      // Item events arrive as a raw MutableSharedFlow, so the element type is not checked
      // here.
      ListFragmentInjections.injectItemEvents(fragment, (MutableSharedFlow) AppComponentImpl.itemEventsProvider(componentImpl).get());
      ListFragmentInjections.injectSellingRepository(fragment, (SellingRepository) AppComponentImpl.sellingRepositoryProvider(componentImpl).get());
      // The list adapter is made by createItemListAdapter for each injection rather than
      // taken from a provider.
      ListFragmentInjections.injectItemListAdapter(fragment, createItemListAdapter());
      ListFragmentInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      SoldItemsInjections.injectNavigator(fragment, AppComponentImpl.newNavigator(componentImpl));
      return fragment;
    }

    private CydaViaBottomSheet injectCydaViaBottomSheet(CydaViaBottomSheet bottomSheet) {
      EditSavedSearchInjections.injectPermissionRequester(bottomSheet, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      return bottomSheet;
    }

    private BrowseFragment injectBrowseFragment(BrowseFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      BrowseFragmentInjections.injectListenerRegistry(fragment, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      BrowseFragmentInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private SelectionBottomSheet injectSelectionBottomSheet(SelectionBottomSheet bottomSheet) {
      // Selection events arrive as a raw MutableSharedFlow. The sheet gets no common
      // fragment fields, only these two.
      SelectionBottomSheetInjections.injectSelectionEvents(bottomSheet, (MutableSharedFlow) AppComponentImpl.selectionEventsProvider(componentImpl).get());
      SelectionBottomSheetInjections.injectUserAccountManager(bottomSheet, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      return bottomSheet;
    }

    /**
     * Only the listener registry is set, with none of the common fragment fields.
     */
    private SyiDetailsFragment injectSyiDetailsFragment(SyiDetailsFragment fragment) {
      SyiDetailsInjections.injectListenerRegistry(fragment, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectMemberFragment(members.MemberFragment fragment) {
      injectMemberFragment2(fragment);
    }

    private EmailSettingsFragment injectEmailSettingsFragment(EmailSettingsFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectLeaveFeedbackBottomSheet(LeaveFeedbackBottomSheet instance) {
      injectLeaveFeedbackBottomSheetMembers(instance);
    }

    @Override
    public void injectBlockUserFragment(BlockUserFragment instance) {
    }

    private SyiEditFragment injectSyiEditFragment(SyiEditFragment fragment) {
      // Uses the settings SharedPreferences, not the default ones.
      SyiEditInjections.injectSettingsPreferences(fragment, (SharedPreferences) AppComponentImpl.settingsPreferencesProvider(componentImpl).get());
      SyiEditInjections.injectListingDraftStore(fragment, (ListingDraftStore) AppComponentImpl.listingDraftStoreProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectSellerSettingsFragment(SellerSettingsFragment instance) {
    }

    @Override
    public void injectShippingSettingsBottomSheet(ShippingSettingsBottomSheet instance) {
    }

    @Override
    public void injectDeveloperMenuFragment(DeveloperMenuFragment instance) {
      injectDeveloperMenuFragmentMembers(instance);
    }

    private EventsFragment injectEventsFragment(EventsFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      EventsInjections.injectDeepLinkManager(fragment, (DeepLinkManager) AppComponentImpl.deepLinkManagerProvider(componentImpl).get());
      // The SellingStatusSource here is taken from the selling repository provider, not from
      // a provider of its own. Whatever that provider returns must also implement
      // SellingStatusSource, or this cast throws ClassCastException when the fragment is
      // injected.
      EventsInjections.injectSellingStatusSource(fragment, (SellingStatusSource) AppComponentImpl.sellingRepositoryProvider(componentImpl).get());
      return fragment;
    }

    private SyiPhotosFragment injectSyiPhotosFragment(SyiPhotosFragment fragment) {
      SyiPhotosFragmentMembers.injectPermissionRequester(fragment, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
      SyiPhotosFragmentMembers.injectPhotoPicker(fragment, (PhotoPicker) AppComponentImpl.photoPickerProvider(componentImpl).get());
      return fragment;
    }

    private FavouriteSellersFragment injectFavouriteSellersFragment(FavouriteSellersFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      // LocalStore is written twice, once by FragmentFieldSetters and once by
      // FavouriteSellersInjections.
      FavouriteSellersInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      FavouriteSellersInjections.injectFavouriteSellerService(fragment, (FavouriteSellerService) AppComponentImpl.favouriteSellerServiceProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectOptInDialogFragment(OptInDialogFragment instance) {
    }

    private ListingPreviewFragment injectListingPreviewFragment(ListingPreviewFragment fragment) {
      ListingPreviewInjections.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      return fragment;
    }

    private SellerListFragment injectSellerListFragment(SellerListFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private PublishConfirmFragment injectPublishConfirmFragment(PublishConfirmFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      PublishConfirmInjections.injectSellingRepository(fragment, (SellingRepository) AppComponentImpl.sellingRepositoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectHelpFragment(help.HelpFragment fragment) {
      injectHelpFragment2(fragment);
    }

    @Override
    public void injectShopAboutFragment(shop.ShopAboutFragment fragment) {

    }

    @Override
    public void injectListingFormFragment(listingform.ListingFormFragment fragment) {
      injectListingFormFragment2(fragment);
    }

    /**
     * Like the search repository entry point, this injects a non-fragment type through the
     * fragment component.
     */
    @Override
    public void injectUserSalesManager(sales.UserSalesManager fragment) {
      injectUserSalesManager2(fragment);
    }

    @Override
    public void injectSybeRiaFragment(com.valdadex.valdadex.syi.syberia.SybeRiaFragment fragment) {
      injectSybeRiaFragment2(fragment);
    }

    @Override
    public void injectWelcomeFragment(welcome.WelcomeFragment fragment) {

    }

    private FollowedSellersFragment injectFollowedSellersFragment(FollowedSellersFragment fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      FieldInjector.injectCampaignRepository(fragment, (CampaignRepository) AppComponentImpl.campaignRepositoryProvider(componentImpl).get());
      FieldInjector.injectPresenceTracker(fragment, (PresenceTracker) AppComponentImpl.presenceTrackerProvider(componentImpl).get());
      // The sellers adapter is made by createSellersAdapter during injection.
      FieldInjector.injectSellersAdapter(fragment, createSellersAdapter());
      return fragment;
    }

    private ThreadsFragment2 injectThreadsFragment2(ThreadsFragment2 fragment) {
      FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
      FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
      FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      // The data source, the helper and the navigator come from factory methods on the
      // application component rather than from its providers.
      ThreadsBaseFieldInjector.injectThreadsDataSource(fragment, AppComponentImpl.newThreadsDataSource(componentImpl));
      ThreadsBaseFieldInjector.injectThreadsHelper(fragment, AppComponentImpl.newThreadsHelper(componentImpl));
      ThreadsBaseFieldInjector.injectNavigator(fragment, AppComponentImpl.newNavigator(componentImpl));
      ThreadsBaseFieldInjector.injectSharedPreferences(fragment, (SharedPreferences) AppComponentImpl.defaultPreferencesProvider(componentImpl).get());
      ThreadsBaseFieldInjector.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
      return fragment;
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment fragment) {
      FeedbackInjections.injectListenerRegistry(fragment, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void injectNorviRioBottomSheet(NorviRioBottomSheet instance) {
    }

    @Override
    public void injectCommitToPurchaseBottomSheet(CommitToPurchaseBottomSheet instance) {
    }
    /**
     * Assigned only in initialize(); it stays null until initialize() has run.
     */
    private Fi.e_2 locationPermissionHandlerProvider;
    private final FragmentComponentImpl fragmentComponentImpl = this;
    private Provider<app.core.CameraCapture> cameraCaptureProvider;

    private final AppComponentImpl appComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    private final AppComponentImpl componentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityImpl;

    /**
     * Provider for PermissionHandler, backed by SwitchingProvider with id 0.
     */
    private Provider permissionHandlerProvider;

    private final FragmentComponentImpl self = this;

    private final Fragment fragment;

    private FragmentComponentImpl(AppComponentImpl componentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl, Fragment fragment) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
      this.fragment = fragment;
      // initialize runs last, after every field is assigned. Anything it creates from this
      // instance therefore already sees the parent components and the fragment.
      initialize(fragment);
    }

    /**
     * Base-class members are set before the subclass's own members. Dispatchers are injected
     * twice, once through the base injector and once through the subclass injector, so each
     * class's field gets a value.
     */
    private ThreadsFragment injectThreadsFragment2(ThreadsFragment instance) {
      // Each provider is read with get() at injection time, so the instance comes from whatever
      // scope that provider has in the app component.
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      messaging.ThreadsFragment_MembersInjector.injectPreferences(instance, appComponentImpl.sharedPreferencesProvider.get());
      messaging.ThreadsFragment_MembersInjector.injectInboxRepository(instance, appComponentImpl.inboxRepositoryProvider.get());
      messaging.ThreadsFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    /**
     * Only the snackbar presenter is set, and no base-class members. This entry point does not
     * fill the user session store, screen tracker or dispatchers for this type.
     */
    private filters.FilterFragment injectFilterFragment2(filters.FilterFragment instance) {
      filters.FilterFragment_MembersInjector.injectSnackbarPresenter(instance, appComponentImpl.snackbarPresenterProvider.get());
      return instance;
    }

    /**
     * The toggle repository is the only member set for this fragment.
     */
    private ToggleFragment injectToggleFragment2(ToggleFragment instance) {
      syitoggle.ToggleFragment_MembersInjector.injectToggleRepository(instance, appComponentImpl.toggleRepositoryProvider.get());
      return instance;
    }

    private optin.OptInFragment injectOptInFragment2(optin.OptInFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      optin.OptInFragment_MembersInjector.injectOptInPrompts(instance, appComponentImpl.optInPromptsProvider.get());
      return instance;
    }

    private base.ContainerFragment injectContainerFragment2(base.ContainerFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    private optin.NotificationOptInFragment injectNotificationOptInFragment2(optin.NotificationOptInFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      // Screen fragments take a second layer of base members after the plain base fragment's
      // three. Snackbar, event flow, clock, keyboard cache timer and dispatchers are all set
      // before the fragment's own settings navigator.
      base.BaseScreenFragment_MembersInjector.injectSnackbarPresenter(instance, appComponentImpl.snackbarPresenterProvider.get());
      base.BaseScreenFragment_MembersInjector.injectEventFlow(instance, appComponentImpl.eventFlowProvider.get());
      base.BaseScreenFragment_MembersInjector.injectClock(instance, appComponentImpl.clockProvider.get());
      // The keyboard cache timer comes from a method on this fragment component, not from an
      // app-level provider.
      base.BaseScreenFragment_MembersInjector.injectKeyboardCacheTimer(instance, keyboardCacheTimer());
      base.BaseScreenFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      // The settings navigator is obtained by calling a method on the app component, not through a
      // provider field.
      optin.NotificationOptInFragment_MembersInjector.injectSettingsNavigator(instance, appComponentImpl.settingsNavigator());
      return instance;
    }

    private com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootFragment injectTroubleshootFragment2(com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    private com.valdadex.valdadex.screens.imagesearch.ImageSearchResultsFragment injectImageSearchResultsFragment2(com.valdadex.valdadex.screens.imagesearch.ImageSearchResultsFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      // Dispatchers are set through the base injector and again through this fragment's own
      // injector, which also receives a keyboard cache timer without the screen-fragment base
      // layer.
      visualsearch.ImageSearchResultsFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      visualsearch.ImageSearchResultsFragment_MembersInjector.injectKeyboardCacheTimer(instance, keyboardCacheTimer());
      return instance;
    }

    private com.valdadex.valdadex.developersettings.DeveloperSettingsFragment injectDeveloperSettingsFragment2(com.valdadex.valdadex.developersettings.DeveloperSettingsFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      // This injects developer preferences, not the shared preferences used by the threads screen.
      devsettings.DeveloperSettingsFragment_MembersInjector.injectPreferences(instance, appComponentImpl.developerPreferencesProvider.get());
      return instance;
    }

    private com.valdadex.valdadex.syi.syberia.SybeRiaFragment injectSybeRiaFragment2(com.valdadex.valdadex.syi.syberia.SybeRiaFragment instance) {
      // Only a permission requester is set. The camera capture binding in SwitchingProvider reads
      // from the same app-level permission requester provider.
      camera.SybeRiaFragment_MembersInjector.injectPermissionRequester(instance, appComponentImpl.permissionRequesterProvider.get());
      return instance;
    }

    private reviews.ReviewPromptFragment injectReviewPromptFragment2(reviews.ReviewPromptFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      reviews.ReviewPromptFragment_MembersInjector.injectOptInPrompts(instance, appComponentImpl.optInPromptsProvider.get());
      return instance;
    }

    private countdown.CountdownFragment injectCountdownFragment2(countdown.CountdownFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      countdown.CountdownFragment_MembersInjector.injectClock(instance, appComponentImpl.clockProvider.get());
      return instance;
    }

    private reviews.ReviewsFragment injectReviewsFragment2(reviews.ReviewsFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      base.BaseScreenFragment_MembersInjector.injectSnackbarPresenter(instance, appComponentImpl.snackbarPresenterProvider.get());
      base.BaseScreenFragment_MembersInjector.injectEventFlow(instance, appComponentImpl.eventFlowProvider.get());
      base.BaseScreenFragment_MembersInjector.injectClock(instance, appComponentImpl.clockProvider.get());
      // The same screen-fragment base sequence as the notification opt-in fragment, followed by
      // two review-specific repositories.
      base.BaseScreenFragment_MembersInjector.injectKeyboardCacheTimer(instance, keyboardCacheTimer());
      base.BaseScreenFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      reviews.ReviewsFragment_MembersInjector.injectFeedbackRepository(instance, appComponentImpl.feedbackRepositoryProvider.get());
      reviews.ReviewsFragment_MembersInjector.injectReviewRepository(instance, appComponentImpl.reviewRepositoryProvider.get());
      return instance;
    }

    private campaign.CampaignFragment injectCampaignFragment2(campaign.CampaignFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      // CampaignFragment is filled through ItemListingDetails' injector. Every item-details member
      // is set on it, so a change to the members of ItemListingDetails changes what this fragment
      // receives.
      itemdetails.ItemListingDetails_MembersInjector.injectBannerRepository(instance, appComponentImpl.bannerRepositoryProvider.get());
      itemdetails.ItemListingDetails_MembersInjector.injectRefreshFlow(instance, appComponentImpl.refreshFlowProvider.get());
      itemdetails.ItemListingDetails_MembersInjector.injectContentfulRepository(instance, appComponentImpl.contentfulRepositoryProvider.get());
      itemdetails.ItemListingDetails_MembersInjector.injectStartPageRepository(instance, appComponentImpl.startPageRepositoryProvider.get());
      itemdetails.ItemListingDetails_MembersInjector.injectRecentlyViewedRepository(instance, appComponentImpl.recentlyViewedRepositoryProvider.get());
      itemdetails.ItemListingDetails_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    private terms.TermsFragment injectTermsFragment2(terms.TermsFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    private shop.ShopItemsFragment injectShopItemsFragment2(shop.ShopItemsFragment instance) {
      shop.ShopItemsFragment_MembersInjector.injectSnackbarPresenter(instance, appComponentImpl.snackbarPresenterProvider.get());
      return instance;
    }

    private payment.PaymentMethodFragment injectPaymentMethodFragment2(payment.PaymentMethodFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      payment.PaymentMethodFragment_MembersInjector.injectPaymentRepository(instance, appComponentImpl.paymentRepositoryProvider.get());
      return instance;
    }

    private auctions.AuctionTimerFragment injectAuctionTimerFragment2(auctions.AuctionTimerFragment instance) {
      // Only the clock is set, and no base-fragment members.
      auctions.AuctionTimerFragment_MembersInjector.injectClock(instance, appComponentImpl.clockProvider.get());
      return instance;
    }

    private payment.PaymentFragment injectPaymentFragment2(payment.PaymentFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      base.BaseScreenFragment_MembersInjector.injectSnackbarPresenter(instance, appComponentImpl.snackbarPresenterProvider.get());
      base.BaseScreenFragment_MembersInjector.injectEventFlow(instance, appComponentImpl.eventFlowProvider.get());
      base.BaseScreenFragment_MembersInjector.injectClock(instance, appComponentImpl.clockProvider.get());
      base.BaseScreenFragment_MembersInjector.injectKeyboardCacheTimer(instance, keyboardCacheTimer());
      base.BaseScreenFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      payment.PaymentFragment_MembersInjector.injectPaymentRepository(instance, appComponentImpl.paymentRepositoryProvider.get());
      payment.PaymentFragment_MembersInjector.injectPurchaseRepository(instance, appComponentImpl.purchaseRepositoryProvider.get());
      // The payment screen gets three repositories on top of the full screen-fragment base set.
      // The base members go first so the subclass members come last.
      payment.PaymentFragment_MembersInjector.injectItemListingFetcher(instance, appComponentImpl.itemListingFetcherProvider.get());
      return instance;
    }

    /**
     * Each call builds a new EventTracker around the app's tracking service. Nothing here caches
     * it.
     */
    private tracking.EventTracker eventTracker() {
      return new tracking.EventTracker(appComponentImpl.trackingServiceProvider.get());
    }

    private wallet.WalletFragment injectWalletFragment2(wallet.WalletFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    private com.valdadex.valdadex.screens.young.YoungFragment injectYoungFragment2(com.valdadex.valdadex.screens.young.YoungFragment instance) {
      base.BaseFragment_MembersInjector.injectUserSessionStore(instance, appComponentImpl.userSessionStoreProvider.get());
      base.BaseFragment_MembersInjector.injectScreenTracker(instance, appComponentImpl.screenTrackerProvider.get());
      base.BaseFragment_MembersInjector.injectDispatchers(instance, appComponentImpl.appDispatchersProvider.get());
      return instance;
    }

    /**
     * No members are injected for this type, so the call does nothing. Add an injector method here
     * if the fragment gains injected fields.
     */
    @Override
    public void injectWatchlistFragment(watchlist.WatchlistFragment fragment) {

    }

    /**
     * Serves the fragment-bound CameraCapture. It is read through get() during each injection
     * that needs one, so every such call is one get().
     */
    private Fi.e_2 fragmentBinding;

    /**
     * Builds a new FeatureFlagReader over the app's feature-toggle repository on every call.
     * ListingDetailsFragment, SellingBannerMapper and HomeBannerMapper therefore each get
     * their own reader.
     */
    private FeatureFlagReader featureFlagReader() {
      return new FeatureFlagReader(
          (FeatureToggleRepository) AppComponentImpl.featureToggleRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Runs through BaseFragmentInjector, then BaseListFragmentInjector, then
     * ListingDetailsFragmentInjector. The image loader is handed to both base injectors. Every
     * value is fetched when this runs, and the same fragment is returned.
     */
    private ListingDetailsFragment injectListingDetailsFragment(ListingDetailsFragment listingDetailsFragment) {
      BaseFragmentInjector.injectAnalyticsTracker(listingDetailsFragment,
          (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(listingDetailsFragment,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectImageLoader(listingDetailsFragment,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      BaseListFragmentInjector.injectMessagePresenter(listingDetailsFragment,
          (MessagePresenter) AppComponentImpl.messagePresenterProvider(appComponentImpl).get());
      BaseListFragmentInjector.injectEventFlow(listingDetailsFragment,
          (MutableSharedFlow) AppComponentImpl.eventFlowProvider(appComponentImpl).get());
      BaseListFragmentInjector.injectFeatureToggleRepository(listingDetailsFragment,
          (FeatureToggleRepository) AppComponentImpl.featureToggleRepositoryProvider(appComponentImpl).get());
      BaseListFragmentInjector.injectFeatureFlagReader(listingDetailsFragment, featureFlagReader());
      BaseListFragmentInjector.injectImageLoader(listingDetailsFragment,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      ListingDetailsFragmentInjector.injectListingRepository(listingDetailsFragment,
          (ListingRepository) AppComponentImpl.listingRepositoryProvider(appComponentImpl).get());
      ListingDetailsFragmentInjector.injectCategoryRepository(listingDetailsFragment,
          (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponentImpl).get());
      ListingDetailsFragmentInjector.injectUserEligibility(listingDetailsFragment,
          (UserEligibility) AppComponentImpl.userEligibilityProvider(appComponentImpl).get());
      return listingDetailsFragment;
    }

    /**
     * Receives the feature-toggle repository twice: directly, and wrapped in a fresh
     * FeatureFlagReader.
     */
    private SellingBannerMapper sellingBannerMapper() {
      return new SellingBannerMapper(
          (FeatureToggleRepository) AppComponentImpl.featureToggleRepositoryProvider(appComponentImpl).get(),
          featureFlagReader());
    }

    /**
     * Gets its own FeatureFlagReader, separate from the one used by SellingBannerMapper.
     */
    private HomeBannerMapper homeBannerMapper() {
      return new HomeBannerMapper(featureFlagReader());
    }

    /**
     * Injects the base fragment members first, then the listing formatter. This fragment gets
     * no BaseListFragmentInjector calls.
     */
    private PurchasesFragment injectPurchasesFragment(PurchasesFragment purchasesFragment) {
      BaseFragmentInjector.injectAnalyticsTracker(purchasesFragment,
          (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(purchasesFragment,
          (AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectImageLoader(purchasesFragment,
          (Aj.j_2) AppComponentImpl.imageLoaderProvider(appComponentImpl).get());
      PurchasesFragmentInjector.injectListingFormatter(purchasesFragment,
          (ListingFormatter) AppComponentImpl.listingFormatterProvider(appComponentImpl).get());
      return purchasesFragment;
    }

    @Override
    public void injectOffersFragment(offers.OffersFragment fragment) {
      injectOffersFragment2(fragment);
    }

    @Override
    public void injectReturnsFragment(returns.ReturnsFragment fragment) {
      injectReturnsFragment2(fragment);
    }

    @Override
    public void injectTutorialFragment(tutorial.TutorialFragment fragment) {

    }

    /**
     * The id 0 given here must match the only id SwitchingProvider.get() serves. Any other
     * value would throw on the first get().
     */
    private void initialize(Fragment fragment) {
      locationPermissionHandlerProvider = Fi.b_2.b(new SwitchingProvider(appComponentImpl,
          activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
    }
  }

  /**
   * Holds the bindings of the retained activity scope. Every provider field is assigned in
   * initialize, which the constructor calls once.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private HiltModule shippingPriceRepositoryFactory;

    private HiltModule shippingPriceRepositoryProvider;

    private HiltModule shoppingCartRepositoryFactory;

    private HiltModule shoppingCartRepositoryProvider;

    private HiltModule trendingDataSourceFactory;

    private HiltModule trendingDataSourceProvider;

    private HiltModule draftSuggestionRepositoryFactory;

    private HiltModule draftSuggestionRepositoryProvider;

    private HiltModule retainedListenerProvider;

    private HiltModule categoryDataSourceFactory;

    private HiltModule categoryDataSourceProvider;

    private HiltModule flowProvider;

    private HiltModule messageRepositoryProvider;

    private HiltModule messageRepositoryImplFactory;

    private HiltModule messageRepositoryImplProvider;

    private HiltModule attributeQueriesProvider;

    private HiltModule draftAttributeRepositoryFactory;

    private HiltModule draftAttributeRepositoryProvider;

    private HiltModule warningLabelRepositoryFactory;

    private HiltModule warningLabelRepositoryProvider;

    private HiltModule contentSuggestionRepositoryFactory;

    private HiltModule contentSuggestionRepositoryProvider;

    private HiltModule listingBidRepositoryFactory;

    private HiltModule listingBidRepositoryProvider;

    private HiltModule sharedFlowProvider;

    private HiltModule commitBuyRepositoryFactory;

    private HiltModule commitBuyRepositoryProvider;

    private HiltModule purchaseRepositoryFactory;

    private HiltModule purchaseRepositoryProvider;

    private HiltModule recommendationRepositoryFactory;

    private HiltModule recommendationRepositoryProvider;

    private final ActivityRetainedComponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final SharedEventFlowFactory sharedEventFlowFactory;

    /**
     * This is the same construction as case 1 in SwitchingProvider. If the CategoryDataSourceImpl
     * arguments change, both places must be updated.
     */
    private CategoryDataSourceImpl buildCategoryDataSource() {
      return new CategoryDataSourceImpl((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), AppComponentImpl.productCategoryQueries(appComponent), (ApiService) AppComponentImpl.apiService(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());
    }

    // Each binding gets an indexed SwitchingProvider, wrapped so that its instance is created once.
    private void initialize(SharedEventFlowFactory sharedEventFlowFactoryIn,
        FragmentStateHolder fragmentStateHolderIn) {
      // The id given to each SwitchingProvider selects its case in SwitchingProvider.get. An id
      // with no case throws AssertionError on the first get(), so ids and cases must change
      // together.
      this.retainedListenerProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 0));
      // The assignment inside the call stores the unwrapped SwitchingProvider in the ...Factory
      // field, while the wrapped one goes into the ...Provider field that the accessors return.
      this.categoryDataSourceProvider = ProviderFactory.provider(categoryDataSourceFactory = new SwitchingProvider(appComponent, self, 1));
      this.flowProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 2));
      // The MessageRepository provider (id 4) is assigned before the MessageRepositoryImpl
      // provider (id 3) because case 3 reads messageRepositoryProvider. If a dependent's get() ran
      // before that field was assigned, it would read null. Keep a dependency's field assigned
      // ahead of any provider that reads it.
      this.messageRepositoryProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 4));
      this.messageRepositoryImplProvider = ProviderFactory.provider(messageRepositoryImplFactory = new SwitchingProvider(appComponent, self, 3));
      // The same ordering holds here: AttributeQueries (id 6) is assigned before
      // DraftAttributeRepository (id 5), whose case reads attributeQueriesProvider.
      this.attributeQueriesProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 6));
      this.draftAttributeRepositoryProvider = ProviderFactory.provider(draftAttributeRepositoryFactory = new SwitchingProvider(appComponent, self, 5));
      this.warningLabelRepositoryProvider = ProviderFactory.provider(warningLabelRepositoryFactory = new SwitchingProvider(appComponent, self, 7));
      this.contentSuggestionRepositoryProvider = ProviderFactory.provider(contentSuggestionRepositoryFactory = new SwitchingProvider(appComponent, self, 8));
      this.listingBidRepositoryProvider = ProviderFactory.provider(listingBidRepositoryFactory = new SwitchingProvider(appComponent, self, 9));
      this.sharedFlowProvider = ProviderFactory.provider(new SwitchingProvider(appComponent, self, 10));
      this.commitBuyRepositoryProvider = ProviderFactory.provider(commitBuyRepositoryFactory = new SwitchingProvider(appComponent, self, 11));
      this.purchaseRepositoryProvider = ProviderFactory.provider(purchaseRepositoryFactory = new SwitchingProvider(appComponent, self, 12));
      this.recommendationRepositoryProvider = ProviderFactory.provider(recommendationRepositoryFactory = new SwitchingProvider(appComponent, self, 13));
      this.shippingPriceRepositoryProvider = ProviderFactory.provider(shippingPriceRepositoryFactory = new SwitchingProvider(appComponent, self, 14));
      this.shoppingCartRepositoryProvider = ProviderFactory.provider(shoppingCartRepositoryFactory = new SwitchingProvider(appComponent, self, 15));
      this.trendingDataSourceProvider = ProviderFactory.provider(trendingDataSourceFactory = new SwitchingProvider(appComponent, self, 16));
      this.draftSuggestionRepositoryProvider = ProviderFactory.provider(draftSuggestionRepositoryFactory = new SwitchingProvider(appComponent, self, 17));
    }

    private LanguageDetector buildLanguageDetector() {
      return new LanguageDetector((LanguageIdentifier) AppComponentImpl.languageIdentifier(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());
    }

    /**
     * Delegates to ScopedProvider with the app-level Clock, and makes that call again each time
     * this method is invoked.
     */
    private KeyboardCacheTimer buildKeyboardCacheTimer() {
      return ScopedProvider.provideComponent((Clock) AppComponentImpl.clock(appComponent).get());
    }

    private ShoppingCartQueries buildShoppingCartQueries() {
      return new ShoppingCartQueries((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());
    }

    /**
     * Static accessors let SwitchingProvider and other nested classes reach this component's
     * fields and build helpers when given only an instance reference.
     */
    static HiltModule draftAttributeRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.draftAttributeRepositoryProvider;
    }

    static HiltModule attributeQueriesProvider(ActivityRetainedComponentImpl component) {
      return component.attributeQueriesProvider;
    }

    static HiltModule contentSuggestionRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.contentSuggestionRepositoryProvider;
    }

    static HiltModule listingBidRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.listingBidRepositoryProvider;
    }

    static HiltModule shoppingCartRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.shoppingCartRepositoryProvider;
    }

    static HiltModule categoryDataSourceProvider(ActivityRetainedComponentImpl component) {
      return component.categoryDataSourceProvider;
    }

    static HiltModule shippingPriceRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.shippingPriceRepositoryProvider;
    }

    static HiltModule commitBuyRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.commitBuyRepositoryProvider;
    }

    static HiltModule draftSuggestionRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.draftSuggestionRepositoryProvider;
    }

    static SharedEventFlowFactory sharedEventFlowFactory(ActivityRetainedComponentImpl component) {
      return component.sharedEventFlowFactory;
    }

    static HiltModule sharedFlowProvider(ActivityRetainedComponentImpl component) {
      return component.sharedFlowProvider;
    }

    static HiltModule messageRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.messageRepositoryProvider;
    }

    static HiltModule messageRepositoryImplProvider(ActivityRetainedComponentImpl component) {
      return component.messageRepositoryImplProvider;
    }

    static HiltModule purchaseRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.purchaseRepositoryProvider;
    }

    static HiltModule recommendationRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.recommendationRepositoryProvider;
    }

    static HiltModule flowProvider(ActivityRetainedComponentImpl component) {
      return component.flowProvider;
    }

    static HiltModule trendingDataSourceProvider(ActivityRetainedComponentImpl component) {
      return component.trendingDataSourceProvider;
    }

    static HiltModule warningLabelRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.warningLabelRepositoryProvider;
    }

    /**
     * Each call returns a new BidQueries.
     */
    static BidQueries bidQueries(ActivityRetainedComponentImpl component) {
      return component.buildBidQueries();
    }

    /**
     * Builds a new instance on every call, unlike categoryDataSourceProvider, which initialize
     * wraps.
     */
    static CategoryDataSourceImpl categoryDataSource(ActivityRetainedComponentImpl component) {
      return component.buildCategoryDataSource();
    }

    /**
     * Each call returns a new LanguageDetector. Case 3 uses it, so every MessageRepositoryImpl
     * gets its own.
     */
    static LanguageDetector languageDetector(ActivityRetainedComponentImpl component) {
      return component.buildLanguageDetector();
    }

    static KeyboardCacheTimer keyboardCacheTimer(ActivityRetainedComponentImpl component) {
      return component.buildKeyboardCacheTimer();
    }

    /**
     * Each call returns a new ShoppingCartQueries. Case 15 gets its own instance per
     * ShoppingCartRepository.
     */
    static ShoppingCartQueries shoppingCartQueries(ActivityRetainedComponentImpl component) {
      return component.buildShoppingCartQueries();
    }

    private BidQueries buildBidQueries() {
      return new BidQueries((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());
    }

    /**
     * Passes self, so each activity builder is linked to this retained component.
     */
    @Override
    public ActivityComponentBuilder2 newActivityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedListener getActivityRetainedCache() {
      return (ActivityRetainedListener) retainedListenerProvider.get();
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentIn,
        SharedEventFlowFactory sharedEventFlowFactoryIn, FragmentStateHolder fragmentStateHolderIn) {
      // appComponent and sharedEventFlowFactory must be assigned before initialize runs. Each
      // SwitchingProvider reads the appComponent field when it is constructed, so calling
      // initialize first would hand every provider a null component. self is already set because
      // field initializers run before the constructor body.
      this.appComponent = appComponentIn;
      this.sharedEventFlowFactory = sharedEventFlowFactoryIn;
      initialize(sharedEventFlowFactoryIn, fragmentStateHolderIn);
    }

    /**
     * One provider class serves every retained-scope binding. The int id decides which object
     * get() builds.
     */
    private static final class SwitchingProvider implements HiltModule {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentIn,
          ActivityRetainedComponentImpl activityRetainedComponentIn, int idIn) {
        this.appComponent = appComponentIn;
        this.activityRetainedComponent = activityRetainedComponentIn;
        this.id = idIn;
      }

      @Override
      public Object get() {
        // Dependencies are fetched through the accessors each time get() runs, not when the
        // provider is created. Whether they are shared depends on those providers; helpers named
        // build* and the static wrappers around them return a new object per call.
        switch (id) {
          case 0: // ActivityRetainedListener
          // getActivityRetainedCache casts this result to ActivityRetainedListener, so the
          // returned type must stay compatible with it or that call throws ClassCastException.
          return ViewModelFactoryProvider.provideFactory();

          case 1: // CategoryDataSourceImpl
          return new CategoryDataSourceImpl((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), AppComponentImpl.productCategoryQueries(appComponent), (ApiService) AppComponentImpl.apiService(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 2:
          return FlowProvider.provideFlow();

          case 3: // MessageRepositoryImpl
          // This case mixes sources. MessageRepository comes from the retained-scope provider (id
          // 4), while the LanguageDetector is built new for this call.
          return new MessageRepositoryImpl((ApiService) AppComponentImpl.apiService(appComponent).get(), (MessageRepository) ActivityRetainedComponentImpl.messageRepositoryProvider(activityRetainedComponent).get(), AppComponentImpl.itemListingQueries(appComponent), ActivityRetainedComponentImpl.languageDetector(activityRetainedComponent),
              (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 4: // MessageRepository
          return new MessageRepository((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());

          case 5: // DraftAttributeRepository
          return new DraftAttributeRepository((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (ListingDraftQueries) AppComponentImpl.listingDraftQueries(appComponent).get(), (AttributeQueries) ActivityRetainedComponentImpl.attributeQueriesProvider(activityRetainedComponent).get(),
              (ApiService) AppComponentImpl.apiService(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 6: // AttributeQueries
          return new AttributeQueries((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get());

          case 7: // WarningLabelRepository
          return new WarningLabelRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 8: // ContentSuggestionRepository
          return new ContentSuggestionRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 9: // ListingBidRepository
          // A new BidQueries is built for each ListingBidRepository. ItemListingQueries is passed
          // directly from appComponent without a get() call.
          return new ListingBidRepository(ActivityRetainedComponentImpl.bidQueries(activityRetainedComponent), AppComponentImpl.itemListingQueries(appComponent), (BidRepository) AppComponentImpl.bidRepository(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 10:
          // This case reads the SharedEventFlowFactory kept from the constructor, which is why
          // that value is stored in a field rather than only passed to initialize.
          return SharedFlowHelper.fromFactory(ActivityRetainedComponentImpl.sharedEventFlowFactory(activityRetainedComponent));

          case 11: // CommitBuyRepository
          return new CommitBuyRepository(AppComponentImpl.itemListingQueries(appComponent), (ApiService) AppComponentImpl.apiService(appComponent).get(), (UserPreferences) AppComponentImpl.userPreferences(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 12: // PurchaseRepository
          return new PurchaseRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 13: // RecommendationRepositoryImpl
          return new RecommendationRepositoryImpl((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get());

          case 14: // ShippingPriceRepository
          return new ShippingPriceRepository((ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 15: // ShoppingCartRepository
          return new ShoppingCartRepository((QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(), (ApiService) AppComponentImpl.apiService(appComponent).get(), ActivityRetainedComponentImpl.shoppingCartQueries(activityRetainedComponent), AppComponentImpl.itemListingQueries(appComponent),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 16: // TrendingDataSource
          return new TrendingDataSource((TrendingService) AppComponentImpl.trendingService(appComponent).get(), (AccountManager) AppComponentImpl.accountManager(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          case 17: // DraftSuggestionRepository
          return new DraftSuggestionRepository((ListingDraftQueries) AppComponentImpl.listingDraftQueries(appComponent).get(), (ApiService) AppComponentImpl.apiService(appComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(appComponent).get(),
              (DispatcherProvider) AppComponentImpl.dispatcherProvider(appComponent).get());

          // Reached only for an id with no case. initialize uses ids 0 through 17.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one ViewModel, built by ViewModelComponentBuilder from a SavedStateHandle and a
   * ViewModelClearable.
   */
  private static final class ViewModelImpl extends ViewModelComponent {
    private HiltModule providerA;

    private HiltModule providerA0;

    private HiltModule providerA1;

    private HiltModule providerA2;

    private HiltModule providerB;

    private HiltModule providerB0;

    private HiltModule providerB1;

    private HiltModule providerB2;

    private HiltModule providerC;

    private HiltModule providerC0;

    private HiltModule providerC1;

    private HiltModule providerC2;

    private HiltModule providerD;

    private HiltModule providerD0;

    private HiltModule providerD1;

    private HiltModule providerD2;

    private HiltModule providerE;

    private HiltModule providerE0;

    private HiltModule providerE1;

    private HiltModule providerE2;

    private HiltModule providerF;

    private HiltModule providerF0;

    private HiltModule providerF1;

    private HiltModule providerG;

    private HiltModule providerG0;

    private HiltModule providerG1;

    private HiltModule providerH;

    private HiltModule providerH0;

    private HiltModule providerH1;

    private HiltModule providerI;

    private HiltModule providerI0;

    private HiltModule providerI1;

    private HiltModule providerJ;

    private HiltModule providerJ0;

    private HiltModule providerJ1;

    private HiltModule providerK;

    private HiltModule providerK0;

    private HiltModule providerK1;

    private HiltModule providerL;

    private HiltModule providerL0;

    private HiltModule providerL1;

    private HiltModule providerM;

    private HiltModule providerM0;

    private HiltModule providerM1;

    private HiltModule providerN;

    private HiltModule providerN0;

    private HiltModule providerN1;

    private HiltModule providerO;

    private HiltModule providerO0;

    private HiltModule providerO1;

    private HiltModule providerP;

    private HiltModule providerP0;

    private HiltModule providerP1;

    private HiltModule providerQ;

    private HiltModule providerQ0;

    private HiltModule providerQ1;

    private HiltModule providerR;

    private HiltModule providerR0;

    private HiltModule providerR1;

    private HiltModule providerS;

    private HiltModule providerS0;

    private HiltModule providerS1;

    private HiltModule providerT;

    private HiltModule providerT0;

    private HiltModule providerT1;

    private HiltModule providerU;

    private HiltModule providerU0;

    private HiltModule providerU1;

    private HiltModule providerV;

    private HiltModule providerV0;

    private HiltModule providerV1;

    private HiltModule providerW;

    private HiltModule providerW0;

    private HiltModule providerW1;

    private HiltModule providerX;

    private HiltModule providerX0;

    private HiltModule providerX1;

    private HiltModule providerY;

    private HiltModule providerY0;

    private HiltModule providerY1;

    private HiltModule providerZ;

    private HiltModule providerZ0;

    private HiltModule providerZ1;

    private HiltModule providerLowerA0;

    private HiltModule providerLowerA1;

    private HiltModule providerLowerA2;

    private HiltModule providerLowerB0;

    private HiltModule providerLowerB1;

    private HiltModule providerLowerB2;

    private HiltModule providerLowerC0;

    private HiltModule providerLowerC1;

    private HiltModule providerLowerC2;

    private HiltModule providerLowerD0;

    private HiltModule providerLowerD1;

    private HiltModule providerLowerD2;

    private HiltModule providerLowerE;

    private HiltModule providerLowerE0;

    private HiltModule providerLowerE1;

    private HiltModule providerLowerE2;

    private HiltModule providerLowerF;

    private HiltModule providerLowerF0;

    private HiltModule providerLowerF1;

    private HiltModule providerLowerF2;

    private HiltModule providerLowerG;

    private HiltModule providerLowerG0;

    private HiltModule providerLowerG1;

    private HiltModule providerLowerG2;

    private HiltModule providerLowerH;

    private HiltModule providerLowerH0;

    private HiltModule providerLowerH1;

    private HiltModule providerLowerH2;

    private HiltModule providerLowerI;

    private HiltModule providerLowerI0;

    private HiltModule providerLowerI1;

    private HiltModule providerLowerI2;

    private HiltModule providerLowerJ;

    private HiltModule providerLowerJ0;

    private HiltModule providerLowerJ1;

    private HiltModule providerLowerJ2;

    private HiltModule providerLowerK;

    private HiltModule providerLowerK0;

    private HiltModule providerLowerK1;

    private HiltModule providerLowerK2;

    private HiltModule providerLowerL;

    private HiltModule providerLowerL0;

    private HiltModule providerLowerL1;

    private HiltModule providerLowerL2;

    private HiltModule providerLowerM;

    private HiltModule providerLowerM0;

    private HiltModule providerLowerM1;

    private HiltModule providerLowerM2;

    private HiltModule providerLowerN;

    private HiltModule providerLowerN0;

    private HiltModule providerLowerN1;

    private HiltModule providerLowerN2;

    private HiltModule providerLowerO;

    private HiltModule providerLowerO0;

    private HiltModule providerLowerO1;

    private HiltModule providerLowerO2;

    private HiltModule providerLowerP;

    private HiltModule providerLowerP0;

    private HiltModule providerLowerP1;

    private HiltModule providerLowerP2;

    private HiltModule providerLowerQ;

    private HiltModule providerLowerQ0;

    private HiltModule providerLowerQ1;

    private HiltModule providerLowerQ2;

    private HiltModule providerLowerR;

    private HiltModule providerLowerR0;

    private HiltModule providerLowerR1;

    private HiltModule providerLowerR2;

    private HiltModule providerLowerS;

    private HiltModule providerLowerS0;

    private HiltModule providerLowerS1;

    private HiltModule providerLowerS2;

    private HiltModule providerLowerT;

    private HiltModule providerLowerT0;

    private HiltModule providerLowerT1;

    private HiltModule providerLowerT2;

    private HiltModule providerLowerU;

    private HiltModule providerLowerU0;

    private HiltModule providerLowerU1;

    private HiltModule providerLowerU2;

    private HiltModule providerLowerV;

    private HiltModule providerLowerV0;

    private HiltModule providerLowerV1;

    private HiltModule providerLowerV2;

    private HiltModule providerLowerW;

    private HiltModule providerLowerW0;

    private HiltModule providerLowerW1;

    private HiltModule providerLowerW2;

    private HiltModule providerLowerX;

    private HiltModule providerLowerX0;

    private HiltModule providerLowerX1;

    private HiltModule providerLowerX2;

    private HiltModule providerLowerY;

    private HiltModule providerLowerY0;

    private HiltModule providerLowerY1;

    private HiltModule providerLowerY2;

    private HiltModule providerLowerZ;

    private HiltModule providerLowerZ0;

    private HiltModule providerLowerZ1;

    private HiltModule providerLowerZ2;

    /**
     * These are raw Dagger Provider types, so get() returns Object and every use below casts
     * the result at the call site.
     */
    private Provider userListingsViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider donationPromptViewModelProvider;

    private Provider hundredTwelveProvider;

    private Provider remoteContentViewModelProvider;

    private Provider hundredThirteenProvider;

    private Provider listingViewModelProvider;

    private Provider hundredFourteenProvider;

    private Provider remoteSourceViewModelProvider;

    private Provider searchBuilderViewModelProvider;

    private Provider hundredFifteenProvider;

    private Provider sessionSearchResultsViewModelProvider;

    private Provider registrationViewModelProvider;

    private Provider ordersViewModelProvider;

    private Provider itemFeedViewModelProvider;

    private Provider feedbackViewModelProvider;

    private Provider bidViewModelProvider;

    private Provider bidHistoryViewModelProvider;

    private Provider countrySelectionViewModelProvider;

    private Provider feedbackFormViewModelProvider;

    private Provider accountSettingsViewModelProvider;

    private Provider sellStartViewModelProvider;

    private Provider nearMeViewModelProvider;

    private Provider batchListingViewModelProvider;

    private Provider pricingViewModelProvider;

    private Provider listingFlowViewModelProvider;

    private Provider datePickerViewModelProvider;

    private Provider listingFlowStepViewModelProvider;

    private Provider myAccountViewModelProvider;

    private Provider searchFormViewModelProvider;

    private Provider savedSearchViewModelProvider;

    private Provider draftSyncViewModelProvider;

    private Provider loginFlowViewModelProvider;

    private Provider campaignViewModelProvider;

    private Provider developerOptionsViewModelProvider;

    private Provider logoutViewModelProvider;

    private Provider draftListViewModelProvider;

    private Provider priceSuggestionViewModelProvider;

    private Provider listingEventsViewModelProvider;

    private Provider discountViewModelProvider;

    private Provider shortcutsViewModelProvider;

    private Provider searchFilterViewModelProvider;

    private Provider bidConfirmationViewModelProvider;

    private Provider shipmentViewModelProvider;

    private Provider searchFormImageViewModelProvider;

    private Provider categoryViewModelProvider;

    private Provider sellFormViewModelProvider;

    private Provider cydaViaViewModelProvider;

    private Provider countdownViewModelProvider;

    private Provider verificationViewModelProvider;

    private Provider signupViewModelProvider;

    private Provider previousSearchViewModelProvider;

    private Provider notificationSettingsViewModelProvider;

    private Provider generalSettingsViewModelProvider;

    private Provider progressDetailsViewModelProvider;

    private Provider cartViewModelProvider;

    private Provider searchSuggestionsViewModelProvider;

    private Provider welcomeViewModelProvider;

    private Provider followedSellersViewModelProvider;

    private Provider hundredProvider;

    private Provider causeListViewModelProvider;

    private Provider appRatingViewModelProvider;

    private Provider hundredOneProvider;

    private Provider draftPreviewViewModelProvider;

    private Provider hundredTwoProvider;

    private Provider profileViewModelProvider;

    private Provider causeDetailsViewModelProvider;

    private Provider purchaseDetailsViewModelProvider;

    private Provider hundredThreeProvider;

    private Provider startPageViewModelProvider;

    private Provider causeViewModelProvider;

    private Provider charitySelectionViewModelProvider;

    private Provider sellingOverviewViewModelProvider;

    private Provider actionSheetViewModelProvider;

    private Provider charitySearchViewModelProvider;

    private Provider listingTipsViewModelProvider;

    private Provider albumPickerViewModelProvider;

    private Provider charityPickerViewModelProvider;

    private Provider appSettingsViewModelProvider;

    private Provider favouriteSellersViewModelProvider;

    private Provider messagingBottomSheetViewModelProvider;

    private Provider appUpdateViewModelProvider;

    private Provider chatControllerProvider;

    private Provider hundredFourProvider;

    private Provider searchViewModelProvider;

    private Provider transactionControllerProvider;

    private Provider threadViewModelProvider;

    private Provider mainViewModelProvider;

    private Provider hundredFiveProvider;

    private Provider attachImageViewModelProvider;

    private Provider authenticationViewModelProvider;

    private Provider imageSearchResultsViewModelProvider;

    private Provider deepLinkViewModelProvider;

    private Provider hundredSixProvider;

    private Provider itemListingViewModelProvider;

    private Provider progressViewModelProvider;

    private Provider colorFilterViewModelProvider;

    private Provider reviewsViewModelProvider;

    private Provider hundredSevenProvider;

    private Provider autoCompleteViewModelProvider;

    private Provider userSettingsViewModelProvider;

    private Provider aiListingViewModelProvider;

    private Provider hundredEightProvider;

    private Provider buyRequestViewModelProvider;

    private Provider cameraListingViewModelProvider;

    private Provider hundredNineProvider;

    private Provider autoCompleteStateViewModelProvider;

    private Provider imageSearchViewModelProvider;

    private Provider itemDetailsViewModelProvider;

    private Provider autofillViewModelProvider;

    private Provider listingHostViewModelProvider;

    private Provider hundredTenProvider;

    private Provider searchResultsViewModelProvider;

    private Provider itemPageViewModelProvider;

    private Provider onboardingViewModelProvider;

    private Provider hundredElevenProvider;

    private final ViewModelImpl self = this;

    private final AppComponentImpl singletonComponent;
    private final ActivityComponentImpl activityComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final SavedStateHandle savedStateHandle;

    static HiltModule providerLowerC2(ViewModelImpl viewModel) {
      return viewModel.providerLowerC2;
    }

    static HiltModule providerV(ViewModelImpl viewModel) {
      return viewModel.providerV;
    }

    /**
     * Returns the SavedStateHandle given to ViewModelComponentBuilder, so every binding in this
     * component sees the same handle.
     */
    static SavedStateHandle savedStateHandle(ViewModelImpl viewModel) {
      return viewModel.savedStateHandle;
    }

    static HiltModule providerX(ViewModelImpl viewModel) {
      return viewModel.providerX;
    }

    /**
     * These accessors call a build helper, so each call returns a new repository and nothing here
     * caches them.
     */
    static ChatMessageRepository chatMessageRepository(ViewModelImpl viewModel) {
      return viewModel.buildChatMessageRepository();
    }

    static CollectionPointRepository collectionPointRepository(ViewModelImpl viewModel) {
      return viewModel.buildCollectionPointRepository();
    }

    static ContentfulRepository contentfulRepository(ViewModelImpl viewModel) {
      return viewModel.buildContentfulRepository();
    }

    static ReportRepository reportRepository(ViewModelImpl viewModel) {
      return viewModel.buildReportRepository();
    }

    static AutofillRepository autofillRepository(ViewModelImpl viewModel) {
      return viewModel.buildAutofillRepository();
    }

    static TrendingDataSource trendingDataSource(ViewModelImpl viewModel) {
      return viewModel.buildTrendingDataSource();
    }

    private ChatMessageRepository buildChatMessageRepository() {
      // Each call builds a new ChatMessageRepository on the app-level QueryExecutor.
      return new ChatMessageRepository((QueryExecutor) AppComponentImpl.queryExecutor(singletonComponent).get());
    }

    private CollectionPointRepository buildCollectionPointRepository() {
      return new CollectionPointRepository((ApiService) AppComponentImpl.apiService(singletonComponent).get(), (QueryExecutor) AppComponentImpl.queryExecutor(singletonComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(singletonComponent).get());
    }

    private ContentfulRepository buildContentfulRepository() {
      return new ContentfulRepository((RemoteDataSource) AppComponentImpl.remoteDataSource(singletonComponent).get(), (DispatcherProvider) AppComponentImpl.dispatcherProvider(singletonComponent).get());
    }

    /**
     * This is set once in the constructor and passed unchanged to every SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * This is set once in the constructor. Of the factories shown here, only autofillRepository
     * reads from it.
     */
    private final ActivityRetainedComponentImpl activityRetainedImpl;

    // Providers for the bindings of this view-model scope.
    private Fi.e_2 bindingProvider1;

    /**
     * These fields are not final and have no initializer, so each stays null until it is
     * assigned.
     */
    private Fi.e_2 bindingProvider2;

    private Fi.e_2 bindingProvider3;

    private Fi.e_2 bindingProvider4;

    private Fi.e_2 bindingProvider5;

    private Fi.e_2 bindingProvider6;

    private Fi.e_2 bindingProvider7;

    private Fi.e_2 bindingProvider8;

    private Fi.e_2 bindingProvider9;

    private Fi.e_2 bindingProvider10;

    private Fi.e_2 bindingProvider11;

    private Fi.e_2 bindingProvider12;

    private Fi.e_2 bindingProvider13;

    private Fi.e_2 bindingProvider14;

    private Fi.e_2 bindingProvider15;

    private Fi.e_2 bindingProvider16;

    /**
     * The authentication-request flow and the verification-code flow are both raw
     * MutableSharedFlow. Only their position in the call tells them apart.
     */
    private Fi.e_2 bindingProvider17;

    private Fi.e_2 bindingProvider18;

    private Fi.e_2 bindingProvider19;

    private Fi.e_2 bindingProvider20;

    private Fi.e_2 bindingProvider21;

    private Fi.e_2 bindingProvider22;

    private Fi.e_2 bindingProvider23;

    private Fi.e_2 bindingProvider24;

    private Fi.e_2 bindingProvider25;

    private Fi.e_2 bindingProvider26;

    private Fi.e_2 bindingProvider27;

    private Fi.e_2 bindingProvider28;

    private Fi.e_2 bindingProvider29;

    private Fi.e_2 bindingProvider30;

    private Fi.e_2 bindingProvider31;

    private Fi.e_2 bindingProvider32;

    private Fi.e_2 bindingProvider33;

    private Fi.e_2 bindingProvider34;

    private Fi.e_2 bindingProvider35;

    private Fi.e_2 bindingProvider36;

    private Fi.e_2 bindingProvider37;

    private Fi.e_2 bindingProvider38;

    private Fi.e_2 bindingProvider39;

    private Fi.e_2 bindingProvider40;

    private Fi.e_2 bindingProvider41;

    private Fi.e_2 bindingProvider42;

    private Fi.e_2 bindingProvider43;

    private Fi.e_2 bindingProvider44;

    private Fi.e_2 bindingProvider45;

    private Fi.e_2 bindingProvider46;

    private Fi.e_2 bindingProvider47;

    private Fi.e_2 bindingProvider48;

    private Fi.e_2 bindingProvider49;

    private Fi.e_2 bindingProvider50;

    private Fi.e_2 bindingProvider51;

    private Fi.e_2 bindingProvider52;

    /**
     * Two raw flows are passed here: shipping events first, then shipping-settings events much
     * later. Because the types match, their positions are the only guard against mixing them
     * up.
     */
    private Fi.e_2 bindingProvider53;

    private Fi.e_2 bindingProvider54;

    private Fi.e_2 bindingProvider55;

    private Fi.e_2 bindingProvider56;

    private Fi.e_2 bindingProvider57;

    private Fi.e_2 bindingProvider58;

    private Fi.e_2 bindingProvider59;

    private Fi.e_2 bindingProvider60;

    private Fi.e_2 bindingProvider61;

    private Fi.e_2 bindingProvider62;

    private Fi.e_2 bindingProvider63;

    private Fi.e_2 bindingProvider64;

    private Fi.e_2 bindingProvider65;

    /**
     * This constructor takes many arguments, and several share a type, such as the two
     * repositories read from activity and app scope. Argument order must follow the
     * constructor exactly, because a swap between same-typed arguments still compiles.
     */
    private Fi.e_2 bindingProvider66;

    private Fi.e_2 bindingProvider67;

    /**
     * Three raw MutableSharedFlow arguments (sell, listing-details and shipping events) are
     * passed in that order. The raw type hides each flow's element type, so swapping two of
     * them compiles and routes events to the wrong stream.
     */
    private Fi.e_2 bindingProvider68;

    private Fi.e_2 bindingProvider69;

    private Fi.e_2 bindingProvider70;

    private Fi.e_2 bindingProvider71;

    private Fi.e_2 bindingProvider72;

    private Fi.e_2 bindingProvider73;

    private Fi.e_2 bindingProvider74;

    private Fi.e_2 bindingProvider75;

    private Fi.e_2 bindingProvider76;

    private Fi.e_2 bindingProvider77;

    private Fi.e_2 bindingProvider78;

    private Fi.e_2 bindingProvider79;

    private Fi.e_2 bindingProvider80;

    private Fi.e_2 bindingProvider81;

    private Fi.e_2 bindingProvider82;

    private Fi.e_2 bindingProvider83;

    private Fi.e_2 bindingProvider84;

    private Fi.e_2 bindingProvider85;

    private Fi.e_2 bindingProvider86;

    private Fi.e_2 bindingProvider87;

    private Fi.e_2 bindingProvider88;

    private Fi.e_2 bindingProvider89;

    /**
     * Both the search and the settings view models in cases 160 and 140 take a
     * SharedPreferences. This case uses the sell-specific preferences provider, while the
     * others use the general one; the two are separate providers.
     */
    private Fi.e_2 bindingProvider90;

    private Fi.e_2 bindingProvider91;

    private Fi.e_2 bindingProvider92;

    private Fi.e_2 bindingProvider93;

    private Fi.e_2 bindingProvider94;

    private Fi.e_2 bindingProvider95;

    private Fi.e_2 bindingProvider96;

    private Fi.e_2 bindingProvider97;

    private Fi.e_2 bindingProvider98;

    private Fi.e_2 bindingProvider99;

    private Fi.e_2 bindingProvider100;

    private Fi.e_2 bindingProvider101;

    private Fi.e_2 bindingProvider102;

    private Fi.e_2 bindingProvider103;

    private Fi.e_2 bindingProvider104;

    private Fi.e_2 bindingProvider105;

    private Fi.e_2 bindingProvider106;

    private Fi.e_2 bindingProvider107;

    private Fi.e_2 bindingProvider108;

    private Fi.e_2 bindingProvider109;

    private Fi.e_2 bindingProvider110;

    private Fi.e_2 bindingProvider111;

    /**
     * This is a field initializer, so it runs before the constructor body. It is therefore
     * non-null when initialize passes viewModelImpl to each SwitchingProvider, which is how every
     * provider gets a handle back to this component.
     */
    private final ViewModelImpl viewModelImpl = this;

    /**
     * Each providerN field is assigned exactly once, in initialize or initializeRest, to a
     * SwitchingProvider whose id is N.
     */
    private HiltModule provider0;

    private HiltModule provider1;

    private HiltModule provider2;

    private HiltModule provider3;

    private HiltModule provider4;

    private HiltModule provider5;

    private HiltModule provider6;

    private HiltModule provider7;

    private HiltModule provider8;

    private HiltModule provider9;

    private HiltModule provider10;

    private HiltModule provider11;

    private HiltModule provider12;

    private HiltModule provider13;

    private HiltModule provider14;

    private HiltModule provider15;

    private HiltModule provider16;

    private HiltModule provider17;

    private HiltModule provider18;

    private HiltModule provider19;

    private HiltModule provider20;

    private HiltModule provider21;

    private HiltModule provider22;

    private HiltModule provider23;

    private HiltModule provider24;

    private HiltModule provider25;

    private HiltModule provider26;

    private HiltModule provider27;

    private HiltModule provider28;

    private HiltModule provider29;

    private HiltModule provider30;

    private HiltModule provider31;

    private HiltModule provider32;

    private HiltModule provider33;

    private HiltModule provider34;

    private HiltModule provider35;

    private HiltModule provider36;

    private HiltModule provider37;

    private HiltModule provider38;

    private HiltModule provider39;

    private HiltModule provider40;

    private HiltModule provider41;

    /**
     * The declaration order follows the assignment order in initialize. Providers 43 and 44, each
     * with its wrapped form, come before provider42.
     */
    private HiltModule provider43;

    private HiltModule wrappedProvider43;

    private HiltModule provider44;

    private HiltModule wrappedProvider44;

    private HiltModule provider42;

    private HiltModule provider45;

    private HiltModule provider46;

    private HiltModule provider47;

    private HiltModule provider48;

    private HiltModule provider49;

    private HiltModule provider50;

    private HiltModule provider51;

    private HiltModule provider52;

    private HiltModule provider53;

    private HiltModule provider54;

    private HiltModule provider55;

    private HiltModule provider56;

    private HiltModule provider57;

    private HiltModule provider58;

    private HiltModule provider59;

    private HiltModule provider60;

    private HiltModule provider61;

    private HiltModule provider62;

    private HiltModule provider63;

    private HiltModule provider64;

    private HiltModule provider65;

    private HiltModule provider66;

    private HiltModule provider67;

    private HiltModule provider68;

    private HiltModule provider69;

    private HiltModule provider70;

    private HiltModule provider71;

    private HiltModule provider72;

    private HiltModule provider73;

    private HiltModule provider74;

    private HiltModule provider75;

    private HiltModule provider76;

    private HiltModule provider77;

    private HiltModule provider78;

    private HiltModule provider79;

    private HiltModule provider80;

    private HiltModule provider81;

    private HiltModule provider82;

    private HiltModule provider83;

    private HiltModule provider84;

    private HiltModule provider85;

    private HiltModule provider86;

    private HiltModule provider87;

    private HiltModule provider88;

    private HiltModule provider89;

    private HiltModule provider90;

    private HiltModule provider91;

    private HiltModule provider92;

    private HiltModule provider93;

    private HiltModule provider94;

    private HiltModule provider95;

    private HiltModule provider96;

    private HiltModule provider97;

    private HiltModule provider98;

    private HiltModule provider99;

    private HiltModule provider100;

    private HiltModule provider101;

    private HiltModule provider102;

    private HiltModule provider103;

    private HiltModule provider124;

    private HiltModule provider125;

    private HiltModule provider126;

    private HiltModule provider127;

    private HiltModule provider128;

    private HiltModule provider129;

    private HiltModule provider130;

    private HiltModule provider131;

    private HiltModule provider132;

    private HiltModule provider133;

    private HiltModule provider134;

    private HiltModule provider135;

    private HiltModule provider136;

    private HiltModule provider137;

    private HiltModule provider138;

    private HiltModule provider139;

    private HiltModule provider140;

    private HiltModule provider141;

    private HiltModule provider142;

    private HiltModule provider143;

    private HiltModule provider144;

    private HiltModule provider145;

    private HiltModule provider146;

    private HiltModule provider147;

    private HiltModule provider148;

    private HiltModule provider149;

    private HiltModule provider150;

    /**
     * As with 43 and 44, provider152 and its wrapped form are declared ahead of provider151, in
     * the order they are assigned.
     */
    private HiltModule provider152;

    private HiltModule wrappedProvider152;

    private HiltModule provider151;

    private HiltModule provider153;

    private HiltModule provider154;

    private HiltModule provider175;

    private HiltModule provider176;

    private HiltModule provider177;

    private HiltModule provider178;

    private HiltModule provider179;

    private ViewModelImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetained, SavedStateHandle savedStateHandleParam,
        ViewModelClearable viewModelClearable) {
      // These three fields are assigned before either init method runs. Every SwitchingProvider
      // copies appComponentImpl and activityRetainedImpl into final fields when it is built. If
      // these assignments moved below the init calls, each provider would keep null for good.
      this.appComponentImpl = appComponent;
      this.activityRetainedImpl = activityRetained;
      this.savedStateHandle = savedStateHandleParam;

      // Between them, the two calls assign every provider field, and nothing else in this class
      // assigns one. The set of providers is therefore fixed once the constructor returns.
      initialize(savedStateHandleParam, viewModelClearable);
      initializeRest(savedStateHandleParam, viewModelClearable);

    }

    /**
     * This assigns ids 0 through 97, plus the wrapped forms of 43 and 44. Each SwitchingProvider
     * receives the three component references and its own id.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelClearable viewModelClearable) {
      this.provider0 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 0);
      this.provider1 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 1);
      this.provider2 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 2);
      this.provider3 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 3);
      this.provider4 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 4);
      this.provider5 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 5);
      this.provider6 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 6);
      this.provider7 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 7);
      this.provider8 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 8);
      this.provider9 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 9);
      this.provider10 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 10);
      this.provider11 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 11);
      this.provider12 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 12);
      this.provider13 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 13);
      this.provider14 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 14);
      this.provider15 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 15);
      this.provider16 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 16);
      this.provider17 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 17);
      this.provider18 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 18);
      this.provider19 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 19);
      this.provider20 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 20);
      this.provider21 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 21);
      this.provider22 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 22);
      this.provider23 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 23);
      this.provider24 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 24);
      this.provider25 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 25);
      this.provider26 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 26);
      this.provider27 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 27);
      this.provider28 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 28);
      this.provider29 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 29);
      this.provider30 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 30);
      this.provider31 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 31);
      this.provider32 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 32);
      this.provider33 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 33);
      this.provider34 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 34);
      this.provider35 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 35);
      this.provider36 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 36);
      this.provider37 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 37);
      this.provider38 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 38);
      this.provider39 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 39);
      this.provider40 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 40);
      this.provider41 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 41);
      // Providers 43 and 44 are created and wrapped before provider 42 exists. providerMap lists
      // neither their raw nor their wrapped form, and in this class each raw instance is used only
      // to build its wrapped field.
      this.provider43 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 43);
      // The raw provider must be assigned on the line above before this runs, because wrap reads
      // the field provider43. With the two lines swapped, wrappedProvider43 would wrap null, and
      // since nothing assigns it again it would stay that way.
      this.wrappedProvider43 = ProviderWrapper.wrap(provider43);
      this.provider44 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 44);
      this.wrappedProvider44 = ProviderWrapper.wrap(provider44);
      this.provider42 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 42);
      this.provider45 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 45);
      this.provider46 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 46);
      this.provider47 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 47);
      this.provider48 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 48);
      this.provider49 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 49);
      this.provider50 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 50);
      this.provider51 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 51);
      this.provider52 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 52);
      this.provider53 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 53);
      this.provider54 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 54);
      this.provider55 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 55);
      this.provider56 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 56);
      this.provider57 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 57);
      this.provider58 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 58);
      this.provider59 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 59);
      this.provider60 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 60);
      this.provider61 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 61);
      this.provider62 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 62);
      this.provider63 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 63);
      this.provider64 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 64);
      this.provider65 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 65);
      this.provider66 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 66);
      this.provider67 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 67);
      this.provider68 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 68);
      this.provider69 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 69);
      this.provider70 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 70);
      this.provider71 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 71);
      this.provider72 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 72);
      this.provider73 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 73);
      this.provider74 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 74);
      this.provider75 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 75);
      this.provider76 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 76);
      this.provider77 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 77);
      this.provider78 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 78);
      this.provider79 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 79);
      this.provider80 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 80);
      this.provider81 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 81);
      this.provider82 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 82);
      this.provider83 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 83);
      this.provider84 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 84);
      this.provider85 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 85);
      this.provider86 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 86);
      this.provider87 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 87);
      this.provider88 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 88);
      this.provider89 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 89);
      this.provider90 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 90);
      this.provider91 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 91);
      this.provider92 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 92);
      this.provider93 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 93);
      this.provider94 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 94);
      this.provider95 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 95);
      this.provider96 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 96);
      this.provider97 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 97);
    }

    /**
     * This assigns ids 98 through 179, plus wrappedProvider152. Neither init method reads a field
     * that the other one sets, so calling them in the other order would give the same result.
     */
    private void initializeRest(final SavedStateHandle savedStateHandleParam,
        final ViewModelClearable viewModelClearable) {
      this.provider98 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 98);
      this.provider99 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 99);
      this.provider100 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 100);
      this.provider101 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 101);
      this.provider102 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 102);
      this.provider103 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 103);
      this.provider104 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 104);
      this.provider105 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 105);
      this.provider106 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 106);
      this.provider107 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 107);
      this.provider108 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 108);
      this.provider109 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 109);
      this.provider110 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 110);
      this.provider111 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 111);
      this.provider112 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 112);
      this.provider113 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 113);
      this.provider114 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 114);
      this.provider115 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 115);
      this.provider116 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 116);
      this.provider117 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 117);
      this.provider118 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 118);
      this.provider119 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 119);
      this.provider120 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 120);
      this.provider121 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 121);
      this.provider122 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 122);
      this.provider123 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 123);
      this.provider124 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 124);
      this.provider125 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 125);
      this.provider126 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 126);
      this.provider127 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 127);
      this.provider128 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 128);
      this.provider129 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 129);
      this.provider130 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 130);
      this.provider131 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 131);
      this.provider132 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 132);
      this.provider133 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 133);
      this.provider134 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 134);
      this.provider135 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 135);
      this.provider136 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 136);
      this.provider137 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 137);
      this.provider138 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 138);
      this.provider139 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 139);
      this.provider140 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 140);
      this.provider141 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 141);
      this.provider142 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 142);
      this.provider143 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 143);
      this.provider144 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 144);
      this.provider145 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 145);
      this.provider146 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 146);
      this.provider147 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 147);
      this.provider148 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 148);
      this.provider149 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 149);
      this.provider150 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 150);
      // Provider 152 is created and wrapped before provider 151, the same pattern as 43 and 44
      // ahead of 42. The ids still match the field names, so only the creation order differs from
      // the numeric order.
      this.provider152 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 152);
      // The same rule applies as for wrappedProvider43: provider152 must already be set when wrap
      // reads it. Like 43 and 44, id 152 has no entry in providerMap.
      this.wrappedProvider152 = ProviderWrapper.wrap(provider152);
      this.provider151 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 151);
      this.provider153 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 153);
      this.provider154 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 154);
      this.provider155 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 155);
      this.provider156 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 156);
      this.provider157 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 157);
      this.provider158 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 158);
      this.provider159 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 159);
      this.provider160 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 160);
      this.provider161 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 161);
      this.provider162 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 162);
      this.provider163 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 163);
      this.provider164 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 164);
      this.provider165 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 165);
      this.provider166 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 166);
      this.provider167 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 167);
      this.provider168 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 168);
      this.provider169 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 169);
      this.provider170 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 170);
      this.provider171 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 171);
      this.provider172 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 172);
      this.provider173 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 173);
      this.provider174 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 174);
      this.provider175 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 175);
      this.provider176 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 176);
      this.provider177 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 177);
      this.provider178 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 178);
      this.provider179 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 179);
    }

    /**
     * A new ReportRepository is built on every call, and nothing caches it.
     */
    private ReportRepository reportRepository() {
      // Both dependencies are fetched with get() at call time. The casts are checked at run time,
      // so a provider that yields another type throws ClassCastException here.
      return new ReportRepository((ValdadexApi) AppComponentImpl.valdadexApiProvider(appComponentImpl).get(),(BaseDataSourceInject) AppComponentImpl.baseDataSourceInjectProvider(appComponentImpl).get());
    }

    /**
     * A new AutofillRepository is built on every call. It mixes scopes: one dependency comes from
     * the activity-retained component and three come from the app component.
     */
    private AutofillRepository autofillRepository() {
      // Java evaluates arguments left to right, so the item repository is fetched first, then the
      // search repository, the translation policy and the base data source. An exception from one
      // get() stops the calls that follow it.
      return new AutofillRepository((ItemRepository) ActivityRetainedComponentImpl.itemRepositoryProvider(activityRetainedImpl).get(),(SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponentImpl).get(),(TranslationPolicy) AppComponentImpl.translationPolicyProvider(appComponentImpl).get(),(BaseDataSourceInject) AppComponentImpl.baseDataSourceInjectProvider(appComponentImpl).get());
    }

    /**
     * A new TrendingDataSource is built on every call, and all four of its dependencies come from
     * the app component.
     */
    private TrendingDataSource trendingDataSource() {
      // The same baseDataSourceInjectProvider accessor feeds all three factories here. Whether
      // they share one BaseDataSourceInject depends on how that provider is scoped, which is not
      // decided in this class.
      return new TrendingDataSource((SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponentImpl).get(),(AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get(),(LocalStore) AppComponentImpl.localStoreProvider(appComponentImpl).get(),(BaseDataSourceInject) AppComponentImpl.baseDataSourceInjectProvider(appComponentImpl).get());
    }

    @Override
    public Map providerMap() {
      // Each ProviderKeys.keyN is paired with providerN of the same number, for N from 0 to 179
      // except 43, 44 and 152. That is 180 ids less three, or 177 pairs, the same number passed as
      // the first argument. Adding or dropping a pair in the chain should change that number too.
      // The map is rebuilt from the provider fields on every call. Called before the constructor
      // has finished, it would read fields that are still null.
      return ProviderMapWrapper.wrap(com.google.common.collect.w_2.b(177).f(ProviderKeys.key0, provider0).f(ProviderKeys.key1, provider1).f(ProviderKeys.key2, provider2).f(ProviderKeys.key3, provider3).f(ProviderKeys.key4, provider4).f(ProviderKeys.key5, provider5).f(ProviderKeys.key6, provider6).f(ProviderKeys.key7, provider7).f(ProviderKeys.key8, provider8).f(ProviderKeys.key9, provider9).f(ProviderKeys.key10, provider10).f(ProviderKeys.key11, provider11).f(ProviderKeys.key12, provider12).f(ProviderKeys.key13, provider13).f(ProviderKeys.key14, provider14).f(ProviderKeys.key15, provider15).f(ProviderKeys.key16, provider16).f(ProviderKeys.key17, provider17).f(ProviderKeys.key18, provider18).f(ProviderKeys.key19, provider19).f(ProviderKeys.key20, provider20).f(ProviderKeys.key21, provider21).f(ProviderKeys.key22, provider22).f(ProviderKeys.key23, provider23).f(ProviderKeys.key24, provider24).f(ProviderKeys.key25, provider25).f(ProviderKeys.key26, provider26).f(ProviderKeys.key27, provider27).f(ProviderKeys.key28, provider28).f(ProviderKeys.key29, provider29).f(ProviderKeys.key30, provider30).f(ProviderKeys.key31, provider31).f(ProviderKeys.key32, provider32).f(ProviderKeys.key33, provider33).f(ProviderKeys.key34, provider34).f(ProviderKeys.key35, provider35).f(ProviderKeys.key36, provider36).f(ProviderKeys.key37, provider37).f(ProviderKeys.key38, provider38).f(ProviderKeys.key39, provider39).f(ProviderKeys.key40, provider40).f(ProviderKeys.key41, provider41).f(ProviderKeys.key42, provider42).f(ProviderKeys.key45, provider45).f(ProviderKeys.key46, provider46).f(ProviderKeys.key47, provider47).f(ProviderKeys.key48, provider48).f(ProviderKeys.key49, provider49).f(ProviderKeys.key50, provider50).f(ProviderKeys.key51, provider51).f(ProviderKeys.key52, provider52).f(ProviderKeys.key53, provider53).f(ProviderKeys.key54, provider54).f(ProviderKeys.key55, provider55).f(ProviderKeys.key56, provider56).f(ProviderKeys.key57, provider57).f(ProviderKeys.key58, provider58).f(ProviderKeys.key59, provider59).f(ProviderKeys.key60, provider60).f(ProviderKeys.key61, provider61).f(ProviderKeys.key62, provider62).f(ProviderKeys.key63, provider63).f(ProviderKeys.key64, provider64).f(ProviderKeys.key65, provider65).f(ProviderKeys.key66, provider66).f(ProviderKeys.key67, provider67).f(ProviderKeys.key68, provider68).f(ProviderKeys.key69, provider69).f(ProviderKeys.key70, provider70).f(ProviderKeys.key71, provider71).f(ProviderKeys.key72, provider72).f(ProviderKeys.key73, provider73).f(ProviderKeys.key74, provider74).f(ProviderKeys.key75, provider75).f(ProviderKeys.key76, provider76).f(ProviderKeys.key77, provider77).f(ProviderKeys.key78, provider78).f(ProviderKeys.key79, provider79).f(ProviderKeys.key80, provider80).f(ProviderKeys.key81, provider81).f(ProviderKeys.key82, provider82).f(ProviderKeys.key83, provider83).f(ProviderKeys.key84, provider84).f(ProviderKeys.key85, provider85).f(ProviderKeys.key86, provider86).f(ProviderKeys.key87, provider87).f(ProviderKeys.key88, provider88).f(ProviderKeys.key89, provider89).f(ProviderKeys.key90, provider90).f(ProviderKeys.key91, provider91).f(ProviderKeys.key92, provider92).f(ProviderKeys.key93, provider93).f(ProviderKeys.key94, provider94).f(ProviderKeys.key95, provider95).f(ProviderKeys.key96, provider96).f(ProviderKeys.key97, provider97).f(ProviderKeys.key98, provider98).f(ProviderKeys.key99, provider99).f(ProviderKeys.key100, provider100).f(ProviderKeys.key101, provider101).f(ProviderKeys.key102, provider102).f(ProviderKeys.key103, provider103).f(ProviderKeys.key104, provider104).f(ProviderKeys.key105, provider105).f(ProviderKeys.key106, provider106).f(ProviderKeys.key107, provider107).f(ProviderKeys.key108, provider108).f(ProviderKeys.key109, provider109).f(ProviderKeys.key110, provider110).f(ProviderKeys.key111, provider111).f(ProviderKeys.key112, provider112).f(ProviderKeys.key113, provider113).f(ProviderKeys.key114, provider114).f(ProviderKeys.key115, provider115).f(ProviderKeys.key116, provider116).f(ProviderKeys.key117, provider117).f(ProviderKeys.key118, provider118).f(ProviderKeys.key119, provider119).f(ProviderKeys.key120, provider120).f(ProviderKeys.key121, provider121).f(ProviderKeys.key122, provider122).f(ProviderKeys.key123, provider123).f(ProviderKeys.key124, provider124).f(ProviderKeys.key125, provider125).f(ProviderKeys.key126, provider126).f(ProviderKeys.key127, provider127).f(ProviderKeys.key128, provider128).f(ProviderKeys.key129, provider129).f(ProviderKeys.key130, provider130).f(ProviderKeys.key131, provider131).f(ProviderKeys.key132, provider132).f(ProviderKeys.key133, provider133).f(ProviderKeys.key134, provider134).f(ProviderKeys.key135, provider135).f(ProviderKeys.key136, provider136).f(ProviderKeys.key137, provider137).f(ProviderKeys.key138, provider138).f(ProviderKeys.key139, provider139).f(ProviderKeys.key140, provider140).f(ProviderKeys.key141, provider141).f(ProviderKeys.key142, provider142).f(ProviderKeys.key143, provider143).f(ProviderKeys.key144, provider144).f(ProviderKeys.key145, provider145).f(ProviderKeys.key146, provider146).f(ProviderKeys.key147, provider147).f(ProviderKeys.key148, provider148).f(ProviderKeys.key149, provider149).f(ProviderKeys.key150, provider150).f(ProviderKeys.key151, provider151).f(ProviderKeys.key153, provider153).f(ProviderKeys.key154, provider154).f(ProviderKeys.key155, provider155).f(ProviderKeys.key156, provider156).f(ProviderKeys.key157, provider157).f(ProviderKeys.key158, provider158).f(ProviderKeys.key159, provider159).f(ProviderKeys.key160, provider160).f(ProviderKeys.key161, provider161).f(ProviderKeys.key162, provider162).f(ProviderKeys.key163, provider163).f(ProviderKeys.key164, provider164).f(ProviderKeys.key165, provider165).f(ProviderKeys.key166, provider166).f(ProviderKeys.key167, provider167).f(ProviderKeys.key168, provider168).f(ProviderKeys.key169, provider169).f(ProviderKeys.key170, provider170).f(ProviderKeys.key171, provider171).f(ProviderKeys.key172, provider172).f(ProviderKeys.key173, provider173).f(ProviderKeys.key174, provider174).f(ProviderKeys.key175, provider175).f(ProviderKeys.key176, provider176).f(ProviderKeys.key177, provider177).f(ProviderKeys.key178, provider178).f(ProviderKeys.key179, provider179).a());
    }

    @Override
    public Map extraMap() {
      // This takes no arguments and reads no provider field, so its result never depends on this
      // component's state.
      return com.google.common.collect.w_2.k();
    }

    /**
     * One class serves every binding in this component. Instances differ only in id, and the id is
     * always the number in the field's name: provider152 carries 152 even though it is created
     * before provider151.
     */
    private static final class SwitchingProvider implements HiltModule {
      /**
       * These are the same component instances that ViewModelImpl holds. Every provider created by
       * one ViewModelImpl shares them.
       */
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ViewModelImpl viewModelImpl;

      private final AppComponentImpl singletonComponent;
      private final ActivityComponentImpl activityCImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelImpl viewModelComponent;

      /**
       * This is final, so a provider's id cannot change after construction.
       */
      private final int id;

      // Creates the binding for the ids from 100 on.
      private Object createUpperRange() {
        // Every case fetches its dependencies at the moment it is called, not when the
        // provider is made. A dependency that is slow or failing to construct therefore
        // surfaces here, on the first request for this id, and not at component startup.
        switch (id) {
          case 100:
            // Each get() result is an Object and is cast to the constructor's
            // parameter type. A wrong cast compiles but throws ClassCastException when
            // this id is first requested.
            return new app.chat.MessagingTabletViewModel(
                (MutableSharedFlow) AppComponentImpl.conversationRequestsProvider(singletonComponent).get()
            );
          case 101:
            return new nearme.NearMeViewModel(
                (app.domain.GeoLocationRepository) AppComponentImpl.geoLocationRepositoryProvider(singletonComponent).get(),
                (app.domain.PermissionChecker) AppComponentImpl.permissionCheckerProvider(singletonComponent).get(),
                AppComponentImpl.numberFormatter(singletonComponent)
            );
          case 102:
            return new notifications.optin.MarketingOptInViewModel(
                (push.Countable) AppComponentImpl.countableProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get()
            );
          case 103:
            return new app.notifications.settings.NotificationSettingsViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (push.Countable) AppComponentImpl.countableProvider(singletonComponent).get(),
                AppComponentImpl.pushNotificationsInitializer(singletonComponent),
                AppComponentImpl.loginState(singletonComponent)
            );
          case 104:
            return new app.offers.MakeOfferViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (app.data.OfferRepository) AppComponentImpl.offerRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.priceFormatter(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get()
            );
          // Only the listing flow repository is needed; a new view model is built for
          // each call.
          case 105:
            return new app.evvovia.HowToViewModel(
                (ListingFlowRepository) AppComponentImpl.listingFlowRepositoryProvider(singletonComponent).get()
            );
          case 106:
            return new verification.onetimepassword.VerificationViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (MutableSharedFlow) AppComponentImpl.authenticationRequestsProvider(singletonComponent).get(),
                (VerificationApi) AppComponentImpl.verificationApiProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.verificationCodesProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide()
            );
          case 107:
            // This case needs nothing from any scope; the object is built with its
            // no-argument constructor.
            return new app.account.OptInPushDialogActivity();
          case 108:
            return new com.valdadex.valdadex.screens.orderinformation.OrderInformationViewModel(
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.data.OrderInformationRepository) ActivityComponentImpl.orderInformationRepositoryProvider(activityCImpl).get(),
                (OrderRepository) AppComponentImpl.orderRepositoryProvider(singletonComponent).get(),
                (app.data.PurchaseRepository2) AppComponentImpl.purchaseRepositoryProvider(singletonComponent).get(),
                (app.domain.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.orderEventsProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 109:
            return new overview.UserProfileViewModel(
                AppComponentImpl.userIdResolver(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.domain.FavoritesRepository) AppComponentImpl.favoritesRepositoryProvider(singletonComponent).get(),
                (FeedbackRepository) AppComponentImpl.feedbackRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.profileEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 110:
            return new app.shipping2.ShippingViewModel(
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (ShippingProfileRepository) AppComponentImpl.shippingProfileRepositoryProvider(singletonComponent).get()
            );
          case 111:
            return new dortanix.PermissionRequiredViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.domain.PermissionChecker) AppComponentImpl.permissionCheckerProvider(singletonComponent).get()
            );
          case 112:
            return new norvirio.NorviRioViewModel(
                (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 113:
            return new photopicker.PhotoPickerViewModel(
                (app.data.PhotoRepository) AppComponentImpl.photoRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.photoPickerEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 114:
            return new app.bid.BidViewModel(
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (app.domain.EventTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.bidMessagesProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MemberRepository) AppComponentImpl.memberRepositoryProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.domain.BidRepository) AppComponentImpl.bidRepositoryProvider(singletonComponent).get(),
                (RateManager) AppComponentImpl.rateManagerProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.domain.BidRulesRepository) AppComponentImpl.bidRulesRepositoryProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.verificationCodesProvider(singletonComponent).get()
            );
          case 115:
            return new app.search.suggestions.SearchSuggestionsViewModel(
                (PreviousSearchRepository) AppComponentImpl.previousSearchRepositoryProvider(singletonComponent).get(),
                (app.locale.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get()
            );
          case 116:
            return new com.valdadex.valdadex.syi.pricing.SyiPricingViewModel(
                (app.pricing.PriceSuggestionRepository) AppComponentImpl.priceSuggestionRepositoryProvider(singletonComponent).get(),
                (app.pricing.PriceRulesRepository) AppComponentImpl.priceRulesRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.pricingEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.fees.FeeCalculator) AppComponentImpl.feeCalculatorProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.analytics.PricingAnalytics) AppComponentImpl.pricingAnalyticsProvider(singletonComponent).get(),
                new app.pricing.EndTimeCalculator()
            );
          case 117:
            return new app.selling.SoldItemDetailsViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (ResaleRepository) AppComponentImpl.resaleRepositoryProvider(singletonComponent).get(),
                (OrderRepository) AppComponentImpl.orderRepositoryProvider(singletonComponent).get(),
                (app.domain.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.data.SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get()
            );
          case 118:
            return new app.zensarix.ZensaRixViewModel(
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.realm.RealmMeta) AppComponentImpl.realmMetaProvider(singletonComponent).get()
            );
          case 119:
            return new recommendations.RecommendationsViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                AppComponentImpl.recommendationSource(singletonComponent),
                (app.domain.GeoLocationRepository) AppComponentImpl.geoLocationRepositoryProvider(singletonComponent).get(),
                (app.locale.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get()
            );
          case 120:
            return new referral2.ReferralViewModel(
                (ReferralRepository) AppComponentImpl.referralRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 121:
            return new search.refinement.RefineLocationViewModel(
                (MutableSharedFlow) ActivityComponentImpl.searchRefinementEventsProvider(activityCImpl).get(),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 122:
            return new app.fragments.SearchFilterViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get()
            );
          case 123:
            return new pelvavan.PelvaVanViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 124:
            return new app.fragment.RefinementViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get()
            );
          case 125:
            return new com.valdadex.valdadex.screens.results.refine.RefineViewModel(
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 126:
            return new registration.RegistrationViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (registration.FieldValidationRepository) AppComponentImpl.fieldValidationRepositoryProvider(singletonComponent).get(),
                (registration.ValidationErrorMapper) AppComponentImpl.validationErrorMapperProvider(singletonComponent).get(),
                (app.data.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(singletonComponent).get(),
                (CountryRepository) AppComponentImpl.countryRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.registrationEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.registrationIntentsProvider(singletonComponent).get(),
                (app.core.PreferenceStore) AppComponentImpl.preferenceStoreProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.loginEventsProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (registration.MinorCheck) AppComponentImpl.minorCheckProvider(singletonComponent).get(),
                (ConsentRepository) AppComponentImpl.consentRepositoryProvider(singletonComponent).get()
            );
          case 127:
            return new app.report.ReportReasonViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                ViewModelImpl.reportRepository(viewModelComponent)
            );
          case 128:
            return new app.report.ReportViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                ViewModelImpl.reportRepository(viewModelComponent)
            );
          case 129:
            // Built with no arguments, so no dependency is fetched for this id.
            return new onboarding.resell.ResellOnboardingViewModel();
          case 130:
            return new resell.ResellViewModel(
                (ResaleRepository) AppComponentImpl.resaleRepositoryProvider(singletonComponent).get(),
                (app.data.PurchaseRepository2) AppComponentImpl.purchaseRepositoryProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 131:
            return new app.search.SearchViewModel2(
                AppComponentImpl.loginState(singletonComponent),
                ViewModelImpl.searchRepository(viewModelComponent),
                (app.domain.GeoLocationRepository) AppComponentImpl.geoLocationRepositoryProvider(singletonComponent).get(),
                ActivityComponentImpl.searchCoordinator(activityCImpl),
                (MutableSharedFlow) ActivityComponentImpl.searchRefinementEventsProvider(activityCImpl).get()
            );
          case 132:
            return new feedback.dialog.FeedbackDialogViewModel(
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.analytics.ListingAnalytics) AppComponentImpl.listingAnalyticsProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 133:
            return new app.savedsearch.onboarding.SavedSearchesViewModel(
                (PreviousSearchRepository) AppComponentImpl.previousSearchRepositoryProvider(singletonComponent).get(),
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 134:
            return new app.savedsearch.settings.SavedSearchSettingsViewModel(
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.alerts.SearchAlertRepository) AppComponentImpl.searchAlertRepositoryProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 135:
            return new savedsearches.SavedSearchViewModel(
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (PreviousSearchRepository) AppComponentImpl.previousSearchRepositoryProvider(singletonComponent).get(),
                (app.alerts.SearchAlertRepository) AppComponentImpl.searchAlertRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                AppComponentImpl.getSavedSearchesUseCase(singletonComponent),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.savedSearchEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 136:
            return new app.account2.BlockedUsersViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.data.BlockedUsersRepository) AppComponentImpl.blockedUsersRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get()
            );
          case 137:
            return new app.listing4.ListingViewModel(
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.pricing.PriceRulesRepository) AppComponentImpl.priceRulesRepositoryProvider(singletonComponent).get(),
                (app.analytics.ListingAnalytics) AppComponentImpl.listingAnalyticsProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 138:
            return new app.home.ItemListingViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.shipping.ShippingCalculator) AppComponentImpl.shippingCalculatorProvider(singletonComponent).get(),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.domain.FavoritesRepository) AppComponentImpl.favoritesRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.home.ItemListingRelay) AppComponentImpl.itemListingRelayProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 139:
            return new app.home.ListingSearchViewModel(
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (MemberStatusSource) AppComponentImpl.memberRepositoryProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 140:
            return new app.seller.settings.SellSettingsViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (ShippingRepository) AppComponentImpl.shippingRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get()
            );
          case 141:
            return new selling.SellingViewModel(
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                AppComponentImpl.urlBuilder(singletonComponent),
                (app.data.SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.sellingOverviewUseCase(singletonComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.domain.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(singletonComponent).get()
            );
          case 142:
            // The shipping options repository comes from the activity component; all
            // other dependencies come from app or view-model scope.
            return new app.shipping3.ShippingBottomSheetViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.shipping.ShippingSelection) AppComponentImpl.shippingSelectionProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.data.PurchaseRepository2) AppComponentImpl.purchaseRepositoryProvider(singletonComponent).get(),
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (app.data.ShippingOptionsRepository) ActivityComponentImpl.shippingOptionsRepositoryProvider(activityCImpl).get(),
                (MutableSharedFlow) AppComponentImpl.shippingEventsProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.shippingSettingsEventsProvider(singletonComponent).get(),
                (app.services.AddressValidator) AppComponentImpl.addressValidatorProvider(singletonComponent).get()
            );
          case 143:
            return new app.shippingmethod.ShippingMethodViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                ViewModelImpl.shippingMethodChangeListener(viewModelComponent),
                (ShippingMethodRepository) AppComponentImpl.shippingMethodRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.priceFormatter(singletonComponent),
                (app.data.SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(singletonComponent).get()
            );
          case 144:
            return new app.selling.region.RegionLockViewModel(
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.regionResolver(singletonComponent)
            );
          case 145:
            return new app.shipping4.ShippingSettingsViewModel(
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (ShippingProfileRepository) AppComponentImpl.shippingProfileRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.shippingSettingsEventsProvider(singletonComponent).get(),
                (app.shipping.ShippingSelection) AppComponentImpl.shippingSelectionProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 146:
            return new app.shippingflow.ShippingViewModel(
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.shipping.ShippingSelection) AppComponentImpl.shippingSelectionProvider(singletonComponent).get(),
                (app.shipping.ShippingCalculator) AppComponentImpl.shippingCalculatorProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.shippingEventsProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.analytics.PricingAnalytics) AppComponentImpl.pricingAnalyticsProvider(singletonComponent).get(),
                (ShippingRepository) AppComponentImpl.shippingRepositoryProvider(singletonComponent).get(),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get()
            );
          case 147:
            return new app.pribelia.ShoppingCartViewModel(
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (ShoppingCartRepository) ActivityComponentImpl.shoppingCartRepositoryProvider(activityCImpl).get(),
                app.core2.ServiceProvider.provide(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.cartEventsProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 148:
            return new app.singlechoice.SingleChoiceListViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 149:
            return new sold.PurchaseViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.domain.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.orderEventsProvider(singletonComponent).get(),
                (app.data.SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get()
            );
          case 150:
            return new com.valdadex.valdadex.screens.selling.sold.SoldViewModel(
                (MutableSharedFlow) AppComponentImpl.orderEventsProvider(singletonComponent).get(),
                (app.data.SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                AppComponentImpl.loginState(singletonComponent)
            );
          case 151:
            return new app.splitorder.SplitOrderViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.splitorder.SplitOrderRepository) ViewModelImpl.splitOrderRepositoryProvider(viewModelComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.data.PurchaseRepository2) AppComponentImpl.purchaseRepositoryProvider(singletonComponent).get()
            );
          case 152:
            // This case builds the split-order repository itself, not a view model.
            // Case 151 does not construct one directly; it reads its repository
            // through the view-model scope's own provider.
            return new app.splitorder.SplitOrderRepositoryImpl(
                (app.api.CartApi) AppComponentImpl.cartApiProvider(singletonComponent).get(),
                (CheckoutRepository) AppComponentImpl.checkoutRepositoryProvider(singletonComponent).get()
            );
          case 153:
            return new app.search.SearchViewModel(
                (app.data.SearchSessionRepository) ActivityComponentImpl.searchSessionRepositoryProvider(activityCImpl).get(),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.searchQueryParser(singletonComponent),
                (MutableSharedFlow) ActivityComponentImpl.searchRefinementEventsProvider(activityCImpl).get(),
                (app.locale.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.searchEventsProvider(singletonComponent).get(),
                (SearchHistoryRepository) AppComponentImpl.searchHistoryRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 154:
            return new disputes.StartDisputeViewModel(
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 155:
            return new app.home.sections.StartPageViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                AppComponentImpl.getSavedSearchesUseCase(singletonComponent),
                AppComponentImpl.startPageLayoutUseCase(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (HomeFeedRepository) AppComponentImpl.homeFeedRepositoryProvider(singletonComponent).get(),
                (app.trending.TrendingRepository) ActivityComponentImpl.trendingRepositoryProvider(activityCImpl).get(),
                (campaign.CampaignRepository) AppComponentImpl.campaignRepositoryProvider(singletonComponent).get(),
                (app.domain.GeoLocationRepository) AppComponentImpl.geoLocationRepositoryProvider(singletonComponent).get(),
                (RecentlyViewedRepository) AppComponentImpl.recentlyViewedRepositoryProvider(singletonComponent).get(),
                (FollowedSellersRepository) AppComponentImpl.followedSellersRepositoryProvider(singletonComponent).get(),
                (app.locale.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (app.alerts.SearchAlertRepository) AppComponentImpl.searchAlertRepositoryProvider(singletonComponent).get(),
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.data.SearchSessionRepository) ActivityComponentImpl.searchSessionRepositoryProvider(activityCImpl).get(),
                (app.domain.FavoritesRepository) AppComponentImpl.favoritesRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.featureFlags(singletonComponent),
                AppComponentImpl.homeSectionsUseCase(singletonComponent),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (app.banners.BannerRepository) AppComponentImpl.bannerRepositoryProvider(singletonComponent).get(),
                (app.data.SoldItemsRepository) AppComponentImpl.soldItemsRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                AppComponentImpl.resellRepository(singletonComponent),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                (MemberStatusSource) AppComponentImpl.memberRepositoryProvider(singletonComponent).get(),
                (app.review.ReviewPrompter) AppComponentImpl.reviewPrompterProvider(singletonComponent).get()
            );
          case 156:
            return new com.valdadex.valdadex.syi.details.SyiDetailsViewModel(
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.listingDetailsEventsProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.analytics.PricingAnalytics) AppComponentImpl.pricingAnalyticsProvider(singletonComponent).get()
            );
          case 157:
            return new app.syi.edit.SyiViewModel(
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.analytics.ListingAnalytics) AppComponentImpl.listingAnalyticsProvider(singletonComponent).get(),
                (app.sellsession.SellSessionRepository) ActivityComponentImpl.sellSessionRepositoryProvider(activityCImpl).get(),
                (app.data.DraftStorage) ActivityComponentImpl.draftStorageProvider(activityCImpl).get(),
                (app.shipping.ShippingSelection) AppComponentImpl.shippingSelectionProvider(singletonComponent).get(),
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                (ListingValidator) AppComponentImpl.listingValidatorProvider(singletonComponent).get(),
                (app.payments.BraintreeManager) AppComponentImpl.braintreeManagerProvider(singletonComponent).get(),
                (app.data.CategoryRepository) AppComponentImpl.categoryRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.numberFormatter(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.listingDetailsEventsProvider(singletonComponent).get(),
                (app.analytics.PricingAnalytics) AppComponentImpl.pricingAnalyticsProvider(singletonComponent).get(),
                AppComponentImpl.domainLogger(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.shippingEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (ShippingRepository) AppComponentImpl.shippingRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent)
            );
          case 158:
            return new app.publish.SellingViewModel(
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (MutableSharedFlow) AppComponentImpl.pricingEventsProvider(singletonComponent).get(),
                (app.data.OfferRepository) AppComponentImpl.offerRepositoryProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.domain.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(singletonComponent).get(),
                (app.fees.FeeCalculator) AppComponentImpl.feeCalculatorProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get()
            );
          case 159:
            return new com.valdadex.valdadex.syi.photos.SyiPhotosViewModel(
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get(),
                (app.upload.PhotoUploadQueue) AppComponentImpl.photoUploadQueueProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.analytics.PricingAnalytics) AppComponentImpl.pricingAnalyticsProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (app.photoedit.PhotoEditor) AppComponentImpl.photoEditorProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.listingDetailsEventsProvider(singletonComponent).get(),
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                (app.domain.ImageUploader) AppComponentImpl.imageUploaderProvider(singletonComponent).get()
            );
          case 160:
            return new app.sell.SellViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (RateManager) AppComponentImpl.rateManagerProvider(singletonComponent).get(),
                (app.services.ImageLoader) AppComponentImpl.imageLoaderProvider(singletonComponent).get(),
                AppComponentImpl.feeFormatter(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                (HomeFeedRepository) AppComponentImpl.homeFeedRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (SharedPreferences) AppComponentImpl.sellPreferencesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.pricingEventsProvider(singletonComponent).get(),
                AppComponentImpl.userIdResolver(singletonComponent),
                (app.domain.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get()
            );
          case 161:
            return new app.listing.fees.ListingFeesViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                AppComponentImpl.loginState(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.pricingEventsProvider(singletonComponent).get(),
                (app.fees.FeeCalculator) AppComponentImpl.feeCalculatorProvider(singletonComponent).get(),
                AppComponentImpl.feeFormatter(singletonComponent)
            );
          case 162:
            return new app.listing.state.ListingPublishViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                AppComponentImpl.loginState(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.pricingEventsProvider(singletonComponent).get(),
                (app.fees.FeeCalculator) AppComponentImpl.feeCalculatorProvider(singletonComponent).get(),
                AppComponentImpl.feeFormatter(singletonComponent),
                AppComponentImpl.publishRulesUseCase(singletonComponent),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get()
            );
          case 163:
            return new app.shippingprofile.ShippingProfileViewModel(
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (ShippingProfileRepository) AppComponentImpl.shippingProfileRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.shippingSettingsEventsProvider(singletonComponent).get()
            );
          case 164:
            return new com.valdadex.valdadex.screens.messaging.threads.ThreadsViewModel(
                (MutableSharedFlow) AppComponentImpl.conversationRequestsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 165:
            return new com.valdadex.valdadex.screens.messaging.threads.MessagingThreadsViewModel(
                (app.data.AccountRepository) AppComponentImpl.accountRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.conversationRequestsProvider(singletonComponent).get()
            );
          case 166:
            return new listing.ListingTypeViewModel(
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide()
            );
          case 167:
            return new app.account.VerificationViewModel(
                AppComponentImpl.urlBuilder(singletonComponent),
                ViewModelImpl.verificationState(viewModelComponent),
                (VerificationApi) AppComponentImpl.verificationApiProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.verificationCodesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.verificationEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get(),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 168:
            return new app.customtab.CustomTabViewModel(
                (MutableSharedFlow) AppComponentImpl.externalAuthEventsProvider(singletonComponent).get()
            );
          case 169:
            return new com.valdadex.valdadex.screens.evbeno.EvbeNoViewModel(
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                AppComponentImpl.loginState(singletonComponent),
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (shop.EvbeNoRepository) AppComponentImpl.evbeNoRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get()
            );
          case 170:
            return new com.valdadex.valdadex.screens.web.IntegrationsViewModel(
                (ListingFlowRepository) AppComponentImpl.listingFlowRepositoryProvider(singletonComponent).get(),
                (app.network2.ValdadexAuthenticator) AppComponentImpl.valdadexAuthenticatorProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get()
            );
          case 171:
            return new troubleshoot.TroubleshootNotificationsViewModel(
                AppComponentImpl.pushNotificationsInitializer(singletonComponent),
                (app.notifications.settings.NotificationChannelRepository) AppComponentImpl.notificationChannelRepositoryProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.troubleshootEventsProvider(singletonComponent).get()
            );
          case 172:
            return new com.valdadex.valdadex.screens.web.BankIdViewModel(
                (app.core.ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(singletonComponent).get()
            );
          case 173:
            // Built with no arguments, so no dependency is fetched for this id.
            return new com.valdadex.valdadex.developersettings.DeveloperSettingsViewModel();
          case 174:
            return new feedback.filter.UserFeedbackFilterViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 175:
            return new app.feedback.ProfileFeedbackViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonComponent).get(),
                (ProfileRepository) AppComponentImpl.profileRepositoryProvider(singletonComponent).get(),
                (app.locale.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (FeedbackRepository) AppComponentImpl.feedbackRepositoryProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (MemberRepository) AppComponentImpl.memberRepositoryProvider(singletonComponent).get()
            );
          case 176:
            return new app.auth.VerificationViewModel(
                ViewModelImpl.savedStateHandleOf(viewModelComponent),
                (VerificationApi) AppComponentImpl.verificationApiProvider(singletonComponent).get(),
                (app.core.ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.verificationCodesProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.externalAuthEventsProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (app.core.CameraProbe) AppComponentImpl.cameraProbeProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.sellEventsProvider(singletonComponent).get()
            );
          case 177:
            return new app.listing.ListingFormViewModel(
                AppComponentImpl.loginState(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.domain.GeoLocationRepository) AppComponentImpl.geoLocationRepositoryProvider(singletonComponent).get(),
                (app.listing.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (app.shipping.ShippingCalculator) AppComponentImpl.shippingCalculatorProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (SellerItemsRepository) AppComponentImpl.sellerItemsRepositoryProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provide(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get(),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                (app.common.Logger) AppComponentImpl.loggerProvider(singletonComponent).get(),
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          case 178:
            return new app.screens.young.YoungUserViewModel(
                (app.domain.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonComponent).get(),
                (app.text.TextResources) AppComponentImpl.textResourcesProvider(singletonComponent).get()
            );
          case 179:
            return new app.chat.ChatMessageViewModel(
                ViewModelImpl.chatArguments(viewModelComponent),
                ViewModelImpl.savedStateHandleOf(viewModelComponent)
            );
          default:
            // Any id this switch does not list ends up here, with the id as the error
            // message: an id of 180 throws AssertionError("180"). Adding a binding
            // means adding its case, and the number must match the one the provider
            // was created with.
            throw new AssertionError(id);
        }
      }

      // Creates the instance that belongs to this provider's id.
      private Object create() {
        // Every branch calls new, so each create() call yields a fresh object. Any reuse
        // has to come from whatever wraps this provider. The casts on get() are unchecked
        // at compile time: a binding of the wrong type fails with ClassCastException only
        // when its branch first runs.
        switch (id) {
          // Constructor arguments are positional. Swapping two arguments of the same
          // type, such as two MutableSharedFlow values or two RealmStore lookups, still
          // compiles but wires the wrong dependency.
          case 0:
            return new accountsettings.ProfileViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.profileEventsProvider(singletonComponent).get());
          // The context and resources come from the application component, not from an
          // activity. The start-page state comes from this ViewModel component rather
          // than directly from the handle.
          case 1:
            return new account.StartPageViewModel(AppComponentImpl.applicationContext(singletonComponent),
                ViewModelImpl.startPageState(viewModelComponent), AppComponentImpl.resources(singletonComponent),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (NotificationRepository) AppComponentImpl.notificationRepositoryProvider(singletonComponent).get(),
                (AccountApi) AppComponentImpl.accountApiProvider(singletonComponent).get(),
                (ReviewRepository) AppComponentImpl.reviewRepositoryProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (shop.ShopRepository) AppComponentImpl.shopRepositoryProvider(singletonComponent).get());
          // Takes no dependencies. The branch exists only so that id 2 maps to this
          // type.
          case 2:
            return new actionsheet.ActionSheetViewModel();
          case 3:
            return new photopicker.AlbumPickerViewModel(
                (repository.AlbumRepository) AppComponentImpl.albumRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.albumEventsProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 4:
            // The settings store is read straight from the activity-retained
            // component, not through a Provider, so it resolves at that scope on every
            // creation.
            return new app.fragments.injection.AppSettingsViewModel(
                (repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonComponent).get(),
                ActivityRetainedComponentImpl.appSettingsStore(activityRetainedComponent),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (AttributeRepository) AppComponentImpl.attributeRepositoryProvider(singletonComponent).get());
          case 5:
            // Both values come from application-scope providers. The second is cast to
            // SharedPreferences, so that binding must produce an Android
            // SharedPreferences object.
            return new account.AppUpdateViewModel((N8.b_2) AppComponentImpl.updateManagerProvider(singletonComponent).get(),
                (SharedPreferences) AppComponentImpl.updatePreferencesProvider(singletonComponent).get());
          case 6:
            // The search-event flow comes from the activity-retained component, not
            // the application. Ids 6, 14 and 32 all read searchEventsProvider, so
            // changing that binding changes what all three ViewModels observe.
            return new app.search.applied.SearchViewModel(
                (MutableSharedFlow) ActivityRetainedComponentImpl.searchEventsProvider(activityRetainedComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (SearchAutoApplyService) AppComponentImpl.searchAutoApplyServiceProvider(singletonComponent).get(),
                (store.SearchHistoryStore) AppComponentImpl.searchHistoryStoreProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 7:
            // messageApiProvider also lives in the activity-retained component. Ids 7,
            // 42, 43 and 97 all depend on it.
            return new app.messaging.injection.ThreadViewModel(
                (app.data.MessageApi) ActivityRetainedComponentImpl.messageApiProvider(activityRetainedComponent).get(),
                AppComponentImpl.firebaseClient(singletonComponent), AppComponentImpl.messagingEvents(singletonComponent),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 8:
            return new app.messaging.attach.AttachImageViewModel();
          case 9:
            // provideService() is called directly rather than through a Provider, so
            // it runs again on every creation. The same holds for ids 11, 42, 48, 65,
            // 72, 80, 83 and 89.
            return new app.fetch.ItemListingViewModel(
                (repository.CategoryTree) ActivityRetainedComponentImpl.categoryTreeProvider(activityRetainedComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(), ViewModelImpl.savedStateHandle(viewModelComponent));
          case 10:
            return new progress.ProgressViewModel(
                (warnings.GaldeTorRepository) ActivityRetainedComponentImpl.galdeTorProvider(activityRetainedComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get());
          case 11:
            // searchQueryEventsProvider feeds ids 11, 12, 37 and 62. Changing that
            // binding affects every one of them.
            return new app.autocomplete.AutoCompleteViewModel(
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (search.SearchRepository) AppComponentImpl.searchRepositoryProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (MutableSharedFlow) AppComponentImpl.searchQueryEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 12:
            return new app.autocomplete.AutoCompleteStateViewModel(
                (MutableSharedFlow) AppComponentImpl.searchQueryEventsProvider(singletonComponent).get());
          case 13:
            // autofillEventsProvider is shared with id 81. The flow is the first
            // argument here, ahead of the handle.
            return new app.choice.AutofillViewModel(
                (MutableSharedFlow) AppComponentImpl.autofillEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 14:
            return new searchresults.SearchResultsViewModel(
                (MutableSharedFlow) ActivityRetainedComponentImpl.searchEventsProvider(activityRetainedComponent).get(),
                (SearchAutoApplyService) AppComponentImpl.searchAutoApplyServiceProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 15:
            // The CoroutineScope comes from the application component, not from the
            // ViewModel. Ids 43 and 44 take the same scope.
            return new listings.UserListingsViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (CoroutineScope) AppComponentImpl.applicationScopeProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get());
          case 16:
            // The remote source comes from the activity-retained component. Ids 16 and
            // 17 both read remoteSourceProvider.
            return new remotecontent.RemoteContentViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (app.remote.RemoteSource) ActivityRetainedComponentImpl.remoteSourceProvider(activityRetainedComponent).get());
          case 17:
            return new remotesource.RemoteSourceViewModel(
                (app.remote.RemoteSource) ActivityRetainedComponentImpl.remoteSourceProvider(activityRetainedComponent).get());
          case 18:
            return new sessionsearch.SearchResultsViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get());
          case 19:
            return new feed.ItemFeedViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (app.data.ItemFeedRepository) ActivityRetainedComponentImpl.itemFeedRepositoryProvider(activityRetainedComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get());
          case 20:
            return new app.bidding.BidViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (push.BidRepository) AppComponentImpl.bidRepositoryProvider(singletonComponent).get(),
                (ItemListingFetcher) AppComponentImpl.itemListingFetcherProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent),
                (app.data.SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get());
          case 21:
            return new bidhistory.BidHistoryViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 22:
            return new accountedit.AccountSettingsViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (repository.AccountSettingsRepository) AppComponentImpl.accountSettingsRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.accountSettingsEventsProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get());
          case 23:
            // Four dependencies plus the handle, all of different types. A reorder
            // here fails to compile rather than miswiring.
            return new batch.BatchListingViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (ProgressListener) AppComponentImpl.progressListenerProvider(singletonComponent).get(),
                (repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (BatchRepository) AppComponentImpl.batchRepositoryProvider(singletonComponent).get());
          case 24:
            // Ids 24, 25, 76 and 93 read the same listingFlowRepositoryProvider.
            return new listingflow.ListingFlowViewModel(
                (ListingFlowRepository) AppComponentImpl.listingFlowRepositoryProvider(singletonComponent).get());
          case 25:
            return new listingflowstep.ListingFlowStepViewModel(
                (ListingFlowRepository) AppComponentImpl.listingFlowRepositoryProvider(singletonComponent).get());
          case 26:
            return new cydavia.SavedSearchViewModel(
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (app.data.SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                AppComponentImpl.userPreferences(singletonComponent));
          case 27:
            return new campaign.CampaignViewModel(
                (campaign.CampaignRepository) AppComponentImpl.campaignRepositoryProvider(singletonComponent).get(),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (domain.CampaignStore) AppComponentImpl.campaignStoreProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 28:
            return new draft.DraftListViewModel(
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 29:
            // The listing-event flow comes from the activity-retained component. Ids
            // 29, 75, 84 and 86 all read listingEventsProvider.
            return new listingevents.ListingEventsViewModel(
                (MutableSharedFlow) ActivityRetainedComponentImpl.listingEventsProvider(activityRetainedComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 30:
            return new shipment.ShipmentViewModel(
                (ShipmentRepository) AppComponentImpl.shipmentRepositoryProvider(singletonComponent).get(),
                (repository.PurchaseRepository) AppComponentImpl.purchaseRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 31:
            return new verification.VerificationViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (AccountApi) AppComponentImpl.accountApiProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.verificationEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 32:
            // Ids 32, 62, 63 and 77 take CategoryHistoryApi from the activity-retained
            // component. The remaining arguments come from application scope.
            return new previoussearch.PreviousSearchViewModel(
                (app.data.CategoryHistoryApi) ActivityRetainedComponentImpl.categoryHistoryApiProvider(activityRetainedComponent).get(),
                (MutableSharedFlow) ActivityRetainedComponentImpl.searchEventsProvider(activityRetainedComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (PreviousSearchRepository) AppComponentImpl.previousSearchRepositoryProvider(singletonComponent).get());
          case 33:
            return new progressdetails.ProgressDetailsViewModel(
                (warnings.GaldeTorRepository) ActivityRetainedComponentImpl.galdeTorProvider(activityRetainedComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get());
          case 34:
            return new searchsuggestions.SearchSuggestionsViewModel(
                (search.SearchRepository) AppComponentImpl.searchRepositoryProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 35:
            return new causes.CauseListViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (charity.CauseRepository) AppComponentImpl.causeRepositoryProvider(singletonComponent).get());
          case 36:
            return new causes.CauseDetailsViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (charity.CauseRepository) AppComponentImpl.causeRepositoryProvider(singletonComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 37:
            return new app.cause.CauseViewModel(
                (charity.CauseRepository) AppComponentImpl.causeRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.searchQueryEventsProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 38:
            return new charityselection.CharitySelectionViewModel(
                (charity.CauseRepository) AppComponentImpl.causeRepositoryProvider(singletonComponent).get(),
                (app.packaging.CharityRepository) AppComponentImpl.charityRepositoryProvider(singletonComponent).get(),
                (app.prefs.SettingsStore) AppComponentImpl.settingsStoreProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.causeEventsProvider(singletonComponent).get());
          case 39:
            return new charitysearch.CharitySearchViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (charity.CauseRepository) AppComponentImpl.causeRepositoryProvider(singletonComponent).get());
          case 40:
            return new charitysearch.CharityPickerViewModel(
                (charity.CauseRepository) AppComponentImpl.causeRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 41:
            return new app.fetch.FavouriteSellersViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                AppComponentImpl.firebaseClient(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                AppComponentImpl.userPreferences(singletonComponent),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (push.FavouriteSellerService) AppComponentImpl.favouriteSellerServiceProvider(singletonComponent).get());
          case 42:
            // The chat and transaction sources come from this ViewModel component, not
            // from the application. They belong to the same scope as the handle. There
            // are twenty positional arguments: sharedPreferencesProvider and
            // appPreferences are separate bindings and must not be swapped.
            return new com.valdadex.valdadex.screens.messaging.bottomsheet.MessagingBottomSheetViewModel(
                ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (DeepLinkManager) AppComponentImpl.deepLinkManagerProvider(singletonComponent).get(),
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                AppComponentImpl.firebaseClient(singletonComponent),
                (chat.ChatSource) ViewModelImpl.chatSourceProvider(viewModelComponent).get(),
                (chat.TransactionSource) ViewModelImpl.transactionSourceProvider(viewModelComponent).get(),
                AppComponentImpl.messagingConfig(singletonComponent),
                (app.data.MessageApi) ActivityRetainedComponentImpl.messageApiProvider(activityRetainedComponent).get(),
                AppComponentImpl.accountInfo(singletonComponent),
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (util.DeepLinkHandler) AppComponentImpl.deepLinkHandlerProvider(singletonComponent).get(),
                (ServerClock) AppComponentImpl.serverClockProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.threadEventsProvider(singletonComponent).get(),
                AppComponentImpl.notificationSettings(singletonComponent),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent));
          case 43:
            // Not a ViewModel, but built through the same dispatch. Its CoroutineScope
            // comes from applicationScopeProvider rather than from any ViewModel.
            return new app.messaging.ChatController(
                Di.b_2.a(AppComponentImpl.applicationContextModule(singletonComponent)),
                (services.PlayServicesManager) AppComponentImpl.playServicesManagerProvider(singletonComponent).get(),
                (FirebaseFirestore) AppComponentImpl.firestoreProvider(singletonComponent).get(),
                AppComponentImpl.firebaseClient(singletonComponent),
                (app.data.MessageApi) ActivityRetainedComponentImpl.messageApiProvider(activityRetainedComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (ServerClock) AppComponentImpl.serverClockProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (CoroutineScope) AppComponentImpl.applicationScopeProvider(singletonComponent).get());
          case 44:
            // Also takes the application CoroutineScope. It shares the Firestore and
            // RealmStore bindings with id 43.
            return new app.messaging.TransactionController(
                (FirebaseFirestore) AppComponentImpl.firestoreProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (CoroutineScope) AppComponentImpl.applicationScopeProvider(singletonComponent).get());
          case 45:
            return new authentication.AuthenticationViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (AuthRepository) AppComponentImpl.authRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 46:
            return new filter.ColorFilterViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (filter.ColorFilterHelper) AppComponentImpl.colorFilterHelperProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 47:
            return new usersettings.UserSettingsViewModel(AppComponentImpl.userPreferences(singletonComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 48:
            return new buyrequest.BuyRequestViewModel(
                (BuyRequestRepository) ActivityRetainedComponentImpl.buyRequestRepositoryProvider(activityRetainedComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 49:
            return new app.imagesearch.ImageSearchViewModel(
                (ImageSearchService) AppComponentImpl.imageSearchServiceProvider(singletonComponent).get(),
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get());
          case 50:
            return new listingevents.ListingHostViewModel(ViewModelImpl.savedStateHandle(viewModelComponent));
          case 51:
            return new onboarding.combinedshipping.OnboardingViewModel(ViewModelImpl.savedStateHandle(viewModelComponent));
          case 52:
            return new com.valdadex.valdadex.screens.login.LoginViewModel(
                (AuthRepository) AppComponentImpl.authRepositoryProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (device.DeviceInfoProvider.DeviceInfo) AppComponentImpl.deviceInfoProvider(singletonComponent).get(),
                (s2.j_2) AppComponentImpl.credentialManagerProvider(singletonComponent).get(),
                (TokenRepository) AppComponentImpl.tokenRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.loginEventsProvider(singletonComponent).get());
          case 53:
            // The same accountManagerProvider is cast to domain.SessionManager here
            // and to domain.AccountManager elsewhere. The bound object has to satisfy
            // both types, or this branch throws ClassCastException.
            return new registration.RegistrationViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (AuthRepository) AppComponentImpl.authRepositoryProvider(singletonComponent).get(),
                (domain.SessionManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (device.DeviceInfoProvider.DeviceInfo) AppComponentImpl.deviceInfoProvider(singletonComponent).get(),
                (repository.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(singletonComponent).get(),
                (TokenRepository) AppComponentImpl.tokenRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.loginEventsProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (signup.SignupStore) AppComponentImpl.signupStoreProvider(singletonComponent).get());
          case 54:
            // countryEventsProvider is shared with id 93. Both ViewModels depend on
            // one binding for country events.
            return new country.CountrySelectionViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (MutableSharedFlow) AppComponentImpl.countryEventsProvider(singletonComponent).get(),
                (repository.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(singletonComponent).get());
          case 55:
            return new sellstart.SellStartViewModel(
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (selling.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get());
          case 56:
            // Only the handle and the event tracker are taken. Pricing state therefore
            // comes only from the saved state.
            return new com.valdadex.valdadex.syi.pricing.PricingViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 57:
            return new datepicker.DatePickerViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (MutableSharedFlow) AppComponentImpl.dateEventsProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 58:
            return new myaccount.MyAccountViewModel(
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get());
          case 59:
            return new draftsync.DraftSyncViewModel(
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get(),
                (selling.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get());
          case 60:
            // Both values come from direct accessor calls rather than Providers, so
            // they are resolved again each time this ViewModel is created.
            return new developer.DeveloperOptionsViewModel(AppComponentImpl.developerOptions(singletonComponent),
                AppComponentImpl.configuration(singletonComponent));
          case 61:
            return new discount.DiscountViewModel(
                (app.data.DiscountRepository) AppComponentImpl.discountRepositoryProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (repository.PurchaseRepository) AppComponentImpl.purchaseRepositoryProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.discountEventsProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 62:
            // Filter state comes from searchFilterState on this component, not from
            // the raw handle. Ten positional arguments follow, including two values
            // taken from the account manager binding.
            return new searchfilter.SearchFilterViewModel(ViewModelImpl.searchFilterState(viewModelComponent),
                (app.data.CategoryHistoryApi) ActivityRetainedComponentImpl.categoryHistoryApiProvider(activityRetainedComponent).get(),
                AppComponentImpl.accountState(singletonComponent),
                (search.SearchRepository) AppComponentImpl.searchRepositoryProvider(singletonComponent).get(),
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.searchQueryEventsProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent));
          case 63:
            return new category.CategoryViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (app.data.CategoryHistoryApi) ActivityRetainedComponentImpl.categoryHistoryApiProvider(activityRetainedComponent).get(),
                (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 64:
            return new selling.SellFormViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.draftSavedEventsProvider(singletonComponent).get(),
                (selling.SellAnalytics) AppComponentImpl.sellAnalyticsProvider(singletonComponent).get());
          case 65:
            return new savedsearchedit.CydaViaViewModel(AppComponentImpl.appPreferences(singletonComponent),
                (SavedSearchRepository) AppComponentImpl.savedSearchRepositoryProvider(singletonComponent).get(),
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (MutableSharedFlow) AppComponentImpl.savedSearchEventsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 66:
            // The store comes from pendingSignupStoreProvider, while id 53 uses
            // signupStoreProvider. Both are cast to signup.SignupStore, so the two
            // ViewModels get their store from separate bindings.
            return new signup.SignupViewModel(
                (AuthRepository) AppComponentImpl.authRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.signupEventsProvider(singletonComponent).get(),
                (signup.SignupStore) AppComponentImpl.pendingSignupStoreProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 67:
            return new app.notifications.NotificationSettingsViewModel(
                (repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent));
          case 68:
            return new appsettings.GeneralSettingsViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                AppComponentImpl.appPreferences(singletonComponent),
                (app.data.SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 69:
            return new cart.CartViewModel((CartRepository) AppComponentImpl.cartRepositoryProvider(singletonComponent).get(),
                (app.data.SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(singletonComponent).get());
          case 70:
            return new welcome.WelcomeViewModel();
          case 71:
            return new followedsellers.FollowedSellersViewModel(
                (push.FavouriteSellerService) AppComponentImpl.favouriteSellerServiceProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 72:
            return new main.AppRatingViewModel((RateManager) AppComponentImpl.rateManagerProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (push.FeedbackRepository) AppComponentImpl.feedbackRepositoryProvider(singletonComponent).get(),
                (device.DeviceInfoProvider.DeviceInfo) AppComponentImpl.deviceInfoProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 73:
            // oneTimeEventsProvider is also read by ids 84 and 91.
            return new draftpreview.DraftPreviewViewModel(
                (selling.ListingDraftRepository) AppComponentImpl.listingDraftRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.oneTimeEventsProvider(singletonComponent).get(),
                (selling.SellAnalytics) AppComponentImpl.sellAnalyticsProvider(singletonComponent).get(),
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get());
          case 74:
            return new purchase.PurchaseDetailsViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (ItemListingFetcher) AppComponentImpl.itemListingFetcherProvider(singletonComponent).get(),
                (SessionRepository) AppComponentImpl.sessionRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get());
          case 75:
            // Nine arguments mixing application scope with the activity-retained
            // listing-event flow. That flow is the only non-application dependency
            // here.
            return new sellingoverview.SellingOverviewViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (push.SellingRepository) AppComponentImpl.sellingRepositoryProvider(singletonComponent).get(),
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (MutableSharedFlow) ActivityRetainedComponentImpl.listingEventsProvider(activityRetainedComponent).get(),
                (app.data.SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(singletonComponent).get());
          case 76:
            return new listingtips.ListingTipsViewModel(
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (ListingFlowRepository) AppComponentImpl.listingFlowRepositoryProvider(singletonComponent).get(),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent));
          case 77:
            // Has sixteen dependencies, all from application scope except
            // CategoryHistoryApi. Context and resources are passed in the same order
            // as for id 1.
            return new app.feedback2.MainViewModel(
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (billing.BillingRepository) AppComponentImpl.billingRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.applicationContext(singletonComponent), AppComponentImpl.resources(singletonComponent),
                (shop.ShopRepository) AppComponentImpl.shopRepositoryProvider(singletonComponent).get(),
                (app.data.CategoryHistoryApi) ActivityRetainedComponentImpl.categoryHistoryApiProvider(activityRetainedComponent).get(),
                (app.prefs.SettingsStore) AppComponentImpl.settingsStoreProvider(singletonComponent).get(),
                (payment.PaymentMethodStore) AppComponentImpl.paymentMethodStoreProvider(singletonComponent).get(),
                (repository.AccountSettingsRepository) AppComponentImpl.accountSettingsRepositoryProvider(singletonComponent).get(),
                (RecaptchaManager) AppComponentImpl.recaptchaManagerProvider(singletonComponent).get(),
                (domain.RegistrationState) AppComponentImpl.registrationStateProvider(singletonComponent).get(),
                (app.data.SystemMessageSink) AppComponentImpl.systemMessageSinkProvider(singletonComponent).get(),
                (push.FavouriteSellerService) AppComponentImpl.favouriteSellerServiceProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (push.NotificationChannelManager) AppComponentImpl.notificationChannelManagerProvider(singletonComponent).get(),
                (chat.MessageStateStore) AppComponentImpl.messageStateStoreProvider(singletonComponent).get());
          case 78:
            return new imagesearch.ImageSearchResultsViewModel(
                (LegacyApi) AppComponentImpl.legacyApiProvider(singletonComponent).get(),
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (ItemListingFetcher) AppComponentImpl.itemListingFetcherProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 79:
            return new deeplink.DeepLinkViewModel(ViewModelImpl.savedStateHandle(viewModelComponent));
          case 80:
            return new reviews.ReviewsViewModel(
                (ReviewRepository) AppComponentImpl.reviewRepositoryProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                (app.prefs.SettingsStore) AppComponentImpl.settingsStoreProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService());
          case 81:
            // Two MutableSharedFlow arguments sit side by side: AI listing events
            // first, then autofill events. Swapping them compiles but routes events to
            // the wrong flow.
            return new ailisting.AiListingViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                AppComponentImpl.balloonDataSource(singletonComponent),
                AppComponentImpl.imageDownloader(singletonComponent),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.aiListingEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.autofillEventsProvider(singletonComponent).get(),
                AppComponentImpl.imageUploader(singletonComponent),
                (app.data.VisibilityChecker) AppComponentImpl.visibilityCheckerProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent),
                (app.developer.DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(singletonComponent).get());
          case 82:
            // aiListingEventsProvider is shared with ids 81 and 95, so all three
            // observe the same binding.
            return new camera.CameraListingViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                AppComponentImpl.balloonDataSource(singletonComponent),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (app.photos.injection.ImageProcessor) AppComponentImpl.imageProcessorProvider(singletonComponent).get(),
                (app.core.CameraProbe) AppComponentImpl.cameraProbeProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.aiListingEventsProvider(singletonComponent).get(),
                (listing.ai.DraftAiService) AppComponentImpl.draftAiServiceProvider(singletonComponent).get(),
                (repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent),
                (app.data.VisibilityChecker) AppComponentImpl.visibilityCheckerProvider(singletonComponent).get(),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                (domain.ListingCounter) AppComponentImpl.listingCounterProvider(singletonComponent).get(),
                (app.developer.DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(singletonComponent).get());
          case 83:
            // The category tree comes from the activity-retained component. The item
            // listing relay is shared with ids 84 and 86.
            return new item.ItemDetailsViewModel(AppComponentImpl.accountInfo(singletonComponent),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (repository.CategoryTree) ActivityRetainedComponentImpl.categoryTreeProvider(activityRetainedComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (app.home.ItemListingRelay) AppComponentImpl.itemListingRelayProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 84:
            // serverClockProvider is cast to ServerClock in ids 42, 43 and 84, and to
            // Clock in ids 84, 86 and 97. The bound object must implement both types.
            // Here oneTimeEvents precedes listingEvents; both are raw
            // MutableSharedFlow, so their order is not checked by the compiler.
            return new item.ItemPageViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent), AppComponentImpl.accountInfo(singletonComponent),
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (ServerClock) AppComponentImpl.serverClockProvider(singletonComponent).get(),
                (app.packaging.CharityRepository) AppComponentImpl.charityRepositoryProvider(singletonComponent).get(),
                (push.WishlistManager) AppComponentImpl.wishlistManagerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.oneTimeEventsProvider(singletonComponent).get(),
                (MutableSharedFlow) ActivityRetainedComponentImpl.listingEventsProvider(activityRetainedComponent).get(),
                (OptInPrompts) AppComponentImpl.optInPromptsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent),
                (Clock) AppComponentImpl.serverClockProvider(singletonComponent).get(),
                (app.data.VisibilityChecker) AppComponentImpl.visibilityCheckerProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (app.home.ItemListingRelay) AppComponentImpl.itemListingRelayProvider(singletonComponent).get(),
                (app.developer.DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(singletonComponent).get());
          case 85:
            return new donationprompt.DonationPromptViewModel(
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (donation.DonationRepository) AppComponentImpl.donationRepositoryProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 86:
            // This is the widest constructor, with twenty-seven arguments.
            // listingEventsProvider (activity-retained) and listingUpdatesProvider
            // (application) are both raw MutableSharedFlow and must stay in this
            // order.
            return new app.listing5.ListingViewModel(
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent),
                (DraftRepository) AppComponentImpl.draftRepositoryProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (shop.ShopRepository) AppComponentImpl.shopRepositoryProvider(singletonComponent).get(),
                (language.LanguageManager) AppComponentImpl.languageManagerProvider(singletonComponent).get(),
                (push.NearbyLocationManager) AppComponentImpl.nearbyLocationManagerProvider(singletonComponent).get(),
                (push.WishlistManager) AppComponentImpl.wishlistManagerProvider(singletonComponent).get(),
                AppComponentImpl.accountState(singletonComponent),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (ProfileFlowRepository) AppComponentImpl.profileFlowRepositoryProvider(singletonComponent).get(),
                (ItemListingFetcher) AppComponentImpl.itemListingFetcherProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (ProfileRepository) AppComponentImpl.profileRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.listingPreferences(singletonComponent),
                (MutableSharedFlow) ActivityRetainedComponentImpl.listingEventsProvider(activityRetainedComponent).get(),
                (push.FavouriteSellerService) AppComponentImpl.favouriteSellerServiceProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                AppComponentImpl.listingConfig(singletonComponent),
                (MutableSharedFlow) AppComponentImpl.listingUpdatesProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                (Clock) AppComponentImpl.serverClockProvider(singletonComponent).get(),
                AppComponentImpl.configuration(singletonComponent),
                (app.home.ItemListingRelay) AppComponentImpl.itemListingRelayProvider(singletonComponent).get(),
                (auth.AuthClient) AppComponentImpl.authClientProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 87:
            return new searchbuilder.SearchBuilderViewModel(
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get());
          case 88:
            return new orders.OrdersViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 89:
            return new app.feedback2.FeedbackViewModel(
                (push.FeedbackRepository) AppComponentImpl.feedbackRepositoryProvider(singletonComponent).get(),
                (RateManager) AppComponentImpl.rateManagerProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                app.core2.ServiceProvider.provideService(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 90:
            return new feedback.FeedbackFormViewModel();
          case 91:
            return new nearby.NearMeViewModel(
                (push.WishlistManager) AppComponentImpl.wishlistManagerProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.oneTimeEventsProvider(singletonComponent).get(),
                (app.listing.cell.NearMeFormatter) AppComponentImpl.nearMeFormatterProvider(singletonComponent).get(),
                (app.listing.cell.NearMeUtil) AppComponentImpl.nearMeUtilProvider(singletonComponent).get());
          case 92:
            return new searchform.SearchFormViewModel(
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 93:
            // The handle is the fifth argument here, not the last. Position must match
            // the constructor.
            return new accountlogin.LoginFlowViewModel(
                (AuthRepository) AppComponentImpl.authRepositoryProvider(singletonComponent).get(),
                (repository.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(singletonComponent).get(),
                (ListingFlowRepository) AppComponentImpl.listingFlowRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.appPreferences(singletonComponent), ViewModelImpl.savedStateHandle(viewModelComponent),
                (MutableSharedFlow) AppComponentImpl.countryEventsProvider(singletonComponent).get(),
                (TokenRepository) AppComponentImpl.tokenRepositoryProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get());
          case 94:
            return new app.logout.LogoutViewModel(
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (app.logout.LogoutTask) AppComponentImpl.logoutTaskProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 95:
            return new pricesuggestion.PriceSuggestionViewModel(
                (listingapi.ListingApi) AppComponentImpl.listingApiProvider(singletonComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (MutableSharedFlow) AppComponentImpl.aiListingEventsProvider(singletonComponent).get(),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (storage.RealmStore) AppComponentImpl.realmStoreProvider(singletonComponent).get());
          case 96:
            // Receives only the application context. It has no saved state and no
            // providers.
            return new shortcuts.ShortcutsViewModel(AppComponentImpl.applicationContext(singletonComponent));
          case 97:
            // Clock is taken from serverClockProvider, the same binding other ids cast
            // to ServerClock.
            return new bidconfirm.BidConfirmationViewModel(ViewModelImpl.savedStateHandle(viewModelComponent),
                (app.data.CurrencyRepository) AppComponentImpl.currencyRepositoryProvider(singletonComponent).get(),
                (ItemListingRepository) AppComponentImpl.itemListingRepositoryProvider(singletonComponent).get(),
                (app.data.MessageApi) ActivityRetainedComponentImpl.messageApiProvider(activityRetainedComponent).get(),
                (analytics.EventTracker) AppComponentImpl.eventTrackerProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (Clock) AppComponentImpl.serverClockProvider(singletonComponent).get());
          case 98:
            return new searchform.SearchFormImageViewModel(
                (SearchBuilderRepository) AppComponentImpl.searchBuilderRepositoryProvider(singletonComponent).get(),
                AppComponentImpl.imageUploader(singletonComponent),
                (MessagingRepository) AppComponentImpl.messagingRepositoryProvider(singletonComponent).get(),
                (UserListingsRepository) AppComponentImpl.userListingsRepositoryProvider(singletonComponent).get(),
                (push.PermissionRequester) AppComponentImpl.permissionRequesterProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          case 99:
            return new timer.CountdownViewModel(
                (domain.AccountManager) AppComponentImpl.accountManagerProvider(singletonComponent).get(),
                (domain.RegistrationState) AppComponentImpl.registrationStateProvider(singletonComponent).get(),
                (UserSessionStore) AppComponentImpl.userSessionStoreProvider(singletonComponent).get(),
                (OptInPrompts) AppComponentImpl.optInPromptsProvider(singletonComponent).get(),
                ViewModelImpl.savedStateHandle(viewModelComponent));
          // An id with no matching case is a wiring error. It throws AssertionError
          // carrying the id instead of returning null, so the fault shows at the first
          // lookup.
          default:
            throw new AssertionError(id);
        }
      }

      /**
       * Arguments are stored as given, without checks. Whether an instance holds null therefore
       * depends on the order of the field assignments in the ViewModelImpl constructor.
       */
      SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedImpl,
          ViewModelImpl viewModelImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.viewModelImpl = viewModelImpl;
        this.id = id;
      }
    }
  }

  /**
   * Collects the modules needed to create the application graph. appModule is required and the
   * registry module is optional.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Returns the same builder, so the call can be chained before build().
     */
    public Builder applicationContextModule(Di.a_2 applicationContextModule) {
      this.applicationContextModule = (Di.a_2) Fi.d_2.b(applicationContextModule);
      return this;
    }
    private FlowRegistry serviceModule;

    /**
     * Rejects null here, at the point of setting, rather than deferring the failure to build().
     * Returns the builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = InjectChecks.requireNonNull(appModule);
      return this;
    }

    private ApplicationContextModule applicationContextModule;

    private FlowRegistry flowRegistry;

    /**
     * Null is rejected here with NullPointerException, so a null module fails at the call site
     * instead of at build().
     */
    public Builder appModule(ApplicationContextModule module) {
      appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appModule(Di.a_2 appModule) {
      // Calling this again replaces the module stored earlier; only the last one reaches
      // build2.
      this.appModule = (Di.a_2) Fi.d_2.b(appModule);
      return this;
    }

    public app.di.ApplicationComponent build2() {
      // The module must already be set through appModule before build2 runs. The builder's
      // module field starts as null.
      Fi.d_2.a(appModule, Di.a_2.class);
      // Once created, the registry is stored on the builder. A second build2 call on the
      // same builder reuses it instead of creating another.
      if (flowRegistry == null) {
        flowRegistry = new FlowRegistry();
      }
      return new AppComponentImpl(
          appModule,
          flowRegistry
      );
    }

    public Builder applicationContextModule(ApplicationContextModule module) {
      // A null module fails here with checkNotNull rather than later in build(). Calling this
      // twice keeps only the last module.
      applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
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
   * Builds one activity-level component per Activity, tied to the singleton and retained
   * components it was created from.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected immediately with NullPointerException, so build() never sees a
      // half-set builder through this path.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // An ActivityCImpl cannot be built until activity() has supplied a non-null Activity;
      // otherwise this throws IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build() creates a new ActivityCImpl that shares the same singleton and retained
      // components passed to this builder.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    /**
     * The builder keeps the parent components it will pass on. Only the Activity varies
     * between builds.
     */
    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * View-model level component. It keeps the SavedStateHandle it was created with alongside the
   * singleton component, so each view model can get its own handle while sharing the singletons.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    private Provider viewModelProvider;
    /**
     * A self-reference kept so providers created inside this component can be given the
     * component explicitly.
     */
    private final ViewModelCImpl viewModelCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final SavedStateHandle savedStateHandle;

    /**
     * One provider class serves many bindings, selected by the numeric id fixed at
     * construction. This avoids one class per binding.
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      /**
       * The id never changes after construction, so a given instance always produces the
       * same binding.
       */
      private final int id;

      @Override
      public Object get() {
        // Ids are grouped in blocks of a hundred.
        int block = id / 100;
        // Ids are split by integer division into blocks of a hundred, and only blocks 0
        // and 1 exist. For example, 42 gives block 0 and goes to getForLowId, 137 gives
        // block 1 and goes to getForHighId, and 250 gives block 2 and throws
        // AssertionError. Java division truncates toward zero, so -5 also lands in block
        // 0, while -150 gives block -1 and throws.
        if (block != 0) {
          if (block != 1) {
            throw new AssertionError(id);
          }
          return getForHighId();
        }
        return getForLowId();
      }
    }

    // Class names used as lookup keys.
    private abstract static class ClassKeys {
      static String sg_c = "sg.c";
      static String De_j = "De.j";
      static String screens_login_a = "com.valdadex.valdadex.screens.login.a";
      static String hh_a = "hh.a";
      static String fe_h = "fe.h";
      static String ae_z = "ae.z";
      static String uh_i = "uh.i";
      static String Wf_k = "Wf.k";
      static String ae_j = "ae.j";
      static String Ye_C = "Ye.C";
      static String Cf_y = "Cf.y";
      static String dd_f = "dd.f";
      static String gf_i = "gf.i";
      static String vh_k = "vh.k";
      static String kf_c = "kf.c";
      static String Mf_s = "Mf.s";
      static String ug_r = "ug.r";
      static String screens_selling_sold_j = "com.valdadex.valdadex.screens.selling.sold.j";
      static String rg_l = "rg.l";
      static String ig_k = "ig.k";
      static String Df_j = "Df.j";
      static String wf_i = "wf.i";
      static String xf_i = "xf.i";
      static String Fe_i = "Fe.i";
      static String hd_e = "hd.e";
      static String Sg_f = "Sg.f";
      static String Ge_e = "Ge.e";
      static String Qg_g = "Qg.g";
      static String ng_j = "ng.j";
      static String He_B = "He.B";
      static String Zg_o = "Zg.o";
      static String qh_d = "qh.d";
      static String Fe_d = "Fe.d";
      static String ih_a = "ih.a";
      static String xe_j = "xe.j";
      static String screens_messaging_threads_m = "com.valdadex.valdadex.screens.messaging.threads.m";
      static String We_n = "We.n";
      static String rh_x = "rh.x";
      static String fg_i = "fg.i";
      static String Je_p = "Je.p";
      static String Xc_g = "Xc.g";
      static String ff_q = "ff.q";
      static String Cf_H = "Cf.H";
      static String df_i = "df.i";
      static String Qf_n = "Qf.n";
      static String le_i = "le.i";
      static String developersettings_m = "com.valdadex.valdadex.developersettings.m";
      static String Uc_n = "Uc.n";
      static String Fh_f = "Fh.f";
      static String pg_o = "pg.o";
      static String tg_k = "tg.k";
      static String Ue_k = "Ue.k";
      static String vg_e = "vg.e";
      static String Pf_h = "Pf.h";
      static String Kg_b = "Kg.b";
      static String ke_j = "ke.j";
      static String sh_e = "sh.e";
      static String screens_listing_e = "com.valdadex.valdadex.screens.listing.e";
      static String Zg_s = "Zg.s";
      static String uf_C = "uf.C";
      static String screens_messaging_bottomsheet_g = "com.valdadex.valdadex.screens.messaging.bottomsheet.g";
      static String fd_i = "fd.i";
      static String Dh_b = "Dh.b";
      static String qf_e = "qf.e";
      static String Ee_j = "Ee.j";
      static String Ve_h = "Ve.h";
      static String Wc_f = "Wc.f";
      static String rf_e = "rf.e";
      static String Gh_j = "Gh.j";
      static String eh_r = "eh.r";
      static String ne_v = "ne.v";
      static String Hh_j = "Hh.j";
      static String Gg_z = "Gg.z";
      static String ge_p = "ge.p";
      static String zd_n = "zd.n";
      static String Vg_o = "Vg.o";
      static String Bf_h = "Bf.h";
      static String Yg_i = "Yg.i";
      static String Nf_j = "Nf.j";
      static String ee_l = "ee.l";
      static String ah_f = "ah.f";
      static String ze_m = "ze.m";
      static String Mf_y = "Mf.y";
      static String ce_c = "ce.c";
      static String se_j = "se.j";
      static String Rg_f = "Rg.f";
      static String jg_k = "jg.k";
      static String Te_h = "Te.h";
      static String hg_g = "hg.g";
      static String Ad_f = "Ad.f";
      static String Ah_i = "Ah.i";
      static String pe_e = "pe.e";
      static String af_h = "af.h";
      static String Ig_b = "Ig.b";
      static String td_e = "td.e";
      static String lg_g = "lg.g";
      static String xg_j = "xg.j";
      static String oe_l = "oe.l";
      static String screens_shop_d = "com.valdadex.valdadex.screens.evbeno.d";
      static String bf_b = "bf.b";
      static String Uc_k = "Uc.k";
      static String Jf_j = "Jf.j";
      static String if_f = "if.f";
      static String Og_f = "Og.f";
      static String Ee_v = "Ee.v";
      static String Ce_v = "Ce.v";
      static String eg_z = "eg.z";
      static String Se_f = "Se.f";
      static String cg_l = "cg.l";
      static String id_i = "id.i";
      static String cd_e = "cd.e";
      static String lf_h = "lf.h";
      static String Af_n = "Af.n";
      static String Ie_f = "Ie.f";
      static String screens_messaging_threads_i = "com.valdadex.valdadex.screens.messaging.threads.i";
      static String syi_pricing_d = "com.valdadex.valdadex.syi.pricing.d";
      static String tg_w = "tg.w";
      static String Bh_b = "Bh.b";
      static String ld_f = "ld.f";
      static String gg_d = "gg.d";
      static String screens_web_j = "com.valdadex.valdadex.screens.web.j";
      static String ch_s = "ch.s";
      static String Oe_j = "Oe.j";
      static String jf_f = "jf.f";
      static String kg_d = "kg.d";
      static String bd_b = "bd.b";
      static String He_G = "He.G";
      static String ye_e = "ye.e";
      static String ge_g = "ge.g";
      static String kh_j = "kh.j";
      static String mf_i = "mf.i";
      static String qh_j = "qh.j";
      static String Zc_g = "Zc.g";
      static String Oe_m = "Oe.m";
      static String Xf_g = "Xf.g";
      static String Re_g = "Re.g";
      static String If_j = "If.j";
      static String Hg_i = "Hg.i";
      static String ze_p = "ze.p";
      static String Od_l = "Od.l";
      static String Ef_h = "Ef.h";
      static String dh_B = "dh.B";
      static String oh_g = "oh.g";
      static String uf_K = "uf.K";
      static String ve_i = "ve.i";
      static String zd_d = "zd.d";
      static String ad_g = "ad.g";
      static String syi_details_e = "com.valdadex.valdadex.syi.details.e";
      static String Of_k = "Of.k";
      static String Eh_h = "Eh.h";
      static String pf_j = "pf.j";
      static String gd_g = "gd.g";
      static String eh_f = "eh.f";
      static String Mf_e = "Mf.e";
      static String Ze_g = "Ze.g";
      static String ce_s = "ce.s";
      static String Yc_f = "Yc.f";
      static String Ke_o = "Ke.o";
      static String syi_pricing_h = "com.valdadex.valdadex.syi.pricing.h";
      static String zg_B = "zg.B";
      static String vf_j = "vf.j";
      static String Jg_k = "Jg.k";
      static String re_m = "re.m";
      static String Je_i = "Je.i";
      static String dg_g = "dg.g";
      static String ff_l = "ff.l";
      static String Pg_d = "Pg.d";
      static String screens_web_h = "com.valdadex.valdadex.screens.web.h";
      static String screens_results_refine_d = "com.valdadex.valdadex.screens.results.refine.d";
      static String qf_k = "qf.k";
      static String ed_j = "ed.j";
      static String screens_orderinformation_o = "com.valdadex.valdadex.screens.orderinformation.o";
      static String syi_photos_e = "com.valdadex.valdadex.syi.photos.e";
      static String Vf_c = "Vf.c";
      static String bf_t = "bf.t";
      static String zh_h = "zh.h";
      static String he_k = "he.k";
    }
  }

  private static final class ActivityCImpl extends ActivityC {

    /**
     * Activity-level provider. It can reach the activity, retained and singleton components,
     * but serves only id 0.
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final ActivityCImpl activityCImpl;
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Zero is the only id this provider serves. Adding a binding means adding a case
        // here and a matching id at the construction site; any other value fails fast with
        // AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each get() builds a new anonymous factory. Sharing comes only from the
        // DoubleCheck wrapper in initialize(), not from this method.
        return new scoped.ScopedPresenterFactory() {
          @Override
          public scoped.ScopedPresenter create(LifecycleOwner owner) {
            // The event and screen trackers are read from the singleton providers on
            // every create() call, not when the factory is built. Each LifecycleOwner
            // passed in gets its own ScopedPresenter.
            return new scoped.ScopedPresenter((common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get(),
                (common.ScreenTracker) SingletonCImpl.screenTrackerProvider(singletonCImpl).get(), owner);
          }
        };
      }
    }
    private Provider presenterFactoryProvider;
    /**
     * A self-reference handed to SwitchingProvider in initialize().
     */
    private final ActivityCImpl activityCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity argument is not read here. The only work is creating the memoized presenter
     * factory provider, which injectHomeActivity depends on.
     */
    private void initialize(Activity activity) {
      // DoubleCheck memoizes the result, so the SwitchingProvider runs at most once per
      // ActivityCImpl and every injection in this activity shares one
      // ScopedPresenterFactory. The id 0 here must match the single case accepted in
      // SwitchingProvider.get().
      presenterFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    private ChatActivity injectChatActivity(ChatActivity activity) {
      // Every activity injector below follows the same order: the shared base fields first,
      // then the fields specific to that screen. Each value is fetched from a singleton
      // provider at injection time, so the activity holds whatever those providers return at
      // that moment.
      base.BaseActivityInjector.injectSessionStore(activity, (SessionStore) SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectSettingsStore(activity, (settings.SettingsStore) SingletonCImpl.settingsStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLoginEvents(activity, (MutableSharedFlow) SingletonCImpl.loginEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLogoutEvents(activity, (MutableSharedFlow) SingletonCImpl.logoutEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectEventTracker(activity, (common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectUserRepository(activity, (domain.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigator(activity, (common.Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAccountRepository(activity, (AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectImageLoader(activity, (ImageLoader) SingletonCImpl.imageLoaderProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConnectivityMonitor(activity, (domain.ConnectivityMonitor) SingletonCImpl.connectivityMonitorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectErrorEvents(activity, (MutableSharedFlow) SingletonCImpl.errorEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectToastEvents(activity, (MutableSharedFlow) SingletonCImpl.toastEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectRefreshEvents(activity, (MutableSharedFlow) SingletonCImpl.refreshEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigationEvents(activity, (MutableSharedFlow) SingletonCImpl.navigationEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNotificationCenter(activity, (NotificationCenter) SingletonCImpl.notificationCenterProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectOnboardingController(activity, (feature.OnboardingController) SingletonCImpl.onboardingControllerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectApiClient(activity, (remote.ApiClient) SingletonCImpl.apiClientProvider(singletonCImpl).get());
      // consentState is produced by a direct call, not a provider get(), so it is evaluated
      // again on every injection that uses it.
      base.BaseActivityInjector.injectConsentState(activity, SingletonCImpl.consentState(singletonCImpl));
      base.BaseActivityInjector.injectLocalePreferences(activity, (prefs.LocalePreferences) SingletonCImpl.localePreferencesProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAppConfig(activity, (AppConfig) SingletonCImpl.appConfigProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectThemeManager(activity, (ThemeManager) SingletonCImpl.themeManagerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      // The dispatchers are set twice: once through the base injector and once through the
      // chat injector. Each call reads its own value from the same provider, so a change to
      // that binding reaches both fields.
      chat.ChatActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * This dialog activity receives only the base fields and nothing screen-specific.
     */
    private ConnectSocialDialogActivity injectConnectSocialDialogActivity(ConnectSocialDialogActivity activity) {
      base.BaseActivityInjector.injectSessionStore(activity, (SessionStore) SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectSettingsStore(activity, (settings.SettingsStore) SingletonCImpl.settingsStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLoginEvents(activity, (MutableSharedFlow) SingletonCImpl.loginEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLogoutEvents(activity, (MutableSharedFlow) SingletonCImpl.logoutEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectEventTracker(activity, (common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectUserRepository(activity, (domain.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigator(activity, (common.Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAccountRepository(activity, (AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectImageLoader(activity, (ImageLoader) SingletonCImpl.imageLoaderProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConnectivityMonitor(activity, (domain.ConnectivityMonitor) SingletonCImpl.connectivityMonitorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectErrorEvents(activity, (MutableSharedFlow) SingletonCImpl.errorEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectToastEvents(activity, (MutableSharedFlow) SingletonCImpl.toastEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectRefreshEvents(activity, (MutableSharedFlow) SingletonCImpl.refreshEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigationEvents(activity, (MutableSharedFlow) SingletonCImpl.navigationEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNotificationCenter(activity, (NotificationCenter) SingletonCImpl.notificationCenterProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectOnboardingController(activity, (feature.OnboardingController) SingletonCImpl.onboardingControllerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectApiClient(activity, (remote.ApiClient) SingletonCImpl.apiClientProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConsentState(activity, SingletonCImpl.consentState(singletonCImpl));
      base.BaseActivityInjector.injectLocalePreferences(activity, (prefs.LocalePreferences) SingletonCImpl.localePreferencesProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAppConfig(activity, (AppConfig) SingletonCImpl.appConfigProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectThemeManager(activity, (ThemeManager) SingletonCImpl.themeManagerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * The deep link handler gets only four values, and none of the base activity fields, so it
     * cannot rely on anything else the activities receive.
     */
    private DeepLinkHandler injectDeepLinkHandler(DeepLinkHandler handler) {
      deeplink.DeepLinkHandlerInjector.injectFeatureFlags(handler, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      deeplink.DeepLinkHandlerInjector.injectEventTracker(handler, (common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get());
      deeplink.DeepLinkHandlerInjector.injectAppConfig(handler, (AppConfig) SingletonCImpl.appConfigProvider(singletonCImpl).get());
      deeplink.DeepLinkHandlerInjector.injectConsentState(handler, SingletonCImpl.consentState(singletonCImpl));
      return handler;
    }

    private GalleryActivity injectGalleryActivity(GalleryActivity activity) {
      base.BaseActivityInjector.injectSessionStore(activity, (SessionStore) SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectSettingsStore(activity, (settings.SettingsStore) SingletonCImpl.settingsStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLoginEvents(activity, (MutableSharedFlow) SingletonCImpl.loginEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLogoutEvents(activity, (MutableSharedFlow) SingletonCImpl.logoutEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectEventTracker(activity, (common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectUserRepository(activity, (domain.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigator(activity, (common.Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAccountRepository(activity, (AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectImageLoader(activity, (ImageLoader) SingletonCImpl.imageLoaderProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConnectivityMonitor(activity, (domain.ConnectivityMonitor) SingletonCImpl.connectivityMonitorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectErrorEvents(activity, (MutableSharedFlow) SingletonCImpl.errorEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectToastEvents(activity, (MutableSharedFlow) SingletonCImpl.toastEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectRefreshEvents(activity, (MutableSharedFlow) SingletonCImpl.refreshEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigationEvents(activity, (MutableSharedFlow) SingletonCImpl.navigationEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNotificationCenter(activity, (NotificationCenter) SingletonCImpl.notificationCenterProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectOnboardingController(activity, (feature.OnboardingController) SingletonCImpl.onboardingControllerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectApiClient(activity, (remote.ApiClient) SingletonCImpl.apiClientProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConsentState(activity, SingletonCImpl.consentState(singletonCImpl));
      base.BaseActivityInjector.injectLocalePreferences(activity, (prefs.LocalePreferences) SingletonCImpl.localePreferencesProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAppConfig(activity, (AppConfig) SingletonCImpl.appConfigProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectThemeManager(activity, (ThemeManager) SingletonCImpl.themeManagerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      // As with chat, the dispatchers are handed to both the base injector and the gallery
      // injector, each through its own get() call.
      gallery.GalleryActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * The home screen adds its own repositories, preferences, widget and shortcut helpers and
     * a second feature-flag reference on top of the base fields. The feature flags are set
     * through both the base and the home injectors.
     */
    private HomeActivity injectHomeActivity(HomeActivity activity) {
      base.BaseActivityInjector.injectSessionStore(activity, (SessionStore) SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectSettingsStore(activity, (settings.SettingsStore) SingletonCImpl.settingsStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLoginEvents(activity, (MutableSharedFlow) SingletonCImpl.loginEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLogoutEvents(activity, (MutableSharedFlow) SingletonCImpl.logoutEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectEventTracker(activity, (common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectUserRepository(activity, (domain.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigator(activity, (common.Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAccountRepository(activity, (AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectImageLoader(activity, (ImageLoader) SingletonCImpl.imageLoaderProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConnectivityMonitor(activity, (domain.ConnectivityMonitor) SingletonCImpl.connectivityMonitorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectErrorEvents(activity, (MutableSharedFlow) SingletonCImpl.errorEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectToastEvents(activity, (MutableSharedFlow) SingletonCImpl.toastEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectRefreshEvents(activity, (MutableSharedFlow) SingletonCImpl.refreshEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigationEvents(activity, (MutableSharedFlow) SingletonCImpl.navigationEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNotificationCenter(activity, (NotificationCenter) SingletonCImpl.notificationCenterProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectOnboardingController(activity, (feature.OnboardingController) SingletonCImpl.onboardingControllerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectApiClient(activity, (remote.ApiClient) SingletonCImpl.apiClientProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConsentState(activity, SingletonCImpl.consentState(singletonCImpl));
      base.BaseActivityInjector.injectLocalePreferences(activity, (prefs.LocalePreferences) SingletonCImpl.localePreferencesProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAppConfig(activity, (AppConfig) SingletonCImpl.appConfigProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectThemeManager(activity, (ThemeManager) SingletonCImpl.themeManagerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectSearchRepository(activity, (app.search2.SearchRepository) SingletonCImpl.searchRepositoryProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectCategoryRepository(activity, (CategoryRepository) SingletonCImpl.categoryRepositoryProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectSharedPreferences(activity, (SharedPreferences) SingletonCImpl.sharedPreferencesProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectWidgetUpdater(activity, (widgets.WidgetUpdater) SingletonCImpl.widgetUpdaterProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectShortcutManager(activity, (common.ShortcutManager) SingletonCImpl.shortcutManagerProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectMessageCounter(activity, (MessageCounter) SingletonCImpl.messageCounterProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectFeatureFlags(activity, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      home.HomeActivityInjector.injectCacheStore(activity, (storage.CacheStore) SingletonCImpl.cacheStoreProvider(singletonCImpl).get());
      // The presenter factory comes from this activity component's own provider, not from
      // the singleton. This requires initialize() to have run first, otherwise
      // presenterFactoryProvider is still null and this line throws NullPointerException.
      home.HomeActivityInjector.injectPresenterFactory(activity, (scoped.ScopedPresenterFactory) presenterFactoryProvider.get());
      return activity;
    }

    /**
     * Beyond the base fields, the listing screen gets listing, watchlist and bid repositories.
     * The share helper comes from this component's own method rather than a singleton
     * provider.
     */
    private ItemListingActivity injectItemListingActivity(ItemListingActivity activity) {
      base.BaseActivityInjector.injectSessionStore(activity, (SessionStore) SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectSettingsStore(activity, (settings.SettingsStore) SingletonCImpl.settingsStoreProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLoginEvents(activity, (MutableSharedFlow) SingletonCImpl.loginEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectLogoutEvents(activity, (MutableSharedFlow) SingletonCImpl.logoutEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectEventTracker(activity, (common.EventTracker) SingletonCImpl.eventTrackerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectUserRepository(activity, (domain.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigator(activity, (common.Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAccountRepository(activity, (AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectImageLoader(activity, (ImageLoader) SingletonCImpl.imageLoaderProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConnectivityMonitor(activity, (domain.ConnectivityMonitor) SingletonCImpl.connectivityMonitorProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectErrorEvents(activity, (MutableSharedFlow) SingletonCImpl.errorEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) SingletonCImpl.featureFlagsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectToastEvents(activity, (MutableSharedFlow) SingletonCImpl.toastEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectRefreshEvents(activity, (MutableSharedFlow) SingletonCImpl.refreshEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNavigationEvents(activity, (MutableSharedFlow) SingletonCImpl.navigationEventsProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectNotificationCenter(activity, (NotificationCenter) SingletonCImpl.notificationCenterProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectOnboardingController(activity, (feature.OnboardingController) SingletonCImpl.onboardingControllerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectApiClient(activity, (remote.ApiClient) SingletonCImpl.apiClientProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectConsentState(activity, SingletonCImpl.consentState(singletonCImpl));
      base.BaseActivityInjector.injectLocalePreferences(activity, (prefs.LocalePreferences) SingletonCImpl.localePreferencesProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectAppConfig(activity, (AppConfig) SingletonCImpl.appConfigProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectThemeManager(activity, (ThemeManager) SingletonCImpl.themeManagerProvider(singletonCImpl).get());
      base.BaseActivityInjector.injectCoroutineDispatchers(activity, (coroutines.CoroutineDispatchers) SingletonCImpl.coroutineDispatchersProvider(singletonCImpl).get());
      listing.ItemListingActivityInjector.injectListingRepository(activity, (common.ListingRepository) SingletonCImpl.listingRepositoryProvider(singletonCImpl).get());
      // listingShareHelper() is called once per injection, and its result goes straight into
      // the activity.
      listing.ItemListingActivityInjector.injectShareHelper(activity, listingShareHelper());
      listing.ItemListingActivityInjector.injectWatchlistRepository(activity, (common.WatchlistRepository) SingletonCImpl.watchlistRepositoryProvider(singletonCImpl).get());
      listing.ItemListingActivityInjector.injectBidRepository(activity, (BidRepository) SingletonCImpl.bidRepositoryProvider(singletonCImpl).get());
      return activity;
    }
  }

  /**
   * Holds every enclosing scope (app, activity, activity-scope and fragment), so bindings here
   * can reach any of them. All four are fixed when this object is constructed.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
    private final AppComponentImpl singletonComponent;
    private final ActivityComponentImpl activityComponent;
    private final ActivityScopeComponentImpl activityScopeComponent;
    private final FragmentComponentImpl fragmentComponent;

    private ViewWithFragmentComponentImpl(
        AppComponentImpl singletonComponent,
        ActivityComponentImpl activityComponent,
        ActivityScopeComponentImpl activityScopeComponent,
        FragmentComponentImpl fragmentComponent,
        View view
    ) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
      this.activityScopeComponent = activityScopeComponent;
      this.fragmentComponent = fragmentComponent;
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
   * Creates the view-level subcomponent below a given fragment. It carries the enclosing
   * application, retained, activity and fragment components so the new subcomponent can reach
   * bindings from every parent scope.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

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

  /**
   * Every providerN and switchingProviderN field stays null until initializeBindingsA or
   * initializeBindingsB assigns it. Any get() or accessor that runs before then reads null.
   */
  private static final class AppComponentImpl extends AppComponent2 {
    private Fi.e_2 switchingProvider96;
    private Fi.e_2 provider129;
    private Fi.e_2 switchingProvider161;
    private Fi.e_2 provider96;
    private Fi.e_2 provider131;
    private Fi.e_2 provider161;
    private Fi.e_2 provider97;
    private Fi.e_2 switchingProvider130;
    private Fi.e_2 switchingProvider164;
    private Fi.e_2 provider98;
    private Fi.e_2 provider130;
    private Fi.e_2 switchingProvider99;
    private Fi.e_2 provider132;
    private Fi.e_2 switchingProvider165;
    private Fi.e_2 reservedProvider;
    private Fi.e_2 spareProvider;
    private Fi.e_2 provider99;
    private Fi.e_2 switchingProvider133;
    private Fi.e_2 switchingProvider100;
    private Fi.e_2 provider133;
    private Fi.e_2 provider100;
    private Fi.e_2 provider134;
    private Fi.e_2 provider101;
    private Fi.e_2 switchingProvider135;
    private Fi.e_2 provider102;
    private Fi.e_2 provider135;
    private Fi.e_2 switchingProvider103;
    private Fi.e_2 switchingProvider136;
    private Fi.e_2 provider103;
    private Fi.e_2 provider136;
    private Fi.e_2 provider104;
    private Fi.e_2 provider137;
    private Fi.e_2 switchingProvider105;
    private Fi.e_2 provider138;
    private Fi.e_2 provider105;
    private Fi.e_2 switchingProvider139;
    private Fi.e_2 switchingProvider106;
    private Fi.e_2 provider139;
    private Fi.e_2 provider106;
    private Fi.e_2 switchingProvider140;
    private Fi.e_2 provider107;
    private Fi.e_2 provider140;
    private Fi.e_2 provider108;
    private Fi.e_2 provider141;
    private Fi.e_2 switchingProvider109;
    private Fi.e_2 provider109;
    private Fi.e_2 switchingProvider110;
    private Fi.e_2 provider110;
    private Fi.e_2 switchingProvider77;
    private Fi.e_2 switchingProvider111;
    private Fi.e_2 provider77;
    private Fi.e_2 provider111;
    private Fi.e_2 provider78;
    private Fi.e_2 switchingProvider112;
    private Fi.e_2 switchingProvider76;
    private Fi.e_2 provider112;
    private Fi.e_2 provider76;
    private Fi.e_2 provider113;
    private Fi.e_2 switchingProvider79;
    private Fi.e_2 provider114;
    private Fi.e_2 provider79;
    private Fi.e_2 provider115;
    private Fi.e_2 provider80;
    private Fi.e_2 provider116;
    private Fi.e_2 switchingProvider84;
    private Fi.e_2 provider117;
    private Fi.e_2 provider84;
    private Fi.e_2 switchingProvider118;
    private Fi.e_2 switchingProvider83;
    private Fi.e_2 provider118;
    private Fi.e_2 instanceProvider;
    private Fi.e_2 provider83;
    private Fi.e_2 switchingProvider119;
    private Fi.e_2 switchingProvider82;
    private Fi.e_2 provider119;
    private Fi.e_2 provider82;
    private Fi.e_2 switchingProvider120;
    private Fi.e_2 provider154;
    private Fi.e_2 provider81;
    private Fi.e_2 provider120;
    private Fi.e_2 provider86;
    private Fi.e_2 switchingProvider121;
    private Fi.e_2 provider87;
    private Fi.e_2 provider121;
    private Fi.e_2 switchingProvider88;
    private Fi.e_2 switchingProvider122;
    private Fi.e_2 provider88;
    private Fi.e_2 provider122;
    private Fi.e_2 provider89;
    private Fi.e_2 switchingProvider123;
    private Fi.e_2 switchingProvider85;
    private Fi.e_2 provider123;
    private Fi.e_2 switchingProvider158;
    private Fi.e_2 provider85;
    private Fi.e_2 provider124;
    private Fi.e_2 switchingProvider90;
    private Fi.e_2 provider125;
    private Fi.e_2 provider90;
    private Fi.e_2 switchingProvider126;
    private Fi.e_2 provider91;
    private Fi.e_2 provider126;
    private Fi.e_2 provider93;
    private Fi.e_2 switchingProvider127;
    private Fi.e_2 provider92;
    private Fi.e_2 provider127;
    private Fi.e_2 provider94;
    private Fi.e_2 switchingProvider128;
    private Fi.e_2 provider95;
    private Fi.e_2 provider128;
    /**
     * This is the same object as this. Every SwitchingProvider receives it together with its id,
     * so each id is resolved against this component instance.
     */
    private final AppComponentImpl self = this;
    /**
     * Provider fields are untyped, so every get() result is cast at the point of use. If a binding
     * yields a different type, the error surfaces as a ClassCastException when that factory method
     * runs, not when the component is built.
     */
    private BindingProvider itemRepositoryProvider;
    private HiltModule feedDao;
    private HiltModule imageSearchManagerProvider;

    private BindingProvider bidRepositoryProvider;

    private BindingProvider listingValidatorProvider;

    private BindingProvider watchlistRepositoryProvider;

    private BindingProvider categoryRepositoryProvider;
    private HiltModule flowModule;
    private HiltModule draftStoreProvider;

    private BindingProvider savedSearchRepositoryProvider;

    private BindingProvider httpClientProvider;
    private HiltModule analyticsTrackerProvider;
    private HiltModule recentItemsPreferences;
    private HiltModule statsStoreProvider;
    private HiltModule tokenAuthenticatorProvider;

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

    private HiltModule firebaseAppProvider;

    private HiltModule databaseMigrationProvider;

    private HiltModule consentStoreProvider;

    private HiltModule realmProvider;

    private HiltModule sessionEventFlowProvider;

    private HiltModule adTargetingProvider;

    private HiltModule recaptchaHelperProvider;

    private HiltModule watchlistManagerProvider;

    private HiltModule headerInterceptorProvider;

    private BindingProvider memberRepositoryProvider;

    private BindingProvider paymentRepositoryProvider;

    private BindingProvider invoiceRepositoryProvider;

    private BindingProvider deepLinkHandlerProvider;
    private HiltModule developerSettingsProvider;
    private HiltModule feedPreferences;
    private HiltModule settingsPreferencesProvider;
    private HiltModule signInClientProvider;
    private HiltModule deviceInterceptorProvider;
    private HiltModule httpCacheProvider;
    private HiltModule authHttpClientProvider;
    private HiltModule configRepositoryProvider;

    private BindingProvider appLifecycleObserverProvider;

    private BindingProvider backgroundWorkProvider;

    private BindingProvider notificationSettingsProvider;
    private HiltModule eventChannelProvider;
    private HiltModule accountPreferences;
    private HiltModule sessionEventBusProvider;
    private HiltModule searchSuggestionRepositoryProvider;
    private HiltModule serverErrorInterceptorProvider;
    private HiltModule searchHistoryDaoProvider;
    private HiltModule contextModule;
    private HiltModule tokenRefresherProvider;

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
    private HiltModule firebaseAnalyticsProvider;
    private HiltModule marketplaceApiProvider;
    private HiltModule firebaseAuthProvider;
    private HiltModule apiErrorHandlerProvider;
    private HiltModule firestoreProvider;
    private HiltModule favoritesRepositoryProvider;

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
    private HiltModule recentlyViewedDaoProvider;
    private HiltModule realtimeChannelProvider;
    private HiltModule authApiProvider;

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
    private HiltModule sessionStoreProvider;
    private HiltModule campaignManagerProvider;
    private HiltModule wishlistUpdatesProvider;
    private HiltModule resources;
    private HiltModule analyticsConfig;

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

    private final AppModule appModule;
    private final FlowRegistry serviceModule;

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

    // Scoped providers for the binding ids 76 to 141.
    private void initializeBindingsA(Di.a_2 contextModule, AppModule appModule) {
      // Assignment order is not numeric: 77 and 78 come before 76, 84 through 81 run downward, 85
      // follows 89, and 93 comes before 92. A field read before its own line has run is still
      // null, so moving lines can change which providers exist at a given point. Where a
      // switchingProviderN field is also set, the raw SwitchingProvider and its wrapped form share
      // one instance.
      this.provider77 = Fi.b_2.b(this.switchingProvider77 = new SwitchingProvider(this.self, 77));
      this.provider78 = Fi.b_2.b(new SwitchingProvider(this.self, 78));
      this.provider76 = Fi.b_2.b(this.switchingProvider76 = new SwitchingProvider(this.self, 76));
      this.provider79 = Fi.b_2.b(this.switchingProvider79 = new SwitchingProvider(this.self, 79));
      this.provider80 = Fi.b_2.b(new SwitchingProvider(this.self, 80));
      this.provider84 = Fi.b_2.b(this.switchingProvider84 = new SwitchingProvider(this.self, 84));
      this.provider83 = Fi.b_2.b(this.switchingProvider83 = new SwitchingProvider(this.self, 83));
      this.provider82 = Fi.b_2.b(this.switchingProvider82 = new SwitchingProvider(this.self, 82));
      this.provider81 = Fi.b_2.b(new SwitchingProvider(this.self, 81));
      this.provider86 = Fi.b_2.b(new SwitchingProvider(this.self, 86));
      this.provider87 = Fi.b_2.b(new SwitchingProvider(this.self, 87));
      this.provider88 = Fi.b_2.b(this.switchingProvider88 = new SwitchingProvider(this.self, 88));
      this.provider89 = Fi.b_2.b(new SwitchingProvider(this.self, 89));
      this.provider85 = Fi.b_2.b(this.switchingProvider85 = new SwitchingProvider(this.self, 85));
      this.provider90 = Fi.b_2.b(this.switchingProvider90 = new SwitchingProvider(this.self, 90));
      this.provider91 = Fi.b_2.b(new SwitchingProvider(this.self, 91));
      this.provider93 = Fi.b_2.b(new SwitchingProvider(this.self, 93));
      this.provider92 = Fi.b_2.b(new SwitchingProvider(this.self, 92));
      this.provider94 = Fi.b_2.b(new SwitchingProvider(this.self, 94));
      this.provider95 = Fi.b_2.b(new SwitchingProvider(this.self, 95));
      this.provider96 = Fi.b_2.b(this.switchingProvider96 = new SwitchingProvider(this.self, 96));
      this.provider97 = Fi.b_2.b(new SwitchingProvider(this.self, 97));
      this.provider98 = Fi.b_2.b(new SwitchingProvider(this.self, 98));
      this.provider99 = Fi.b_2.b(this.switchingProvider99 = new SwitchingProvider(this.self, 99));
      this.provider100 = Fi.b_2.b(this.switchingProvider100 = new SwitchingProvider(this.self, 100));
      this.provider101 = Fi.b_2.b(new SwitchingProvider(this.self, 101));
      this.provider102 = Fi.b_2.b(new SwitchingProvider(this.self, 102));
      this.provider103 = Fi.b_2.b(this.switchingProvider103 = new SwitchingProvider(this.self, 103));
      this.provider104 = Fi.b_2.b(new SwitchingProvider(this.self, 104));
      this.provider105 = Fi.b_2.b(this.switchingProvider105 = new SwitchingProvider(this.self, 105));
      this.provider106 = Fi.b_2.b(this.switchingProvider106 = new SwitchingProvider(this.self, 106));
      this.provider107 = Fi.b_2.b(new SwitchingProvider(this.self, 107));
      this.provider108 = Fi.b_2.b(new SwitchingProvider(this.self, 108));
      this.provider109 = Fi.b_2.b(this.switchingProvider109 = new SwitchingProvider(this.self, 109));
      this.provider110 = Fi.b_2.b(this.switchingProvider110 = new SwitchingProvider(this.self, 110));
      this.provider111 = Fi.b_2.b(this.switchingProvider111 = new SwitchingProvider(this.self, 111));
      this.provider112 = Fi.b_2.b(this.switchingProvider112 = new SwitchingProvider(this.self, 112));
      this.provider113 = Fi.b_2.b(new SwitchingProvider(this.self, 113));
      this.provider114 = Fi.b_2.b(new SwitchingProvider(this.self, 114));
      this.provider115 = Fi.b_2.b(new SwitchingProvider(this.self, 115));
      this.provider116 = Fi.b_2.b(new SwitchingProvider(this.self, 116));
      this.provider117 = Fi.b_2.b(new SwitchingProvider(this.self, 117));
      this.provider118 = Fi.b_2.b(this.switchingProvider118 = new SwitchingProvider(this.self, 118));
      this.provider119 = Fi.b_2.b(this.switchingProvider119 = new SwitchingProvider(this.self, 119));
      this.provider120 = Fi.b_2.b(this.switchingProvider120 = new SwitchingProvider(this.self, 120));
      this.provider121 = Fi.b_2.b(this.switchingProvider121 = new SwitchingProvider(this.self, 121));
      this.provider122 = Fi.b_2.b(this.switchingProvider122 = new SwitchingProvider(this.self, 122));
      this.provider123 = Fi.b_2.b(this.switchingProvider123 = new SwitchingProvider(this.self, 123));
      this.provider124 = Fi.b_2.b(new SwitchingProvider(this.self, 124));
      this.provider125 = Fi.b_2.b(new SwitchingProvider(this.self, 125));
      this.provider126 = Fi.b_2.b(this.switchingProvider126 = new SwitchingProvider(this.self, 126));
      this.provider127 = Fi.b_2.b(this.switchingProvider127 = new SwitchingProvider(this.self, 127));
      this.provider128 = Fi.b_2.b(this.switchingProvider128 = new SwitchingProvider(this.self, 128));
      this.provider129 = Fi.b_2.b(new SwitchingProvider(this.self, 129));
      // 131 is assigned before 130. The same ordering rule applies to this pair.
      this.provider131 = Fi.b_2.b(new SwitchingProvider(this.self, 131));
      this.provider130 = Fi.b_2.b(this.switchingProvider130 = new SwitchingProvider(this.self, 130));
      this.provider132 = Fi.b_2.b(new SwitchingProvider(this.self, 132));
      this.provider133 = Fi.b_2.b(this.switchingProvider133 = new SwitchingProvider(this.self, 133));
      this.provider134 = Fi.b_2.b(new SwitchingProvider(this.self, 134));
      this.provider135 = Fi.b_2.b(this.switchingProvider135 = new SwitchingProvider(this.self, 135));
      this.provider136 = Fi.b_2.b(this.switchingProvider136 = new SwitchingProvider(this.self, 136));
      this.provider137 = Fi.b_2.b(new SwitchingProvider(this.self, 137));
      this.provider138 = Fi.b_2.b(new SwitchingProvider(this.self, 138));
      this.provider139 = Fi.b_2.b(this.switchingProvider139 = new SwitchingProvider(this.self, 139));
      this.provider140 = Fi.b_2.b(this.switchingProvider140 = new SwitchingProvider(this.self, 140));
      this.provider141 = Fi.b_2.b(new SwitchingProvider(this.self, 141));
    }

    /**
     * These static accessors let code holding only a component reference read private fields. They
     * return the field as it is, so accessProvider154 gives null until initializeBindingsB has
     * run, and accessProvider109 gives null until initializeBindingsA has run.
     */
    static Fi.e_2 accessProvider154(AppComponentImpl component) {
      return component.provider154;
    }

    static Fi.e_2 accessInstanceProvider(AppComponentImpl component) {
      return component.instanceProvider;
    }

    static Fi.e_2 accessProvider109(AppComponentImpl component) {
      return component.provider109;
    }

    /**
     * Accessors that call a create method build a new object on every call. Only the access
     * methods that return a provider field hand back a stored object.
     */
    static ResourceProvider accessResourceProvider(AppComponentImpl component) {
      return component.createResourceProvider();
    }

    // Scoped providers for the binding ids 142 to 173.
    private void initializeBindingsB(Di.a_2 contextModule, AppModule appModule) {
      // Order again differs from the ids: 145, 144 and 143 run downward, 148 precedes 147, and 163
      // and 162 precede 161. A field read before its line still holds null.
      this.provider142 = Fi.b_2.b(new SwitchingProvider(this.self, 142));
      this.provider145 = Fi.b_2.b(this.switchingProvider145 = new SwitchingProvider(this.self, 145));
      this.provider144 = Fi.b_2.b(new SwitchingProvider(this.self, 144));
      this.provider143 = Fi.b_2.b(new SwitchingProvider(this.self, 143));
      this.provider146 = Fi.b_2.b(new SwitchingProvider(this.self, 146));
      this.provider148 = Fi.b_2.b(new SwitchingProvider(this.self, 148));
      this.provider147 = Fi.b_2.b(new SwitchingProvider(this.self, 147));
      this.provider149 = Fi.b_2.b(new SwitchingProvider(this.self, 149));
      this.provider150 = Fi.b_2.b(this.switchingProvider150 = new SwitchingProvider(this.self, 150));
      this.provider151 = Fi.b_2.b(this.switchingProvider151 = new SwitchingProvider(this.self, 151));
      this.provider152 = Fi.b_2.b(this.switchingProvider152 = new SwitchingProvider(this.self, 152));
      this.provider153 = Fi.b_2.b(new SwitchingProvider(this.self, 153));
      // provider154 is only assigned in this method. accessProvider154 depends on
      // initializeBindingsB having run.
      this.provider154 = Fi.b_2.b(this.switchingProvider154 = new SwitchingProvider(this.self, 154));
      this.provider155 = Fi.b_2.b(this.switchingProvider155 = new SwitchingProvider(this.self, 155));
      this.provider156 = Fi.b_2.b(this.switchingProvider156 = new SwitchingProvider(this.self, 156));
      this.provider157 = Fi.b_2.b(this.switchingProvider157 = new SwitchingProvider(this.self, 157));
      this.provider158 = Fi.b_2.b(this.switchingProvider158 = new SwitchingProvider(this.self, 158));
      this.provider159 = Fi.b_2.b(this.switchingProvider159 = new SwitchingProvider(this.self, 159));
      this.provider160 = Fi.b_2.b(this.switchingProvider160 = new SwitchingProvider(this.self, 160));
      this.provider163 = Fi.b_2.b(new SwitchingProvider(this.self, 163));
      this.provider162 = Fi.b_2.b(this.switchingProvider162 = new SwitchingProvider(this.self, 162));
      this.provider161 = Fi.b_2.b(this.switchingProvider161 = new SwitchingProvider(this.self, 161));
      this.provider164 = Fi.b_2.b(this.switchingProvider164 = new SwitchingProvider(this.self, 164));
      this.provider165 = Fi.b_2.b(this.switchingProvider165 = new SwitchingProvider(this.self, 165));
      this.provider166 = Fi.b_2.b(this.switchingProvider166 = new SwitchingProvider(this.self, 166));
      this.provider167 = Fi.b_2.b(new SwitchingProvider(this.self, 167));
      this.provider168 = Fi.b_2.b(new SwitchingProvider(this.self, 168));
      this.provider169 = Fi.b_2.b(this.switchingProvider169 = new SwitchingProvider(this.self, 169));
      this.provider170 = Fi.b_2.b(new SwitchingProvider(this.self, 170));
      this.provider171 = Fi.b_2.b(new SwitchingProvider(this.self, 171));
      this.provider172 = Fi.b_2.b(this.switchingProvider172 = new SwitchingProvider(this.self, 172));
      this.provider173 = Fi.b_2.b(this.switchingProvider173 = new SwitchingProvider(this.self, 173));
    }

    static Fi.e_2 accessEndlessItemsRepositoryProvider(AppComponentImpl component) {
      return component.endlessItemsRepositoryProvider;
    }

    static Fi.e_2 accessProvider145(AppComponentImpl component) {
      return component.provider145;
    }

    static Fi.e_2 accessProvider164(AppComponentImpl component) {
      return component.provider164;
    }

    static CampaignQueries accessCampaignQueries(AppComponentImpl component) {
      return component.createCampaignQueries();
    }

    private InstallReceiver injectInstallReceiver(InstallReceiver receiver) {
      // Fills the tracker on a receiver that already exists and returns that same object. The
      // tracker is read from its provider at injection time, so trackerProvider must be assigned
      // by then.
      InstallReceiverInjector.injectTracker(receiver, (AppTracker) this.trackerProvider.get());
      return receiver;
    }

    static Fi.e_2 accessProvider83(AppComponentImpl component) {
      return component.provider83;
    }

    static Fi.e_2 accessProvider152(AppComponentImpl component) {
      return component.provider152;
    }

    static Fi.e_2 accessProvider127(AppComponentImpl component) {
      return component.provider127;
    }

    static ConfigToggleQueries accessConfigToggleQueries(AppComponentImpl component) {
      return component.createConfigToggleQueries();
    }

    /**
     * Ten dependencies are pulled from their providers in this order and written into an existing
     * handler. A provider field that is still null makes the matching get() throw
     * NullPointerException. A binding of the wrong type throws ClassCastException at its cast.
     */
    private PushMessageHandler injectPushMessageHandler(PushMessageHandler handler) {
      PushMessageHandlerInjector.injectUserRepository(handler, (UserRepository) this.userRepositoryProvider.get());
      PushMessageHandlerInjector.injectNotificationHelper(handler, (NotificationHelper) this.notificationHelperProvider.get());
      // The cast is to MutableSharedFlow without a type argument, so the element type of the flow
      // is not checked here.
      PushMessageHandlerInjector.injectEventFlow(handler, (MutableSharedFlow) this.pushEventFlowProvider.get());
      PushMessageHandlerInjector.injectTracker(handler, (AppTracker) this.trackerProvider.get());
      PushMessageHandlerInjector.injectAccountManager(handler, (AccountManager) this.accountManagerProvider.get());
      PushMessageHandlerInjector.injectMessagingRepository(handler, (MessagingRepository) this.messagingRepositoryProvider.get());
      PushMessageHandlerInjector.injectSettingsRepository(handler, (SettingsRepository) this.settingsRepositoryProvider.get());
      PushMessageHandlerInjector.injectSessionStore(handler, (UserSessionStore) this.sessionStoreProvider.get());
      // The handler and TimeChangedReceiver both read coroutineScopeProvider. Whether they get the
      // same scope depends on that provider, not on this method.
      PushMessageHandlerInjector.injectCoroutineScope(handler, (CoroutineScope) this.coroutineScopeProvider.get());
      PushMessageHandlerInjector.injectApiService(handler, (ApiService) this.apiServiceProvider.get());
      return handler;
    }

    static Fi.e_2 accessProvider147(AppComponentImpl component) {
      return component.provider147;
    }

    static Fi.e_2 accessScopedBindingProvider(AppComponentImpl component) {
      return component.scopedBindingProvider;
    }

    static Fi.e_2 accessStaticBindingProvider(AppComponentImpl component) {
      return component.staticBindingProvider;
    }

    static MessagingSettings accessMessagingSettings(AppComponentImpl component) {
      return component.createMessagingSettings();
    }

    private SmsBroadcastReceiver injectSmsBroadcastReceiver(SmsBroadcastReceiver receiver) {
      // The SMS receiver gets its flow from smsEventFlowProvider, which is a separate field from
      // pushEventFlowProvider used for push messages.
      SmsBroadcastReceiverInjector.injectEventFlow(receiver, (MutableSharedFlow) this.smsEventFlowProvider.get());
      return receiver;
    }

    static Fi.e_2 accessBaseBindingProvider(AppComponentImpl component) {
      return component.baseBindingProvider;
    }

    static Fi.e_2 accessProvider98(AppComponentImpl component) {
      return component.provider98;
    }

    static Fi.e_2 accessProvider161(AppComponentImpl component) {
      return component.provider161;
    }

    static CommissionRepository accessCommissionRepository(AppComponentImpl component) {
      return component.createCommissionRepository();
    }

    /**
     * The tracker and session store come from the same provider fields used for the push handler.
     */
    private SwishHandler injectSwishHandler(SwishHandler handler) {
      SwishHandlerInjector.injectTracker(handler, (AppTracker) this.trackerProvider.get());
      SwishHandlerInjector.injectSessionStore(handler, (UserSessionStore) this.sessionStoreProvider.get());
      return handler;
    }

    static Fi.e_2 accessCommonBindingProvider(AppComponentImpl component) {
      return component.commonBindingProvider;
    }

    static Fi.e_2 accessStableBindingProvider(AppComponentImpl component) {
      return component.stableBindingProvider;
    }

    static Fi.e_2 accessProvider160(AppComponentImpl component) {
      return component.provider160;
    }

    static ProductCategoryQueries accessProductCategoryQueries(AppComponentImpl component) {
      return component.createProductCategoryQueries();
    }

    private TimeChangedReceiver injectTimeChangedReceiver(TimeChangedReceiver receiver) {
      TimeChangedReceiverInjector.injectTracker(receiver, (AppTracker) this.trackerProvider.get());
      // The server clock is read from serverClockProvider once, when the receiver is injected.
      TimeChangedReceiverInjector.injectServerClock(receiver, (ServerClock) this.serverClockProvider.get());
      TimeChangedReceiverInjector.injectCoroutineScope(receiver, (CoroutineScope) this.coroutineScopeProvider.get());
      return receiver;
    }

    static Fi.e_2 accessGlobalBindingProvider(AppComponentImpl component) {
      return component.globalBindingProvider;
    }

    static Fi.e_2 accessProvider118(AppComponentImpl component) {
      return component.provider118;
    }

    static Fi.e_2 accessCachedBindingProvider(AppComponentImpl component) {
      return component.cachedBindingProvider;
    }

    static ItemListingFetcher accessItemListingFetcher(AppComponentImpl component) {
      return component.createItemListingFetcher();
    }

    private ValdadexApplication injectApplication(ValdadexApplication application) {
      // The lazy dependency is passed as lazyDependencyProvider wrapped by Fi.b_2.a, not as the
      // result of get(). StartupTasks is newly built by createStartupTasks, and defaults come from
      // a static call to ApplicationDefaultsFactory.provide on every injection.
      ApplicationInjector.injectLazyDependency(application, Fi.b_2.a(this.lazyDependencyProvider));
      ApplicationInjector.injectStartupTasks(application, this.createStartupTasks());
      ApplicationInjector.injectDefaults(application, ApplicationDefaultsFactory.provide());
      ApplicationInjector.injectCoroutineScope(application, (CoroutineScope) this.coroutineScopeProvider.get());
      return application;
    }

    static Fi.e_2 accessProvider96(AppComponentImpl component) {
      return component.provider96;
    }

    static Fi.e_2 accessProvider94(AppComponentImpl component) {
      return component.provider94;
    }

    static Fi.e_2 accessProvider138(AppComponentImpl component) {
      return component.provider138;
    }

    static StartupTasks accessStartupTasks(AppComponentImpl component) {
      return component.createStartupTasks();
    }

    /**
     * Returns a new ItemListingQueries on each call. Only the ApiService and SettingsRepository
     * come from provider fields.
     */
    private ItemListingQueries createItemListingQueries() {
      return new ItemListingQueries((ApiService) this.apiServiceProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get());
    }

    static Fi.e_2 accessProvider124(AppComponentImpl component) {
      return component.provider124;
    }

    static Fi.e_2 accessProvider153(AppComponentImpl component) {
      return component.provider153;
    }

    static Fi.e_2 accessMainBindingProvider(AppComponentImpl component) {
      return component.mainBindingProvider;
    }

    static DraftPublisher accessDraftPublisher(AppComponentImpl component) {
      return component.createDraftPublisher();
    }

    private ItemListingRepositoryImpl createItemListingRepository() {
      // Each repository gets its own ItemListingQueries from createItemListingQueries. The
      // FeatureToggleRepository is taken from provider94, and the other arguments come from named
      // provider fields.
      return new ItemListingRepositoryImpl((ApiService) this.apiServiceProvider.get(), this.createItemListingQueries(), (MarketplaceApi) this.marketplaceApiProvider.get(), (FeatureToggleRepository) this.provider94.get(), (TranslationPolicy) this.translationPolicyProvider.get(),
          (SettingsRepository) this.settingsRepositoryProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider123(AppComponentImpl component) {
      return component.provider123;
    }

    static Fi.e_2 accessSingleBindingProvider(AppComponentImpl component) {
      return component.singleBindingProvider;
    }

    static Fi.e_2 accessSharedBindingProvider(AppComponentImpl component) {
      return component.sharedBindingProvider;
    }

    static DraftImageUploader accessDraftImageUploader(AppComponentImpl component) {
      return component.createDraftImageUploader();
    }

    private GraphQlDataSource createGraphQlDataSource() {
      // The GraphQlClient is taken from provider115. A new data source is created on each call.
      return new GraphQlDataSource((GraphQlClient) this.provider115.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider170(AppComponentImpl component) {
      return component.provider170;
    }

    static Fi.e_2 accessProvider115(AppComponentImpl component) {
      return component.provider115;
    }

    static Fi.e_2 accessProvider169(AppComponentImpl component) {
      return component.provider169;
    }

    static ContentfulRepository accessContentfulRepository(AppComponentImpl component) {
      return component.createContentfulRepository();
    }

    private NetworkDataSource createNetworkDataSource() {
      // A new NetworkDataSource is created on each call. The MarketplaceApi and RequestRunner come
      // from providers.
      return new NetworkDataSource((MarketplaceApi) this.marketplaceApiProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider102(AppComponentImpl component) {
      return component.provider102;
    }

    static Fi.e_2 accessTranslationPolicyProvider(AppComponentImpl component) {
      return component.translationPolicyProvider;
    }

    static Fi.e_2 accessProvider103(AppComponentImpl component) {
      return component.provider103;
    }

    static ThreadsController accessThreadsController(AppComponentImpl component) {
      return component.createThreadsController();
    }

    private DataStorePrefs createDataStorePrefs() {
      // Each call wraps a fresh result of createPreferencesStore. Whether two DataStorePrefs share
      // one store depends on PreferencesStoreFactory.provide.
      return new DataStorePrefs(this.createPreferencesStore());
    }

    static Fi.e_2 accessProvider159(AppComponentImpl component) {
      return component.provider159;
    }

    static Fi.e_2 accessProvider155(AppComponentImpl component) {
      return component.provider155;
    }

    static Fi.e_2 accessDefaultBindingProvider(AppComponentImpl component) {
      return component.defaultBindingProvider;
    }

    static ItemListingQueries accessItemListingQueries(AppComponentImpl component) {
      return component.createItemListingQueries();
    }

    private A2.h_2 createPreferencesStore() {
      // Di.b_2.a is applied to contextModule on every call, and its result goes to the factory.
      // Nothing here keeps the store between calls.
      return PreferencesStoreFactory.provide(Di.b_2.a(this.contextModule));
    }

    static Fi.e_2 accessProvider128(AppComponentImpl component) {
      return component.provider128;
    }

    static Fi.e_2 accessTrackerProvider(AppComponentImpl component) {
      return component.trackerProvider;
    }

    static Fi.e_2 accessServerClockProvider(AppComponentImpl component) {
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

    static ItemListingRepositoryImpl accessItemListingRepository(AppComponentImpl component) {
      return component.createItemListingRepository();
    }

    private DraftImageDownloader createDraftImageDownloader() {
      // The LanguageIdentifier comes from provider147. A new downloader is built on each call.
      return new DraftImageDownloader((LanguageIdentifier) this.provider147.get(), (EndlessItemsRepository) this.endlessItemsRepositoryProvider.get());
    }

    static Fi.e_2 accessProvider148(AppComponentImpl component) {
      return component.provider148;
    }

    static Fi.e_2 accessEagerBindingProvider(AppComponentImpl component) {
      return component.eagerBindingProvider;
    }

    static Fi.e_2 accessAppBindingProvider(AppComponentImpl component) {
      return component.appBindingProvider;
    }

    static GraphQlDataSource accessGraphQlDataSource(AppComponentImpl component) {
      return component.createGraphQlDataSource();
    }

    private ListingDraftRepository createListingDraftRepository() {
      // Every repository built here gets a new DraftImageDownloader and a new ItemListingFetcher
      // from their create methods. The ImageProcessor comes from provider106, and the remaining
      // seven arguments come from provider fields.
      return new ListingDraftRepository((MarketplaceApi) this.marketplaceApiProvider.get(), (ImageProcessor) this.provider106.get(), this.createDraftImageDownloader(), (ApiService) this.apiServiceProvider.get(), this.createItemListingFetcher(),
          (SharedPreferences) this.sharedPreferencesProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider108(AppComponentImpl component) {
      return component.provider108;
    }

    static Fi.e_2 accessProvider82(AppComponentImpl component) {
      return component.provider82;
    }

    static Fi.e_2 accessCoreBindingProvider(AppComponentImpl component) {
      return component.coreBindingProvider;
    }

    static NetworkDataSource accessNetworkDataSource(AppComponentImpl component) {
      return component.createNetworkDataSource();
    }

    private PowerManager createPowerManager() {
      // Like the preferences store, this calls the factory with Di.b_2.a(contextModule) on every
      // call and does not keep the PowerManager.
      return PowerManagerFactory.provide(Di.b_2.a(this.contextModule));
    }

    static Fi.e_2 accessRootBindingProvider(AppComponentImpl component) {
      return component.rootBindingProvider;
    }

    static Fi.e_2 accessProvider81(AppComponentImpl component) {
      return component.provider81;
    }

    static Fi.e_2 accessProvider121(AppComponentImpl component) {
      return component.provider121;
    }

    static DataStorePrefs accessDataStorePrefs(AppComponentImpl component) {
      return component.createDataStorePrefs();
    }

    private PreviousSearchRepository createPreviousSearchRepository() {
      // A new PreviousSearchRepository is created on each call. Only its two arguments come from
      // providers.
      return new PreviousSearchRepository((ApiService) this.apiServiceProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider129(AppComponentImpl component) {
      return component.provider129;
    }

    static Fi.e_2 accessProvider85(AppComponentImpl component) {
      return component.provider85;
    }

    static Fi.e_2 accessProvider167(AppComponentImpl component) {
      return component.provider167;
    }

    static A2.h_2 accessPreferencesStore(AppComponentImpl component) {
      return component.createPreferencesStore();
    }
  }
}
