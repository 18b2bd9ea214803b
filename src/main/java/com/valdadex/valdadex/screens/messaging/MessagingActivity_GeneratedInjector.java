/*
 * Declares the one call that fills a MessagingActivity's injected fields.
 */
package com.valdadex.valdadex.screens.messaging;

public interface MessagingActivity_GeneratedInjector {
  void injectMessagingActivity(MessagingActivity messagingActivity);
}
