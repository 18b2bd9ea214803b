/*
 * Base activity that makes sure a LoginDialogActivity has its fields injected. It registers a
 * listener in its constructor that calls inject() once a Context is available. inject() casts the
 * component held by this activity to LoginDialogActivity_GeneratedInjector and passes the activity
 * in, at most once per instance.
 */
package com.valdadex.valdadex.screens.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginDialogActivity extends ValdadexActivity {
  /**
   * Once-only guard: after the first injection, later calls to inject() return at once.
   */
  private boolean injected = false;

  Hilt_LoginDialogActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is added in the constructor, but it only fires after the activity has a
    // Context, so the component lookup can succeed.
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
      // The flag is raised first, so a call to inject() from inside the injection does not inject
      // again.
      injected = true;
      ((LoginDialogActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLoginDialogActivity(UnsafeCasts.<LoginDialogActivity>unsafeCast(this));
    }
  }
}
