/*
 * Supplies the ParticipationController that AppModule returns; with no dependencies, it shares a
 * single lazily built factory object.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.firestore.ParticipationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ParticipationControllerFactory implements Factory<ParticipationController> {
  @Override
  public ParticipationController get() {
    return participationController();
  }

  public static AppModule_ParticipationControllerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null result throws a NullPointerException instead of being injected, and repeated calls
   * re-enter the module method each time.
   */
  public static ParticipationController participationController() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.participationController());
  }

  private static final class InstanceHolder {
    private static final AppModule_ParticipationControllerFactory INSTANCE = new AppModule_ParticipationControllerFactory();
  }
}
