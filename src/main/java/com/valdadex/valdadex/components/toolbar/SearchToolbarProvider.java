/*
 * Gives screens access to the toolbars and the autocomplete list shown on them.
 */
package com.valdadex.valdadex.components.toolbar;

import com.valdadex.valdadex.components.autocomplete.AutoCompleteList;

public interface SearchToolbarProvider {
    @Deprecated
    SearchToolbar getToolbar();
    SearchToolbar2 getSearchToolbar();
    AutoCompleteList getAutoComplete();
}
