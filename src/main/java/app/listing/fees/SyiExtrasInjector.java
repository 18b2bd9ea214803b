/*
 * Declares one method that receives a SyiPublishedExtrasFragment to inject into.
 */
package app.listing.fees;

import com.valdadex.valdadex.syi.extras.SyiPublishedExtrasFragment;

public interface SyiExtrasInjector {
    void injectFragment(SyiPublishedExtrasFragment syiPublishedExtrasFragment);
}
