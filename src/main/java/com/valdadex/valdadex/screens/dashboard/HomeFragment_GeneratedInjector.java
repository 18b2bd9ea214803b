/*
 * Declares the hook through which a HomeFragment instance receives its dependencies.
 */
package com.valdadex.valdadex.screens.dashboard;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
