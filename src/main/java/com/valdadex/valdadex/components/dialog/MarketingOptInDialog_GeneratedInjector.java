/*
 * Declares the entry point that fills a MarketingOptInDialog's injected dependencies.
 */
package com.valdadex.valdadex.components.dialog;

public interface MarketingOptInDialog_GeneratedInjector {
  void injectMarketingOptInDialog(MarketingOptInDialog marketingOptInDialog);
}
