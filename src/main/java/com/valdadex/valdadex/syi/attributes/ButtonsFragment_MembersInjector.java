/*
 * Fills the buttonAttributeUIHandler field of a ButtonsFragment. When injectMembers runs, it takes
 * a handler from the stored provider and passes it to the static setter, which assigns the field.
 */
package com.valdadex.valdadex.syi.attributes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ButtonsFragment_MembersInjector implements MembersInjector<ButtonsFragment> {
  private final Provider<ButtonAttributeUIHandler> buttonAttributeUIHandlerProvider;

  public ButtonsFragment_MembersInjector(
      Provider<ButtonAttributeUIHandler> buttonAttributeUIHandlerProvider) {
    this.buttonAttributeUIHandlerProvider = buttonAttributeUIHandlerProvider;
  }

  public static MembersInjector<ButtonsFragment> create(
      Provider<ButtonAttributeUIHandler> buttonAttributeUIHandlerProvider) {
    return new ButtonsFragment_MembersInjector(buttonAttributeUIHandlerProvider);
  }

  @Override
  public void injectMembers(ButtonsFragment instance) {
    // The provider is queried on each injection, so whether fragments share one handler depends on
    // the scope of the handler's binding.
    injectButtonAttributeUIHandler(instance, buttonAttributeUIHandlerProvider.get());
  }

  public static void injectButtonAttributeUIHandler(ButtonsFragment instance,
      ButtonAttributeUIHandler buttonAttributeUIHandler) {
    // Assigns the field directly with no setter, so the field must be visible from this package;
    // injecting again overwrites the previous handler.
    instance.buttonAttributeUIHandler = buttonAttributeUIHandler;
  }
}
