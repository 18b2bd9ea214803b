/*
 * Injects the LiveEventShareReceiver subclass from the application component the first time it
 * receives a broadcast; the subclass's onReceive must call this one first.
 */
package com.valdadex.valdadex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveEventShareReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_LiveEventShareReceiver() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LiveEventShareReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLiveEventShareReceiver(UnsafeCasts.<LiveEventShareReceiver>unsafeCast(this));
          // Set only after injection returns, so if injection throws, the next broadcast tries
          // again; the lock keeps two concurrent receives from both injecting.
          injected = true;
        }
      }
    }
  }
}
