/*
 * Creates ColorAttributeUIHandler objects from a Context provider and an AttributesHelper
 * provider. Each get() resolves both and passes them, context first, through newInstance() to the
 * constructor.
 */
package com.valdadex.valdadex.syi.attributes;

import android.content.Context;

import com.valdadex.valdadex.models.attributes.AttributesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorAttributeUIHandler_Factory implements Factory<ColorAttributeUIHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AttributesHelper> attributesHelperProvider;

  public ColorAttributeUIHandler_Factory(Provider<Context> contextProvider,
      Provider<AttributesHelper> attributesHelperProvider) {
    this.contextProvider = contextProvider;
    this.attributesHelperProvider = attributesHelperProvider;
  }

  @Override
  public ColorAttributeUIHandler get() {
    // Both providers are queried on every call, so each handler is a new object holding whatever
    // Context the graph binds at that moment.
    return newInstance(contextProvider.get(), attributesHelperProvider.get());
  }

  public static ColorAttributeUIHandler_Factory create(Provider<Context> contextProvider,
      Provider<AttributesHelper> attributesHelperProvider) {
    return new ColorAttributeUIHandler_Factory(contextProvider, attributesHelperProvider);
  }

  /**
   * Direct construction path for callers that already have both values; it keeps the constructor's
   * argument order.
   */
  public static ColorAttributeUIHandler newInstance(Context context,
      AttributesHelper attributesHelper) {
    return new ColorAttributeUIHandler(context, attributesHelper);
  }
}
