/*
 * Supplies the results screen's CountDownController by calling resultsTicker on the ResultsModule
 * companion. One factory instance is created lazily in InstanceHolder, but each get() asks the
 * companion again. checkNotNullFromProvides throws if the companion returns null.
 */
package com.valdadex.valdadex.screens.results;

import com.valdadex.valdadex.util.CountDownController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class ResultsModule_Companion_ResultsTickerFactory implements Factory<CountDownController> {
  @Override
  public CountDownController get() {
    return resultsTicker();
  }

  public static ResultsModule_Companion_ResultsTickerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountDownController resultsTicker() {
    return Preconditions.checkNotNullFromProvides(ResultsModule.Companion.resultsTicker());
  }

  private static final class InstanceHolder {
    private static final ResultsModule_Companion_ResultsTickerFactory INSTANCE = new ResultsModule_Companion_ResultsTickerFactory();
  }
}
