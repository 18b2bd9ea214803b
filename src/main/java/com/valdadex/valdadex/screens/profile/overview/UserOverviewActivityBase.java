/*
 * Base activity that injects UserOverviewActivity's dependencies from a Hilt-generated component
 * once the activity's context is available. The constructor registers a listener that calls
 * inject, and inject's injected flag makes the generated component's inject method run at most
 * once per instance.
 */
package com.valdadex.valdadex.screens.profile.overview;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.valdadex.valdadex.screens.ValdadexActivity;
import profile.UserOverviewInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class UserOverviewActivityBase extends ValdadexActivity {
    private boolean injected = false;

    UserOverviewActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // The listener runs when ComponentActivity's onCreate dispatches context availability, so
        // dependencies are in place before subclass onCreate code.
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
            // The cast to UserOverviewActivity requires this base to be extended by that class, or
            // the call throws ClassCastException.
            injected = true;
            ((UserOverviewInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UserOverviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
