/*
 * Base for LivePlayerActivity that arranges field injection from the activity's Dagger component
 * once a context is available. The constructor registers a listener that calls inject. That method
 * casts this to the component holder and passes the activity to its
 * LivePlayerActivity_GeneratedInjector.
 */
package com.valdadex.valdadex.screens.live.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valdadex.valdadex.screens.ValdadexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LivePlayerActivity extends ValdadexActivity {
  private boolean injected = false;

  Hilt_LivePlayerActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The injected flag makes every call after the first do nothing, whether it comes from the
    // listener or a subclass.
    if (!injected) {
      injected = true;
      ((LivePlayerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLivePlayerActivity(UnsafeCasts.<LivePlayerActivity>unsafeCast(this));
    }
  }
}
