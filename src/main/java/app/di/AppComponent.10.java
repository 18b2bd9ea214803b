package app.di;

import app.account.ActivityFieldSetters;
import app.account.ValdadexActivity;
import chat.MessagingRepository;
import common.NetworkMonitor;
import common.UserSession;
import config.AppConfiguration;
import core.AppSettings;
import core.DeepLinkResolver;
import core.FeatureToggles;
import core.LocaleManager;
import data.AccountRepository;
import data.CategoryRepository;
import data.FilterRepository;
import app.search2.SearchRepository;
import data.UserRepository;
import app.events.EventChannel;
import features.ExperimentManager;
import app.chat.MessagingActivityInjections;
import app.payment.state.PdfInjector;
import platform.NotificationHelper;
import refine.RefineActivityInjector;
import storage.Realm;
import support.CrashReporter;
import app.listing2.SyiPreferencesInjector;
import widget.SavedSearchesWidgetInjector;

import android.app.Activity;
import android.content.SharedPreferences;
import androidx.lifecycle.SavedStateHandle;
import com.valdadex.valdadex.screens.messaging.MessagingActivity;
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity;
import com.valdadex.valdadex.screens.results.refine.RefineActivity;
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity;
import com.valdadex.valdadex.screens.verification.customtab.ValdadexCustomTabActivity;
import com.valdadex.valdadex.screens.web.ValdadexPDFActivity;
import com.valdadex.valdadex.syi.SyiActivity;
import com.valdadex.valdadex.widget.SavedSearchesWidgetConfigurationActivity;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Abstract outer type. The builders and the activity component below are private nested classes
 * with private constructors, so only code inside AppComponent can create them. Everything else
 * reaches them through the interfaces and base types they implement.
 */
public abstract class AppComponent {

