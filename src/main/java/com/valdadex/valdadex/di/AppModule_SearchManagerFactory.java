/*
 * Supplies AppModule's SearchManager, with no dependencies, via one holder-backed factory
 * instance.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.searchmanager.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SearchManagerFactory implements Factory<SearchManager> {
  @Override
  public SearchManager get() {
    return searchManager();
  }

  public static AppModule_SearchManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on every request and throws a NullPointerException if it gets null, so this
   * method never returns a null SearchManager.
   */
  public static SearchManager searchManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.searchManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_SearchManagerFactory INSTANCE = new AppModule_SearchManagerFactory();
  }
}
