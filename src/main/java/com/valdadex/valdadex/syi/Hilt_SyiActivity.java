/*
 * Gives SyiActivity its Hilt injection: the constructor adds a context-available listener, and
 * when the listener fires, inject runs the SyiActivity injector at most once per instance, which
 * also fills BaseSyiActivity's permissionManager.
 */
package com.valdadex.valdadex.syi;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SyiActivity extends BaseSyiActivity {
  private boolean injected = false;

  Hilt_SyiActivity() {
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
    if (!injected) {
      // The flag is set first so that repeat calls skip. This class does not implement
      // GeneratedComponentManagerHolder itself, so the cast relies on the runtime class doing so.
      injected = true;
      ((SyiActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSyiActivity(UnsafeCasts.<SyiActivity>unsafeCast(this));
    }
  }
}
