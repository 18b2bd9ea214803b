/*
 * Base class for EvbeNoActivity that triggers its member injection. The constructor registers a
 * listener. Once the context becomes available, the listener calls inject(), which asks the
 * generated component for EvbeNoActivity_GeneratedInjector and fills the activity's fields.
 */
package com.valdadex.valdadex.screens.evbeno;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EvbeNoActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_EvbeNoActivity() {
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

  @Override
  protected void inject() {
    // The flag limits injection to the first call, so any later call to inject() does nothing.
    if (!injected) {
      injected = true;
      ((EvbeNoActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEvbeNoActivity(UnsafeCasts.<EvbeNoActivity>unsafeCast(this));
    }
  }
}
