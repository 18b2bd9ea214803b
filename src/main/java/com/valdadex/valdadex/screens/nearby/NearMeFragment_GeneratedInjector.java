/*
 * Declares one method that injects a NearMeFragment, for a component to implement.
 */
package com.valdadex.valdadex.screens.nearby;

public interface NearMeFragment_GeneratedInjector {
  void injectNearMeFragment(NearMeFragment nearMeFragment);
}
