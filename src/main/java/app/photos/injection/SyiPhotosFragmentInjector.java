/*
 * Declares one method that takes a SyiPhotosFragment and returns nothing.
 */
package app.photos.injection;

import com.valdadex.valdadex.syi.photos.SyiPhotosFragment;

public interface SyiPhotosFragmentInjector {
    void injectSyiPhotosFragment(SyiPhotosFragment fragment);
}
