/*
 * Declares the one method through which a component fills a FeedbackDialog's injected fields.
 */
package com.valdadex.valdadex.screens.home;

public interface FeedbackDialog_GeneratedInjector {
  void injectFeedbackDialog(FeedbackDialog feedbackDialog);
}
