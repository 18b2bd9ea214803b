/*
 * Supplies KeyModule's view model class name as a Dagger factory. One lazily created instance is
 * shared through a holder class.
 */
package com.valdadex.valdadex.syi.shipping.calculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShippingCalculatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShippingCalculatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the module method so that a null return fails at once with an exception instead of
    // entering the graph.
    return Preconditions.checkNotNullFromProvides(ShippingCalculatorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only on the first create call, so the single instance is built
   * lazily without any locking.
   */
  private static final class InstanceHolder {
    private static final ShippingCalculatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingCalculatorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
