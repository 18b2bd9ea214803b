/*
 * Static setter that writes the given SharedPreferences straight into the fragment's
 * sharedPreferences field, with no check.
 */
package app.account2;

import android.content.SharedPreferences;

public abstract class PreferencesBindings {
    public static void setSharedPreferences(SecuritySettingsFragment securitySettingsFragment, SharedPreferences sharedPreferences) {
        securitySettingsFragment.sharedPreferences = sharedPreferences;
    }
}
