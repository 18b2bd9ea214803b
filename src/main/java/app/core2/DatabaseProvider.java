/*
 * Supplies a DeepLinkHandler2 for a Context by delegating to AppModule.instance.provideLocalStore,
 * then Preconditions2.checkNotNull and a cast.
 */
package app.core2;

import android.content.Context;

import app.core.DeepLinkHandler2;
import inject.HiltModule;
import inject.Preconditions2;

public abstract class DatabaseProvider implements HiltModule {
    public static DeepLinkHandler2 provideDatabase(Context context) {
        return (DeepLinkHandler2) Preconditions2.checkNotNull(AppModule.instance.provideLocalStore(context));
    }
}
