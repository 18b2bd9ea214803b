/*
 * Fills the simpleDividerItemDecoration field of a ShippingSuggestionSheet that has already been
 * constructed. Each injectMembers call fetches a decoration from the provider. The static inject
 * method writes the field directly, so the field must stay non-private and visible from this
 * package.
 */
package com.valdadex.valdadex.syi.shipping.calculator;

import com.valdadex.valdadex.syi.shipping.components.SimpleDividerItemDecoration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingSuggestionSheet_MembersInjector implements MembersInjector<ShippingSuggestionSheet> {
  private final Provider<SimpleDividerItemDecoration> simpleDividerItemDecorationProvider;

  public ShippingSuggestionSheet_MembersInjector(
      Provider<SimpleDividerItemDecoration> simpleDividerItemDecorationProvider) {
    this.simpleDividerItemDecorationProvider = simpleDividerItemDecorationProvider;
  }

  public static MembersInjector<ShippingSuggestionSheet> create(
      Provider<SimpleDividerItemDecoration> simpleDividerItemDecorationProvider) {
    return new ShippingSuggestionSheet_MembersInjector(simpleDividerItemDecorationProvider);
  }

  @Override
  public void injectMembers(ShippingSuggestionSheet instance) {
    // The provider is read on every call, so injecting the same sheet twice can replace its
    // decoration with whatever instance the provider returns the second time.
    injectSimpleDividerItemDecoration(instance, simpleDividerItemDecorationProvider.get());
  }

  public static void injectSimpleDividerItemDecoration(ShippingSuggestionSheet instance,
      SimpleDividerItemDecoration simpleDividerItemDecoration) {
    // Plain assignment with no null check, so a null argument ends up in the field unchanged.
    instance.simpleDividerItemDecoration = simpleDividerItemDecoration;
  }
}
