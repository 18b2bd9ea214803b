/*
 * Provides a CountDownController for Dagger by calling StartModule.Companion.startTicker, which
 * takes no inputs. create returns one stateless shared instance from InstanceHolder. Each get()
 * calls the module method anew and refuses a null result.
 */
package com.valdadex.valdadex.screens.start;

import com.valdadex.valdadex.util.CountDownController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_Companion_StartTickerFactory implements Factory<CountDownController> {
  @Override
  public CountDownController get() {
    return startTicker();
  }

  public static StartModule_Companion_StartTickerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountDownController startTicker() {
    return Preconditions.checkNotNullFromProvides(StartModule.Companion.startTicker());
  }

  private static final class InstanceHolder {
    private static final StartModule_Companion_StartTickerFactory INSTANCE = new StartModule_Companion_StartTickerFactory();
  }
}
