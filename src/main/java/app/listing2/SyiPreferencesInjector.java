/*
 * Field injector that writes the given SharedPreferences straight into the activity's preferences
 * field.
 */
package app.listing2;

import android.content.SharedPreferences;

import com.valdadex.valdadex.syi.SyiActivity;

public abstract class SyiPreferencesInjector {
    public static void injectPreferences(SyiActivity instance, SharedPreferences value) {
        instance.preferences = value;
    }
}
