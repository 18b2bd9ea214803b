/*
 * Builds ShippingSelectionAdapter objects, which need no dependencies. Every get() constructs a
 * new adapter, while create() always returns the same factory, built on first use of its holder
 * class.
 */
package com.valdadex.valdadex.syi.shipping;

import dagger.internal.Factory;

public final class ShippingSelectionAdapter_Factory implements Factory<ShippingSelectionAdapter> {
  @Override
  public ShippingSelectionAdapter get() {
    return newInstance();
  }

  public static ShippingSelectionAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShippingSelectionAdapter newInstance() {
    return new ShippingSelectionAdapter();
  }

  private static final class InstanceHolder {
    private static final ShippingSelectionAdapter_Factory INSTANCE = new ShippingSelectionAdapter_Factory();
  }
}
