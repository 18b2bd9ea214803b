/*
 * Static setters that assign a SharedPreferences and a DeveloperConfiguration directly into a
 * BuyingFragment's fields, overwriting any earlier value, null included, without validation.
 */
package app.pribelia;

import app.developer.DeveloperConfiguration;

import android.content.SharedPreferences;

public abstract class SettingsInjector {

    public static void setPreferences(BuyingFragment fragment, SharedPreferences preferences) {
        fragment.preferences = preferences;
    }


    public static void setSettings(BuyingFragment fragment, DeveloperConfiguration settings) {
        fragment.settings = settings;
    }
}
