/*
 * Single inject method; BaseHiltPreferenceFragment casts its generated component to this type.
 */
package app.account2;

public interface PreferencesHost {
    void inject(SecuritySettingsFragment fragment);
}
