package app.di;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import app.capture.CaptureService;
import app.core.CameraCapture;
import app.core2.FlowRegistry;
import app.core2.SharedEventFlowFactory;
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment;
import com.valdadex.valdadex.syi.extras.SyiPublishedExtrasFragment;
import com.valdadex.valdadex.syi.photos.SyiPhotosFragment;
import com.valdadex.valdadex.syi.pricing.PricingFragment;
import app.discovery.DiscoveryFragment;
import app.injection.PurchasedFragment;
import selling.SellingTemplatesFragment;
import listing.sheet.ConfirmBottomSheet;
import app.feedback2.FeedbackFragment;
import norvirio.NorviRioBottomSheet;
import lordano.CommitToPurchaseBottomSheet;
import app.search.results.SearchFragment;
import app.account2.SecuritySettingsFragment;
import developeroptions.DeveloperOptionsFragment;
import com.valdadex.valdadex.screens.settings.account.AliasEditFragment;
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment;
import template.delete.DeleteTemplateBottomSheet;
import app.hilt.SellingTabsFragment;
import com.valdadex.valdadex.developersettings.DeveloperSettingsFragment;
import com.valdadex.valdadex.screens.imagesearch.ImageSearchFragment;
import com.valdadex.valdadex.screens.imagesearch.ImageSearchFragment2;
import account.AccountFragment;
import app.notifications.EmailSettingsFragment;
import app.fetch.FavouriteSellersFragment;
import app.fetch.FavoriteSellersFragment;
import app.feedback4.LeaveFeedbackBottomSheet;
import app.feedback4.FavouriteSellersListFragment;
import savedsearch.BrowseSaveSearchOnboardingBottomSheet;
import app.lanvotec.LanvoTecFragment;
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
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet;
import notifications.optin.FragmentComponent;
import app.fragments.injection.AppSettingsFragment;
import app.dashboard.CompressedHomeFragment;
import cydavia.CydaViaBottomSheet;
import app.notifications.settings.NotificationSettingsFragment;
import search.refinement.MapRefinementFragment;
import nearme.NearMeFragment;
import app.syi.edit.SyiEditFragment;
import app.cause.CauseFragment;
import app.feedback3.LeaveFeedbackFragment;
import app.itemlist.ItemListFragment;
import app.seller.settings.SellerSettingsFragment;
import app.seller.settings.SellerSettingsFragment2;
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
import com.valdadex.valdadex.screens.selling.sold.SoldFragment;
import com.valdadex.valdadex.syi.pricing.SchedulePickerFragment;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.NotificationTroubleshootFragment;
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatBottomSheet;
import app.developer.DeveloperMenuFragment;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds the application builder and the nested component and builder classes. Each level receives
 * its parents through its constructor, in this order: application, retained activity, activity,
 * fragment, view.
 */
public abstract class AppComponent {

  /**
   * Builder for {@link ApplicationComponent}.
   */
  public static final class Builder {
    private ApplicationContextModule appModule;

    private FlowRegistry flowRegistry;

    /**
     * The constructor is private, so only code nested in AppComponent can create a builder.
     */
    private Builder() {
    }

    public Builder appModule(ApplicationContextModule appModule) {
      // A null module is refused at this call with a NullPointerException. build2 can therefore
      // only fail for a module that was never set, not for one set to null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ApplicationComponent build2() {
      // The module is mandatory. If it was never set, the build fails here with an
      // IllegalStateException naming ApplicationContextModule.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // After the first build2, the new FlowRegistry stays in this builder. Later build2 calls on
      // the same builder reuse it, so components built from one builder share a registry. Separate
      // builders each create their own.
      if (flowRegistry == null) {
        this.flowRegistry = new FlowRegistry();
      }
      return new AppComponentImpl(appModule, flowRegistry);
    }
  }

  private static final class FragmentComponentImpl extends FragmentInjector  {
    private final AppComponentImpl componentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityImpl;

    /**
     * Handed to child builders so anything created under this fragment refers back to this same
     * component.
     */
    private final FragmentComponentImpl self = this;

    private Provider fragmentBinding;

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

    @Override
    public void injectDiscoveryFragment(DiscoveryFragment instance) {
      injectDiscoveryFragmentMembers(instance);
    }

    @Override
    public void injectPurchasedFragment(PurchasedFragment instance) {
      injectPurchasedFragmentMembers(instance);
    }

    @Override
    public void injectSellingTemplatesFragment(SellingTemplatesFragment instance) {
      injectSellingTemplatesFragmentMembers(instance);
    }

    /**
     * No members are set on a ConfirmBottomSheet; the call returns without touching the instance.
     */
    @Override
    public void injectConfirmBottomSheet(ConfirmBottomSheet instance) {
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment instance) {
      injectFeedbackFragmentMembers(instance);
    }

    @Override
    public void injectNorviRioBottomSheet(NorviRioBottomSheet instance) {
    }

