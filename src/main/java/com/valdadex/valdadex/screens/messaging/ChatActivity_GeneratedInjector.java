/*
 * Declares the one call that fills a ChatActivity's injected fields.
 */
package com.valdadex.valdadex.screens.messaging;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
