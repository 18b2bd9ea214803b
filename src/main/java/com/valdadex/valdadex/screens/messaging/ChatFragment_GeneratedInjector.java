/*
 * Declares the one call that fills a ChatFragment's injected fields.
 */
package com.valdadex.valdadex.screens.messaging;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
