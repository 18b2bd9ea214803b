/*
 * Declares the one call that fills a MessagingActivityTablet's injected fields.
 */
package com.valdadex.valdadex.screens.messaging;

public interface MessagingActivityTablet_GeneratedInjector {
  void injectMessagingActivityTablet(MessagingActivityTablet messagingActivityTablet);
}
