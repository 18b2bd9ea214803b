/*
 * Static setters that each write the given object straight into one field of an
 * AppSettingsFragment; for example, injectRepository stores the AnalyticsLogger in themeHelper.
 */
package app.fragments.injection;

import android.content.SharedPreferences;

import analytics.AnalyticsLogger;
import push.AdsConsentManager;
import push.FeatureToggleService;

public abstract class FragmentFieldInjector {

    public static void injectSession(AppSettingsFragment instance, FeatureToggleService service) {
        // There is no null check, so a null service is stored as is.
        instance.configuration = service;
    }

    public static void injectPreferences(AppSettingsFragment instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    public static void injectRepository(AppSettingsFragment instance, AnalyticsLogger logger) {
        instance.themeHelper = logger;
    }

    public static void injectDispatcher(AppSettingsFragment instance, AdsConsentManager manager) {
        instance.consentManager = manager;
    }
}
