/*
 * Base class for MessagingActivity that runs field injection when its context becomes available,
 * through a listener added in the constructor. inject() reaches the component by casting this to a
 * component holder, then calls injectMessagingActivity. The injected flag limits this to one run
 * per instance.
 */
package com.valdadex.valdadex.screens.messaging;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessagingActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_MessagingActivity() {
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
      // The flag is set first, so a call made while injection runs does nothing.
      injected = true;
      ((MessagingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMessagingActivity(UnsafeCasts.<MessagingActivity>unsafeCast(this));
    }
  }
}
