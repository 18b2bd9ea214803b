/*
 * Supplies the FirebaseFirestore for the given FirebaseApp via
 * AppModule.instance.provideFirestore, passed through Preconditions2.checkNotNull and cast.
 */
package app.core2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import inject.HiltModule;
import inject.Preconditions2;

public abstract class FirestoreProvider implements HiltModule {
    public static FirebaseFirestore provideFirestore(FirebaseApp firebaseApp) {
        return (FirebaseFirestore) Preconditions2.checkNotNull(AppModule.instance.provideFirestore(firebaseApp));
    }
}
