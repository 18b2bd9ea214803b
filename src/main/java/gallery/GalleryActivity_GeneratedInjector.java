package gallery;

import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity;

/**
 * The cast in GalleryActivityBase.inject() requires the activity component to implement this.
 */
public interface GalleryActivity_GeneratedInjector {
  void injectGalleryActivity(GalleryActivity galleryActivity);
}
