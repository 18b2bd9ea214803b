/*
 * Declares the call that fills a SavedSearchActionSheet's injected members.
 */
package com.valdadex.valdadex.screens.results.components;

public interface SavedSearchActionSheet_GeneratedInjector {
  void injectSavedSearchActionSheet(SavedSearchActionSheet savedSearchActionSheet);
}
