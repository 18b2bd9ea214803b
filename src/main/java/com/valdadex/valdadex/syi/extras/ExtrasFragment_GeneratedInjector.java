/*
 * Declares the method a component calls to inject an ExtrasFragment.
 */
package com.valdadex.valdadex.syi.extras;

public interface ExtrasFragment_GeneratedInjector {
  void injectExtrasFragment(ExtrasFragment extrasFragment);
}
