/*
 * Injects ChatActivity as soon as the activity has a context. A listener registered in the
 * constructor calls inject, which hands this object to the ChatActivity_GeneratedInjector taken
 * from the component.
 */
package com.valdadex.valdadex.screens.messaging;

import com.valdadex.valdadex.screens.ValdadexActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public abstract class ChatActivityBase extends ValdadexActivity {
    private boolean injected = false;

    ChatActivityBase() {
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

    /**
     * Overrides the hook declared in ValdadexActivity. The injected flag limits the injector to
     * one call, however many callers reach this method.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ChatActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectChatActivity((ChatActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
