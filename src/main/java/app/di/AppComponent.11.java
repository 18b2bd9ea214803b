package app.di;

import app.account.ActivityFieldSetters;
import app.auth.FirebaseAuthClient;
import app.core.AttributeRepository;
import app.core.OutageNotifier;
import app.data.AccountApi;
import app.data.AuthRepository;
import app.data.DraftRepository;
import app.data.FirestoreAuthRepository;
import app.data.SavedSearchRepository;
import app.developer.DeveloperConfiguration;
import app.events.EventChannel;
import app.home.ShareSheetReceiver;
import app.inject.HiltModule;
import app.inject.InjectionChecks;
import app.inject.MapBuilder;
import app.lifecycle.ViewModelClearable;
import app.module.AppModule;
import app.notifications.settings.NotificationSettings;
import app.payment.state.WebInjector;
import app.core2.FlowRegistry;
import app.providers.ServiceHolder;
import app.ratings.RatingDetailsViewModelKeyModule;
import app.search2.SearchRepository;
import app.session.AccountManager;
import app.session.DeepLinkResolver;
import push.PermissionRequester;
import push.UserSessionStore;
import app.storage.RealmStore;
import app.viewmodel.HiltViewModelFactories;
import app.viewmodel.ViewModelFactoryModule;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.valdadex.valdadex.deeplinking.DeepLinkHandler;
import com.valdadex.valdadex.developersettings.DeveloperSettingsActivity;
import com.valdadex.valdadex.screens.home.HomeActivity;
import com.valdadex.valdadex.screens.listing.ItemListingActivity;
import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity;
import com.valdadex.valdadex.screens.messaging.ChatActivity;
import com.valdadex.valdadex.screens.messaging.MessagingActivity;
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity;
import com.valdadex.valdadex.screens.results.refine.RefineActivity;
import com.valdadex.valdadex.screens.verification.customtab.ValdadexCustomTabActivity;
import com.valdadex.valdadex.screens.version.MaintenanceActivity;
import com.valdadex.valdadex.screens.web.ValdadexPDFActivity;
import com.valdadex.valdadex.screens.web.ValdadexWebActivity;
import com.valdadex.valdadex.screens.web.TrustlyWebActivity;
import com.valdadex.valdadex.widget.SavedSearchesWidgetConfigurationActivity;
import com.google.common.collect.ImmutableMap;

import profile.UserOverviewBindings;

import java.util.Map;
import kotlinx.coroutines.flow.MutableSharedFlow;

/*
 * Nested builders and component implementations that wire activities, fragments, views and
 * view models to their injectors.
 */
public abstract class AppComponent {

    /**
     * Builder for the application component. An AppModule must be supplied before build(); the
     * FlowRegistry has no setter here and is filled in by build() itself. The constructor is
     * private, so only code inside AppComponent can create a Builder.
     */
    public static final class Builder {
        private AppModule appModule;
        private FlowRegistry flowRegistry;

        public Builder appModule(AppModule module) {
            // A null module is rejected here, at the point it is passed in, rather than later in
            // build(). The cast only restores the static type of the value that checkNotNull
            // returns.
            appModule = (AppModule) InjectionChecks.checkNotNull(module);
            return this;
        }

        public ApplicationComponent build() {
            // build() does not go on without an AppModule. The class argument tells
            // checkBuilderRequirement which requirement was missing.
            InjectionChecks.checkBuilderRequirement(appModule, AppModule.class);
            // Only this line ever assigns flowRegistry. The first build() on a Builder creates a
            // new registry, and a second build() on the same Builder reuses that registry.
            if (flowRegistry == null) {
                flowRegistry = new FlowRegistry();
            }
            // Each call returns a new component. Two components built from the same Builder share
            // both the AppModule and the FlowRegistry.
            return new AppComponentImpl(appModule, flowRegistry);
        }

        private Builder() {
        }
    }

