/*
 * Declares the method Hilt's component uses to inject a CauseFragment's fields.
 */
package com.valdadex.valdadex.screens.cause;

public interface CauseFragment_GeneratedInjector {
  void injectCauseFragment(CauseFragment causeFragment);
}
