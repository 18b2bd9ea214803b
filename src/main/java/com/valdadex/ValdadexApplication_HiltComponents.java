/*
 * Builds the Dagger component tree that Hilt uses for this app: a root singleton component with
 * children for services, retained activity state, activities, ViewModels, fragments, views, and
 * views inside fragments. Each child is attached to its parent by a small module. The module's
 * subcomponents attribute names the child, and its single @Binds method exposes the child's
 * builder under Hilt's generic builder type. The parent implements the matching builder entry
 * point, which is how Hilt's component managers fetch that builder at runtime and create the child
 * when its Android owner appears. The chain runs SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. A class is injected from the one component that implements its injector
 * interface, and it sees only the bindings of that component and its ancestors.
 */
package com.valdadex;

import com.valdadex.valdadex.components.InfoBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.components.dialog.MarketingOptInDialog_GeneratedInjector;
import com.valdadex.valdadex.components.dialog.ValdadexDialog_GeneratedInjector;
import com.valdadex.valdadex.di.AccountModule;
import com.valdadex.valdadex.di.AppModule;
import com.valdadex.valdadex.di.BindsModule;
import com.valdadex.valdadex.di.CampaignModule;
import com.valdadex.valdadex.di.CategoryModule;
import com.valdadex.valdadex.di.CauseModule;
import com.valdadex.valdadex.di.CharityModule;
import com.valdadex.valdadex.di.ContentModule;
import com.valdadex.valdadex.di.ContentfulModule;
import com.valdadex.valdadex.di.DraftModule;
import com.valdadex.valdadex.di.EventModule;
import com.valdadex.valdadex.di.ItemListingModule;
import com.valdadex.valdadex.di.LiveModule;
import com.valdadex.valdadex.di.LocalModule;
import com.valdadex.valdadex.di.PaymentModule;
import com.valdadex.valdadex.di.RegionModule;
import com.valdadex.valdadex.di.ShippingOptionModule;
import com.valdadex.valdadex.di.SystemMessagesModule;
import com.valdadex.valdadex.di.SystemSettingsModule;
import com.valdadex.valdadex.di.TasksModule;
import com.valdadex.valdadex.di.TemplatesModule;
import com.valdadex.valdadex.di.ValdadexModule;
import com.valdadex.valdadex.di.EvbeNoModule;
import com.valdadex.valdadex.di.UserModule;
import com.valdadex.valdadex.network.PushReceiver_GeneratedInjector;
import com.valdadex.valdadex.screens.ValdadexActivityViewModel_HiltModules;
import com.valdadex.valdadex.screens.ValdadexActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.bidding.PlaceBidActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.bidding.PlaceBidViewModel_HiltModules;
import com.valdadex.valdadex.screens.campaign.CampaignFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.category.DiscoveryFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.category.DiscoveryViewModel_HiltModules;
import com.valdadex.valdadex.screens.category.trending.TrendingModule;
import com.valdadex.valdadex.screens.cause.CauseFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.cause.CauseViewModel_HiltModules;
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationViewModel_HiltModules;
import com.valdadex.valdadex.screens.cause.inspiration.causes.CausesFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.cause.inspiration.causes.CausesResultsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.cause.inspiration.causes.CausesResultsViewModel_HiltModules;
import com.valdadex.valdadex.screens.cause.inspiration.causes.CausesViewModel_HiltModules;
import com.valdadex.valdadex.screens.dashboard.HomeFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.home.FeedbackDialog_GeneratedInjector;
import com.valdadex.valdadex.screens.home.HomeActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.home.HomeViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.AskSellerDialog_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.ItemListingActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.ItemListingViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.lordano.LordaNoBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.lordano.LordaNoModule;
import com.valdadex.valdadex.screens.listing.lordano.LordaNoViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.lordano.result.LordaNoResultBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.lordano.result.LordaNoResultViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.components.ItemListingHeaderFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.components.ItemListingHeaderViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.components.LiveHeader_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.report.BulkRestartConfirmationBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.report.BulkRestartConfirmationViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.report.ReportDialog_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.report.ReportReasonDialog_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.report.ReportReasonViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.report.ReportViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.sellercard.SellerCardFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.sellercard.SellerCardViewModel_HiltModules;
import com.valdadex.valdadex.screens.listing.sellerlistings.SellerListingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.listing.sellerlistings.SellerListingsViewModel_HiltModules;
import com.valdadex.valdadex.screens.live.LiveFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.live.LiveViewModel_HiltModules;
import com.valdadex.valdadex.screens.live.details.LiveDetailsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.live.details.LiveDetailsViewModel_HiltModules;
import com.valdadex.valdadex.screens.live.player.LivePlayerActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.live.player.LivePlayerViewModel_HiltModules;
import com.valdadex.valdadex.screens.login.ConnectSocialDialogActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.login.ConnectSocialDialogViewModel_HiltModules;
import com.valdadex.valdadex.screens.login.LoginDialogActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.logout.LogoutBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.logout.LogoutViewModel_HiltModules;
import com.valdadex.valdadex.screens.makelisting.camera.GalleryActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.makelisting.components.create.CreateListingViewModel_HiltModules;
import com.valdadex.valdadex.screens.makelisting.components.create.DraftListFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.makelisting.components.create.TemplateListFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.messaging.ChatActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.messaging.ChatFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.messaging.MessagingActivityTablet_GeneratedInjector;
import com.valdadex.valdadex.screens.messaging.MessagingActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.messaging.threads.ThreadCollectionFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.nearby.NearMeFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.nearby.NearMeViewModel_HiltModules;
import com.valdadex.valdadex.screens.profile.AccountFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.profile.AccountViewModel_HiltModules;
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.profile.user.LeaveFeedbackDialog_GeneratedInjector;
import com.valdadex.valdadex.screens.profile.user.LeaveFeedbackV2Dialog_GeneratedInjector;
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.recommendations.RecommendationsResultFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.recommendations.RecommendationsResultViewModel_HiltModules;
import com.valdadex.valdadex.screens.recommendations.RecommendationsViewModel_HiltModules;
import com.valdadex.valdadex.screens.results.ResultsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.results.ResultsModule;
import com.valdadex.valdadex.screens.results.ResultsViewModel_HiltModules;
import com.valdadex.valdadex.screens.results.components.SavedSearchActionSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.results.components.SavedSearchViewModel_HiltModules;
import com.valdadex.valdadex.screens.results.refine.RefineActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.results.refine.RefineValueActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.results.refine.color.LanvoTecFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.results.refine.color.LanvoTecViewModel_HiltModules;
import com.valdadex.valdadex.screens.selling.SellingFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.selling.forsale.ContactBidderActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceModule;
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceViewModel_HiltModules;
import com.valdadex.valdadex.screens.selling.sold.feedback.LeaveFeedbackPickerBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.selling.sold.feedback.LeaveFeedbackPickerViewModel_HiltModules;
import com.valdadex.valdadex.screens.settings.SettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.account.AccountSettingsViewModel_HiltModules;
import com.valdadex.valdadex.screens.settings.account.EditAliasBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.app.AppSettingsBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.app.AppSettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.app.AppSettingsViewModel_HiltModules;
import com.valdadex.valdadex.screens.settings.email.EmailSettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.email.EmailSettingsViewModel_HiltModules;
import com.valdadex.valdadex.screens.settings.notification.NotificationSettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootNotificationsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootNotificationsViewModel_HiltModules;
import com.valdadex.valdadex.screens.settings.security.BlockMemberBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.security.SecuritySettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.security.SecuritySettingsViewModel_HiltModules;
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsViewModel_HiltModules;
import com.valdadex.valdadex.screens.start.StartFragment_GeneratedInjector;
import com.valdadex.valdadex.screens.start.StartModule;
import com.valdadex.valdadex.screens.start.StartViewModel_HiltModules;
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.evbeno.EvbeNoViewModel_HiltModules;
import com.valdadex.valdadex.screens.version.MaintenanceActivity_GeneratedInjector;
import com.valdadex.valdadex.screens.version.MaintenanceViewModel_HiltModules;
import com.valdadex.valdadex.syi.SyiActivity_GeneratedInjector;
import com.valdadex.valdadex.syi.SyiConfirmationFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.SyiFragmentViewModel_HiltModules;
import com.valdadex.valdadex.syi.SyiFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.attributes.AttributesFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.attributes.AttributesViewModel_HiltModules;
import com.valdadex.valdadex.syi.attributes.ButtonsBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.attributes.ButtonsFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.attributes.ButtonsViewModel_HiltModules;
import com.valdadex.valdadex.syi.charities.CharitiesFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.charities.CharitiesViewModel_HiltModules;
import com.valdadex.valdadex.syi.details.DetailsFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.details.DetailsViewModel_HiltModules;
import com.valdadex.valdadex.syi.edit.SyiEditFragmentViewModel_HiltModules;
import com.valdadex.valdadex.syi.edit.SyiEditFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.extras.ExtrasFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.extras.ExtrasViewModel_HiltModules;
import com.valdadex.valdadex.syi.header.DraftCampaignFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.header.HeaderFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.header.HeaderViewModel_HiltModules;
import com.valdadex.valdadex.syi.labels.GaldeTorModule;
import com.valdadex.valdadex.syi.labels.attributes.AttributesGaldeTorFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.labels.attributes.AttributesGaldeTorViewModel_HiltModules;
import com.valdadex.valdadex.syi.labels.categories.CategoriesGaldeTorFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.labels.categories.CategoriesGaldeTorViewModel_HiltModules;
import com.valdadex.valdadex.syi.payment.PaymentOptionsDetailFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.payment.PaymentOptionsFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.payment.PaymentsViewModel_HiltModules;
import com.valdadex.valdadex.syi.payment.bramelin.BrameLinViewModel_HiltModules;
import com.valdadex.valdadex.syi.payment.bramelin.PaymentsPaynovaBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.photos.PhotosFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.photos.PhotosViewModel_HiltModules;
import com.valdadex.valdadex.syi.preview.ItemListingFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.preview.SyiPreviewFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.pricing.PricingFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.pricing.PricingViewModel_HiltModules;
import com.valdadex.valdadex.syi.pricing.causes.TorleVikResultsViewModel_HiltModules;
import com.valdadex.valdadex.syi.pricing.causes.TorleVikSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.pricing.causes.TorleVikViewModel_HiltModules;
import com.valdadex.valdadex.syi.pricing.causes.CausesPickerResultsFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.publishconfirmation.SyiPublishConfirmationViewModel_HiltModules;
import com.valdadex.valdadex.syi.publishconfirmation.SyiPublishConfirmation_GeneratedInjector;
import com.valdadex.valdadex.syi.shipping.ShippingFragment_GeneratedInjector;
import com.valdadex.valdadex.syi.shipping.ShippingModule;
import com.valdadex.valdadex.syi.shipping.ShippingViewModel_HiltModules;
import com.valdadex.valdadex.syi.shipping.bottomsheet.ShippingBottomSheetViewModel_HiltModules;
import com.valdadex.valdadex.syi.shipping.bottomsheet.ShippingBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.shipping.calculator.ShippingCalculatorSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.shipping.calculator.ShippingCalculatorViewModel_HiltModules;
import com.valdadex.valdadex.syi.shipping.calculator.ShippingSuggestionSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.suggestions.BarcodeScannerBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.suggestions.BarcodeScannerViewModel_HiltModules;
import com.valdadex.valdadex.syi.suggestions.SuggestionsModule;
import com.valdadex.valdadex.syi.suggestions.result.BarcodeScannerResultBottomSheet_GeneratedInjector;
import com.valdadex.valdadex.syi.suggestions.result.BarcodeScannerResultViewModel_HiltModules;
import com.valdadex.valdadex.util.LiveEventShareReceiver_GeneratedInjector;