    /**
     * Component for a view hosted inside a fragment. It keeps references to the whole parent
     * chain: application, retained activity, activity and fragment. The fields are final and set
     * only in the constructor, so the chain cannot change after construction.
     */
    private static final class ViewSubcomponentImpl extends ViewWithFragmentComponent {
        private final ViewSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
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
    }

    /**
     * Builder for a view-model component. Both a SavedStateHandle and a ViewModelClearable are
     * required. Each setter rejects null, and build() checks that both were set.
     */
    private static final class ViewModelComponentBuilder implements ui.hilt.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelClearable viewModelLifecycle;
        private final AppComponentImpl component;
        private final ActivityRetainedCImpl activityRetainedCImpl;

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

        @Override
        public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
            savedStateHandle = (SavedStateHandle) InjectionChecks.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder setViewModelLifecycle(ViewModelClearable lifecycle) {
            viewModelLifecycle = (ViewModelClearable) InjectionChecks.checkNotNull(lifecycle);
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
    }

    /**
     * Builder for a component scoped to a single view inside an activity. The view is the only
     * input supplied per instance; the parent components come in through the constructor.
     */
    private static final class ViewComponentBuilder implements ui.hilt.builders.ViewComponentBuilder {
        private View view;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityComponentImpl activityCImpl;

        @Override
        public ViewComponentImpl build() {
            // build() does not go on until setView has been called with a non-null view.
            InjectionChecks.checkBuilderRequirement(view, View.class);
            return new ViewInjectorImpl(appComponent, activityRetainedCImpl, activityCImpl, view);
        }

        @Override
        public ViewComponentBuilder setView(View view) {
            // Null is rejected when the view is set, so a later build() only fails if setView was
            // never called.
            this.view = (View) InjectionChecks.checkNotNull(view);
            return this;
        }

        private ViewComponentBuilder(AppComponentImpl component, ActivityRetainedCImpl retainedComponent,
                                     ActivityComponentImpl activityComponent) {
            appComponent = component;
            activityRetainedCImpl = retainedComponent;
            activityCImpl = activityComponent;
        }
    }

    /**
     * Same role as ViewComponentBuilder, but it also carries the fragment component. The resulting
     * component therefore keeps a reference to the fragment it is hosted in.
     */
    private static final class ViewWithFragmentComponentBuilder implements ui.hilt.builders.ViewWithFragmentComponentBuilder {
        private View view;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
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
            this.view = (View) InjectionChecks.checkNotNull(view);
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
    }

    /**
     * Builder for a fragment component under an activity component. The fragment must be set
     * before build().
     */
    private static final class FragmentComponentBuilder implements ui.hilt.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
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
        public FragmentComponentBuilder setFragment(Fragment fragment) {
            this.fragment = (Fragment) InjectionChecks.checkNotNull(fragment);
            return this;
        }

        private FragmentComponentBuilder(AppComponentImpl appComponent, ActivityRetainedCImpl retainedComponent,
                                         ActivityComponentImpl activityComponent) {
            component = appComponent;
            activityRetainedCImpl = retainedComponent;
            activityCImpl = activityComponent;
        }
    }

    /**
     * Builder for an activity component under a retained activity component. The activity must be
     * set before build().
     */
    private static final class ActivityComponentBuilder implements ui.hilt.builders.ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl component;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityComponentBuilder setActivity(Activity activity) {
            this.activity = (Activity) InjectionChecks.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            InjectionChecks.checkBuilderRequirement(activity, Activity.class);
            // Each build() creates a new ActivityComponentImpl for the given activity. It shares
            // the application and retained components passed to this builder.
            return new ActivityComponentImpl(component, activityRetainedCImpl, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl appComponent, ActivityRetainedCImpl retainedComponent) {
            component = appComponent;
            activityRetainedCImpl = retainedComponent;
        }
    }

    /**
     * Activity-level component. It fills the fields of each supported activity by calling static
     * setter helpers with values taken from application-level providers.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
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

}
