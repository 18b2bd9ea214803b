/*
 * Base class for RefineActivity that injects its members once the activity context becomes
 * available. The constructor registers a context listener. inject() casts this to a component
 * holder and calls RefineActivity_GeneratedInjector. The injected flag ensures that repeated
 * context callbacks inject only once.
 */
package com.valdadex.valdadex.screens.results.refine;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RefineActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_RefineActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      public void onContextAvailable(Context context) {
        Hilt_RefineActivity.this.inject();
      }
    });
  }

  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((RefineActivity_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRefineActivity((RefineActivity)UnsafeCasts.unsafeCast(this));
    }

  }
}
