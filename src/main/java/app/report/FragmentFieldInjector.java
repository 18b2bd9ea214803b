/*
 * Static setters for a ReportReasonFragment: setSession writes the realm field and setAnalytics
 * writes the watcher field.
 */
package app.report;

import app.core.ListenerRegistry;
import app.data.Realm;

public abstract class FragmentFieldInjector {
    public static void setSession(final ReportReasonFragment instance, final Realm realm) {
        instance.realm = realm;
    }

    public static void setAnalytics(final ReportReasonFragment instance, final ListenerRegistry watcher) {
        instance.watcher = watcher;
    }
}
