/*
 * Declares the call that fills a RefineActivity's injected members.
 */
package com.valdadex.valdadex.screens.results.refine;

public interface RefineActivity_GeneratedInjector {
  void injectRefineActivity(RefineActivity refineActivity);
}
