package app.di;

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
import app.data.SearchAutoApplyService;
import app.data.SystemMessageSink;
import app.developer.DeveloperConfiguration;
import imagesearch.ImageSearchInjector;
import app.core2.FlowRegistry;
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
import savedsearch.SavedSearchInjector;
import search.SearchInjector;
import app.search2.SearchRepository;
import services.AccountManager;
import push.Clock;
import push.NearbyLocationManager;
import push.OptInPrompts;
import push.PermissionRequester;
import push.RequestContainerProvider;
import app.data.SavedSearchRepository;
import push.TogglesRepository;
import push.UserSessionStore;
import push.WishlistManager;
import shop.ShopInfoInjector;
import app.text.TextResources;
import tour.TourFragmentInjector;
import autocomplete.AutoCompleteInjector;
import app.language.TranslationPolicy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Root of the component tree. The builders below create child components, and each child keeps
 * references to all of its ancestors so it can reach their bindings.
 */
public abstract class AppComponent {

    /**
     * Creates the application-level component. The module passed to appModule(...) is required,
     * and the FlowRegistry is created here when build() first runs.
     */
    public static final class Builder2 {
        private Di.a_2 appModule;

        private FlowRegistry serviceModule;

        /**
         * The constructor is private, so instances are created only from code inside AppComponent.
         */
        private Builder2() {
        }

        /**
         * Stores the module after passing it through Fi.d_2.b. A later call replaces the earlier
         * module.
         */
        public Builder2 appModule(Di.a_2 module) {
            this.appModule = Fi.d_2.b(module);
            return this;
        }

        /**
         * Calling build() twice on one builder keeps the FlowRegistry made by the first call. Both
         * resulting AppComponentImpl instances then share that one FlowRegistry.
         */
        public AppComponent2 build() {
            // appModule(...) must be called before build(). Unlike serviceModule, appModule has no
            // fallback value.
            Fi.d_2.a(appModule, Di.a_2.class);
            // Nothing in Builder2 assigns serviceModule, so the first build() always creates the
            // FlowRegistry itself.
            if (serviceModule == null) {
                this.serviceModule = new FlowRegistry();
            }
            return new AppComponentImpl(appModule, serviceModule);
        }
    }

    /**
     * Builds the ViewModel-level component under one retained activity component. a(...) and
     * b(...) must both run before build(), and calling either again replaces the earlier value.
     */
    private static final class ViewModelComponentBuilder implements Ai.e_2 {
        private final AppComponentImpl component;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private wi.c_2 viewModelLifecycle;

        /**
         * Holds the parent components so that the ViewModel component can reach app-level and
         * retained-activity bindings.
         */
        private ViewModelComponentBuilder(AppComponentImpl componentArg,
                ActivityRetainedComponentImpl activityRetainedArg) {
            this.component = componentArg;
            this.activityRetainedCImpl = activityRetainedArg;
        }

