/*
 * Base activity that injects ItemListingActivity's fields once a context becomes available. The
 * constructor registers a listener that calls inject(). The injected flag makes any later call a
 * no-op. The cast chain fetches this activity's component and uses it as the ItemListingActivity
 * injector.
 */
package com.valdadex.valdadex.screens.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ItemListingActivity extends ValdadexActivity {
  Hilt_ItemListingActivity() {
    super();

    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ItemListingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectItemListingActivity(UnsafeCasts.<ItemListingActivity>unsafeCast(this));
    }
  }
}
