/*
 * Declares the method a component calls to inject dependencies into a CharitiesFragment.
 */
package com.valdadex.valdadex.syi.charities;

public interface CharitiesFragment_GeneratedInjector {
  void injectCharitiesFragment(CharitiesFragment charitiesFragment);
}
