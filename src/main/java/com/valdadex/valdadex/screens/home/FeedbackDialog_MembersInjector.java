/*
 * Sets the inAppReviewUtil field of a FeedbackDialog from a Provider that is held from
 * construction. The constructor and create both build the injector. Each injectMembers call asks
 * the provider for a value again and passes it to the static injectInAppReviewUtil, which other
 * code can also call directly to assign that one field.
 */
package com.valdadex.valdadex.screens.home;

import com.valdadex.valdadex.util.InAppReviewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedbackDialog_MembersInjector implements MembersInjector<FeedbackDialog> {
  private final Provider<InAppReviewUtil> inAppReviewUtilProvider;

  public FeedbackDialog_MembersInjector(Provider<InAppReviewUtil> inAppReviewUtilProvider) {
    this.inAppReviewUtilProvider = inAppReviewUtilProvider;
  }

  public static MembersInjector<FeedbackDialog> create(
      Provider<InAppReviewUtil> inAppReviewUtilProvider) {
    return new FeedbackDialog_MembersInjector(inAppReviewUtilProvider);
  }

  @Override
  public void injectMembers(FeedbackDialog instance) {
    injectInAppReviewUtil(instance, inAppReviewUtilProvider.get());
  }

  public static void injectInAppReviewUtil(FeedbackDialog instance,
      InAppReviewUtil inAppReviewUtil) {
    instance.inAppReviewUtil = inAppReviewUtil;
  }
}
