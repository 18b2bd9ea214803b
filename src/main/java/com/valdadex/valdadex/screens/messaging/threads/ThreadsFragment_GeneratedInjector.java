/*
 * Declares one method that injects a ThreadsFragment, for a component to implement.
 */
package com.valdadex.valdadex.screens.messaging.threads;

public interface ThreadsFragment_GeneratedInjector {
  void injectThreadsFragment(ThreadsFragment threadsFragment);
}
