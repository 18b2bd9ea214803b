/*
 * Declares the one method that supplies a PushReceiver's injected dependencies.
 */
package com.valdadex.valdadex.network;

public interface PushReceiver_GeneratedInjector {
  void injectPushReceiver(PushReceiver pushReceiver);
}
