package com.valdadex.valdadex.components;

/**
 * Entry point through which the fragment component fills a InfoBottomSheet's injected fields.
 */
public interface InfoBottomSheet_GeneratedInjector {
  void injectInfoBottomSheet(InfoBottomSheet infoBottomSheet);
}
