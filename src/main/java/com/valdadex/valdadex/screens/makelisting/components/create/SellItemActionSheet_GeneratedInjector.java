/*
 * Declares the one call that fills a SellItemActionSheet's injected fields.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

public interface SellItemActionSheet_GeneratedInjector {
  void injectSellItemActionSheet(SellItemActionSheet sellItemActionSheet);
}
