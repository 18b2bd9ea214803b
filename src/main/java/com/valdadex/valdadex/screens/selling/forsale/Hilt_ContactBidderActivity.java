/*
 * Base class that injects ContactBidderActivity through Hilt. The constructor registers a
 * context-available listener, so inject runs during super.onCreate, before the subclass's own
 * onCreate code. The injected flag turns any later inject call into a no-op, so the fields are set
 * only once.
 */
package com.valdadex.valdadex.screens.selling.forsale;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ContactBidderActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_ContactBidderActivity() {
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
    // Guard that makes a second call, whether from the listener or elsewhere, skip injection.
    if (!injected) {
      injected = true;
      ((ContactBidderActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) (UnsafeCasts.unsafeCast(this))).generatedComponent()).injectContactBidderActivity((ContactBidderActivity) (UnsafeCasts.unsafeCast(this)));
    }
  }
}
