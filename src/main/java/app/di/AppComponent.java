package app.di;

import app.api.ApiService;
import app.data.CommissionRepository;
import app.data.ContentfulRepository;
import app.data.EndlessItemsRepository;
import app.data.GraphQlDataSource;
import app.data.ItemListingRepositoryImpl;
import app.data.MessagingRepository;
import app.data.NetworkDataSource;
import app.data.PreviousSearchRepository;
import app.data.RequestRunner;
import app.data.UserRepository;
import app.deeplinking.InstallReceiverInjector;
import app.deeplinking.SwishHandlerInjector;
import app.draft.images.DraftImageDownloader;
import app.draft.DraftImageUploader;
import app.draft.images.DraftPublisher;
import app.graphql.GraphQlClient;
import app.language.TranslationPolicy;
import app.languageid.LanguageIdentifier;
import app.listing.ListingDraftRepository;
import app.messaging.MessagingSettings;
import app.messaging.ThreadsController;
import app.modules.AppModule;
import app.modules.AppTracker;
import app.modules.ApplicationDefaultsFactory;
import app.modules.PowerManagerFactory;
import app.modules.PreferencesStoreFactory;
import app.network.MarketplaceApi;
import app.photos.injection.ImageProcessor;
import app.prefs.CampaignQueries;
import app.prefs.ConfigToggleQueries;
import app.prefs.DataStorePrefs;
import app.prefs.ItemListingQueries;
import app.prefs.ProductCategoryQueries;
import app.push.PushMessageHandler;
import app.push.PushMessageHandlerInjector;
import app.repository.AccountManager;
import push.FeatureToggleRepository;
import push.ItemListingFetcher;
import push.ServerClock;
import app.data.SettingsRepository;
import push.UserSessionStore;
import app.database.ResourceProvider;
import app.startup.StartupTasks;
import app.util.NotificationHelper;
import app.util.TimeChangedReceiverInjector;
import app.verification.SmsBroadcastReceiverInjector;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.view.View;
import com.valdadex.ValdadexApplication;
import com.valdadex.valdadex.deeplinking.InstallReceiver;
import com.valdadex.valdadex.deeplinking.SwishHandler;
import com.valdadex.valdadex.screens.verification.onetimepassword.SmsBroadcastReceiver;
import com.valdadex.valdadex.util.TimeChangedReceiver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds the builders and the application-level implementation that wire the app's objects, views
 * and broadcast receivers.
 */
public abstract class AppComponent {

  /**
   * Builds a component for one View inside a fragment. The three parent components are fixed when
   * the builder is created, and the view is supplied later through a(View).
   */
  private static final class ViewWithFragmentComponentBuilder implements Ai.f_2 {
    private View view;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    @Override
    public ViewWithFragmentComponent build() {
      // The view is still null here unless a(View) ran first. It is handed to Fi.d_2.a together
      // with View.class before the component is constructed.
      Fi.d_2.a(this.view, View.class);
      return new ViewWithFragmentComponentImpl(this.component, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl, this.view);
    }

    @Override
    public ViewWithFragmentComponentBuilder a(final View view) {
      // The argument goes through Fi.d_2.b before it is stored. A second call replaces the earlier
      // view, and returning this allows chained calls.
      this.view = (View) Fi.d_2.b(view);
      return this;
    }

