/*
 * Base activity that hands itself, cast to ConnectSocialDialogActivity, to the component for field
 * injection. The constructor registers a context-available listener that calls inject(). inject()
 * gets the component from this activity, casts it to ConnectSocialDialogActivity_GeneratedInjector
 * and passes this activity in.
 */
package com.valdadex.valdadex.screens.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConnectSocialDialogActivity extends ValdadexActivity {
  /**
   * Set once injection has run, so that a later call to inject() does nothing.
   */
  private boolean injected = false;

  Hilt_ConnectSocialDialogActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred until a Context exists, because the constructor runs before the
    // component can be reached.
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
      // The flag is set before the injection call, so a call to inject() made while injection is
      // running is skipped.
      injected = true;
      ((ConnectSocialDialogActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectConnectSocialDialogActivity(UnsafeCasts.<ConnectSocialDialogActivity>unsafeCast(this));
    }
  }
}
