/*
 * Lets a Dagger component fill the injected fields of a LiveDetailsFragment.
 */
package com.valdadex.valdadex.screens.live.details;

public interface LiveDetailsFragment_GeneratedInjector {
  void injectLiveDetailsFragment(LiveDetailsFragment liveDetailsFragment);
}
