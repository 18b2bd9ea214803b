/*
 * Declares the one call that fills a DraftListFragment's injected fields.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

public interface DraftListFragment_GeneratedInjector {
  void injectDraftListFragment(DraftListFragment draftListFragment);
}