        @Override
        public ViewModelComponent build() {
            // Both fields start null, so build() depends on a(...) and b(...) having been called
            // first.
            Fi.d_2.a(savedStateHandle, SavedStateHandle.class);
            Fi.d_2.a(viewModelLifecycle, wi.c_2.class);
            return new ViewModelImpl(component, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder a(SavedStateHandle handle) {
            this.savedStateHandle = Fi.d_2.b(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder b(wi.c_2 lifecycle) {
            this.viewModelLifecycle = Fi.d_2.b(lifecycle);
            return this;
        }
    }

    /**
     * Builds a view-level component under one activity. The view must be given through a(...)
     * before build().
     */
    private static final class ViewComponentBuilder implements Ai.d_2 {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityComponent;

        private final ActivityComponentImpl activityCImpl;

        private View view;

        /**
         * Keeps the app, retained-activity and activity components so the view component can reach
         * all three scopes.
         */
        private ViewComponentBuilder(AppComponentImpl appComponentArg,
                ActivityRetainedComponentImpl activityComponentArg,
                ActivityComponentImpl activityCImplArg) {
            this.appComponent = appComponentArg;
            this.activityComponent = activityComponentArg;
            this.activityCImpl = activityCImplArg;
        }

        @Override
        public ViewSubcomponent build() {
            // view is still null unless a(...) ran first.
            Fi.d_2.a(view, View.class);
            return new ViewInjectorImpl(appComponent, activityComponent, activityCImpl, view);
        }

        @Override
        public ViewComponentBuilder a(View target) {
            this.view = Fi.d_2.b(target);
            return this;
        }
    }

    /**
     * Works like ViewComponentBuilder but also carries the fragment component. The view it builds
     * is tied to both the activity and the fragment.
     */
    private static final class ViewWithFragmentComponentBuilder implements Ai.f_2 {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityComponent;

        private final ActivityComponentImpl activityCImpl;

        private final FragmentComponentImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentComponentBuilder(AppComponentImpl appComponentArg,
                ActivityRetainedComponentImpl activityComponentArg,
                ActivityComponentImpl activityCImplArg, FragmentComponentImpl fragmentCImplArg) {
            this.appComponent = appComponentArg;
            this.activityComponent = activityComponentArg;
            this.activityCImpl = activityCImplArg;
            this.fragmentCImpl = fragmentCImplArg;
        }

        @Override
        public ViewWithFragmentComponent build() {
            // view is still null unless a(...) ran first. The fragment component passed here is
            // the one this builder was created with.
            Fi.d_2.a(view, View.class);
            return new ViewSubcomponentImpl(appComponent, activityComponent, activityCImpl, fragmentCImpl, view);
        }

        @Override
        public ViewWithFragmentComponentBuilder a(View target) {
            this.view = Fi.d_2.b(target);
            return this;
        }
    }

    /**
     * Builds one FragmentComponentImpl per fragment. The Fragment given to a(...) becomes that
     * component's fragment.
     */
    private static final class FragmentComponentBuilder implements Ai.c_2 {
        private final AppComponentImpl component;

        private final ActivityRetainedComponentImpl activityComponent;

        private final ActivityComponentImpl activityCImpl;

        private Fragment fragment;

        /**
         * Keeps every ancestor component so that fragment injections can reach app-level providers
         * through componentImpl.
         */
        private FragmentComponentBuilder(AppComponentImpl componentArg,
                ActivityRetainedComponentImpl activityComponentArg,
                ActivityComponentImpl activityCImplArg) {
            this.component = componentArg;
            this.activityComponent = activityComponentArg;
            this.activityCImpl = activityCImplArg;
        }

        @Override
        public FragmentInjector build() {
            // fragment is still null unless a(...) ran first.
            Fi.d_2.a(fragment, Fragment.class);
            return new FragmentComponentImpl(component, activityComponent, activityCImpl, fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment target) {
            this.fragment = Fi.d_2.b(target);
            return this;
        }
    }

    /**
     * Builds the activity-level component under a retained activity component. a(...) must supply
     * the Activity before build().
     */
    private static final class ActivityComponentBuilder implements Ai.a_2 {
        private final AppComponentImpl component;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl componentArg,
                ActivityRetainedComponentImpl activityRetainedArg) {
            this.component = componentArg;
            this.activityRetainedCImpl = activityRetainedArg;
        }

        @Override
        public ActivityComponentBuilder a(Activity target) {
            this.activity = Fi.d_2.b(target);
            return this;
        }

        @Override
        public ViewComponentImpl build() {
            // activity is still null unless a(...) ran first.
            Fi.d_2.a(activity, Activity.class);
            return new ActivityComponentImpl(component, activityRetainedCImpl, activity);
        }
    }

    /**
     * Injects members into one Fragment's screens, dialogs and bottom sheets. Most values come
     * from AppComponentImpl providers; only CameraCapture comes from this component's own
     * fragmentBinding. Screens that use FragmentFieldSetters get the session store, account
     * manager and executor first, and their screen-specific fields after.
     */
    private static final class FragmentComponentImpl extends FragmentInjector {
        private final AppComponentImpl componentImpl;

        private final ActivityRetainedComponentImpl activityRetainedImpl;

        private final ActivityComponentImpl activityImpl;

        private final FragmentComponentImpl self = this;

        /**
         * This is the fragment supplied to FragmentComponentBuilder.a(...), and it stays fixed for
         * this component's lifetime.
         */
        private final Fragment fragment;

        /**
         * Serves the fragment-bound CameraCapture. It is read through get() during each injection
         * that needs one, so every such call is one get().
         */
        private Fi.e_2 fragmentBinding;

        // Creates the fragment-bound CameraCapture; id 0 is the only binding served here.
        private static final class SwitchingProvider implements Fi.e_2 {
            private final AppComponentImpl componentImpl;

            private final ActivityRetainedComponentImpl activityRetainedImpl;

            private final ActivityComponentImpl activityImpl;

            private final FragmentComponentImpl fragmentImpl;

            /**
             * Selects which binding get() creates. Only 0 is handled.
             */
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

        private app.search.applied.AppliedRefinementsFragment injectAppliedRefinementsFragment(app.search.applied.AppliedRefinementsFragment instance) {
            FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
            FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
            FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
            return instance;
        }

        private overview.OverviewFragment injectOverviewFragment(overview.OverviewFragment instance) {
            FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
            FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
            FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
            return instance;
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

        private savedsearch.BrowseSaveSearchOnboardingBottomSheet injectBrowseSaveSearchOnboardingBottomSheet(savedsearch.BrowseSaveSearchOnboardingBottomSheet instance) {
            SavedSearchInjector.setPermissionRequester(instance, (PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get());
            return instance;
        }

        private app.fragments.RefinePriceFragment injectRefinePriceFragment(app.fragments.RefinePriceFragment instance) {
            RefinePriceInjector.setListenerRegistry(instance, (ListenerRegistry) AppComponentImpl.listenerRegistryProvider(componentImpl).get());
            return instance;
        }

        private app.pribelia.BuyingFragment injectBuyingFragment(app.pribelia.BuyingFragment instance) {
            FragmentFieldSetters.setSessionStore(instance, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
            FragmentFieldSetters.setAccountManager(instance, (AccountManager) AppComponentImpl.accountManagerProvider(componentImpl).get());
            FragmentFieldSetters.setExecutor(instance, (TaskExecutor) AppComponentImpl.executor(componentImpl).get());
            SettingsInjector.setPreferences(instance, (SharedPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            SettingsInjector.setSettings(instance, (DeveloperConfiguration) AppComponentImpl.developerConfigurationProvider(componentImpl).get());
            return instance;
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
    }
}
