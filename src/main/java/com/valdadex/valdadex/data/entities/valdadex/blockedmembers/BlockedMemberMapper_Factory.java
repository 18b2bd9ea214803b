/*
 * Dagger factory for BlockedMemberMapper, which needs no dependencies. The factory itself is a
 * single shared instance, while each get call still creates a new mapper.
 */
package com.valdadex.valdadex.data.entities.valdadex.blockedmembers;

import dagger.internal.Factory;

public final class BlockedMemberMapper_Factory implements Factory<BlockedMemberMapper> {
  @Override
  public BlockedMemberMapper get() {
    return newInstance();
  }

  public static BlockedMemberMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlockedMemberMapper newInstance() {
    return new BlockedMemberMapper();
  }

  /**
   * The holder class is initialised on the first create call, which lazily makes one factory that
   * create returns every time after.
   */
  private static final class InstanceHolder {
    private static final BlockedMemberMapper_Factory INSTANCE = new BlockedMemberMapper_Factory();
  }
}