import ads.ViewInjector;
import app.account.FragmentInjectListener;
import app.choice.ChoiceReceiver;
import app.clicks.ClickReceiver;
import app.developer.SettingsActivityComponent;
import app.fragments.BottomSheetInjector;
import app.hilt.SellingListFragment_GeneratedInjector;
import app.listing4.SellItemBottomSheetInjector;
import app.login2.ConnectInjector;
import app.messaging.injection.ThreadsActivityInjector;
import app.orders.injection.OrderInformationActivityInjector;
import app.orders.injection.OrderInformationFragmentInjector;
import app.savedsearches.widget.SavedSearchesEntryPoint;
import app.screens.young.YoungFragmentInjector;
import app.seller.views.SellerListComponent;
import app.toolbar.CollapsingToolbarListener;
import app.toolbar.SearchToolbarListener;
import app.ui.layout.ConstraintLayoutInjector;
import app.validation.FlowInjector;
import com.valdadex.valdadex.components.FavoriteButtonInjector;
import com.valdadex.valdadex.components.FragmentInjector;
import com.valdadex.valdadex.components.LocationViewInjector;
import com.valdadex.valdadex.components.PriceTextInjector;
import com.valdadex.valdadex.components.SecondaryFragmentInjector;
import com.valdadex.valdadex.screens.messaging.ChatActivity;
import app.evvovia.HowToViewModel_HiltModules;
import app.screens.young.YoungUserViewModel_HiltModules;
import com.valdadex.valdadex.screens.selling.sold.SoldViewModel_HiltModules;
import com.valdadex.valdadex.screens.web.BankIdViewModel_HiltModules;
import com.valdadex.valdadex.screens.web.IntegrationsViewModel_HiltModules;
import app.clicks.ChoosePasswordViewModel_HiltModules;
import com.valdadex.valdadex.screens.login.LoginViewModel_HiltModules;
import countrypicker.CountryPickerViewModel_HiltModules;
import registration.RegistrationViewModel_HiltModules;
import If.SearchResultsViewModel_HiltModules;
import pelvavan.Injectable;
import pelvavan.PelvaVanViewModel_HiltModules;
import push.DispatchersModule;
import selling.ChooserSheetInjector;
import sold.SoldFragmentInjector;
import threads.ThreadDetailFragment_GeneratedInjector;
import ui.listing.ItemListingGridCellInjector;
import ui.listing.ItemListingViewInjector;
import ui.listing.ValdadexCellInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import javax.inject.Singleton;

