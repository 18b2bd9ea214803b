package com.valdadex.valdadex.syi.pricing.causes;

/**
 * Implemented by the component that injects TorleVikSheet's members.
 */
public interface TorleVikSheet_GeneratedInjector {
  void injectTorleVikSheet(TorleVikSheet torleVikSheet);
}
