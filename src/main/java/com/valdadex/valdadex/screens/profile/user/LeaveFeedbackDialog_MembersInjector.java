/*
 * Sets a LeaveFeedbackDialog's inAppReviewUtil field. injectMembers pulls a value from the stored
 * Provider on each call. The static injectInAppReviewUtil assigns a value the caller already
 * holds.
 */
package com.valdadex.valdadex.screens.profile.user;

import com.valdadex.valdadex.util.InAppReviewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class LeaveFeedbackDialog_MembersInjector implements MembersInjector<LeaveFeedbackDialog>
{
/** @noinspection ALL*/
    private final Provider<InAppReviewUtil> inAppReviewUtilProvider;

/** @noinspection ALL*/
    public LeaveFeedbackDialog_MembersInjector(Provider<InAppReviewUtil> inAppReviewUtilProvider)
    {
        this.inAppReviewUtilProvider = inAppReviewUtilProvider;
    }

/** @noinspection ALL*/
    public static MembersInjector<LeaveFeedbackDialog> create(Provider<InAppReviewUtil> inAppReviewUtilProvider)
    {
        return new LeaveFeedbackDialog_MembersInjector(inAppReviewUtilProvider);
    }

    @Override public void injectMembers(LeaveFeedbackDialog instance)
    {
        // The provider is asked again on every call, so whether dialogs share one InAppReviewUtil
        // depends on how that provider is scoped.
        injectInAppReviewUtil(instance, inAppReviewUtilProvider.get());
    }

    public static void injectInAppReviewUtil(LeaveFeedbackDialog instance, InAppReviewUtil inAppReviewUtil)
    {
        instance.inAppReviewUtil = inAppReviewUtil;
    }
}
