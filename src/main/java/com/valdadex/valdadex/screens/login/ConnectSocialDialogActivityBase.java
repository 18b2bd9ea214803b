/*
 * Supplies ConnectSocialDialogActivity's dependencies once a context is available. The
 * constructor's listener calls inject, and inject runs the
 * ConnectSocialDialogActivity_GeneratedInjector taken from the component at most once.
 */
package com.valdadex.valdadex.screens.login;

import com.valdadex.valdadex.screens.ValdadexActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public abstract class ConnectSocialDialogActivityBase extends ValdadexActivity {
    private boolean injected = false;

    ConnectSocialDialogActivityBase() {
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
        // This object must implement GeneratedComponentManager and be a
        // ConnectSocialDialogActivity. Otherwise the casts below throw ClassCastException, and
        // injected is already true by then.
        if (!injected) {
            injected = true;
            ((ConnectSocialDialogActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectConnectSocialDialogActivity((ConnectSocialDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
