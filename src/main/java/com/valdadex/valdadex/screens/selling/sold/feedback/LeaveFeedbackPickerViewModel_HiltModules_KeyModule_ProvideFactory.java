/*
 * Gives Dagger the class-name string from
 * LeaveFeedbackPickerViewModel_HiltModules.KeyModule.provide as a Factory. A single shared
 * instance lives in InstanceHolder and is created when create first touches that class. Both get
 * and the static provide return the module's value after checkNotNullFromProvides rejects a null.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeaveFeedbackPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeaveFeedbackPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LeaveFeedbackPickerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeaveFeedbackPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaveFeedbackPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