    // Collects the saved state handle and lifecycle before creating a view model component.
    private static final class ViewModelComponentBuilder implements Ai.e_2 {
        /**
         * Stays null until a() stores a handle. build() reads it as it is at that moment.
         */
        private SavedStateHandle savedStateHandle;
        /**
         * Stays null until b() stores a lifecycle. build() reads it together with the handle.
         */
        private wi.c_2 viewModelLifecycle;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ViewModelComponent build() {
            Fi.d_2.a(savedStateHandle, SavedStateHandle.class);
            Fi.d_2.a(viewModelLifecycle, wi.c_2.class);
            // Each build() creates a new ViewModelImpl over the same app and retained components.
            // The builder keeps its stored values, so building twice yields two components that
            // share one handle and one lifecycle.
            return new ViewModelImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        /**
         * Returns this so calls can chain. a() and b() may come in either order, and a later a()
         * replaces the stored handle.
         */
        @Override
        public ViewModelComponentBuilder a(SavedStateHandle handle) {
            savedStateHandle = (SavedStateHandle) Fi.d_2.b(handle);
            return this;
        }

        /**
         * Returns this for chaining. A later b() replaces the stored lifecycle, and only the last
         * value set reaches build().
         */
        @Override
        public ViewModelComponentBuilder b(wi.c_2 lifecycle) {
            viewModelLifecycle = (wi.c_2) Fi.d_2.b(lifecycle);
            return this;
        }

        /**
         * Only code inside AppComponent can create this builder. The two parent components are
         * fixed here and passed unchanged to every component it builds.
         */
        private ViewModelComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    // Collects the activity before creating an activity component.
    private static final class ActivityComponentBuilder implements Ai.a_2 {
        /**
         * Stays null until a() stores an activity. build() hands the stored value to the new
         * component.
         */
        private Activity activity;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Returns this so the call can chain into build(). Calling a() again replaces the stored
         * activity.
         */
        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = (Activity) Fi.d_2.b(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Fi.d_2.a(activity, Activity.class);
            // Each build() creates a separate ActivityComponentImpl. Two builds from one builder
            // give two components bound to the same activity and the same parents.
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }

        /**
         * Only code inside AppComponent can create this builder. The parent components given here
         * are shared by every activity component it builds.
         */
        private ActivityComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    // Field injection for the activities; every activity gets the shared base dependencies first.
    private static final class ActivityComponentImpl extends ActivityComponent {
        /**
         * This is the only non-final field in this class. It must hold a provider before
         * injectMessagingActivityMembers runs, because that method calls get() on it with no null
         * check.
         */
        private Fi.e_2 messagingRepositoryProvider;
        private final ActivityComponentImpl activityComponent = this;
        /**
         * These are the parent components, fixed for this component's life. Every base dependency
         * in the methods below is read through appComponent.
         */
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Fills a MessagingActivity's fields and returns the same instance it was given. The base
         * setters run first and the messaging-specific setters last. If both ever write the same
         * field, the messaging value is the one left.
         */
        private MessagingActivity injectMessagingActivityMembers(MessagingActivity activity) {
            // Each inject method repeats this base list in the same order instead of calling a
            // shared helper. A dependency added to or removed from the base setters has to be
            // changed in every method.
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            // These casts are to the raw MutableSharedFlow type. Because of erasure, a flow with
            // the wrong element type passes the cast here and only fails later, where one of its
            // elements is used. The same holds for every flow cast in the base list.
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            // The date formatter is the one base dependency obtained by a direct call instead of a
            // provider's get(). Every activity injection calls dateFormatter(appComponent) again.
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            // This is the only dependency in these methods that comes from this component's own
            // provider field and not from the app component. It follows whatever that field holds
            // for this activity component. The field must be set before this method runs, or the
            // get() call throws a NullPointerException.
            MessagingActivityInjections.injectMessagingRepository(activity, (MessagingRepository) messagingRepositoryProvider.get());
            // The messaging-specific Realm comes from a second get() on the same app-level
            // provider the base setters used. Whether both fields end up with one instance depends
            // on that provider, not on this method.
            MessagingActivityInjections.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }

        /**
         * OrderInformationActivity receives the base dependencies and nothing else. Its method
         * ends right after the Realm setter, and it returns the instance it was given.
         */
        private OrderInformationActivity injectOrderInformationActivityMembers(OrderInformationActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }

        /**
         * Fills a RefineActivity's fields and returns the same instance. It is the only method
         * here that requests two base dependencies a second time for its own injector.
         */
        private RefineActivity injectRefineActivityMembers(RefineActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            // The refine-specific setters run only after the whole base list. The user repository
            // and Realm are requested again from the same app-level providers the base list
            // already called. Each get() is a separate call, so sharing one instance depends on
            // how those providers behave.
            RefineActivityInjector.injectFilterRepository(activity, (FilterRepository) AppComponentImpl.filterRepositoryProvider(appComponent).get());
            RefineActivityInjector.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            RefineActivityInjector.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }

        /**
         * Fills a SavedSearchesWidgetConfigurationActivity's fields and returns the same instance.
         * Only the shared preferences are added on top of the base list.
         */
        private SavedSearchesWidgetConfigurationActivity injectSavedSearchesWidgetConfigurationActivityMembers(SavedSearchesWidgetConfigurationActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            // The preferences come from the same app-level provider that SyiActivity uses. The two
            // activities see one preferences object only if that provider returns the same
            // instance on each get().
            SavedSearchesWidgetInjector.injectSharedPreferences(activity, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
            return activity;
        }

        /**
         * Fills a SyiActivity's fields and returns the same instance. The base list comes first,
         * then the shared preferences for its own injector.
         */
        private SyiActivity injectSyiActivityMembers(SyiActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            // This is the same sharedPreferencesProvider that the widget configuration activity
            // uses. A change to how it is provided affects both activities.
            SyiPreferencesInjector.injectSharedPreferences(activity, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
            return activity;
        }

        /**
         * ValdadexActivity gets exactly the base list and no activity-specific setter. Any change
         * to the base list must be mirrored here as in every other method.
         */
        private ValdadexActivity injectValdadexActivityMembers(ValdadexActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }

        /**
         * ValdadexCustomTabActivity gets only the base dependencies. Like the other base-only
         * methods, it returns the instance passed in unchanged apart from its fields.
         */
        private ValdadexCustomTabActivity injectValdadexCustomTabActivityMembers(ValdadexCustomTabActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }

        /**
         * Fills a ValdadexPDFActivity's fields and returns the same instance. Besides the base list
         * it needs only a Realm for its own injector.
         */
        private ValdadexPDFActivity injectValdadexPDFActivityMembers(ValdadexPDFActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            // This Realm comes from a further get() on the provider already called by the base
            // setter just above. Ordering matters only if both setters write the same field: this
            // call runs second and its value would stay.
            PdfInjector.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }

        /**
         * EvbeNoActivity gets only the base dependencies. Nothing activity-specific is set
         * after the Realm.
         */
        private EvbeNoActivity injectEvbeNoActivityMembers(EvbeNoActivity activity) {
            ActivityFieldSetters.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(appComponent).get());
            ActivityFieldSetters.injectEventChannel(activity, (EventChannel) AppComponentImpl.eventChannelProvider(appComponent).get());
            ActivityFieldSetters.injectEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.eventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectStatusFlow(activity, (MutableSharedFlow) AppComponentImpl.statusFlowProvider(appComponent).get());
            ActivityFieldSetters.injectAccountRepository(activity, (AccountRepository) AppComponentImpl.accountRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectFeatureToggles(activity, (FeatureToggles) AppComponentImpl.featureTogglesProvider(appComponent).get());
            ActivityFieldSetters.injectSearchRepository(activity, (SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectNetworkMonitor(activity, (NetworkMonitor) AppComponentImpl.networkMonitorProvider(appComponent).get());
            ActivityFieldSetters.injectNotificationHelper(activity, (NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponent).get());
            ActivityFieldSetters.injectAppSettings(activity, (AppSettings) AppComponentImpl.appSettingsProvider(appComponent).get());
            ActivityFieldSetters.injectSharedEventsFlow(activity, (MutableSharedFlow) AppComponentImpl.sharedEventsFlowProvider(appComponent).get());
            ActivityFieldSetters.injectUserRepository(activity, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectDismissFlow(activity, (MutableSharedFlow) AppComponentImpl.dismissFlowProvider(appComponent).get());
            ActivityFieldSetters.injectNavigationFlow(activity, (MutableSharedFlow) AppComponentImpl.navigationFlowProvider(appComponent).get());
            ActivityFieldSetters.injectToastFlow(activity, (MutableSharedFlow) AppComponentImpl.toastFlowProvider(appComponent).get());
            ActivityFieldSetters.injectDeepLinkResolver(activity, (DeepLinkResolver) AppComponentImpl.deepLinkResolverProvider(appComponent).get());
            ActivityFieldSetters.injectAppConfiguration(activity, (AppConfiguration) AppComponentImpl.appConfigurationProvider(appComponent).get());
            ActivityFieldSetters.injectCrashReporter(activity, (CrashReporter) AppComponentImpl.crashReporterProvider(appComponent).get());
            ActivityFieldSetters.injectDateFormatter(activity, AppComponentImpl.dateFormatter(appComponent));
            ActivityFieldSetters.injectExperimentManager(activity, (ExperimentManager) AppComponentImpl.experimentManagerProvider(appComponent).get());
            ActivityFieldSetters.injectCategoryRepository(activity, (CategoryRepository) AppComponentImpl.categoryRepositoryProvider(appComponent).get());
            ActivityFieldSetters.injectLocaleManager(activity, (LocaleManager) AppComponentImpl.localeManagerProvider(appComponent).get());
            ActivityFieldSetters.injectRealm(activity, (Realm) AppComponentImpl.realmProvider(appComponent).get());
            return activity;
        }
    }
}
