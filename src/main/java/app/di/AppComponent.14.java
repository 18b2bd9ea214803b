package app.di;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import auth.FirebaseAuthClient;
import base.FragmentFieldSetters;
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
import app.core.ListenerRegistry;
import core.ListingDraftStore;
import core.PermissionHandler;
import core.PhotoPicker;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.data.CategoryHistoryApi;
import app.data.PreviousSearchRepository;
import app.data.SearchAutoApplyService;
import app.data.SessionRepository;
import app.data.SettingsRepository;
import app.data.SystemMessageSink;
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
import app.core2.FlowRegistry;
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
import search.SearchFragmentInjections;
import app.search2.SearchRepository;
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
import sellitem.FieldSetters;
import app.listing4.SellItemBottomSheet;
import push.CampaignRepository;
import services.DeepLinkHandler2;
import services.DeepLinkManager;
import services.DeveloperOptions;
import push.FavouriteSellerService;
import services.HomeFeedRepository;
import push.PermissionRequester;
import services.PresenceTracker;
import services.SellingRepository;
import services.SellingStatusSource;
import services.SoldItemsRepository;
import services.UserAccountManager;
import push.UserSessionStore;
import app.zensarix.SettingsFragment;
import settings.SettingsInjections;
import app.login.viewmodel.ConnectSocialBottomSheet;
import social.ConnectSocialInjections;
import sold.SoldFragmentInjections;
import sold.SoldItemsInjections;
import app.database.RealmKotlinMeta;
import storage.LocalStore;
import syidetails.SyiDetailsInjections;
import app.syi.edit.SyiEditFragment;
import syiedit.SyiEditInjections;
import app.photos.injection.SyiPhotosFragmentMembers;
import app.messaging.injection.ThreadsBaseFieldInjector;
import app.tour.TourPopup;
import app.language.TranslationPolicy;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Root of the injection graph. Each nested builder makes a child component that keeps references
 * to every enclosing component, so a child can resolve bindings from its own scope and from every
 * scope above it.
 */
public abstract class AppComponent {

	/**
	 * Collects inputs for the application component. The constructor is private, so instances come
	 * only from code inside AppComponent.
	 */
	public static final class Builder {
		private ApplicationContextModule appModule;
		private FlowRegistry flowRegistry;

		/**
		 * Null is rejected here with NullPointerException, so a null module fails at the call site
		 * instead of at build().
		 */
		public Builder appModule(ApplicationContextModule module) {
			appModule = Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * Requires appModule. FlowRegistry is optional and falls back to a new instance.
		 */
		public AppSingletonComponent build() {
			// Throws IllegalStateException if appModule(...) was never called.
			// ApplicationContextModule is the only required input.
			Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
			// Only an unset registry is replaced. The new one is stored back in the field, so
			// calling build() twice on the same builder gives both components the same
			// FlowRegistry instance.
			if (flowRegistry == null) {
				flowRegistry = new FlowRegistry();
			}
			return new AppComponentImpl(appModule, flowRegistry);
		}

		private Builder() {
		}
	}

	/**
	 * View component for a view inside a fragment. It holds the application, retained, activity
	 * and fragment components, so bindings from all four scopes stay reachable.
	 */
	private static final class ViewSubcomponentImpl extends AppViewWithFragmentComponent {
		private final ViewSubcomponentImpl self = this;
		private final AppComponentImpl componentImpl;
		private final ActivityRetainedComponentImpl activityRetainedImpl;
		private final ActivityComponentImpl activityImpl;
		private final FragmentComponentImpl fragmentImpl;

		private ViewSubcomponentImpl(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl, FragmentComponentImpl fragmentImpl, View view) {
			this.componentImpl = componentImpl;
			this.activityRetainedImpl = activityRetainedImpl;
			this.activityImpl = activityImpl;
			this.fragmentImpl = fragmentImpl;
		}
	}

	/**
	 * Builds the ViewModel component. Both the SavedStateHandle and the ViewModelLifecycle must be
	 * set before build(), and each setter returns this for chaining.
	 */
	private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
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

		/**
		 * Private, so only code inside AppComponent can create this builder. The retained
		 * component it receives lets the ViewModel component reach retained-scope bindings.
		 */
		private ViewModelComponentBuilderImpl(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
			this.componentImpl = componentImpl;
			this.activityRetainedImpl = activityRetainedImpl;
		}
	}

	/**
	 * Builds a view component tied to an activity but to no fragment. The view is the single
	 * required input.
	 */
	private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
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

