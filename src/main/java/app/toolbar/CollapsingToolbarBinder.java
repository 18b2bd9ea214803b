/*
 * Injection helper that writes the given Realm straight into the toolbar's realm field, replacing
 * any earlier value.
 */
package app.toolbar;

import io.realm.kotlin.Realm;

import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;

public abstract class CollapsingToolbarBinder {
    public static void setToolbarListener(BasicCollapsingToolbar toolbar, Realm realm) {
        toolbar.realm = realm;
    }
}
