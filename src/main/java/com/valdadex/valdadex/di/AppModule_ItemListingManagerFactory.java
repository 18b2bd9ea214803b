/*
 * Supplies AppModule's ItemListingManager with no dependencies; create hands back the one
 * holder-backed factory object.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.ItemListingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ItemListingManagerFactory implements Factory<ItemListingManager> {
  @Override
  public ItemListingManager get() {
    return itemListingManager();
  }

  public static AppModule_ItemListingManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get and this static method follow the same path, so code may call either; a null from the
   * module is turned into a NullPointerException here.
   */
  public static ItemListingManager itemListingManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.itemListingManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_ItemListingManagerFactory INSTANCE = new AppModule_ItemListingManagerFactory();
  }
}
