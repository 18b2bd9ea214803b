/*
 * Base for PushReceiver that injects its fields from the application's Hilt component when a
 * broadcast arrives; PushReceiver calls super.onReceive first, so its injected fields are set
 * before it uses them.
 */
package com.valdadex.valdadex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_PushReceiver() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The volatile flag skips the lock once injection is done, and the second check inside the
    // lock stops two concurrent broadcasts from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((PushReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPushReceiver(UnsafeCasts.<PushReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