		private ViewComponentBuilderImpl(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
			this.componentImpl = componentImpl;
			this.activityRetainedImpl = activityRetainedImpl;
			this.activityImpl = activityImpl;
		}
	}

	/**
	 * Like ViewComponentBuilderImpl, but it also carries the fragment component. The resulting
	 * view component can therefore reach fragment-scoped bindings as well.
	 */
	private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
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

		private ViewWithFragmentComponentBuilderImpl(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl, FragmentComponentImpl fragmentImpl) {
			this.componentImpl = componentImpl;
			this.activityRetainedImpl = activityRetainedImpl;
			this.activityImpl = activityImpl;
			this.fragmentImpl = fragmentImpl;
		}
	}

	/**
	 * Builds the component for one fragment. build() throws IllegalStateException unless
	 * fragment(...) was called first with a non-null fragment.
	 */
	private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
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

		private FragmentComponentBuilderImpl(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
			this.componentImpl = componentImpl;
			this.activityRetainedImpl = activityRetainedImpl;
			this.activityImpl = activityImpl;
		}
	}

	/**
	 * Builds the component for one activity. activity(...) must be called before build(), and null
	 * is rejected with NullPointerException.
	 */
	private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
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

		private ActivityComponentBuilderImpl(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
			this.componentImpl = componentImpl;
			this.activityRetainedImpl = activityRetainedImpl;
		}
	}

	/**
	 * Component for a single fragment. Each inject method fills the member fields of one fragment
	 * or bottom-sheet type and returns the same instance it was given.
	 */
	private static final class FragmentComponentImpl extends AppFragmentComponent {
		/**
		 * Provider for PermissionHandler, backed by SwitchingProvider with id 0.
		 */
		private Provider permissionHandlerProvider;
		private final FragmentComponentImpl self = this;
		private final AppComponentImpl componentImpl;
		private final ActivityRetainedComponentImpl activityRetainedImpl;
		private final ActivityComponentImpl activityImpl;
		/**
		 * The fragment this component was built for. It is handed to every PermissionHandler,
		 * which ties each handler to this fragment.
		 */
		private final Fragment fragment;

		// Creates the fragment-scoped bindings by id; 0 is the only known one.
		private static final class SwitchingProvider implements Provider {
			private final AppComponentImpl componentImpl;
			private final ActivityRetainedComponentImpl activityRetainedImpl;
			private final ActivityComponentImpl activityImpl;
			private final FragmentComponentImpl fragmentImpl;
			/**
			 * Selects which binding get() builds. 0 is the only value handled.
			 */
			private final int id;

			SwitchingProvider(AppComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl, FragmentComponentImpl fragmentImpl, int id) {
				this.componentImpl = componentImpl;
				this.activityRetainedImpl = activityRetainedImpl;
				this.activityImpl = activityImpl;
				this.fragmentImpl = fragmentImpl;
				this.id = id;
			}

			/**
			 * Every call builds a new PermissionHandler from the application-wide
			 * PermissionRequester and this component's fragment.
			 */
			@Override
			public Object get() {
				// Any id other than 0 is a wiring mistake and fails at once. The id travels in the
				// error, so id 3 gives AssertionError(3) and the bad index shows in the crash.
				if (id != 0) {
					throw new AssertionError(id);
				}
				// The provider returns a raw Object, so its result is cast. A binding of another
				// type would surface as ClassCastException on the first get(), not at build time.
				return new PermissionHandler((PermissionRequester) AppComponentImpl.permissionRequesterProvider(componentImpl).get(), FragmentComponentImpl.fragmentBinding(fragmentImpl));
			}
		}

		/**
		 * Fields are set in class order: common fragment fields first, then the search base
		 * fields, then SearchFragment's own. LocalStore is written twice, once through
		 * FragmentFieldSetters and once through SearchFragmentBaseInjections, because each setter
		 * class writes it separately.
		 */
		private SearchFragment injectSearchFragment(SearchFragment fragment) {
			FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
			FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
			FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
			SearchFragmentBaseInjections.injectTranslationPolicy(fragment, (TranslationPolicy) AppComponentImpl.translationPolicyProvider(componentImpl).get());
			// The flow is passed as a raw MutableSharedFlow, so its element type is not checked
			// here. A mismatch would show up only when the fragment reads an emitted value.
			SearchFragmentBaseInjections.injectSearchEvents(fragment, (MutableSharedFlow) AppComponentImpl.searchEventsProvider(componentImpl).get());
			SearchFragmentBaseInjections.injectSearchAutoApplyService(fragment, (SearchAutoApplyService) AppComponentImpl.searchAutoApplyServiceProvider(componentImpl).get());
			SearchFragmentBaseInjections.injectTourPopup(fragment, (TourPopup) AppComponentImpl.tourPopupProvider(componentImpl).get());
			SearchFragmentBaseInjections.injectSearchRepository(fragment, (SearchRepository) AppComponentImpl.searchRepositoryProvider(componentImpl).get());
			SearchFragmentBaseInjections.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
			SearchFragmentInjections.injectPreviousSearchRepository(fragment, (PreviousSearchRepository) AppComponentImpl.previousSearchRepositoryProvider(componentImpl).get());
			return fragment;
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

		private EmailSettingsFragment injectEmailSettingsFragment(EmailSettingsFragment fragment) {
			FragmentFieldSetters.injectUserSessionStore(fragment, (UserSessionStore) AppComponentImpl.userSessionStoreProvider(componentImpl).get());
			FragmentFieldSetters.injectUserAccountManager(fragment, (UserAccountManager) AppComponentImpl.userAccountManagerProvider(componentImpl).get());
			FragmentFieldSetters.injectLocalStore(fragment, (LocalStore) AppComponentImpl.localStoreProvider(componentImpl).get());
			return fragment;
		}

		private SyiEditFragment injectSyiEditFragment(SyiEditFragment fragment) {
			// Uses the settings SharedPreferences, not the default ones.
			SyiEditInjections.injectSettingsPreferences(fragment, (SharedPreferences) AppComponentImpl.settingsPreferencesProvider(componentImpl).get());
			SyiEditInjections.injectListingDraftStore(fragment, (ListingDraftStore) AppComponentImpl.listingDraftStoreProvider(componentImpl).get());
			return fragment;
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
	}
}
