/*
 * Dagger factory that hands out new AttributesHelper instances; create() always returns the one
 * shared factory, while get() and newInstance() build a fresh helper on each call.
 */
package com.valdadex.valdadex.models.attributes;

import dagger.internal.Factory;

public final class AttributesHelper_Factory implements Factory<AttributesHelper> {
  @Override
  public AttributesHelper get() {
    return newInstance();
  }

  public static AttributesHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttributesHelper newInstance() {
    return new AttributesHelper();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final AttributesHelper_Factory INSTANCE = new AttributesHelper_Factory();
  }
}
