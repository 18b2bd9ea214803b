/*
 * Supplies the FirebaseApp from AppModule.instance.provideSecondaryFirebase, passed through
 * Preconditions2.checkNotNull and cast.
 */
package app.core2;

import com.google.firebase.FirebaseApp;

import inject.HiltModule;
import inject.Preconditions2;

public abstract class FirebaseAppProvider implements HiltModule {
    public static FirebaseApp provideFirebaseApp() {
        return (FirebaseApp) Preconditions2.checkNotNull(AppModule.instance.provideSecondaryFirebase());
    }
}
