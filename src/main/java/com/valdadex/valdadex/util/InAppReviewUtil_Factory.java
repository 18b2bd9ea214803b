/*
 * Supplies InAppReviewUtil to Dagger: get and newInstance build a new instance on each call, while
 * create returns one shared factory held in a lazily loaded InstanceHolder.
 */
package com.valdadex.valdadex.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InAppReviewUtil_Factory implements Factory<InAppReviewUtil> {
  @Override
  public InAppReviewUtil get() {
    return newInstance();
  }

  public static InAppReviewUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InAppReviewUtil newInstance() {
    return new InAppReviewUtil();
  }

  private static final class InstanceHolder {
    private static final InAppReviewUtil_Factory INSTANCE = new InAppReviewUtil_Factory();
  }
}
