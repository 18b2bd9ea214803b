/*
 * Fills the colorAttributeUIHandler field of an AttributesFragment. When injectMembers runs, it
 * takes a handler from the stored provider and passes it to the static setter, which writes the
 * field directly.
 */
package com.valdadex.valdadex.syi.attributes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttributesFragment_MembersInjector implements MembersInjector<AttributesFragment> {
  private final Provider<ColorAttributeUIHandler> colorAttributeUIHandlerProvider;

  public AttributesFragment_MembersInjector(
      Provider<ColorAttributeUIHandler> colorAttributeUIHandlerProvider) {
    this.colorAttributeUIHandlerProvider = colorAttributeUIHandlerProvider;
  }

  public static MembersInjector<AttributesFragment> create(
      Provider<ColorAttributeUIHandler> colorAttributeUIHandlerProvider) {
    return new AttributesFragment_MembersInjector(colorAttributeUIHandlerProvider);
  }

  @Override
  public void injectMembers(AttributesFragment instance) {
    // The provider is asked on every call, so whether two injections share a handler depends on
    // how the handler's binding is scoped.
    injectColorAttributeUIHandler(instance, colorAttributeUIHandlerProvider.get());
  }

  public static void injectColorAttributeUIHandler(AttributesFragment instance,
      ColorAttributeUIHandler colorAttributeUIHandler) {
    // Writes the field with no setter, so the field must be visible from this package; injecting
    // the same fragment twice overwrites the earlier value.
    instance.colorAttributeUIHandler = colorAttributeUIHandler;
  }
}
