/*
 * Hands Dagger the class-name string from KeyModule through one shared, stateless factory. create
 * always returns the instance held in the nested holder class. That instance is built the first
 * time the holder is touched, under the JVM's class-initialization rules. provide wraps the module
 * call in a not-null check, which throws if the @Provides method ever returns null.
 */
package com.valdadex.valdadex.screens.version;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MaintenanceViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class keeps the singleton out of the outer class's initialization until create
  // first reads it.
  private static final class InstanceHolder {
    private static final MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
