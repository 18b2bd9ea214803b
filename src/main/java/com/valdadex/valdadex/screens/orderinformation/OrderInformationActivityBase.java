/*
 * Base activity that injects OrderInformationActivity's dependencies from a Hilt-generated
 * component as soon as the activity's context becomes available. The constructor registers a
 * context-available listener, the listener calls inject, and the injected flag keeps
 * injectActivity to one run per instance even if inject is called again.
 */
package com.valdadex.valdadex.screens.orderinformation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.valdadex.valdadex.screens.ValdadexActivity;
import app.orders.injection.OrderInformationActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class OrderInformationActivityBase extends ValdadexActivity {
    private boolean injected = false;

    OrderInformationActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // ComponentActivity dispatches these listeners at the start of its onCreate, so the fields
        // are set before subclass onCreate code reads them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Runs the generated injector only once per instance
        if (!injected) {
            // The cast to OrderInformationActivity requires this base to be extended by that
            // class; any other subclass would throw ClassCastException here.
            injected = true;
            ((OrderInformationActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((OrderInformationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
