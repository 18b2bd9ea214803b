/*
 * Creates SimpleDividerItemDecoration objects for Dagger. Each get reads a Context from the
 * provider and hands it to the decoration's constructor.
 */
package com.valdadex.valdadex.syi.shipping.components;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleDividerItemDecoration_Factory implements Factory<SimpleDividerItemDecoration> {
  private final Provider<Context> contextProvider;

  public SimpleDividerItemDecoration_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleDividerItemDecoration get() {
    // The Context is fetched at request time, not when the factory is built, so each decoration
    // gets the provider's current Context.
    return newInstance(contextProvider.get());
  }

  public static SimpleDividerItemDecoration_Factory create(Provider<Context> contextProvider) {
    return new SimpleDividerItemDecoration_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context, without going through the
   * provider.
   */
  public static SimpleDividerItemDecoration newInstance(Context context) {
    return new SimpleDividerItemDecoration(context);
  }
}