    @Override
    public void injectCommitToPurchaseBottomSheet(CommitToPurchaseBottomSheet instance) {
    }

    @Override
    public void injectSearchFragment(SearchFragment instance) {
      injectSearchFragmentMembers(instance);
    }

    @Override
    public void injectSecuritySettingsFragment(SecuritySettingsFragment instance) {
      injectSecuritySettingsFragmentMembers(instance);
    }

    @Override
    public void injectRefinePriceFragment(RefinePriceFragment instance) {
      injectRefinePriceFragmentMembers(instance);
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

    /**
     * The helper names here do not always follow the fragment names. DeveloperSettingsFragment
     * goes through injectDeveloperSettings, AccountSettingsFragment through injectAccount, and
     * NearMeFragment through injectDetails.
     */
    @Override
    public void injectDeveloperSettingsFragment(DeveloperSettingsFragment instance) {
      injectDeveloperSettings(instance);
    }

    @Override
    public void injectImageSearchFragment2(ImageSearchFragment2 instance) {
      injectImageSearchFragment(instance);
    }

    @Override
    public void injectAccountFragment(AccountFragment instance) {
      injectAccountFragmentMembers(instance);
    }

    @Override
    public void injectEmailSettingsFragment(EmailSettingsFragment instance) {
      injectEmailSettingsFragmentMembers(instance);
    }

    @Override
    public void injectLeaveFeedbackBottomSheet(LeaveFeedbackBottomSheet instance) {
      injectLeaveFeedbackBottomSheetMembers(instance);
    }

    @Override
    public void injectBlockUserFragment(BlockUserFragment instance) {
    }

    @Override
    public void injectAccountSettingsFragment(AccountSettingsFragment instance) {
      injectAccount(instance);
    }

    @Override
    public void injectPlaceBidBottomSheet(PlaceBidBottomSheet instance) {
      injectPlaceBidBottomSheetMembers(instance);
    }

    @Override
    public void injectPricingFragment(PricingFragment instance) {
    }

    @Override
    public void injectSearchResultsFragment2(SearchResultsFragment2 instance) {
      injectSearchResultsFragment2Members(instance);
    }

    @Override
    public void injectItemListFragment(ItemListFragment instance) {
      injectItemListFragmentMembers(instance);
    }

    @Override
    public void injectAppSettingsFragment(AppSettingsFragment instance) {
      injectAppSettingsFragmentMembers(instance);
    }

    @Override
    public void injectSellerSettingsFragment2(SellerSettingsFragment2 instance) {
      injectSellerSettingsFragment2Members(instance);
    }

    @Override
    public void injectThreadFragment(ThreadFragment instance) {
    }

    @Override
    public void injectPelvaVanDialog(PelvaVanDialog instance) {
    }

    @Override
    public void injectBidHistoryFragment(BidHistoryFragment instance) {
      injectBidHistoryFragmentMembers(instance);
    }

    @Override
    public void injectBrowseSaveSearchOnboardingBottomSheet(
        BrowseSaveSearchOnboardingBottomSheet instance) {
      injectBrowseSaveSearchOnboardingBottomSheetMembers(instance);
    }

    @Override
    public void injectLanvoTecFragment(LanvoTecFragment instance) {
      injectLanvoTecFragmentMembers(instance);
    }

    @Override
    public void injectFetchTemplateBottomSheet(FetchTemplateBottomSheet instance) {
    }

    @Override
    public void injectAppliedRefinementsFragment(AppliedRefinementsFragment instance) {
      injectAppliedRefinementsFragmentMembers(instance);
    }

    @Override
    public void injectSingleChoiceListBottomSheet(SingleChoiceListBottomSheet instance) {
    }

    @Override
    public void injectFavouriteSellersFragment(FavouriteSellersFragment instance) {
      injectFavouriteSellersFragmentMembers(instance);
    }

    @Override
    public void injectOptInDialogFragment(OptInDialogFragment instance) {
    }

    @Override
    public void injectNearMeFragment(NearMeFragment instance) {
      injectDetails(instance);
    }

    @Override
    public void injectLeaveFeedbackFragment(LeaveFeedbackFragment instance) {
      injectLeaveFeedbackFragmentMembers(instance);
    }

    @Override
    public void injectCompressedHomeFragment(CompressedHomeFragment instance) {
      injectCompressedHomeFragmentMembers(instance);
    }

    @Override
    public void injectCydaViaBottomSheet(CydaViaBottomSheet instance) {
      injectCydaViaBottomSheetMembers(instance);
    }

    @Override
    public void injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
      injectNotificationSettingsFragmentMembers(instance);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment instance) {
    }

    @Override
    public void injectSyiPublishedExtrasFragment(SyiPublishedExtrasFragment instance) {
    }

    @Override
    public void injectChatFragment2(ChatFragment instance) {
      injectChatFragment(instance);
    }