/**
 * Namespace for the nested modules and components. It holds no state, and the whole binding graph
 * is fixed by the annotations and the interface lists below. Adding an injector, entry point or
 * module means editing the matching list here. Where it goes decides which bindings become
 * visible, so placement matters as much as presence.
 */
public final class ValdadexApplication_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated. Only its nested types are
   * ever used, and they are reached through Dagger and Hilt rather than through an instance of
   * this class.
   */
  private ValdadexApplication_HiltComponents() {
  }

  /**
   * Makes ServiceC a child of whichever component installs this module. Only SingletonC lists it,
   * so a service's component is built straight from the root. It has no retained, activity or
   * fragment bindings in reach, and anything a service needs must be bound in SingletonC's
   * modules.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder under Hilt's ServiceComponentBuilder type. SingletonC implements
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint, and that entry point's accessor
     * resolves through this binding. If the binding were removed while the entry point stayed,
     * Dagger would report a missing binding when it builds the graph. Services would then have no
     * way to get a component.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Attaches ActivityRetainedC below the root, and SingletonC is the only component that installs
   * it. Because of this, SingletonC bindings are visible to every activity, ViewModel, fragment
   * and view component further down. No binding from those lower levels can flow back up to the
   * root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the retained builder under the type that SingletonC's retained-builder entry point
     * returns. Hilt's retained-component manager reads that entry point from the application-level
     * component and calls build() to create one ActivityRetainedC per retained scope. It keeps
     * that component across configuration changes, so the same retained instance serves each new
     * activity component built from it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityC hangs below ActivityRetainedC, not below the root. Each activity component can
   * therefore read the retained bindings, including the ViewModel keys and the plain modules
   * listed in ActivityRetainedC's module list. A rotated activity gets a fresh ActivityC but the
   * same retained parent.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager asks ActivityRetainedC for an ActivityComponentBuilder through the
     * ActivityComponentBuilderEntryPoint that ActivityRetainedC implements, and this binding is
     * what answers. The builder's activity(Activity) setter seeds the new ActivityC with the
     * activity instance before build(). That instance can then be injected wherever an Activity is
     * requested at that level or below.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Declares ViewModelC as a child of ActivityRetainedC, which makes a ViewModel's own component a
   * sibling of ActivityC rather than its descendant. A ViewModel therefore sees retained and
   * singleton bindings, but nothing bound in ActivityC, FragmentC or either view component. This
   * is why a ViewModel can outlive the activity that first asked for it.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Provides the builder that Hilt's ViewModel factory uses to make a fresh ViewModelC for each
     * ViewModel it creates. ActivityC reaches this builder through
     * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint. That works only because
     * ActivityC is a child of the component that installs this module. If the module moved to a
     * component that is not an ancestor of ActivityC, the entry point would lose its binding.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in ActivityC. A view whose injector sits on ViewC must therefore be created
   * with a context that Hilt can trace back to an activity that has an ActivityC. Otherwise the
   * view manager has no parent component to build from.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager gets this builder through the ViewComponentBuilderEntryPoint that
     * ActivityC implements. It seeds the builder with the view through view(View) and then calls
     * build(), so each injected view gets its own ViewC. Removing this binding would leave that
     * entry point unsatisfied and stop the graph from building.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Puts FragmentC under ActivityC. Fragments therefore see activity, retained and singleton
   * bindings, and each fragment component is tied to the activity component it was built from. A
   * fragment reattached to a new activity instance needs a component built from that new parent.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Answers the FragmentComponentBuilderEntryPoint on ActivityC. FragmentComponentManager uses
     * it to build one FragmentC per injected fragment, seeding it with fragment(Fragment) before
     * build(). Without this binding, the entry point method has nothing to return and the graph
     * does not compile.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC only, which makes ViewWithFragmentC the one view-level component that
   * can read fragment bindings. ViewC, built from ActivityC, cannot see them.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Serves the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     * ViewComponentManager uses it for views marked to use fragment bindings: it seeds the builder
     * with the view and builds a component whose parent is the hosting fragment's FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Service-level component. It installs no modules and implements no injector interfaces here, so
   * it adds no bindings of its own and injects no class. Apart from the Service handed to its
   * builder, anything requested from it resolves from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Adds nothing to ServiceComponentBuilder. The service(Service) and build() methods inherited
     * from that interface are the whole creation API, and ServiceCBuilderModule's binding is the
     * only way Hilt reaches this builder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Component for views that use fragment bindings, built from FragmentC. Like ServiceC, it lists
   * no modules and no injectors here. It can only hand out what FragmentC and its ancestors bind,
   * plus the view given to its builder.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Inherits view(View) and build() from ViewWithFragmentComponentBuilder and declares nothing
     * more. The binding in ViewWithFragmentCBuilderModule is the only path by which Hilt reaches
     * it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The retained component lives across configuration changes of an activity. Each ViewModel
   * KeyModule installed here pairs with the BindsModule of the same ViewModel in ViewModelC. The
   * two lists name the same 77 ViewModels, and they must be kept in step whenever a ViewModel is
   * added or removed. The plain modules mixed in are ChangeShippingPriceModule, LordaNoModule,
   * ResultsModule, StartModule, SuggestionsModule, TrendingModule, UserModule and
   * GaldeTorModule. Their bindings reach ActivityC, ViewModelC, FragmentC, ViewC and
   * ViewWithFragmentC. They do not reach SingletonC or ServiceC, so the application class and the
   * two receivers injected from SingletonC cannot ask for them.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AccountSettingsViewModel_HiltModules.KeyModule.class,
          com.valdadex.valdadex.screens.messaging.bottomsheet.MessagingBottomSheetViewModel_HiltModules.KeyModule.class,
          makeoffer.MakeOfferViewModel_HiltModules.KeyModule.class,
          app.profile.block.BlockedMemberViewModel_HiltModules.KeyModule.class,
          verification.onetimepassword.VerificationViewModel_HiltModules.KeyModule.class,
          app.savedsearch.settings.SavedSearchSettingsViewModel_HiltModules.KeyModule.class,
          app.auth.VerificationViewModel_HiltModules.KeyModule.class,
          app.cardverification.CardVerificationViewModel_HiltModules.KeyModule.class,
          search.refinement.SearchRefinementViewModel_HiltModules.KeyModule.class,
          search.refinement.RefineLocationViewModel_HiltModules.KeyModule.class,
          app.bid.VerifyViewModel_HiltModules.KeyModule.class,
          app.notifications.settings.NotificationSettingsViewModel_HiltModules.KeyModule.class,
          app.notifications.NotificationSettingsViewModel_HiltModules.KeyModule.class,
          app.chat.ChatMessageViewModel_HiltModules.KeyModule.class,
          app.chat.MessagingTabletViewModel_HiltModules.KeyModule.class,
          app.customtab.CustomTabViewModel_HiltModules.KeyModule.class,
          app.imagesearch.ImageSearchViewModel2_HiltModules.KeyModule.class,
          app.imagesearch.ImageSearchViewModel_HiltModules.KeyModule.class,
          app.itemactions.ItemBuySellViewModel_HiltModules.KeyModule.class,
          app.maintenance.RepositoryViewModel_HiltModules.KeyModule.class,
          shipping.qrcode.ShipmentsViewModel_HiltModules.KeyModule.class,
          referral2.ReferralViewModel_HiltModules.KeyModule.class,
          app.splitorder.SplitOrderViewModel_HiltModules.KeyModule.class,
          app.account2.AccountViewModel_HiltModules.KeyModule.class,
          dortarex.DortaRexViewModel_HiltModules.KeyModule.class,
          accountsettings.ProfileViewModel_HiltModules.KeyModule.class,
          resell.ResellViewModel_HiltModules.KeyModule.class,
          app.search.suggestions.SearchSuggestionsViewModel_HiltModules.KeyModule.class,
          app.offers.OfferActionViewModel_HiltModules.KeyModule.class,
          app.orders.events.ThreadViewModel_HiltModules.KeyModule.class,
          dortanix.PermissionRequiredViewModel_HiltModules.KeyModule.class,
          developeroptions.FeatureTogglesViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          AppSettingsViewModel_HiltModules.KeyModule.class,
          AttributesViewModel_HiltModules.KeyModule.class,
          AttributesGaldeTorViewModel_HiltModules.KeyModule.class,
          BarcodeScannerResultViewModel_HiltModules.KeyModule.class,
          BarcodeScannerViewModel_HiltModules.KeyModule.class,
          BulkRestartConfirmationViewModel_HiltModules.KeyModule.class,
          ButtonsViewModel_HiltModules.KeyModule.class,
          BrameLinViewModel_HiltModules.KeyModule.class,
          CategoriesGaldeTorViewModel_HiltModules.KeyModule.class,
          TorleVikResultsViewModel_HiltModules.KeyModule.class,
          TorleVikViewModel_HiltModules.KeyModule.class,
          CauseViewModel_HiltModules.KeyModule.class,
          CausesInspirationViewModel_HiltModules.KeyModule.class,
          CausesResultsViewModel_HiltModules.KeyModule.class,
          CausesViewModel_HiltModules.KeyModule.class,
          ChangeShippingPriceModule.class,
          ChangeShippingPriceViewModel_HiltModules.KeyModule.class,
          disputes.StartDisputeViewModel_HiltModules.KeyModule.class,
          CharitiesViewModel_HiltModules.KeyModule.class,
          LanvoTecViewModel_HiltModules.KeyModule.class,
          LordaNoModule.class,
          LordaNoResultViewModel_HiltModules.KeyModule.class,
          LordaNoViewModel_HiltModules.KeyModule.class,
          ConnectSocialDialogViewModel_HiltModules.KeyModule.class,
          CreateListingViewModel_HiltModules.KeyModule.class,
          DetailsViewModel_HiltModules.KeyModule.class,
          DiscoveryViewModel_HiltModules.KeyModule.class,
          EmailSettingsViewModel_HiltModules.KeyModule.class,
          ExtrasViewModel_HiltModules.KeyModule.class,
          HeaderViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ItemListingHeaderViewModel_HiltModules.KeyModule.class,
          ItemListingViewModel_HiltModules.KeyModule.class,
          LeaveFeedbackPickerViewModel_HiltModules.KeyModule.class,
          LiveDetailsViewModel_HiltModules.KeyModule.class,
          LivePlayerViewModel_HiltModules.KeyModule.class,
          LiveViewModel_HiltModules.KeyModule.class,
          LogoutViewModel_HiltModules.KeyModule.class,
          MaintenanceViewModel_HiltModules.KeyModule.class,
          NearMeViewModel_HiltModules.KeyModule.class,
          PaymentsViewModel_HiltModules.KeyModule.class,
          PhotosViewModel_HiltModules.KeyModule.class,
          PlaceBidViewModel_HiltModules.KeyModule.class,
          PricingViewModel_HiltModules.KeyModule.class,
          RecommendationsResultViewModel_HiltModules.KeyModule.class,
          RecommendationsViewModel_HiltModules.KeyModule.class,
          ReportReasonViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          ResultsModule.class,
          ResultsViewModel_HiltModules.KeyModule.class,
          SavedSearchViewModel_HiltModules.KeyModule.class,
          SecuritySettingsViewModel_HiltModules.KeyModule.class,
          SellerCardViewModel_HiltModules.KeyModule.class,
          SellerListingsViewModel_HiltModules.KeyModule.class,
          SellerSettingsViewModel_HiltModules.KeyModule.class,
          ShippingBottomSheetViewModel_HiltModules.KeyModule.class,
          ShippingCalculatorViewModel_HiltModules.KeyModule.class,
          ShippingViewModel_HiltModules.KeyModule.class,
          StartModule.class,
          StartViewModel_HiltModules.KeyModule.class,
          SuggestionsModule.class,
          SyiEditFragmentViewModel_HiltModules.KeyModule.class,
          app.listing2.SyiListingViewModel_HiltModules.KeyModule.class,
          syberia.edit.ImageEditViewModel_HiltModules.KeyModule.class,
          app.listing5.ListingViewModel_HiltModules.KeyModule.class,
          app.listing4.DraftViewModel_HiltModules.KeyModule.class,
          com.valdadex.valdadex.screens.results.refine.RefineViewModel_HiltModules.KeyModule.class,
          SyiFragmentViewModel_HiltModules.KeyModule.class,
          SyiPublishConfirmationViewModel_HiltModules.KeyModule.class,
          ValdadexActivityViewModel_HiltModules.KeyModule.class,
          EvbeNoViewModel_HiltModules.KeyModule.class,
          TrendingModule.class,
          TroubleshootNotificationsViewModel_HiltModules.KeyModule.class,
          HowToViewModel_HiltModules.KeyModule.class,
          YoungUserViewModel_HiltModules.KeyModule.class,
          SoldViewModel_HiltModules.KeyModule.class,
          BankIdViewModel_HiltModules.KeyModule.class,
          IntegrationsViewModel_HiltModules.KeyModule.class,
          app.logout.LogoutViewModel_HiltModules.KeyModule.class,
          ChoosePasswordViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          CountryPickerViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          app.validation.LoginViewModel_HiltModules.KeyModule.class,
          app.login.viewmodel.LoginViewModel_HiltModules.KeyModule.class,
          app.login2.LoginViewModel_HiltModules.KeyModule.class,
          com.valdadex.valdadex.screens.orderinformation.OrderInformationViewModel_HiltModules.KeyModule.class,
          SearchResultsViewModel_HiltModules.KeyModule.class,
          search.refinement.SearchViewModel_HiltModules.KeyModule.class,
          app.search.applied.SearchViewModel_HiltModules.KeyModule.class,
          app.search.category.CategorySearchViewModel_HiltModules.KeyModule.class,
          app.sell.restart.RestartViewModel_HiltModules.KeyModule.class,
          app.feedback4.PurchaseFeedbackViewModel_HiltModules.KeyModule.class,
          app.discount.DiscountPurchaseViewModel_HiltModules.KeyModule.class,
          app.sell.SellViewModel_HiltModules.KeyModule.class,
          app.listing.state.ListingPublishViewModel_HiltModules.KeyModule.class,
          app.listing.fees.ListingFeesViewModel_HiltModules.KeyModule.class,
          PelvaVanViewModel_HiltModules.KeyModule.class,
          app.fragments.SearchFilterViewModel_HiltModules.KeyModule.class,
          app.fragment.RefinementViewModel_HiltModules.KeyModule.class,
          app.help.HelpViewModel_HiltModules.KeyModule.class,
          app.onboarding.shipping.ShippingSizesViewModel_HiltModules.KeyModule.class,
          app.shipping4.ShippingSettingsViewModel_HiltModules.KeyModule.class,
          UserModule.class,
          GaldeTorModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder for the retained component; it declares no seed methods of its own. The component
    // carries @ActivityRetainedScoped, so any binding with that scope is made once per retained
    // component and shared by every ActivityC and ViewModelC built from it.
    // HiltWrapper_ActivityRetainedComponentManager_LifecycleModule backs the retained-lifecycle
    // entry point implemented here, so the two must stay together.
    // HiltWrapper_ActivitySavedStateHandleModule also sits at this level, which shares what it
    // binds with the activities and ViewModels below.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Activity component, one per injected activity, built from ActivityRetainedC. Its modules bring
   * in Hilt's activity bindings and default ViewModel factories, and attach FragmentC and ViewC as
   * children. The fragment and view builder entry points let the component managers create those
   * children. The ViewModel factory entry points give an activity Hilt's factory, which checks the
   * keys installed in ActivityRetainedC before building a ViewModelC.
   * gallery.GalleryActivity_GeneratedInjector and the imported camera-package
   * GalleryActivity_GeneratedInjector are distinct interfaces that share a simple name.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      gallery.GalleryActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ValdadexActivity_GeneratedInjector,
      PlaceBidActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      ItemListingActivity_GeneratedInjector,
      LivePlayerActivity_GeneratedInjector,
      ConnectSocialDialogActivity_GeneratedInjector,
      LoginDialogActivity_GeneratedInjector,
      GalleryActivity_GeneratedInjector,
      ChatActivity_GeneratedInjector,
      MessagingActivityTablet_GeneratedInjector,
      MessagingActivity_GeneratedInjector,
      UserOverviewActivity_GeneratedInjector,
      RefineActivity_GeneratedInjector,
      RefineValueActivity_GeneratedInjector,
      ContactBidderActivity_GeneratedInjector,
      EvbeNoActivity_GeneratedInjector,
      MaintenanceActivity_GeneratedInjector,
      SyiActivity_GeneratedInjector,
      SettingsActivityComponent,
      app.developer.SettingsRootComponent,
      com.valdadex.valdadex.widget.SavedSearchesWidgetConfigurationInjector,
      OrderInformationActivityInjector,
      com.valdadex.valdadex.deeplinking.DeepLinkHandler_GeneratedInjector,
      GeneratedComponent {
    // Builder that ActivityComponentManager fetches from ActivityRetainedC. It inherits
    // activity(Activity) and build() from ActivityComponentBuilder and declares nothing further.
    // The activity passed in becomes a binding for everything built under this ActivityC.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment component, built once per injected fragment from ActivityC. Its only module attaches
   * ViewWithFragmentC, so its own bindings are just the fragment seed; everything else comes from
   * its ancestors. DefaultViewModelFactories.FragmentEntryPoint gives fragments Hilt's default
   * ViewModel factory. The view-with-fragment builder entry point pairs with
   * ViewWithFragmentCBuilderModule. The unqualified FragmentInjector and BottomSheetInjector mean
   * the imported ones from com.valdadex.valdadex.components and app.fragments. The qualified
   * registration, referral2, dortanix, app.savedsearch.onboarding and app.chat2 variants are
   * separate types.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      cydavia.EmailSettingsInjector,
      app.savedsearch.onboarding.FragmentInjector,
      app.savedsearch.settings.SavedSearchesSettingsBottomSheet_GeneratedInjector,
      referral2.FragmentInjector,
      app.listing5.SybeRiaInjector,
      syberia.edit.EventInjector,
      InfoBottomSheet_GeneratedInjector,
      MarketingOptInDialog_GeneratedInjector,
      ValdadexDialog_GeneratedInjector,
      CampaignFragment_GeneratedInjector,
      DiscoveryFragment_GeneratedInjector,
      CauseFragment_GeneratedInjector,
      CausesInspirationFragment_GeneratedInjector,
      CausesFragment_GeneratedInjector,
      CausesResultsFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      FeedbackDialog_GeneratedInjector,
      AskSellerDialog_GeneratedInjector,
      LordaNoBottomSheet_GeneratedInjector,
      LordaNoResultBottomSheet_GeneratedInjector,
      ItemListingHeaderFragment_GeneratedInjector,
      BulkRestartConfirmationBottomSheet_GeneratedInjector,
      ReportDialog_GeneratedInjector,
      ReportReasonDialog_GeneratedInjector,
      SellerCardFragment_GeneratedInjector,
      SellerListingsFragment_GeneratedInjector,
      LiveFragment_GeneratedInjector,
      LiveDetailsFragment_GeneratedInjector,
      LogoutBottomSheet_GeneratedInjector,
      DraftListFragment_GeneratedInjector,
      SellItemActionSheet_GeneratedInjector,
      TemplateListFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      ThreadCollectionFragment_GeneratedInjector,
      ThreadsFragment_GeneratedInjector,
      NearMeFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector,
      LeaveFeedbackDialog_GeneratedInjector,
      LeaveFeedbackV2Dialog_GeneratedInjector,
      RecommendationsFragment_GeneratedInjector,
      RecommendationsResultFragment_GeneratedInjector,
      ResultsFragment_GeneratedInjector,
      SavedSearchActionSheet_GeneratedInjector,
      LanvoTecFragment_GeneratedInjector,
      SellingFragment_GeneratedInjector,
      ChangeShippingPriceBottomSheet_GeneratedInjector,
      LeaveFeedbackPickerBottomSheet_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      AccountSettingsFragment_GeneratedInjector,
      EditAliasBottomSheet_GeneratedInjector,
      AppSettingsBottomSheet_GeneratedInjector,
      AppSettingsFragment_GeneratedInjector,
      EmailSettingsFragment_GeneratedInjector,
      NotificationSettingsFragment_GeneratedInjector,
      TroubleshootNotificationsFragment_GeneratedInjector,
      BlockMemberBottomSheet_GeneratedInjector,
      SecuritySettingsFragment_GeneratedInjector,
      SellerSettingsBottomSheet_GeneratedInjector,
      SellerSettingsFragment_GeneratedInjector,
      StartFragment_GeneratedInjector,
      SyiConfirmationFragment_GeneratedInjector,
      SyiFragment_GeneratedInjector,
      AttributesFragment_GeneratedInjector,
      ButtonsBottomSheet_GeneratedInjector,
      ButtonsFragment_GeneratedInjector,
      CharitiesFragment_GeneratedInjector,
      DetailsFragment_GeneratedInjector,
      SyiEditFragment_GeneratedInjector,
      ExtrasFragment_GeneratedInjector,
      DraftCampaignFragment_GeneratedInjector,
      HeaderFragment_GeneratedInjector,
      AttributesGaldeTorFragment_GeneratedInjector,
      CategoriesGaldeTorFragment_GeneratedInjector,
      PaymentOptionsDetailFragment_GeneratedInjector,
      PaymentOptionsFragment_GeneratedInjector,
      PaymentsPaynovaBottomSheet_GeneratedInjector,
      PhotosFragment_GeneratedInjector,
      ItemListingFragment_GeneratedInjector,
      SyiPreviewFragment_GeneratedInjector,
      PricingFragment_GeneratedInjector,
      TorleVikSheet_GeneratedInjector,
      CausesPickerResultsFragment_GeneratedInjector,
      SyiPublishConfirmation_GeneratedInjector,
      ShippingFragment_GeneratedInjector,
      ShippingBottomSheet_GeneratedInjector,
      ShippingCalculatorSheet_GeneratedInjector,
      ShippingSuggestionSheet_GeneratedInjector,
      BarcodeScannerBottomSheet_GeneratedInjector,
      BarcodeScannerResultBottomSheet_GeneratedInjector,
      ChoiceReceiver,
      ClickReceiver,
      BottomSheetInjector,
      SellItemBottomSheetInjector,
      ConnectInjector,
      ThreadsActivityInjector,
      YoungFragmentInjector,
      FlowInjector,
      FragmentInjector,
      registration.FragmentInjector,
      SecondaryFragmentInjector,
      OrderInformationFragmentInjector,
      app.listing.state.SyiPublishedFeesFragmentInjector,
      app.listing.fees.SyiExtrasInjector,
      app.chat2.ChatFragmentInjector,
      app.chat2.BottomSheetInjector,
      app.messaging.attach.CameraInjectable,
      app.orders.events.ThreadFragmentInjector,
      dortanix.FragmentInjector,
      app.notice.NoticeCallback,
      app.developer.SettingsFragmentComponent,
      app.developer.SettingsDetailComponent,
      app.account2.ScreenInjector,
      developeroptions.ComponentInjector,
      app.fragment.ComponentInjector,
      app.onboarding.shipping.ShippingEntryPoint,
      SoldFragmentInjector,
      app.auth.SupportFragmentInjector,
      Injectable,
      ChooserSheetInjector,
      FragmentInjectListener,
      SellingListFragment_GeneratedInjector,
      ThreadDetailFragment_GeneratedInjector,
      GeneratedComponent {
    // Builder that FragmentComponentManager fetches through ActivityC's fragment-builder entry
    // point. It inherits fragment(Fragment) and build() from FragmentComponentBuilder and declares
    // nothing of its own.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component built from ActivityC. The views listed are injected through it, so they see
   * activity bindings but none from FragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      LiveHeader_GeneratedInjector,
      ViewInjector,
      ConstraintLayoutInjector,
      FavoriteButtonInjector,
      com.valdadex.valdadex.screens.web.components.ValdadexWebViewInjector,
      LocationViewInjector,
      PriceTextInjector,
      ItemListingGridCellInjector,
      ValdadexCellInjector,
      ItemListingViewInjector,
      app.actions.NearbyMapView_GeneratedInjector,
      CollapsingToolbarListener,
      SearchToolbarListener,
      SellerListComponent,
      GeneratedComponent {
    /**
     * Builder reached through ActivityC's view-builder entry point. It inherits view(View) and
     * build() from ViewComponentBuilder and declares nothing itself. Each call produces a separate
     * ViewC for one view.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component, a child of ActivityRetainedC. Each BindsModule adds its ViewModel's
   * provider to the map that Hilt's factory reads through ViewModelFactoriesEntryPoint.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule belongs to Hilt's factory and names no
   * ViewModel. Hilt creates a ViewModel only when its key is in ActivityRetainedC and its provider
   * is here. For example, without ResultsViewModel_HiltModules.BindsModule but with its KeyModule,
   * the factory accepts ResultsViewModel, builds a ViewModelC, finds no provider and fails. The
   * unqualified LoginViewModel_HiltModules is the imported login-screen one; the three qualified
   * variants are separate.
   */
  @Subcomponent(
      modules = {
          AccountSettingsViewModel_HiltModules.BindsModule.class,
          com.valdadex.valdadex.screens.messaging.bottomsheet.MessagingBottomSheetViewModel_HiltModules.BindsModule.class,
          makeoffer.MakeOfferViewModel_HiltModules.BindsModule.class,
          app.profile.block.BlockedMemberViewModel_HiltModules.BindsModule.class,
          verification.onetimepassword.VerificationViewModel_HiltModules.BindsModule.class,
          app.savedsearch.settings.SavedSearchSettingsViewModel_HiltModules.BindsModule.class,
          app.auth.VerificationViewModel_HiltModules.BindsModule.class,
          app.cardverification.CardVerificationViewModel_HiltModules.BindsModule.class,
          search.refinement.SearchRefinementViewModel_HiltModules.BindsModule.class,
          search.refinement.RefineLocationViewModel_HiltModules.BindsModule.class,
          app.bid.VerifyViewModel_HiltModules.BindsModule.class,
          app.notifications.settings.NotificationSettingsViewModel_HiltModules.BindsModule.class,
          app.notifications.NotificationSettingsViewModel_HiltModules.BindsModule.class,
          app.chat.ChatMessageViewModel_HiltModules.BindsModule.class,
          app.chat.MessagingTabletViewModel_HiltModules.BindsModule.class,
          app.customtab.CustomTabViewModel_HiltModules.BindsModule.class,
          app.imagesearch.ImageSearchViewModel2_HiltModules.BindsModule.class,
          app.imagesearch.ImageSearchViewModel_HiltModules.BindsModule.class,
          app.itemactions.ItemBuySellViewModel_HiltModules.BindsModule.class,
          app.maintenance.RepositoryViewModel_HiltModules.BindsModule.class,
          shipping.qrcode.ShipmentsViewModel_HiltModules.BindsModule.class,
          referral2.ReferralViewModel_HiltModules.BindsModule.class,
          app.splitorder.SplitOrderViewModel_HiltModules.BindsModule.class,
          app.account2.AccountViewModel_HiltModules.BindsModule.class,
          dortarex.DortaRexViewModel_HiltModules.BindsModule.class,
          accountsettings.ProfileViewModel_HiltModules.BindsModule.class,
          resell.ResellViewModel_HiltModules.BindsModule.class,
          app.search.suggestions.SearchSuggestionsViewModel_HiltModules.BindsModule.class,
          app.offers.OfferActionViewModel_HiltModules.BindsModule.class,
          app.orders.events.ThreadViewModel_HiltModules.BindsModule.class,
          dortanix.PermissionRequiredViewModel_HiltModules.BindsModule.class,
          developeroptions.FeatureTogglesViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          AppSettingsViewModel_HiltModules.BindsModule.class,
          AttributesViewModel_HiltModules.BindsModule.class,
          AttributesGaldeTorViewModel_HiltModules.BindsModule.class,
          BarcodeScannerResultViewModel_HiltModules.BindsModule.class,
          BarcodeScannerViewModel_HiltModules.BindsModule.class,
          BulkRestartConfirmationViewModel_HiltModules.BindsModule.class,
          ButtonsViewModel_HiltModules.BindsModule.class,
          BrameLinViewModel_HiltModules.BindsModule.class,
          CategoriesGaldeTorViewModel_HiltModules.BindsModule.class,
          TorleVikResultsViewModel_HiltModules.BindsModule.class,
          TorleVikViewModel_HiltModules.BindsModule.class,
          CauseViewModel_HiltModules.BindsModule.class,
          CausesInspirationViewModel_HiltModules.BindsModule.class,
          CausesResultsViewModel_HiltModules.BindsModule.class,
          CausesViewModel_HiltModules.BindsModule.class,
          ChangeShippingPriceViewModel_HiltModules.BindsModule.class,
          disputes.StartDisputeViewModel_HiltModules.BindsModule.class,
          CharitiesViewModel_HiltModules.BindsModule.class,
          LanvoTecViewModel_HiltModules.BindsModule.class,
          LordaNoResultViewModel_HiltModules.BindsModule.class,
          LordaNoViewModel_HiltModules.BindsModule.class,
          ConnectSocialDialogViewModel_HiltModules.BindsModule.class,
          CreateListingViewModel_HiltModules.BindsModule.class,
          DetailsViewModel_HiltModules.BindsModule.class,
          DiscoveryViewModel_HiltModules.BindsModule.class,
          EmailSettingsViewModel_HiltModules.BindsModule.class,
          ExtrasViewModel_HiltModules.BindsModule.class,
          HeaderViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          ItemListingHeaderViewModel_HiltModules.BindsModule.class,
          ItemListingViewModel_HiltModules.BindsModule.class,
          LeaveFeedbackPickerViewModel_HiltModules.BindsModule.class,
          LiveDetailsViewModel_HiltModules.BindsModule.class,
          LivePlayerViewModel_HiltModules.BindsModule.class,
          LiveViewModel_HiltModules.BindsModule.class,
          LogoutViewModel_HiltModules.BindsModule.class,
          MaintenanceViewModel_HiltModules.BindsModule.class,
          NearMeViewModel_HiltModules.BindsModule.class,
          PaymentsViewModel_HiltModules.BindsModule.class,
          PhotosViewModel_HiltModules.BindsModule.class,
          PlaceBidViewModel_HiltModules.BindsModule.class,
          PricingViewModel_HiltModules.BindsModule.class,
          RecommendationsResultViewModel_HiltModules.BindsModule.class,
          RecommendationsViewModel_HiltModules.BindsModule.class,
          ReportReasonViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          ResultsViewModel_HiltModules.BindsModule.class,
          SavedSearchViewModel_HiltModules.BindsModule.class,
          SecuritySettingsViewModel_HiltModules.BindsModule.class,
          SellerCardViewModel_HiltModules.BindsModule.class,
          SellerListingsViewModel_HiltModules.BindsModule.class,
          SellerSettingsViewModel_HiltModules.BindsModule.class,
          ShippingBottomSheetViewModel_HiltModules.BindsModule.class,
          ShippingCalculatorViewModel_HiltModules.BindsModule.class,
          ShippingViewModel_HiltModules.BindsModule.class,
          StartViewModel_HiltModules.BindsModule.class,
          SyiEditFragmentViewModel_HiltModules.BindsModule.class,
          app.listing2.SyiListingViewModel_HiltModules.BindsModule.class,
          syberia.edit.ImageEditViewModel_HiltModules.BindsModule.class,
          app.listing5.ListingViewModel_HiltModules.BindsModule.class,
          app.listing4.DraftViewModel_HiltModules.BindsModule.class,
          com.valdadex.valdadex.screens.results.refine.RefineViewModel_HiltModules.BindsModule.class,
          SyiFragmentViewModel_HiltModules.BindsModule.class,
          SyiPublishConfirmationViewModel_HiltModules.BindsModule.class,
          ValdadexActivityViewModel_HiltModules.BindsModule.class,
          EvbeNoViewModel_HiltModules.BindsModule.class,
          TroubleshootNotificationsViewModel_HiltModules.BindsModule.class,
          HowToViewModel_HiltModules.BindsModule.class,
          YoungUserViewModel_HiltModules.BindsModule.class,
          SoldViewModel_HiltModules.BindsModule.class,
          BankIdViewModel_HiltModules.BindsModule.class,
          IntegrationsViewModel_HiltModules.BindsModule.class,
          app.logout.LogoutViewModel_HiltModules.BindsModule.class,
          ChoosePasswordViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          CountryPickerViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          app.validation.LoginViewModel_HiltModules.BindsModule.class,
          app.login.viewmodel.LoginViewModel_HiltModules.BindsModule.class,
          app.login2.LoginViewModel_HiltModules.BindsModule.class,
          com.valdadex.valdadex.screens.orderinformation.OrderInformationViewModel_HiltModules.BindsModule.class,
          SearchResultsViewModel_HiltModules.BindsModule.class,
          search.refinement.SearchViewModel_HiltModules.BindsModule.class,
          app.search.applied.SearchViewModel_HiltModules.BindsModule.class,
          app.search.category.CategorySearchViewModel_HiltModules.BindsModule.class,
          app.sell.restart.RestartViewModel_HiltModules.BindsModule.class,
          app.feedback4.PurchaseFeedbackViewModel_HiltModules.BindsModule.class,
          app.discount.DiscountPurchaseViewModel_HiltModules.BindsModule.class,
          app.sell.SellViewModel_HiltModules.BindsModule.class,
          app.listing.state.ListingPublishViewModel_HiltModules.BindsModule.class,
          app.listing.fees.ListingFeesViewModel_HiltModules.BindsModule.class,
          PelvaVanViewModel_HiltModules.BindsModule.class,
          app.fragments.SearchFilterViewModel_HiltModules.BindsModule.class,
          app.fragment.RefinementViewModel_HiltModules.BindsModule.class,
          app.help.HelpViewModel_HiltModules.BindsModule.class,
          app.onboarding.shipping.ShippingSizesViewModel_HiltModules.BindsModule.class,
          app.shipping4.ShippingSettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder the factory uses for each new ViewModel. It inherits from ViewModelComponentBuilder,
    // whose savedStateHandle setter seeds the handle for that one ViewModel before build(). Two
    // ViewModels therefore never share a ViewModelC, even inside the same retained scope.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Component(
      modules = {
          AccountModule.class,
          developeroptions.DeveloperOptionsModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          BindsModule.class,
          CampaignModule.class,
          CategoryModule.class,
          CauseModule.class,
          CharityModule.class,
          ContentModule.class,
          ContentfulModule.class,
          DraftModule.class,
          EventModule.class,
          ItemListingModule.class,
          app.listing3.ListingDraftModule.class,
          data.SavedSearchModule.class,
          LiveModule.class,
          LocalModule.class,
          PaymentModule.class,
          RegionModule.class,
          ShippingModule.class,
          ShippingOptionModule.class,
          SystemMessagesModule.class,
          SystemSettingsModule.class,
          TasksModule.class,
          TemplatesModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ValdadexModule.class,
          EvbeNoModule.class,
          com.valdadex.valdadex.di.RepositoryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          DispatchersModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ValdadexApplication_GeneratedInjector,
      PushReceiver_GeneratedInjector,
      LiveEventShareReceiver_GeneratedInjector,
      com.valdadex.valdadex.deeplinking.InstallReceiver_GeneratedInjector,
      com.valdadex.valdadex.deeplinking.SwishHandler_GeneratedInjector,
      com.valdadex.valdadex.screens.verification.onetimepassword.SmsBroadcastReceiver_GeneratedInjector,
      app.push.PushMessageHandler_GeneratedInjector,
      ChatActivity.ChatEntryPoint,
      com.valdadex.valdadex.screens.ValdadexActivity.VerificationEntryPoint,
      klarna.KlarnaSheet.KlarnaEntryPoint,
      SavedSearchesEntryPoint,
      SingletonComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      GeneratedComponent {
  }
}
