/*
 * Declares the one method that injects dependencies into a PhotosFragment.
 */
package com.valdadex.valdadex.syi.photos;

public interface PhotosFragment_GeneratedInjector {
  void injectPhotosFragment(PhotosFragment photosFragment);
}
