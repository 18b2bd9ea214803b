// Stand-in for the Blueshift SDK's Blueshift (com.blueshift): no marketing service here. The configuration
// is kept; identify and tracking calls are accepted and sent nowhere.
package com.blueshift;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blueshift.model.Configuration;

import java.util.HashMap;

/**
 * Identify and track calls have empty bodies in this stub and send nothing, whereas the Blueshift
 * SDK sends them to its servers.
 */
public final class Blueshift {
    private static Blueshift instance;
    private Configuration configuration;

    private Blueshift() { }

    public static synchronized Blueshift getInstance(Context context) {
        if (instance == null) instance = new Blueshift();
        return instance;
    }

    public void initialize(Configuration configuration) {
        this.configuration = configuration;
    }

    @Nullable
    public Configuration getConfiguration() {
        return configuration;
    }

    public void identifyUserByEmail(@Nullable String email, @Nullable HashMap<String, Object> details, boolean canBatch) { }

    public void identifyUserByDeviceId(@Nullable String deviceId, @Nullable HashMap<String, Object> details, boolean canBatch) { }

    public void trackEvent(String eventName, @Nullable HashMap<String, Object> params, boolean canBatch) { }

    public void trackScreenView(String screenName, boolean canBatch) { }

    public void trackNotificationClick(String deepLinkUrl) { }
}
