/*
 * Supplies the Gson instance from AppModule.instance.provideGson after
 * Preconditions2.checkNotNull.
 */
package app.core2;

import com.google.gson.Gson;

import inject.HiltModule;
import inject.Preconditions2;

public abstract class GsonProvider implements HiltModule {
    public static Gson provideGson() {
        return (Gson) Preconditions2.checkNotNull(AppModule.instance.provideGson());
    }
}
