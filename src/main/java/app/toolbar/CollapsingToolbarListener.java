/*
 * Callback invoked with a collapsing toolbar once it has been bound.
 */
package app.toolbar;

import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;

public interface CollapsingToolbarListener {
    void onToolbarBound(BasicCollapsingToolbar toolbar);
}
