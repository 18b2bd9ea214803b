/*
 * Declares one call that receives a ContinueShoppingFragment to inject.
 */
package app.screens.young;

import com.valdadex.valdadex.screens.young.ContinueShoppingFragment;

public interface YoungScreenInjector {
    void injectYoungScreen(final ContinueShoppingFragment continueShoppingFragment);
}
