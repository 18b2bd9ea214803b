/*
 * Static setter that writes the given ListenerRegistry into a RefinePriceFragment's watcher field.
 */
package app.fragments;

import app.core.ListenerRegistry;

public abstract class BottomSheetFieldInjector {
    public static void setSession(final RefinePriceFragment instance, final ListenerRegistry watcher) {
        instance.watcher = watcher;
    }
}
