/*
 * Single entry point a component uses to fill a DiscoveryFragment's fields.
 */
package com.valdadex.valdadex.screens.category;

public interface DiscoveryFragment_GeneratedInjector {
  void injectDiscoveryFragment(DiscoveryFragment discoveryFragment);
}
