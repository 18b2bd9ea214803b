package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MessagingRepository {
    Object clearMessages(Continuation continuation);

    Object loadMessages(Continuation continuation);

    Flow observeMessages();

    /**
     * Does not suspend; takes a GeoPoint and returns nothing.
     */
    void setMessageListener(GeoPoint geoPoint);
}
