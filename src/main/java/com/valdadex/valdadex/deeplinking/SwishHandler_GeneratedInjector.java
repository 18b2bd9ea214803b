package com.valdadex.valdadex.deeplinking;

/** Entry point through which the application component injects SwishHandler's fields. */
public interface SwishHandler_GeneratedInjector {
  void injectSwishHandler(SwishHandler swishHandler);
}
