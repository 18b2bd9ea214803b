/*
 * Declares the method Hilt uses to inject a CausesInspirationFragment's fields.
 */
package com.valdadex.valdadex.screens.cause.inspiration;

public interface CausesInspirationFragment_GeneratedInjector {
  void injectCausesInspirationFragment(CausesInspirationFragment causesInspirationFragment);
}
