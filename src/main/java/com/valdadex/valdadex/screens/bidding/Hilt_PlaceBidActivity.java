/*
 * Fills PlaceBidActivity's injected fields once the activity first has a context. The constructor
 * registers a listener, and that listener calls inject(). inject() then takes the activity's
 * component and passes the activity to its PlaceBidActivity_GeneratedInjector.
 */
package com.valdadex.valdadex.screens.bidding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlaceBidActivity extends ValdadexActivity {
  /**
   * Makes injection run at most once per activity instance; later calls to inject() are skipped.
   */
  private boolean injected = false;

  Hilt_PlaceBidActivity() {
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

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call to inject() during injection
      // returns without doing anything.
      injected = true;
      ((PlaceBidActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPlaceBidActivity(UnsafeCasts.<PlaceBidActivity>unsafeCast(this));
    }
  }
}
