package app.data;

import kotlin.coroutines.Continuation;

public interface FirestoreAuthRepository {
    Object generateFirestoreAuth(int retries, Continuation continuation);

    /**
     * Bit 1 of mask marks retries as omitted, giving 3. A non-null handler throws
     * UnsupportedOperationException.
     */
    static Object generateFirestoreAuth$default(FirestoreAuthRepository firestoreAuthRepository, int retries, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateFirestoreAuth");
        }
        // Example: mask 1 with retries 0 still uses 3.
        if ((mask & 1) != 0) {
            retries = 3;
        }
        return firestoreAuthRepository.generateFirestoreAuth(retries, continuation);
    }
}
