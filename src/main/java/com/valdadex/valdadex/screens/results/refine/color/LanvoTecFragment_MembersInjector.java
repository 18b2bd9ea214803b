/*
 * Fills LanvoTecFragment's injectable field. injectMembers pulls a ColorFilterUIHandler from the
 * provider and hands it to the static setter, which writes it straight into the fragment.
 */
package com.valdadex.valdadex.screens.results.refine.color;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanvoTecFragment_MembersInjector implements MembersInjector<LanvoTecFragment> {
  private final Provider<ColorFilterUIHandler> colorAttributeUiHandlerProvider;

  public LanvoTecFragment_MembersInjector(
      Provider<ColorFilterUIHandler> colorAttributeUiHandlerProvider) {
    this.colorAttributeUiHandlerProvider = colorAttributeUiHandlerProvider;
  }

  public static MembersInjector<LanvoTecFragment> create(
      Provider<ColorFilterUIHandler> colorAttributeUiHandlerProvider) {
    return new LanvoTecFragment_MembersInjector(colorAttributeUiHandlerProvider);
  }

  @Override
  public void injectMembers(LanvoTecFragment instance) {
    injectColorAttributeUiHandler(instance, colorAttributeUiHandlerProvider.get());
  }

  public static void injectColorAttributeUiHandler(LanvoTecFragment instance,
      ColorFilterUIHandler colorAttributeUiHandler) {
    // The direct field write means colorAttributeUiHandler cannot be private, and each
    // injectMembers call replaces any earlier value with a fresh provider result.
    instance.colorAttributeUiHandler = colorAttributeUiHandler;
  }
}
