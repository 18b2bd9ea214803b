package com.valdadex.valdadex.screens.web.components;

/**
 * InjectableValdadexWebView casts its component to this type, so the view component must implement it.
 */
public interface ValdadexWebViewInjector {
  void injectValdadexWebView(ValdadexWebView view);
}