    /**
     * The constructor is private, so builders are only created inside AppComponent, and their
     * parents always come from an existing component chain.
     */
    private ViewWithFragmentComponentBuilder(final AppComponentImpl component,
        final ActivityRetainedComponentImpl activityRetainedCImpl,
        final ActivityComponentImpl activityCImpl, final FragmentComponentImpl fragmentCImpl) {
      this.component = component;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds an activity component from the parent components fixed at construction plus the
   * Activity supplied through a(Activity).
   */
  private static final class ActivityComponentBuilder implements Ai.a_2 {
    private Activity activity;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ActivityComponentBuilder a(final Activity activity) {
      this.activity = (Activity) Fi.d_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // The activity is null here unless a(Activity) was called. It is passed with Activity.class
      // to Fi.d_2.a before ActivityComponentImpl is created.
      Fi.d_2.a(this.activity, Activity.class);
      return new ActivityComponentImpl(this.component, this.activityRetainedCImpl, this.activity);
    }

    private ActivityComponentBuilder(final AppComponentImpl component,
        final ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.component = component;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Every providerN and switchingProviderN field stays null until initializeBindingsA or
   * initializeBindingsB assigns it. Any get() or accessor that runs before then reads null.
   */
  private static final class AppComponentImpl extends AppComponent2 {
    private Fi.e_2 switchingProvider96;
    private Fi.e_2 provider129;
    private Fi.e_2 switchingProvider161;
    private Fi.e_2 provider96;
    private Fi.e_2 provider131;
    private Fi.e_2 provider161;
    private Fi.e_2 provider97;
    private Fi.e_2 switchingProvider130;
    private Fi.e_2 switchingProvider164;
    private Fi.e_2 provider98;
    private Fi.e_2 provider130;
    private Fi.e_2 switchingProvider99;
    private Fi.e_2 provider132;
    private Fi.e_2 switchingProvider165;
    private Fi.e_2 reservedProvider;
    private Fi.e_2 spareProvider;
    private Fi.e_2 provider99;
    private Fi.e_2 switchingProvider133;
    private Fi.e_2 switchingProvider100;
    private Fi.e_2 provider133;
    private Fi.e_2 provider100;
    private Fi.e_2 provider134;
    private Fi.e_2 provider101;
    private Fi.e_2 switchingProvider135;
    private Fi.e_2 provider102;
    private Fi.e_2 provider135;
    private Fi.e_2 switchingProvider103;
    private Fi.e_2 switchingProvider136;
    private Fi.e_2 provider103;
    private Fi.e_2 provider136;
    private Fi.e_2 provider104;
    private Fi.e_2 provider137;
    private Fi.e_2 switchingProvider105;
    private Fi.e_2 provider138;
    private Fi.e_2 provider105;
    private Fi.e_2 switchingProvider139;
    private Fi.e_2 switchingProvider106;
    private Fi.e_2 provider139;
    private Fi.e_2 provider106;
    private Fi.e_2 switchingProvider140;
    private Fi.e_2 provider107;
    private Fi.e_2 provider140;
    private Fi.e_2 provider108;
    private Fi.e_2 provider141;
    private Fi.e_2 switchingProvider109;
    private Fi.e_2 provider109;
    private Fi.e_2 switchingProvider110;
    private Fi.e_2 provider110;
    private Fi.e_2 switchingProvider77;
    private Fi.e_2 switchingProvider111;
    private Fi.e_2 provider77;
    private Fi.e_2 provider111;
    private Fi.e_2 provider78;
    private Fi.e_2 switchingProvider112;
    private Fi.e_2 switchingProvider76;
    private Fi.e_2 provider112;
    private Fi.e_2 provider76;
    private Fi.e_2 provider113;
    private Fi.e_2 switchingProvider79;
    private Fi.e_2 provider114;
    private Fi.e_2 provider79;
    private Fi.e_2 provider115;
    private Fi.e_2 provider80;
    private Fi.e_2 provider116;
    private Fi.e_2 switchingProvider84;
    private Fi.e_2 provider117;
    private Fi.e_2 provider84;
    private Fi.e_2 switchingProvider118;
    private Fi.e_2 switchingProvider83;
    private Fi.e_2 provider118;
    private Fi.e_2 instanceProvider;
    private Fi.e_2 provider83;
    private Fi.e_2 switchingProvider119;
    private Fi.e_2 switchingProvider82;
    private Fi.e_2 provider119;
    private Fi.e_2 provider82;
    private Fi.e_2 switchingProvider120;
    private Fi.e_2 provider154;
    private Fi.e_2 provider81;
    private Fi.e_2 provider120;
    private Fi.e_2 provider86;
    private Fi.e_2 switchingProvider121;
    private Fi.e_2 provider87;
    private Fi.e_2 provider121;
    private Fi.e_2 switchingProvider88;
    private Fi.e_2 switchingProvider122;
    private Fi.e_2 provider88;
    private Fi.e_2 provider122;
    private Fi.e_2 provider89;
    private Fi.e_2 switchingProvider123;
    private Fi.e_2 switchingProvider85;
    private Fi.e_2 provider123;
    private Fi.e_2 switchingProvider158;
    private Fi.e_2 provider85;
    private Fi.e_2 provider124;
    private Fi.e_2 switchingProvider90;
    private Fi.e_2 provider125;
    private Fi.e_2 provider90;
    private Fi.e_2 switchingProvider126;
    private Fi.e_2 provider91;
    private Fi.e_2 provider126;
    private Fi.e_2 provider93;
    private Fi.e_2 switchingProvider127;
    private Fi.e_2 provider92;
    private Fi.e_2 provider127;
    private Fi.e_2 provider94;
    private Fi.e_2 switchingProvider128;
    private Fi.e_2 provider95;
    private Fi.e_2 provider128;
    /**
     * This is the same object as this. Every SwitchingProvider receives it together with its id,
     * so each id is resolved against this component instance.
     */
    private final AppComponentImpl self = this;
    private final AppModule appModule;

    // Scoped providers for the binding ids 76 to 141.
    private void initializeBindingsA(Di.a_2 contextModule, AppModule appModule) {
      // Assignment order is not numeric: 77 and 78 come before 76, 84 through 81 run downward, 85
      // follows 89, and 93 comes before 92. A field read before its own line has run is still
      // null, so moving lines can change which providers exist at a given point. Where a
      // switchingProviderN field is also set, the raw SwitchingProvider and its wrapped form share
      // one instance.
      this.provider77 = Fi.b_2.b(this.switchingProvider77 = new SwitchingProvider(this.self, 77));
      this.provider78 = Fi.b_2.b(new SwitchingProvider(this.self, 78));
      this.provider76 = Fi.b_2.b(this.switchingProvider76 = new SwitchingProvider(this.self, 76));
      this.provider79 = Fi.b_2.b(this.switchingProvider79 = new SwitchingProvider(this.self, 79));
      this.provider80 = Fi.b_2.b(new SwitchingProvider(this.self, 80));
      this.provider84 = Fi.b_2.b(this.switchingProvider84 = new SwitchingProvider(this.self, 84));
      this.provider83 = Fi.b_2.b(this.switchingProvider83 = new SwitchingProvider(this.self, 83));
      this.provider82 = Fi.b_2.b(this.switchingProvider82 = new SwitchingProvider(this.self, 82));
      this.provider81 = Fi.b_2.b(new SwitchingProvider(this.self, 81));
      this.provider86 = Fi.b_2.b(new SwitchingProvider(this.self, 86));
      this.provider87 = Fi.b_2.b(new SwitchingProvider(this.self, 87));
      this.provider88 = Fi.b_2.b(this.switchingProvider88 = new SwitchingProvider(this.self, 88));
      this.provider89 = Fi.b_2.b(new SwitchingProvider(this.self, 89));
      this.provider85 = Fi.b_2.b(this.switchingProvider85 = new SwitchingProvider(this.self, 85));
      this.provider90 = Fi.b_2.b(this.switchingProvider90 = new SwitchingProvider(this.self, 90));
      this.provider91 = Fi.b_2.b(new SwitchingProvider(this.self, 91));
      this.provider93 = Fi.b_2.b(new SwitchingProvider(this.self, 93));
      this.provider92 = Fi.b_2.b(new SwitchingProvider(this.self, 92));
      this.provider94 = Fi.b_2.b(new SwitchingProvider(this.self, 94));
      this.provider95 = Fi.b_2.b(new SwitchingProvider(this.self, 95));
      this.provider96 = Fi.b_2.b(this.switchingProvider96 = new SwitchingProvider(this.self, 96));
      this.provider97 = Fi.b_2.b(new SwitchingProvider(this.self, 97));
      this.provider98 = Fi.b_2.b(new SwitchingProvider(this.self, 98));
      this.provider99 = Fi.b_2.b(this.switchingProvider99 = new SwitchingProvider(this.self, 99));
      this.provider100 = Fi.b_2.b(this.switchingProvider100 = new SwitchingProvider(this.self, 100));
      this.provider101 = Fi.b_2.b(new SwitchingProvider(this.self, 101));
      this.provider102 = Fi.b_2.b(new SwitchingProvider(this.self, 102));
      this.provider103 = Fi.b_2.b(this.switchingProvider103 = new SwitchingProvider(this.self, 103));
      this.provider104 = Fi.b_2.b(new SwitchingProvider(this.self, 104));
      this.provider105 = Fi.b_2.b(this.switchingProvider105 = new SwitchingProvider(this.self, 105));
      this.provider106 = Fi.b_2.b(this.switchingProvider106 = new SwitchingProvider(this.self, 106));
      this.provider107 = Fi.b_2.b(new SwitchingProvider(this.self, 107));
      this.provider108 = Fi.b_2.b(new SwitchingProvider(this.self, 108));
      this.provider109 = Fi.b_2.b(this.switchingProvider109 = new SwitchingProvider(this.self, 109));
      this.provider110 = Fi.b_2.b(this.switchingProvider110 = new SwitchingProvider(this.self, 110));
      this.provider111 = Fi.b_2.b(this.switchingProvider111 = new SwitchingProvider(this.self, 111));
      this.provider112 = Fi.b_2.b(this.switchingProvider112 = new SwitchingProvider(this.self, 112));
      this.provider113 = Fi.b_2.b(new SwitchingProvider(this.self, 113));
      this.provider114 = Fi.b_2.b(new SwitchingProvider(this.self, 114));
      this.provider115 = Fi.b_2.b(new SwitchingProvider(this.self, 115));
      this.provider116 = Fi.b_2.b(new SwitchingProvider(this.self, 116));
      this.provider117 = Fi.b_2.b(new SwitchingProvider(this.self, 117));
      this.provider118 = Fi.b_2.b(this.switchingProvider118 = new SwitchingProvider(this.self, 118));
      this.provider119 = Fi.b_2.b(this.switchingProvider119 = new SwitchingProvider(this.self, 119));
      this.provider120 = Fi.b_2.b(this.switchingProvider120 = new SwitchingProvider(this.self, 120));
      this.provider121 = Fi.b_2.b(this.switchingProvider121 = new SwitchingProvider(this.self, 121));
      this.provider122 = Fi.b_2.b(this.switchingProvider122 = new SwitchingProvider(this.self, 122));
      this.provider123 = Fi.b_2.b(this.switchingProvider123 = new SwitchingProvider(this.self, 123));
      this.provider124 = Fi.b_2.b(new SwitchingProvider(this.self, 124));
      this.provider125 = Fi.b_2.b(new SwitchingProvider(this.self, 125));
      this.provider126 = Fi.b_2.b(this.switchingProvider126 = new SwitchingProvider(this.self, 126));
      this.provider127 = Fi.b_2.b(this.switchingProvider127 = new SwitchingProvider(this.self, 127));
      this.provider128 = Fi.b_2.b(this.switchingProvider128 = new SwitchingProvider(this.self, 128));
      this.provider129 = Fi.b_2.b(new SwitchingProvider(this.self, 129));
      // 131 is assigned before 130. The same ordering rule applies to this pair.
      this.provider131 = Fi.b_2.b(new SwitchingProvider(this.self, 131));
      this.provider130 = Fi.b_2.b(this.switchingProvider130 = new SwitchingProvider(this.self, 130));
      this.provider132 = Fi.b_2.b(new SwitchingProvider(this.self, 132));
      this.provider133 = Fi.b_2.b(this.switchingProvider133 = new SwitchingProvider(this.self, 133));
      this.provider134 = Fi.b_2.b(new SwitchingProvider(this.self, 134));
      this.provider135 = Fi.b_2.b(this.switchingProvider135 = new SwitchingProvider(this.self, 135));
      this.provider136 = Fi.b_2.b(this.switchingProvider136 = new SwitchingProvider(this.self, 136));
      this.provider137 = Fi.b_2.b(new SwitchingProvider(this.self, 137));
      this.provider138 = Fi.b_2.b(new SwitchingProvider(this.self, 138));
      this.provider139 = Fi.b_2.b(this.switchingProvider139 = new SwitchingProvider(this.self, 139));
      this.provider140 = Fi.b_2.b(this.switchingProvider140 = new SwitchingProvider(this.self, 140));
      this.provider141 = Fi.b_2.b(new SwitchingProvider(this.self, 141));
    }

    /**
     * These static accessors let code holding only a component reference read private fields. They
     * return the field as it is, so accessProvider154 gives null until initializeBindingsB has
     * run, and accessProvider109 gives null until initializeBindingsA has run.
     */
    static Fi.e_2 accessProvider154(AppComponentImpl component) {
      return component.provider154;
    }

    static Fi.e_2 accessInstanceProvider(AppComponentImpl component) {
      return component.instanceProvider;
    }

    static Fi.e_2 accessProvider109(AppComponentImpl component) {
      return component.provider109;
    }

    /**
     * Accessors that call a create method build a new object on every call. Only the access
     * methods that return a provider field hand back a stored object.
     */
    static ResourceProvider accessResourceProvider(AppComponentImpl component) {
      return component.createResourceProvider();
    }

    // Scoped providers for the binding ids 142 to 173.
    private void initializeBindingsB(Di.a_2 contextModule, AppModule appModule) {
      // Order again differs from the ids: 145, 144 and 143 run downward, 148 precedes 147, and 163
      // and 162 precede 161. A field read before its line still holds null.
      this.provider142 = Fi.b_2.b(new SwitchingProvider(this.self, 142));
      this.provider145 = Fi.b_2.b(this.switchingProvider145 = new SwitchingProvider(this.self, 145));
      this.provider144 = Fi.b_2.b(new SwitchingProvider(this.self, 144));
      this.provider143 = Fi.b_2.b(new SwitchingProvider(this.self, 143));
      this.provider146 = Fi.b_2.b(new SwitchingProvider(this.self, 146));
      this.provider148 = Fi.b_2.b(new SwitchingProvider(this.self, 148));
      this.provider147 = Fi.b_2.b(new SwitchingProvider(this.self, 147));
      this.provider149 = Fi.b_2.b(new SwitchingProvider(this.self, 149));
      this.provider150 = Fi.b_2.b(this.switchingProvider150 = new SwitchingProvider(this.self, 150));
      this.provider151 = Fi.b_2.b(this.switchingProvider151 = new SwitchingProvider(this.self, 151));
      this.provider152 = Fi.b_2.b(this.switchingProvider152 = new SwitchingProvider(this.self, 152));
      this.provider153 = Fi.b_2.b(new SwitchingProvider(this.self, 153));
      // provider154 is only assigned in this method. accessProvider154 depends on
      // initializeBindingsB having run.
      this.provider154 = Fi.b_2.b(this.switchingProvider154 = new SwitchingProvider(this.self, 154));
      this.provider155 = Fi.b_2.b(this.switchingProvider155 = new SwitchingProvider(this.self, 155));
      this.provider156 = Fi.b_2.b(this.switchingProvider156 = new SwitchingProvider(this.self, 156));
      this.provider157 = Fi.b_2.b(this.switchingProvider157 = new SwitchingProvider(this.self, 157));
      this.provider158 = Fi.b_2.b(this.switchingProvider158 = new SwitchingProvider(this.self, 158));
      this.provider159 = Fi.b_2.b(this.switchingProvider159 = new SwitchingProvider(this.self, 159));
      this.provider160 = Fi.b_2.b(this.switchingProvider160 = new SwitchingProvider(this.self, 160));
      this.provider163 = Fi.b_2.b(new SwitchingProvider(this.self, 163));
      this.provider162 = Fi.b_2.b(this.switchingProvider162 = new SwitchingProvider(this.self, 162));
      this.provider161 = Fi.b_2.b(this.switchingProvider161 = new SwitchingProvider(this.self, 161));
      this.provider164 = Fi.b_2.b(this.switchingProvider164 = new SwitchingProvider(this.self, 164));
      this.provider165 = Fi.b_2.b(this.switchingProvider165 = new SwitchingProvider(this.self, 165));
      this.provider166 = Fi.b_2.b(this.switchingProvider166 = new SwitchingProvider(this.self, 166));
      this.provider167 = Fi.b_2.b(new SwitchingProvider(this.self, 167));
      this.provider168 = Fi.b_2.b(new SwitchingProvider(this.self, 168));
      this.provider169 = Fi.b_2.b(this.switchingProvider169 = new SwitchingProvider(this.self, 169));
      this.provider170 = Fi.b_2.b(new SwitchingProvider(this.self, 170));
      this.provider171 = Fi.b_2.b(new SwitchingProvider(this.self, 171));
      this.provider172 = Fi.b_2.b(this.switchingProvider172 = new SwitchingProvider(this.self, 172));
      this.provider173 = Fi.b_2.b(this.switchingProvider173 = new SwitchingProvider(this.self, 173));
    }

    static Fi.e_2 accessEndlessItemsRepositoryProvider(AppComponentImpl component) {
      return component.endlessItemsRepositoryProvider;
    }

    static Fi.e_2 accessProvider145(AppComponentImpl component) {
      return component.provider145;
    }

    static Fi.e_2 accessProvider164(AppComponentImpl component) {
      return component.provider164;
    }

    static CampaignQueries accessCampaignQueries(AppComponentImpl component) {
      return component.createCampaignQueries();
    }

    private InstallReceiver injectInstallReceiver(InstallReceiver receiver) {
      // Fills the tracker on a receiver that already exists and returns that same object. The
      // tracker is read from its provider at injection time, so trackerProvider must be assigned
      // by then.
      InstallReceiverInjector.injectTracker(receiver, (AppTracker) this.trackerProvider.get());
      return receiver;
    }

    static Fi.e_2 accessProvider83(AppComponentImpl component) {
      return component.provider83;
    }

    static Fi.e_2 accessProvider152(AppComponentImpl component) {
      return component.provider152;
    }

    static Fi.e_2 accessProvider127(AppComponentImpl component) {
      return component.provider127;
    }

    static ConfigToggleQueries accessConfigToggleQueries(AppComponentImpl component) {
      return component.createConfigToggleQueries();
    }

    /**
     * Ten dependencies are pulled from their providers in this order and written into an existing
     * handler. A provider field that is still null makes the matching get() throw
     * NullPointerException. A binding of the wrong type throws ClassCastException at its cast.
     */
    private PushMessageHandler injectPushMessageHandler(PushMessageHandler handler) {
      PushMessageHandlerInjector.injectUserRepository(handler, (UserRepository) this.userRepositoryProvider.get());
      PushMessageHandlerInjector.injectNotificationHelper(handler, (NotificationHelper) this.notificationHelperProvider.get());
      // The cast is to MutableSharedFlow without a type argument, so the element type of the flow
      // is not checked here.
      PushMessageHandlerInjector.injectEventFlow(handler, (MutableSharedFlow) this.pushEventFlowProvider.get());
      PushMessageHandlerInjector.injectTracker(handler, (AppTracker) this.trackerProvider.get());
      PushMessageHandlerInjector.injectAccountManager(handler, (AccountManager) this.accountManagerProvider.get());
      PushMessageHandlerInjector.injectMessagingRepository(handler, (MessagingRepository) this.messagingRepositoryProvider.get());
      PushMessageHandlerInjector.injectSettingsRepository(handler, (SettingsRepository) this.settingsRepositoryProvider.get());
      PushMessageHandlerInjector.injectSessionStore(handler, (UserSessionStore) this.sessionStoreProvider.get());
      // The handler and TimeChangedReceiver both read coroutineScopeProvider. Whether they get the
      // same scope depends on that provider, not on this method.
      PushMessageHandlerInjector.injectCoroutineScope(handler, (CoroutineScope) this.coroutineScopeProvider.get());
      PushMessageHandlerInjector.injectApiService(handler, (ApiService) this.apiServiceProvider.get());
      return handler;
    }

    static Fi.e_2 accessProvider147(AppComponentImpl component) {
      return component.provider147;
    }

    static Fi.e_2 accessScopedBindingProvider(AppComponentImpl component) {
      return component.scopedBindingProvider;
    }

    static Fi.e_2 accessStaticBindingProvider(AppComponentImpl component) {
      return component.staticBindingProvider;
    }

    static MessagingSettings accessMessagingSettings(AppComponentImpl component) {
      return component.createMessagingSettings();
    }

    private SmsBroadcastReceiver injectSmsBroadcastReceiver(SmsBroadcastReceiver receiver) {
      // The SMS receiver gets its flow from smsEventFlowProvider, which is a separate field from
      // pushEventFlowProvider used for push messages.
      SmsBroadcastReceiverInjector.injectEventFlow(receiver, (MutableSharedFlow) this.smsEventFlowProvider.get());
      return receiver;
    }

    static Fi.e_2 accessBaseBindingProvider(AppComponentImpl component) {
      return component.baseBindingProvider;
    }

    static Fi.e_2 accessProvider98(AppComponentImpl component) {
      return component.provider98;
    }

    static Fi.e_2 accessProvider161(AppComponentImpl component) {
      return component.provider161;
    }

    static CommissionRepository accessCommissionRepository(AppComponentImpl component) {
      return component.createCommissionRepository();
    }

    /**
     * The tracker and session store come from the same provider fields used for the push handler.
     */
    private SwishHandler injectSwishHandler(SwishHandler handler) {
      SwishHandlerInjector.injectTracker(handler, (AppTracker) this.trackerProvider.get());
      SwishHandlerInjector.injectSessionStore(handler, (UserSessionStore) this.sessionStoreProvider.get());
      return handler;
    }

    static Fi.e_2 accessCommonBindingProvider(AppComponentImpl component) {
      return component.commonBindingProvider;
    }

    static Fi.e_2 accessStableBindingProvider(AppComponentImpl component) {
      return component.stableBindingProvider;
    }

    static Fi.e_2 accessProvider160(AppComponentImpl component) {
      return component.provider160;
    }

    static ProductCategoryQueries accessProductCategoryQueries(AppComponentImpl component) {
      return component.createProductCategoryQueries();
    }

    private TimeChangedReceiver injectTimeChangedReceiver(TimeChangedReceiver receiver) {
      TimeChangedReceiverInjector.injectTracker(receiver, (AppTracker) this.trackerProvider.get());
      // The server clock is read from serverClockProvider once, when the receiver is injected.
      TimeChangedReceiverInjector.injectServerClock(receiver, (ServerClock) this.serverClockProvider.get());
      TimeChangedReceiverInjector.injectCoroutineScope(receiver, (CoroutineScope) this.coroutineScopeProvider.get());
      return receiver;
    }

    static Fi.e_2 accessGlobalBindingProvider(AppComponentImpl component) {
      return component.globalBindingProvider;
    }

    static Fi.e_2 accessProvider118(AppComponentImpl component) {
      return component.provider118;
    }

    static Fi.e_2 accessCachedBindingProvider(AppComponentImpl component) {
      return component.cachedBindingProvider;
    }

    static ItemListingFetcher accessItemListingFetcher(AppComponentImpl component) {
      return component.createItemListingFetcher();
    }

    private ValdadexApplication injectApplication(ValdadexApplication application) {
      // The lazy dependency is passed as lazyDependencyProvider wrapped by Fi.b_2.a, not as the
      // result of get(). StartupTasks is newly built by createStartupTasks, and defaults come from
      // a static call to ApplicationDefaultsFactory.provide on every injection.
      ApplicationInjector.injectLazyDependency(application, Fi.b_2.a(this.lazyDependencyProvider));
      ApplicationInjector.injectStartupTasks(application, this.createStartupTasks());
      ApplicationInjector.injectDefaults(application, ApplicationDefaultsFactory.provide());
      ApplicationInjector.injectCoroutineScope(application, (CoroutineScope) this.coroutineScopeProvider.get());
      return application;
    }

    static Fi.e_2 accessProvider96(AppComponentImpl component) {
      return component.provider96;
    }

    static Fi.e_2 accessProvider94(AppComponentImpl component) {
      return component.provider94;
    }

    static Fi.e_2 accessProvider138(AppComponentImpl component) {
      return component.provider138;
    }

    static StartupTasks accessStartupTasks(AppComponentImpl component) {
      return component.createStartupTasks();
    }

    /**
     * Returns a new ItemListingQueries on each call. Only the ApiService and SettingsRepository
     * come from provider fields.
     */
    private ItemListingQueries createItemListingQueries() {
      return new ItemListingQueries((ApiService) this.apiServiceProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get());
    }

    static Fi.e_2 accessProvider124(AppComponentImpl component) {
      return component.provider124;
    }

    static Fi.e_2 accessProvider153(AppComponentImpl component) {
      return component.provider153;
    }

    static Fi.e_2 accessMainBindingProvider(AppComponentImpl component) {
      return component.mainBindingProvider;
    }

    static DraftPublisher accessDraftPublisher(AppComponentImpl component) {
      return component.createDraftPublisher();
    }

    private ItemListingRepositoryImpl createItemListingRepository() {
      // Each repository gets its own ItemListingQueries from createItemListingQueries. The
      // FeatureToggleRepository is taken from provider94, and the other arguments come from named
      // provider fields.
      return new ItemListingRepositoryImpl((ApiService) this.apiServiceProvider.get(), this.createItemListingQueries(), (MarketplaceApi) this.marketplaceApiProvider.get(), (FeatureToggleRepository) this.provider94.get(), (TranslationPolicy) this.translationPolicyProvider.get(),
          (SettingsRepository) this.settingsRepositoryProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider123(AppComponentImpl component) {
      return component.provider123;
    }

    static Fi.e_2 accessSingleBindingProvider(AppComponentImpl component) {
      return component.singleBindingProvider;
    }

    static Fi.e_2 accessSharedBindingProvider(AppComponentImpl component) {
      return component.sharedBindingProvider;
    }

    static DraftImageUploader accessDraftImageUploader(AppComponentImpl component) {
      return component.createDraftImageUploader();
    }

    private GraphQlDataSource createGraphQlDataSource() {
      // The GraphQlClient is taken from provider115. A new data source is created on each call.
      return new GraphQlDataSource((GraphQlClient) this.provider115.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider170(AppComponentImpl component) {
      return component.provider170;
    }

    static Fi.e_2 accessProvider115(AppComponentImpl component) {
      return component.provider115;
    }

    static Fi.e_2 accessProvider169(AppComponentImpl component) {
      return component.provider169;
    }

    static ContentfulRepository accessContentfulRepository(AppComponentImpl component) {
      return component.createContentfulRepository();
    }

    private NetworkDataSource createNetworkDataSource() {
      // A new NetworkDataSource is created on each call. The MarketplaceApi and RequestRunner come
      // from providers.
      return new NetworkDataSource((MarketplaceApi) this.marketplaceApiProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider102(AppComponentImpl component) {
      return component.provider102;
    }

    static Fi.e_2 accessTranslationPolicyProvider(AppComponentImpl component) {
      return component.translationPolicyProvider;
    }

    static Fi.e_2 accessProvider103(AppComponentImpl component) {
      return component.provider103;
    }

    static ThreadsController accessThreadsController(AppComponentImpl component) {
      return component.createThreadsController();
    }

    private DataStorePrefs createDataStorePrefs() {
      // Each call wraps a fresh result of createPreferencesStore. Whether two DataStorePrefs share
      // one store depends on PreferencesStoreFactory.provide.
      return new DataStorePrefs(this.createPreferencesStore());
    }

    static Fi.e_2 accessProvider159(AppComponentImpl component) {
      return component.provider159;
    }

    static Fi.e_2 accessProvider155(AppComponentImpl component) {
      return component.provider155;
    }

    static Fi.e_2 accessDefaultBindingProvider(AppComponentImpl component) {
      return component.defaultBindingProvider;
    }

    static ItemListingQueries accessItemListingQueries(AppComponentImpl component) {
      return component.createItemListingQueries();
    }

    private A2.h_2 createPreferencesStore() {
      // Di.b_2.a is applied to contextModule on every call, and its result goes to the factory.
      // Nothing here keeps the store between calls.
      return PreferencesStoreFactory.provide(Di.b_2.a(this.contextModule));
    }

    static Fi.e_2 accessProvider128(AppComponentImpl component) {
      return component.provider128;
    }

    static Fi.e_2 accessTrackerProvider(AppComponentImpl component) {
      return component.trackerProvider;
    }

    static Fi.e_2 accessServerClockProvider(AppComponentImpl component) {
      return component.serverClockProvider;
    }

    static ItemListingRepositoryImpl accessItemListingRepository(AppComponentImpl component) {
      return component.createItemListingRepository();
    }

    private DraftImageDownloader createDraftImageDownloader() {
      // The LanguageIdentifier comes from provider147. A new downloader is built on each call.
      return new DraftImageDownloader((LanguageIdentifier) this.provider147.get(), (EndlessItemsRepository) this.endlessItemsRepositoryProvider.get());
    }

    static Fi.e_2 accessProvider148(AppComponentImpl component) {
      return component.provider148;
    }

    static Fi.e_2 accessEagerBindingProvider(AppComponentImpl component) {
      return component.eagerBindingProvider;
    }

    static Fi.e_2 accessAppBindingProvider(AppComponentImpl component) {
      return component.appBindingProvider;
    }

    static GraphQlDataSource accessGraphQlDataSource(AppComponentImpl component) {
      return component.createGraphQlDataSource();
    }

    private ListingDraftRepository createListingDraftRepository() {
      // Every repository built here gets a new DraftImageDownloader and a new ItemListingFetcher
      // from their create methods. The ImageProcessor comes from provider106, and the remaining
      // seven arguments come from provider fields.
      return new ListingDraftRepository((MarketplaceApi) this.marketplaceApiProvider.get(), (ImageProcessor) this.provider106.get(), this.createDraftImageDownloader(), (ApiService) this.apiServiceProvider.get(), this.createItemListingFetcher(),
          (SharedPreferences) this.sharedPreferencesProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider108(AppComponentImpl component) {
      return component.provider108;
    }

    static Fi.e_2 accessProvider82(AppComponentImpl component) {
      return component.provider82;
    }

    static Fi.e_2 accessCoreBindingProvider(AppComponentImpl component) {
      return component.coreBindingProvider;
    }

    static NetworkDataSource accessNetworkDataSource(AppComponentImpl component) {
      return component.createNetworkDataSource();
    }

    private PowerManager createPowerManager() {
      // Like the preferences store, this calls the factory with Di.b_2.a(contextModule) on every
      // call and does not keep the PowerManager.
      return PowerManagerFactory.provide(Di.b_2.a(this.contextModule));
    }

    static Fi.e_2 accessRootBindingProvider(AppComponentImpl component) {
      return component.rootBindingProvider;
    }

    static Fi.e_2 accessProvider81(AppComponentImpl component) {
      return component.provider81;
    }

    static Fi.e_2 accessProvider121(AppComponentImpl component) {
      return component.provider121;
    }

    static DataStorePrefs accessDataStorePrefs(AppComponentImpl component) {
      return component.createDataStorePrefs();
    }

    private PreviousSearchRepository createPreviousSearchRepository() {
      // A new PreviousSearchRepository is created on each call. Only its two arguments come from
      // providers.
      return new PreviousSearchRepository((ApiService) this.apiServiceProvider.get(), (RequestRunner) this.requestRunnerProvider.get());
    }

    static Fi.e_2 accessProvider129(AppComponentImpl component) {
      return component.provider129;
    }

    static Fi.e_2 accessProvider85(AppComponentImpl component) {
      return component.provider85;
    }

    static Fi.e_2 accessProvider167(AppComponentImpl component) {
      return component.provider167;
    }

    static A2.h_2 accessPreferencesStore(AppComponentImpl component) {
      return component.createPreferencesStore();
    }
  }
}
