/*
 * Serves the view model's class-name string from KeyModule.provide through one shared factory
 * instance. create() returns that same instance on every call, and get() simply delegates to
 * provide().
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeShippingPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeShippingPriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes checkNotNullFromProvides throw instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(ChangeShippingPriceViewModel_HiltModules.KeyModule.provide());
  }

  // Keeping the instance in a nested class delays building it until create() is first called, and
  // the JVM's class initialisation makes that creation happen once.
  private static final class InstanceHolder {
    private static final ChangeShippingPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeShippingPriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
