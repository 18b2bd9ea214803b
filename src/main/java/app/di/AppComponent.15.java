package app.di;

import app.core2.FlowRegistry;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment;
import com.valdadex.valdadex.syi.details.SyiDetailsFragment;
import com.valdadex.valdadex.syi.fees.SyiFeesFragment;
import com.valdadex.valdadex.syi.fees.SyiPublishedFeesFragment;
import com.valdadex.valdadex.syi.toggle.ToggleFragment;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root of the injector graph. Each nested builder takes the components above it as constructor
 * arguments, so a child component keeps references to all of its ancestors and reads app-wide
 * providers through appComponentImpl.
 */
public abstract class AppComponent {
  /**
   * Only the enclosing class can create this builder, because its constructor is private.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private FlowRegistry serviceModule;

    private Builder() {
    }

    /**
     * Null is rejected here with a NullPointerException, so a bad argument fails at the call site
     * rather than later in build().
     */
    public Builder appModule(ApplicationContextModule appModule) {
      this.applicationContextModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The application context module is the only required input. build() throws if appModule(...)
     * was never called.
     */
    public AppComponent2 build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // No setter exists for serviceModule, so the first build() always creates a fresh
      // FlowRegistry. A second build() on the same builder reuses that same FlowRegistry instance
      // instead of making a new one.
      if (serviceModule == null) {
        this.serviceModule = new FlowRegistry();
      }
      // The returned component owns the module instances passed here. Every subcomponent created
      // from it shares them.
      return new AppComponentImpl(applicationContextModule, serviceModule);
    }
  }

  /**
   * Builds a ViewModel-level component under one retained-activity component. Both setters must be
   * called before build(), in either order. Calling a setter again replaces the earlier value.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelInjector build() {
      // Both checks run before construction, so a missing handle or lifecycle throws instead of
      // producing a partly built component.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a view-level component that hangs off an activity component rather than a fragment.
   * Only the View is supplied per call.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private View view;

    private ViewComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewInjector build() {
      // Fails if view(...) was never called. A null view is already rejected by the setter.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewInjectorImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Same as the view builder, but scoped under a fragment component, so the result also sees that
   * fragment's bindings.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentInjector build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewSubcomponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  /**
   * One builder per fragment instance. The fragment passed here becomes the fragment that
   * fragment-level bindings, such as camera capture, are tied to.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjector build() {
      // The component cannot exist without its fragment, so build() throws if fragment(...) was
      // skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Builds the activity-level component. Fragment and view builders later take this component as
   * their parent.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjector build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Injector for fragments hosted under one activity. Each inject... entry point fills the members
   * of one fragment type from the app-level providers.
   */
  private static final class FragmentComponentImpl extends FragmentInjector {
    private Provider<app.core.CameraCapture> cameraCaptureProvider;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * A self-reference, so providers created inside this component can be handed the component and
     * read its fragment.
     */
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final Fragment fragment;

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

    @Override
    public void injectCategoriesFragment(app.search.category.CategoriesFragment fragment) {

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
    public void injectPhotoPickerFragment(photos.PhotoPickerFragment fragment) {

    }

    @Override
    public void injectAlertsFragment(alerts.AlertsFragment fragment) {

    }

    @Override
    public void injectAccountFragment(account.AccountFragment fragment) {
      injectAccountFragment2(fragment);
    }

    @Override
    public void injectOverviewFragment(overview.OverviewFragment fragment) {
      injectOverviewFragment2(fragment);
    }

    @Override
    public void injectFullScreenDialogFragment(com.valdadex.valdadex.components.FullScreenDialogFragment fragment) {

    }

    @Override
    public void injectListingImagesFragment(listing.ListingImagesFragment fragment) {

    }

    @Override
    public void injectSellingFragment(selling.SellingFragment fragment) {
      injectSellingFragment2(fragment);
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

    @Override
    public void injectPurchasesFragment(purchases.PurchasesFragment fragment) {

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

    @Override
    public void injectOrderInformationFragment(com.valdadex.valdadex.screens.orderinformation.OrderInformationFragment fragment) {
      injectOrderInformationFragment2(fragment);
    }

    @Override
    public void injectSavedSearchesFragment(saved.SavedSearchesFragment fragment) {

    }

    @Override
    public void injectWalletFragment(wallet.WalletFragment fragment) {
      injectWalletFragment2(fragment);
    }

    @Override
    public void injectWonPurchasesFragment(app.injection.WonPurchasesFragment fragment) {
      injectWonPurchasesFragment2(fragment);
    }

    @Override
    public void injectVouchersFragment(vouchers.VouchersFragment fragment) {

    }

    @Override
    public void injectSoldFragment(com.valdadex.valdadex.screens.selling.sold.SoldFragment fragment) {
      injectSoldFragment2(fragment);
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

    @Override
    public void injectShopInfoFragment(app.feedback4.ShopInfoFragment fragment) {
      injectShopInfoFragment2(fragment);
    }

    @Override
    public void injectFeedFragment(feed.FeedFragment fragment) {

    }

    @Override
    public void injectPublishConfirmFragment(app.sell.PublishConfirmFragment fragment) {
      injectPublishConfirmFragment2(fragment);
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

    @Override
    public void injectSyiDetailsFragment(SyiDetailsFragment fragment) {
      injectSyiDetailsFragment2(fragment);
    }

    @Override
    public void injectMemberFragment(members.MemberFragment fragment) {
      injectMemberFragment2(fragment);
    }

    @Override
    public void injectDeveloperSettingsFragment(com.valdadex.valdadex.developersettings.DeveloperSettingsFragment fragment) {
      injectDeveloperSettingsFragment2(fragment);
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

    @Override
    public void injectSearchResultsFragment(search.SearchResultsFragment fragment) {
      injectSearchResultsFragment2(fragment);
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

    // Creates the fragment-scoped bindings, selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Holds every ancestor component so a binding case can read providers at any level, from the
       * app component down to this fragment.
       */
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl;

      /**
       * The id chooses the binding that get() builds. It must match a case in the switch below.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl,
          FragmentComponentImpl fragmentComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked. Whoever creates a SwitchingProvider must pair each id with the
       * matching T, or a ClassCastException shows up at the use site.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Each get() creates a new CameraCapture, built from the app-level permission requester
          // and the fragment this component was created for.
          return (T) new app.core.CameraCapture(appComponentImpl.permissionRequesterProvider.get(), fragmentComponentImpl.fragment);

          // An unknown id is a wiring error, not a runtime condition, so it throws AssertionError
          // carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View component created under a fragment component. It keeps the ancestor references so
   * view-level bindings can reach fragment, activity and app scope.
   */
  private static final class ViewSubcomponentImpl extends ViewWithFragmentInjector {
    private final ViewSubcomponentImpl self = this;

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
}
