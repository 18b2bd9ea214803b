/*
 * Base activity that injects RefineActivity's dependencies from a Hilt-generated component when
 * the activity's context becomes available. A listener registered in the constructor calls inject,
 * which uses the injected flag so injectRefineActivity runs at most once per instance.
 */
package com.valdadex.valdadex.screens.results.refine;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import refine.RefineComponent;

import com.valdadex.valdadex.screens.ValdadexActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class RefineActivityBase extends ValdadexActivity {
    private boolean injected = false;

    RefineActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // ComponentActivity dispatches this listener at the start of onCreate, so injection
        // precedes any subclass onCreate logic.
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
            // The cast to RefineActivity requires this base to be extended by that class, or the
            // call throws ClassCastException.
            injected = true;
            ((RefineComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRefineActivity((RefineActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
