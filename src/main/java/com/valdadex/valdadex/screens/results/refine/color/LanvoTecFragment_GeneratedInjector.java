/*
 * Declares the hook through which a component injects LanvoTecFragment's fields.
 */
package com.valdadex.valdadex.screens.results.refine.color;

public interface LanvoTecFragment_GeneratedInjector {
  void injectLanvoTecFragment(LanvoTecFragment lanvoTecFragment);
}
