/*
 * Declares the single hook through which a component field-injects a LiveFragment.
 */
package com.valdadex.valdadex.screens.live;

public interface LiveFragment_GeneratedInjector {
  void injectLiveFragment(LiveFragment liveFragment);
}
