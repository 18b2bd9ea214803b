/*
 * Declares the hook through which a CausesResultsFragment instance receives its dependencies.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes;

public interface CausesResultsFragment_GeneratedInjector {
  void injectCausesResultsFragment(CausesResultsFragment causesResultsFragment);
}
