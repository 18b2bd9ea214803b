/*
 * Static setters write a ProgressListener into a SyiEditFragment's router field and
 * SharedPreferences into its prefs field, with no null checks.
 */
package app.syi.edit;

import app.core.ProgressListener;

import android.content.SharedPreferences;

public abstract class FieldInjector {

    public static void injectStore(SyiEditFragment instance, ProgressListener router) {
        instance.router = router;
    }

    public static void injectPreferences(SyiEditFragment instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }
}
