/*
 * Singleton that hands out Facebook access-token trackers.
 */
package com.valdadex.valdadex.managers;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * Provides a tracker for Facebook access token changes
 */

public class FacebookManager {

    private static final FacebookManager instance = new FacebookManager();

    public static synchronized FacebookManager getInstance() {
        return instance;
    }

    private FacebookManager() {
    }

    /**
     * Returns a new tracker on every call, and its change handler does nothing with either token.
     */
    public AccessTokenTracker getTokenTracker() {
        return new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };
    }
}
