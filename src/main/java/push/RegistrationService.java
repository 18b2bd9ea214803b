package push;

import f7.a_2;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions seen from Java: each takes a trailing Continuation and returns an
 * Object.
 */
public interface RegistrationService {
    Object checkAvailability(String str, String str2, Continuation continuation);

    Object fetchDefaults(Continuation continuation);

    Object registerUser(String str, String str2, String str3, String str4, String str5, Continuation continuation);

    Object submitForm(a_2 authProviderCredentials, Continuation continuation);

    Object verifyCredentials(String str, String str2, Continuation continuation);
}
