/*
 * Injection helper that writes the supplied FeatureToggleService into the search toolbar's
 * configuration field, replacing any earlier value.
 */
package app.toolbar;

import push.FeatureToggleService;

import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

public abstract class SearchToolbarBinder {
    public static void setSearchToolbarListener(SearchToolbar2 toolbar, FeatureToggleService configuration) {
        toolbar.configuration = configuration;
    }
}
