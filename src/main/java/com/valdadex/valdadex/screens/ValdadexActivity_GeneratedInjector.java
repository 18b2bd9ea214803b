package com.valdadex.valdadex.screens;

/**
 * Entry point through which ValdadexActivity's injected fields are filled.
 */
public interface ValdadexActivity_GeneratedInjector {
  void injectValdadexActivity(ValdadexActivity valdadexActivity);
}
