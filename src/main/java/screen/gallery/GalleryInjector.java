/*
 * Stores the given Realm in the GalleryActivity's realm field, with no checks.
 */
package screen.gallery;

import io.realm.kotlin.Realm;

import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity;

public abstract class GalleryInjector {
    public static void injectRealm(GalleryActivity activity, Realm realm) {
        activity.realm = realm;
    }
}
