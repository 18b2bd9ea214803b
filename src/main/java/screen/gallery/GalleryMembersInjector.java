/*
 * Declares one method that fills a given GalleryActivity's injected members.
 */
package screen.gallery;

import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity;

public interface GalleryMembersInjector {
    void injectMembers(GalleryActivity instance);
}
