/*
 * Declares the method a component calls to inject a DetailsFragment.
 */
package com.valdadex.valdadex.syi.details;

public interface DetailsFragment_GeneratedInjector {
  void injectDetailsFragment(DetailsFragment detailsFragment);
}
