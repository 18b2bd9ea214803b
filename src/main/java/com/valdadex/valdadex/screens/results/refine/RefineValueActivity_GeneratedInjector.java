/*
 * Declares the call that fills a RefineValueActivity's injected members.
 */
package com.valdadex.valdadex.screens.results.refine;

public interface RefineValueActivity_GeneratedInjector {
  void injectRefineValueActivity(RefineValueActivity refineValueActivity);
}
