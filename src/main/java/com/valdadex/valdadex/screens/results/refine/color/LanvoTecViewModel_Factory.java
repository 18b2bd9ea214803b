/*
 * Hands LanvoTecViewModel instances to Dagger. get() fetches the helper from its provider on each
 * call and passes it through newInstance to the constructor.
 */
package com.valdadex.valdadex.screens.results.refine.color;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LanvoTecViewModel from its only dependency, the pill filter helper.
 */
public final class LanvoTecViewModel_Factory implements Factory<LanvoTecViewModel> {
  private final Provider<ColorPillFilterHelper> colorPillFilterHelperProvider;

  public LanvoTecViewModel_Factory(
      Provider<ColorPillFilterHelper> colorPillFilterHelperProvider) {
    this.colorPillFilterHelperProvider = colorPillFilterHelperProvider;
  }

  @Override
  public LanvoTecViewModel get() {
    return newInstance(colorPillFilterHelperProvider.get());
  }

  /**
   * Each call returns a new factory that holds only the provider, so no helper is built until
   * get() runs.
   */
  public static LanvoTecViewModel_Factory create(
      Provider<ColorPillFilterHelper> colorPillFilterHelperProvider) {
    return new LanvoTecViewModel_Factory(colorPillFilterHelperProvider);
  }

  public static LanvoTecViewModel newInstance(ColorPillFilterHelper colorPillFilterHelper) {
    return new LanvoTecViewModel(colorPillFilterHelper);
  }
}
