/*
 * Injects an activity's fields, as a HomeActivity, once the activity has a context. The
 * constructor registers a context-available listener that calls inject. inject casts this to
 * GeneratedComponentManagerHolder, gets its component as a HomeActivity_GeneratedInjector and
 * passes the activity in. The injected flag stops repeat calls from injecting twice.
 */
package com.valdadex.valdadex.screens.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_HomeActivity() {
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
      injected = true;
      ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
    }
  }
}
