/*
 * Supplies a NotificationChannelManager for a Context via
 * AppModule.instance.provideStartupManager, then Preconditions2.checkNotNull and a cast.
 */
package app.core2;

import android.content.Context;

import push.NotificationChannelManager;
import inject.HiltModule;
import inject.Preconditions2;

public abstract class StorageProvider implements HiltModule {
    public static NotificationChannelManager provideStorage(Context context) {
        return (NotificationChannelManager) Preconditions2.checkNotNull(AppModule.instance.provideStartupManager(context));
    }
}
