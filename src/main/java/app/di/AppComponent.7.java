package app.di;

import app.data.AccountApi;
import app.data.AuthRepository;
import app.data.BatchRepository;
import app.data.BuyRequestRepository;
import app.data.CartRepository;
import app.data.CategoryRepository;
import app.data.DraftRepository;
import app.data.ItemListingRepository;
import repository.LegacyApi;
import app.data.ListingFlowRepository;
import app.data.MessagingRepository;
import app.data.NotificationRepository;
import app.data.PreviousSearchRepository;
import app.data.ProfileFlowRepository;
import app.data.ProfileRepository;
import app.data.ReviewRepository;
import repository.SavedSearchRepository;
import app.data.SearchAutoApplyService;
import app.data.SearchBuilderRepository;
import app.data.SessionRepository;
import app.data.ShipmentRepository;
import app.data.TokenRepository;
import app.data.UserListingsRepository;

import app.core.AttributeRepository;
import app.core.ProgressListener;
import app.core.RateManager;

import app.core2.FlowRegistry;
import push.Clock;
import domain.DeepLinkManager;
import push.ImageSearchService;
import push.ItemListingFetcher;
import push.OptInPrompts;
import push.RecaptchaManager;
import push.ServerClock;
import push.UserSessionStore;
import android.content.SharedPreferences;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.google.firebase.firestore.FirebaseFirestore;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Root of the dependency graph. The nested types hold per-scope state, and the ViewModel component
 * builds each ViewModel by a numeric id.
 */
public abstract class AppComponent {

    /**
     * Collects the application context module and a flow registry, then creates the component.
     * Only the context module has to be supplied.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;
        private FlowRegistry flowRegistry;

        /**
         * Dagger's checkNotNull throws NullPointerException here, so a null module fails at the
         * call that passes it rather than later inside build().
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming ApplicationContextModule if that module was never
         * set, so a component is never created without an application context.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // When no registry has been set, each build() call creates its own FlowRegistry. Two
            // components built this way never share a registry.
            if (flowRegistry == null) {
                flowRegistry = new FlowRegistry();
            }
            // Arguments are positional and must match the AppComponentImpl constructor order.
            return new AppComponentImpl(applicationContextModule, flowRegistry);
        }

        /**
         * Private, so a Builder can only be created from code inside AppComponent.
         */
        private Builder() {}
    }

    /**
     * View-level component. It stores a reference to every enclosing component, from fragment up
     * to application, so lookups made at view level can reach bindings in any parent scope.
     */
    private static final class ViewSubcomponentImpl extends ZalviLinState {
        private final ViewSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityCImpl;
        private final FragmentComponentImpl fragmentCImpl;

        /**
         * All four parent components are needed for the lookups described above. The view argument
         * is accepted but not stored.
         */
        private ViewSubcomponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityCImpl,
                FragmentComponentImpl fragmentCImpl, View viewParam) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * ViewModel-level component. Each instance holds one SavedStateHandle plus links to the
     * activity-retained and application components, and owns the Provider fields for the
     * ViewModels it can build.
     */
    private static final class ViewModelImpl extends BlueshiftRepository {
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
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Most ViewModels built from this instance take this handle. Every ViewModel created
         * through the same instance therefore reads and writes the same saved state.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * One Provider class serves every binding and picks which one by id. The id is fixed at
         * construction and never changes afterwards.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelImpl viewModelComponent;
            /**
             * Valid ids run from 0 to 99. Any other value reaches the default branch and throws.
             */
            private final int id;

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
        }
    }
}
