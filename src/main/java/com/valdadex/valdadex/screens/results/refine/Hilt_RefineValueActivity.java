/*
 * Same injection scheme for RefineValueActivity, layered on BaseRefineValueActivity so the
 * refinement-selection behavior is inherited. A listener added in the constructor calls inject()
 * when the context is ready. The injected flag stops a second call from injecting again.
 */
package com.valdadex.valdadex.screens.results.refine;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RefineValueActivity extends BaseRefineValueActivity {
  private boolean injected = false;

  Hilt_RefineValueActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      public void onContextAvailable(Context context) {
        Hilt_RefineValueActivity.this.inject();
      }
    });
  }

  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((RefineValueActivity_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRefineValueActivity((RefineValueActivity)UnsafeCasts.unsafeCast(this));
    }

  }
}
