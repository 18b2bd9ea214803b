/*
 * Declares one method that injects a ThreadCollectionFragment, for a component to implement.
 */
package com.valdadex.valdadex.screens.messaging.threads;

public interface ThreadCollectionFragment_GeneratedInjector {
  void injectThreadCollectionFragment(ThreadCollectionFragment threadCollectionFragment);
}
