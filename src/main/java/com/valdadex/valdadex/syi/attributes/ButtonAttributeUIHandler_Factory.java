/*
 * Creates ButtonAttributeUIHandler objects from a single AttributesHelper provider. Each get()
 * resolves the helper and passes it to newInstance(), which calls the constructor.
 */
package com.valdadex.valdadex.syi.attributes;

import com.valdadex.valdadex.models.attributes.AttributesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ButtonAttributeUIHandler_Factory implements Factory<ButtonAttributeUIHandler> {
  private final Provider<AttributesHelper> attributesHelperProvider;

  public ButtonAttributeUIHandler_Factory(Provider<AttributesHelper> attributesHelperProvider) {
    this.attributesHelperProvider = attributesHelperProvider;
  }

  @Override
  public ButtonAttributeUIHandler get() {
    // Nothing is cached here, so every get() returns a new handler; sharing can only come from a
    // scope on the binding.
    return newInstance(attributesHelperProvider.get());
  }

  public static ButtonAttributeUIHandler_Factory create(
      Provider<AttributesHelper> attributesHelperProvider) {
    return new ButtonAttributeUIHandler_Factory(attributesHelperProvider);
  }

  /**
   * Direct path for callers that already hold a helper and want to bypass the provider.
   */
  public static ButtonAttributeUIHandler newInstance(AttributesHelper attributesHelper) {
    return new ButtonAttributeUIHandler(attributesHelper);
  }
}
