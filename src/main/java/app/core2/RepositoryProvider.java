/*
 * Supplies a ProgressListener for a Context by delegating to
 * AppModule.instance.provideRemoteStore, then Preconditions2.checkNotNull and a cast.
 */
package app.core2;

import android.content.Context;

import app.core.ProgressListener;
import inject.HiltModule;
import inject.Preconditions2;

public abstract class RepositoryProvider implements HiltModule {
    public static ProgressListener provideRepository(Context context) {
        return (ProgressListener) Preconditions2.checkNotNull(AppModule.instance.provideRemoteStore(context));
    }
}
