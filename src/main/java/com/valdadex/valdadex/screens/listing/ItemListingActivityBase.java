/*
 * Gives ItemListingActivity its dependencies once the activity first has a context: the
 * constructor registers a listener whose callback calls inject, and inject gets the component
 * through GeneratedComponentManager and passes this object to it.
 */
package com.valdadex.valdadex.screens.listing;

import com.valdadex.valdadex.screens.ValdadexActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public abstract class ItemListingActivityBase extends ValdadexActivity {
    private boolean injected = false;

    ItemListingActivityBase() {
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
            // The flag is set before the injector call, so repeat callbacks, or a throw from the
            // injector, never lead to a second injection attempt.
            injected = true;
            ((ItemListingActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectItemListingActivity((com.valdadex.valdadex.screens.listing.ItemListingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
