package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface NotificationRepository {
    Flow observeNotifications();

    /**
     * Marks notifications read in one call; no ids are passed.
     */
    Object markNotificationsRead(Continuation continuation);
}
