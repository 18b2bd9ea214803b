/*
 * One-method interface through which a Hilt component injects CausesPickerResultsFragment's
 * members.
 */
package com.valdadex.valdadex.syi.pricing.causes;

public interface CausesPickerResultsFragment_GeneratedInjector {
  void injectCausesPickerResultsFragment(CausesPickerResultsFragment causesPickerResultsFragment);
}
