package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.valdadex.valdadex.deeplinking.SwishHandler;
import com.valdadex.valdadex.deeplinking.SwishHandler_GeneratedInjector;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * The base of the app's broadcast receivers; subclasses handle the broadcast after calling it. The
 * first broadcast injects SwishHandler's fields from the application component.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (injected || context == null || !(this instanceof SwishHandler)) {
      return;
    }
    synchronized (injectedLock) {
      if (!injected) {
        ((SwishHandler_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
            .injectSwishHandler((SwishHandler) this);
        injected = true;
      }
    }
  }
}
