/*
 * Declares the one method through which a component fills a HomeActivity's injected fields.
 */
package com.valdadex.valdadex.screens.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
