/*
 * Declares the single call through which a Dagger component injects a
 * LeaveFeedbackPickerBottomSheet.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback;

public interface LeaveFeedbackPickerBottomSheet_GeneratedInjector {
  void injectLeaveFeedbackPickerBottomSheet(
      LeaveFeedbackPickerBottomSheet leaveFeedbackPickerBottomSheet);
}
