/*
 * Declares the one method through which a ResultsFragment receives its injected members.
 */
package com.valdadex.valdadex.screens.results;

public interface ResultsFragment_GeneratedInjector {
  void injectResultsFragment(ResultsFragment resultsFragment);
}
