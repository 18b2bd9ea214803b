package app.di;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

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
import com.valdadex.valdadex.screens.login.ConnectSocialDialogActivity;
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity;
import com.valdadex.valdadex.screens.profile.components.SellerList;
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity;
import com.valdadex.valdadex.screens.web.TrustlyWebActivity;
import com.valdadex.valdadex.screens.web.components.ValdadexWebView;
import com.valdadex.valdadex.syi.SyiActivity;
import com.valdadex.valdadex.syi.pricing.PriceInputView;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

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
import domain.CategoryRepository;
import domain.FavoriteHandler;
import domain.FavoriteRepository;
import domain.SavedSearchRepository;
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
import modules.AppModule;
import notifications.PushPermissionHelper;
import presentation.FeatureFlagReader;
import presentation.LocationPermissionHandler;
import presentation.MessagePresenter;
import presentation.PriceFormatter;
import purchases.PurchasesFragment;
import purchases.PurchasesFragmentInjector;
import selling.SellingBannerMapper;
import sellerlist.SellerListInjector;
import services.AccountManager;
import push.AnalyticsTracker;
import services.AppSettings;
import push.FavouriteSellerService;
import push.FeatureToggleRepository;
import push.FeatureToggleService;
import services.ListingFormatter;
import services.ListingRepository;
import push.PermissionRequester;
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

/**
 * Root of the component tree. Nested builders and components cover the app, activity-retained,
 * activity, fragment, view and view model levels. Each child component is handed a reference to
 * every ancestor, so it can reach any provider above it.
 */
public abstract class AppComponent {

    /**
     * Collects the modules for the app-level component. Only applicationContextModule is required;
     * appModule falls back to a default in build().
     */
    public static final class Builder {
        private Di.a_2 applicationContextModule;
        private AppModule appModule;

        /**
         * Returns the same builder, so the call can be chained before build().
         */
        public Builder applicationContextModule(Di.a_2 applicationContextModule) {
            this.applicationContextModule = (Di.a_2) Fi.d_2.b(applicationContextModule);
            return this;
        }

        public ApplicationComponent build() {
            // The context module has no fallback, so it must be set through
            // applicationContextModule() before build(). Only appModule gets a default below.
            Fi.d_2.a(applicationContextModule, Di.a_2.class);
            // A null appModule is replaced with a fresh AppModule, so AppComponentImpl always
            // receives a non-null module.
            if (appModule == null) {
                appModule = new AppModule();
            }
            return new AppComponentImpl(applicationContextModule, appModule);
        }

        /**
         * The constructor is private, so a Builder can only be created by code inside
         * AppComponent.
         */
        private Builder() {}
    }

    /**
     * View-level component created beneath a fragment. It holds the app, activity-retained,
     * activity and fragment components it was built under.
     */
    private static final class ViewSubcomponentImpl extends ViewSubcomponent {
        private final ViewSubcomponentImpl viewSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;
        private final FragmentComponentImpl fragmentComponentImpl;

        private ViewSubcomponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * Builds a ViewModelImpl from a SavedStateHandle and a lifecycle. Only the app and
     * activity-retained components are passed on, so the result never holds an activity or
     * fragment component. Calling build() twice gives two components over the same stored values.
     */
    private static final class ViewModelComponentBuilder implements Ai.e_2 {
        private SavedStateHandle savedStateHandle;
        private wi.c_2 viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ViewModelComponent build() {
            // Both values go through Fi.d_2.a with their class before anything is constructed. Set
            // them with a() and b() before calling build().
            Fi.d_2.a(savedStateHandle, SavedStateHandle.class);
            Fi.d_2.a(viewModelLifecycle, wi.c_2.class);
            return new ViewModelImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder a(SavedStateHandle handle) {
            savedStateHandle = (SavedStateHandle) Fi.d_2.b(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder b(wi.c_2 lifecycle) {
            viewModelLifecycle = (wi.c_2) Fi.d_2.b(lifecycle);
            return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Builds the view component used inside a fragment. The view must be supplied through a()
     * before build(); the four parent components are fixed at construction.
     */
    private static final class ViewWithFragmentComponentBuilder implements Ai.f_2 {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;
        private final FragmentComponentImpl fragmentComponentImpl;

        @Override
        public ViewSubcomponent build() {
            Fi.d_2.a(view, View.class);
            return new ViewSubcomponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
                    fragmentComponentImpl, view);
        }

        @Override
        public ViewWithFragmentComponentBuilder a(View view) {
            this.view = (View) Fi.d_2.b(view);
            return this;
        }

        private ViewWithFragmentComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * Builds a FragmentComponentImpl under a given activity. The fragment must be supplied through
     * a() before build().
     */
    private static final class FragmentComponentBuilder implements Ai.c_2 {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        @Override
        public FragmentComponent build() {
            Fi.d_2.a(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
                    fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = (Fragment) Fi.d_2.b(fragment);
            return this;
        }

        private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Builds an ActivityComponentImpl under an activity-retained component. The activity must be
     * supplied through a() before build().
     */
    private static final class ActivityComponentBuilder implements Ai.a_2 {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = (Activity) Fi.d_2.b(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Fi.d_2.a(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Activity-level component. Its public inject methods forward to private member-injection
     * helpers, and it hands out builders for view model and fragment components.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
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

        @Override
        public void injectTrustlyWebActivity(TrustlyWebActivity activity) {
            injectTrustlyWebActivityMembers(activity);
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
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.activityComponentImpl = activityComponentImpl;
                this.fragmentComponentImpl = fragmentComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any other id throws an AssertionError carrying that id when get() is called.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // A new handler is built per get(). The permission requester comes from the app
                // component, but the nearby-location manager provider comes from this fragment
                // component, so the handler is tied to this fragment.
                return new LocationPermissionHandler(
                        (PermissionRequester) AppComponentImpl.permissionRequesterProvider(appComponentImpl).get(),
                        FragmentComponentImpl.nearbyLocationManagerProvider(fragmentComponentImpl));
            }
        }
        /**
         * Assigned only in initialize(); it stays null until initialize() has run.
         */
        private Fi.e_2 locationPermissionHandlerProvider;
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;
        private final Fragment fragment;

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

        /**
         * The id 0 given here must match the only id SwitchingProvider.get() serves. Any other
         * value would throw on the first get().
         */
        private void initialize(Fragment fragment) {
            locationPermissionHandlerProvider = Fi.b_2.b(new SwitchingProvider(appComponentImpl,
                    activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
        }
    }
}
