/*
 * Supplies a CoroutineScope from AppModule.instance.provideMainScope, passed through
 * Preconditions2.checkNotNull and cast to the return type.
 */
package app.core2;

import kotlinx.coroutines.CoroutineScope;

import inject.HiltModule;
import inject.Preconditions2;

public abstract class CoroutineScopeProvider2 implements HiltModule {
    public static CoroutineScope provideScope() {
        return (CoroutineScope) Preconditions2.checkNotNull(AppModule.instance.provideMainScope());
    }
}
