/*
 * Assigns the given registry to the dialog's watcher field, replacing any earlier value.
 */
package app.fragment;

import app.core.ListenerRegistry;

public abstract class AttributeSearchWatchers {

    public static void setWatcher(AttributeSearchDialog fragment, ListenerRegistry watcher) {
        fragment.watcher = watcher;
    }
}
