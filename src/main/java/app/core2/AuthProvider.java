/*
 * Supplies the FirebaseAuthClient for a given FirebaseApp by calling
 * AppModule.instance.provideConfigService, passing the result through Preconditions2.checkNotNull,
 * then casting it.
 */
package app.core2;

import com.google.firebase.FirebaseApp;

import auth.FirebaseAuthClient;
import inject.HiltModule;
import inject.Preconditions2;

public abstract class AuthProvider implements HiltModule {
    public static FirebaseAuthClient provideAuth(FirebaseApp firebaseApp) {
        return (FirebaseAuthClient) Preconditions2.checkNotNull(AppModule.instance.provideConfigService(firebaseApp));
    }
}
