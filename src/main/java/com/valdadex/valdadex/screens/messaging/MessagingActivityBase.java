/*
 * Delivers MessagingActivity's dependencies at the first available context. The constructor adds a
 * listener that calls inject, and inject uses GeneratedComponentManager to reach the
 * MessagingActivity_GeneratedInjector.
 */
package com.valdadex.valdadex.screens.messaging;

import com.valdadex.valdadex.screens.ValdadexActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public abstract class MessagingActivityBase extends ValdadexActivity {
    private boolean injected = false;

    MessagingActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set first, so a second callback skips injection entirely. The casts need this object
            // to be a MessagingActivity.
            injected = true;
            ((MessagingActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectMessagingActivity((MessagingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
