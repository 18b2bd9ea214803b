/*
 * Callback invoked with a search toolbar once it has been bound.
 */
package app.toolbar;

import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

public interface SearchToolbarListener {
    void onSearchToolbarBound(SearchToolbar2 toolbar);
}
