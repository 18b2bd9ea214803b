/*
 * Supplies ColorPillFilterHelper, which takes no dependencies, through its no-argument
 * constructor, and get() builds a new helper on every call.
 */
package com.valdadex.valdadex.screens.results.refine.color;

import dagger.internal.Factory;

public final class ColorPillFilterHelper_Factory implements Factory<ColorPillFilterHelper> {
  @Override
  public ColorPillFilterHelper get() {
    return newInstance();
  }

  public static ColorPillFilterHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorPillFilterHelper newInstance() {
    return new ColorPillFilterHelper();
  }

  /**
   * The holder class loads only on the first create() call, so the one shared factory is built
   * lazily and only once, under JVM class-initialisation rules.
   */
  private static final class InstanceHolder {
    private static final ColorPillFilterHelper_Factory INSTANCE = new ColorPillFilterHelper_Factory();
  }
}
