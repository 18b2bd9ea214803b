/*
 * Injects GalleryActivity's members when the activity first receives a context, through a listener
 * registered in the constructor that calls inject.
 */
package com.valdadex.valdadex.screens.listing.gallery;

import com.valdadex.valdadex.screens.ValdadexActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import gallery.GalleryActivity_GeneratedInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public abstract class GalleryActivityBase extends ValdadexActivity {
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     * Registering here means the listener is in place before any context is delivered.
     */
    GalleryActivityBase() {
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
            // Setting the flag first makes any later call a no-op.
            injected = true;
            ((GalleryActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectGalleryActivity((GalleryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
