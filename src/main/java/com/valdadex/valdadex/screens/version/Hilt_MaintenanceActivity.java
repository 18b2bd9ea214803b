/*
 * Injects MaintenanceActivity's fields through Hilt once its context is available: the constructor
 * registers a listener, the listener calls inject, and inject runs the injector only on its first
 * call.
 */
package com.valdadex.valdadex.screens.version;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.valdadex.valdadex.screens.ValdadexActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MaintenanceActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_MaintenanceActivity() {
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
      // The flag is set before the injector runs. The cast to GeneratedComponentManagerHolder
      // holds only if the runtime class implements it, because this class does not declare it.
      injected = true;
      ((MaintenanceActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMaintenanceActivity(UnsafeCasts.<MaintenanceActivity>unsafeCast(this));
    }
  }
}
