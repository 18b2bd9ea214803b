/*
 * Produces ColorFilterUIHandler instances for Dagger. get() asks the held provider for a
 * ColorPillFilterHelper and passes it to newInstance, which calls the constructor. create() wraps
 * a provider in a new factory, and newInstance can be called directly when a helper is already at
 * hand.
 */
package com.valdadex.valdadex.screens.results.refine.color;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorFilterUIHandler_Factory implements Factory<ColorFilterUIHandler> {
  private final Provider<ColorPillFilterHelper> viewHelperProvider;

  public ColorFilterUIHandler_Factory(Provider<ColorPillFilterHelper> viewHelperProvider) {
    this.viewHelperProvider = viewHelperProvider;
  }

  @Override
  public ColorFilterUIHandler get() {
    return newInstance(viewHelperProvider.get());
  }

  public static ColorFilterUIHandler_Factory create(
      Provider<ColorPillFilterHelper> viewHelperProvider) {
    return new ColorFilterUIHandler_Factory(viewHelperProvider);
  }

  public static ColorFilterUIHandler newInstance(ColorPillFilterHelper viewHelper) {
    return new ColorFilterUIHandler(viewHelper);
  }
}