    @Override
    public void injectSearchResultsFragment(SearchResultsFragment instance) {
      injectSearchResultsFragmentMembers(instance);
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
    public void injectSavedSearchesSettingsBottomSheet(SavedSearchesSettingsBottomSheet instance) {
      injectSavedSearchesSettingsBottomSheetMembers(instance);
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

    @Override
    public void injectReportReasonFragment(ReportReasonFragment instance) {
      injectReportReasonFragmentMembers(instance);
    }

    @Override
    public void injectOngoingAuctionsFragment(OngoingAuctionsFragment instance) {
      injectOngoingAuctionsFragmentMembers(instance);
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

    @Override
    public void injectPicksForYouFragment(PicksForYouFragment instance) {
      injectPicksForYouFragmentMembers(instance);
    }

    @Override
    public void injectSoldFragment(SoldFragment instance) {
      injectSoldFragmentMembers(instance);
    }

    @Override
    public void injectSyiEditFragment(SyiEditFragment instance) {
      injectSyiEditFragmentMembers(instance);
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

    @Override
    public void injectBuyingFragment(BuyingFragment instance) {
      injectBuyingFragmentMembers(instance);
    }

    @Override
    public void injectStartDisputeBottomSheetFragment(StartDisputeBottomSheetFragment instance) {
    }

    @Override
    public void injectChatBottomSheet(ChatBottomSheet instance) {
      injectBottomSheet(instance);
    }

    @Override
    public void injectImageSearchFragment(ImageSearchFragment instance) {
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
    public void injectSyiPhotosFragment(SyiPhotosFragment instance) {
      injectSyiPhotos(instance);
    }

    @Override
    public void injectCauseFragment(CauseFragment instance) {
      injectCauseFragmentMembers(instance);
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

    // Supplies the fragment-scoped bindings, selected by id.
    private static final class SwitchingProvider implements Provider {
      /**
       * The parent components are kept so each case can reach bindings at any enclosing level.
       * Case 0 does this through componentImpl.captureServiceProvider.
       */
      private final AppComponentImpl componentImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ActivityComponentImpl activityImpl;

      private final FragmentComponentImpl fragmentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl componentImpl,
          ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl,
          FragmentComponentImpl fragmentImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
        this.fragmentImpl = fragmentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // The id is fixed when the provider is created and must match a case below. Only id 0
        // exists. Any other id is not rejected at construction; it throws on the first get().
        switch (id) {
          case 0: // app.core.CameraCapture
          // Every get() builds a new CameraCapture. It pairs the capture service from the
          // application component with the fragment this fragment component was built for.
          return new CameraCapture((CaptureService) componentImpl.captureServiceProvider.get(), fragmentImpl.fragment);

          // An unknown id is a wiring error, not a condition callers are meant to recover from, so
          // it fails with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for a view that belongs to a fragment. It holds all four enclosing components and is
   * created by ViewWithFragmentComponentBuilderImpl.
   */
  private static final class ViewSubcomponentImpl extends ViewWithFragmentComponent  {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final ViewSubcomponentImpl self = this;

    private ViewSubcomponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityComponent, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.fragmentCImpl = fragmentCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builds a ViewModel component under one retained-activity component. Both a SavedStateHandle
   * and a ViewModelLifecycle are required. The builder keeps its values after build, so a second
   * build gives a second component holding the same handle and lifecycle.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder  {
    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(AppComponentImpl component,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.component = component;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // A null handle is refused here with a NullPointerException. Never calling the setter is
      // only caught later, in build.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // If either value was never set, the build stops here with an IllegalStateException, before
      // any component exists.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelImpl(component, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a view component under an activity with no fragment.
   * ViewWithFragmentComponentBuilderImpl differs by also carrying a FragmentComponentImpl.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder  {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    private ViewComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityComponent, ActivityComponentImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // A view is required. Without one, the build fails here with an IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponent, activityComponent, activityCImpl, view);
    }
  }

  /**
   * The fragment component is fixed when viewWithFragmentComponentBuilder creates this builder.
   * Only the view is supplied afterwards.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder  {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityComponent, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The argument order follows the ViewSubcomponentImpl constructor: activity component before
      // fragment component. That is the reverse of the order in which that class declares its
      // fields.
      return new ViewSubcomponentImpl(appComponent, activityComponent, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Each build call creates a new FragmentComponentImpl, and a fragment is required. The result is
   * typed as FragmentInjector, so callers reach only the methods that type declares.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder  {
    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl component,
        ActivityRetainedComponentImpl activityComponent, ActivityComponentImpl activityCImpl) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjector build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The parent components passed on here are the ones this builder was created with. Every
      // fragment component it builds shares them.
      return new FragmentComponentImpl(component, activityComponent, activityCImpl, fragment);
    }
  }

  /**
   * Requires an Activity. Every activity component built here shares the retained-activity
   * component given to this builder.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder  {
    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl component,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.component = component;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The activity is checked first, so no ActivityComponentImpl is created without one.
      return new ActivityComponentImpl(component, activityRetainedCImpl, activity);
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
}
