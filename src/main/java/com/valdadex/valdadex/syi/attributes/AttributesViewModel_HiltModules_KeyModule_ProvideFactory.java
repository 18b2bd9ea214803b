/*
 * Supplies the AttributesViewModel class-name string to the graph through one stateless, shared
 * factory whose get() delegates to KeyModule.provide().
 */
package com.valdadex.valdadex.syi.attributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttributesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttributesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(AttributesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single instance until create() first touches it, and
   * class initialization guarantees only one instance across threads.
   */
  private static final class InstanceHolder {
    private static final AttributesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttributesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
