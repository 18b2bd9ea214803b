/*
 * Supplies a DispatcherProvider from AppModule.instance.provideTracker, passed through
 * Preconditions2.checkNotNull and cast.
 */
package app.core2;

import app.core.DispatcherProvider;
import inject.HiltModule;
import inject.Preconditions2;

public abstract class ServiceProvider implements HiltModule {
    public static DispatcherProvider provideService() {
        return (DispatcherProvider) Preconditions2.checkNotNull(AppModule.instance.provideTracker());
    }
}
