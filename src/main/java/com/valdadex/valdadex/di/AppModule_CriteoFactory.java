/*
 * Supplies the Criteo instance that AppModule returns; the factory needs no inputs and is reused
 * across create calls.
 */
package com.valdadex.valdadex.di;

import com.criteo.publisher.Criteo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_CriteoFactory implements Factory<Criteo> {
  @Override
  public Criteo get() {
    return criteo();
  }

  public static AppModule_CriteoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null return from the module fails here with a NullPointerException.
   */
  public static Criteo criteo() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.criteo());
  }

  private static final class InstanceHolder {
    private static final AppModule_CriteoFactory INSTANCE = new AppModule_CriteoFactory();
  }
}
