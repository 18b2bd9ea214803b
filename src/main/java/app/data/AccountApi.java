package app.data;

import kotlin.coroutines.Continuation;

/**
 * Account endpoints as suspend functions, each completing through the passed Continuation.
 */
public interface AccountApi {
    Object logout(Continuation continuation);

    Object getProfile(Continuation continuation);

    Object updatePassword(String password, int parentId, Continuation continuation);

    Object getNotificationSettings(int parentId, Continuation continuation);

    Object deleteAccount(Continuation continuation);
}
