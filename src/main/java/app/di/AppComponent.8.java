package app.di;

import android.content.SharedPreferences;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import app.core.RateManager;
import app.core.AttributeRepository;
import app.data.CheckoutRepository;
import app.data.ConsentRepository;
import app.data.CountryRepository;
import app.prefs.FeedbackRepository;
import app.data.FollowedSellersRepository;
import app.data.ItemListingRepository;
import app.data.ListingFlowRepository;
import app.data.ListingValidator;
import app.data.PreviousSearchRepository;
import app.data.ProfileRepository;
import app.data.RecentlyViewedRepository;
import app.data.ReferralRepository;
import app.data.ResaleRepository;
import app.data.SavedSearchRepository;
import app.data.SearchBuilderRepository;
import app.data.SearchHistoryRepository;
import app.data.SellerItemsRepository;
import app.data.ShippingMethodRepository;
import app.data.ShippingProfileRepository;
import app.data.ShippingRepository;
import app.data.ShoppingCartRepository;
import app.data.UserDataRepository;
import app.data.VerificationApi;
import app.domain.HomeFeedRepository;
import app.domain.MemberRepository;
import app.domain.MemberStatusSource;
import app.domain.OrderRepository;
import push.UserSessionStore;
import app.core2.FlowRegistry;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds the builder and the component implementations that make up the app's object graph, from
 * app scope down to view and view-model scope.
 */
public abstract class AppComponent {

	/**
	 * Collects the module and registry for a new app component. build2 may be called after
	 * appModule has been set.
	 */
	public static final class Builder {
		private Di.a_2 appModule;

		private FlowRegistry flowRegistry;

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

		/**
		 * The constructor is private, so builders are created only from inside AppComponent.
		 */
		private Builder() {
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
	 * One instance per view-model scope. It ties together the app component, the activity
	 * component and the saved state handle this scope was created with.
	 */
	private static final class ViewModelImpl extends ViewModelBase {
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
		private final ViewModelImpl viewModelImpl = this;
		private final AppComponentImpl singletonComponent;
		private final ActivityComponentImpl activityComponent;
		/**
		 * Fixed at construction; case ids that need saved state read it through this scope.
		 */
		private final SavedStateHandle savedStateHandle;

		/**
		 * One provider class serves many bindings. The int id alone picks which constructor runs,
		 * so ids must stay stable: renumbering a case silently hands callers a different object
		 * type, which only fails later at their cast.
		 */
		private static final class SwitchingProvider implements Fi.e_2 {
			private final AppComponentImpl singletonComponent;
			private final ActivityComponentImpl activityCImpl;
			private final ViewModelImpl viewModelComponent;
			/**
			 * Chooses the binding in the switch below. It is fixed for the life of the provider.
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
		}
	}
}
