package com.valdadex.valdadex.deeplinking;

/**
 * InjectableDeepLinkActivity casts its activity component to this type to inject DeepLinkHandler.
 */
public interface DeepLinkHandler_GeneratedInjector {
  void injectDeepLinkHandler(DeepLinkHandler deepLinkHandler);
}
