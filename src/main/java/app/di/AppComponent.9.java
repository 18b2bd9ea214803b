package app.di;

import android.app.Activity;
import android.content.SharedPreferences;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import com.valdadex.valdadex.deeplinking.DeepLinkHandler;
import com.valdadex.valdadex.screens.home.HomeActivity;
import com.valdadex.valdadex.screens.listing.ItemListingActivity;
import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity;
import com.valdadex.valdadex.screens.login.ConnectSocialDialogActivity;
import com.valdadex.valdadex.screens.messaging.ChatActivity;
import common.AppConfig;
import common.BidRepository;
import common.FeatureFlags;
import common.MessageCounter;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import data.AccountRepository;
import data.CategoryRepository;
import data.SessionStore;
import domain.NotificationCenter;
import domain.ThemeManager;
import kotlinx.coroutines.flow.MutableSharedFlow;
import platform.AppModule;
import platform.ImageLoader;

/**
 * Holds the dependency graph in three levels: singleton, activity-retained and activity, plus a
 * view-model level. Each inner level keeps references to the levels above it and reads shared
 * objects from them.
 */
public abstract class AppComponent {

    /**
     * The private constructor means instances can only be created from inside AppComponent.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;
        private AppModule appModule;

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null argument is rejected here with NullPointerException instead of surfacing
            // later in build(). Calling this twice keeps only the last module.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonC build() {
            // build() throws IllegalStateException unless applicationContextModule() was called
            // first. It is the only module a caller must set.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // Only build() assigns appModule, so the first build() creates an AppModule. A later
            // build() on the same Builder reuses that instance while still creating a new
            // SingletonCImpl.
            if (appModule == null) {
                appModule = new AppModule();
            }
            return new SingletonCImpl(applicationContextModule, appModule);
        }

        private Builder() {}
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
}
