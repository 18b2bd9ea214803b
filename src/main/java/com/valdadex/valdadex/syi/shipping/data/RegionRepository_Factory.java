/*
 * Supplies RegionRepository instances through one shared factory object, since the repository
 * takes no constructor arguments.
 */
package com.valdadex.valdadex.syi.shipping.data;

import dagger.internal.Factory;

public final class RegionRepository_Factory implements Factory<RegionRepository> {
  @Override
  public RegionRepository get() {
    // Each get builds a new RegionRepository, even though the factory itself is shared.
    return newInstance();
  }

  public static RegionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegionRepository newInstance() {
    return new RegionRepository();
  }

  /**
   * The holder loads on the first create call, which gives a single factory without
   * synchronization.
   */
  private static final class InstanceHolder {
    private static final RegionRepository_Factory INSTANCE = new RegionRepository_Factory();
  }
}
