/*
 * Fetches a user's events from the server page by page and stores them in Realm. It can also mark
 * all events as read. Results are delivered through the callbacks the caller passes in.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.models.user.Event;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;

import java.util.ArrayList;

/**
 * Class for handling events for a specific user
 */

public class EventManager {

    private static final EventManager instance = new EventManager();

    private EventManager() {

    }

    public static synchronized EventManager getInstance() {
        return instance;
    }

    public interface EventsMarkedReadCallback {
        void onResult(boolean success, String error);
    }

    /**
     * A null user returns without ever calling the callback. Page n requests skip n*50 and take
     * 50; for example, page 2 gives skip 100. On success, each item is parsed inside one Realm
     * transaction and tied to the user's id, and items that fail to parse are left out. On
     * failure, the list is empty. Whether more pages exist is decided by
     * ServiceManager.hasMoreCheck.
     */
    public void fetchEventsForUser(final User user, final int page, final Event.ListCallback callback) {
        if (user == null)
            return;


        APIParams params = new APIParams().with("skip", page * 50).with("take", 50);

        ServiceManager.getInstance().GET("events", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String errorKey, String error, final GsonObject json) {
                final ArrayList<Event> eventsList = new ArrayList<>();

                if (success) {
                    final GsonArray data = ServiceManager.getDataArray(json);

                    RealmExtKt.safeExecuteTransaction(realm -> {
                        for (int i = 0; i < data.size(); i++) {
                            Event event = Event.fromJson(realm, data.optJSONObject(i), user.getId());
                            if (event != null)
                                eventsList.add(event);
                        }

                        return null;
                    });
                }

                if (callback != null)
                    callback.onResult(success, httpCode, error, ServiceManager.hasMoreCheck(page, success, json), eventsList);
            }
        });
    }

    /**
     * Sends a POST with no parameters and passes on only the success flag and the error message.
     */
    public void markEventsAsRead(final EventsMarkedReadCallback callback) {
        ServiceManager.getInstance().POST("events/read", null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String errorKey, String error, GsonObject json) {
                if (callback != null)
                    callback.onResult(success, error);
            }
        });
    }
}
