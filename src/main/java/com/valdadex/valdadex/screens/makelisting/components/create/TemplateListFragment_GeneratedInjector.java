/*
 * Declares the one call that fills a TemplateListFragment's injected fields.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

public interface TemplateListFragment_GeneratedInjector {
  void injectTemplateListFragment(TemplateListFragment templateListFragment);
}
