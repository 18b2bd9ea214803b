/*
 * Declares the hook through which a CausesFragment instance receives its dependencies.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes;

public interface CausesFragment_GeneratedInjector {
  void injectCausesFragment(CausesFragment causesFragment);
}
