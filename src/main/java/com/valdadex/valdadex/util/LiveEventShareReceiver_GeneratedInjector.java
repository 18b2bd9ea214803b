/*
 * Declares the method through which LiveEventShareReceiver receives its injected dependencies.
 */
package com.valdadex.valdadex.util;

public interface LiveEventShareReceiver_GeneratedInjector {
  void injectLiveEventShareReceiver(LiveEventShareReceiver liveEventShareReceiver);
}
