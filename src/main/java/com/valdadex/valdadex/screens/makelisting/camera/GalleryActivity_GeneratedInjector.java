/*
 * Contract a component implements to inject a GalleryActivity's fields.
 */
package com.valdadex.valdadex.screens.makelisting.camera;

public interface GalleryActivity_GeneratedInjector {
  void injectGalleryActivity(GalleryActivity galleryActivity);
}
