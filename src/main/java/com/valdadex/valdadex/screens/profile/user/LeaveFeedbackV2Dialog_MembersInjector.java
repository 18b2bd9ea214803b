/*
 * Fills a LeaveFeedbackV2Dialog's inAppReviewUtil field. The instance path takes a value from the
 * Provider given at construction. The static setter lets a caller hand over an InAppReviewUtil it
 * already has.
 */
package com.valdadex.valdadex.screens.profile.user;

import com.valdadex.valdadex.util.InAppReviewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class LeaveFeedbackV2Dialog_MembersInjector implements MembersInjector<LeaveFeedbackV2Dialog>
{
/** @noinspection ALL*/
    private final Provider<InAppReviewUtil> inAppReviewUtilProvider;

/** @noinspection ALL*/
    public LeaveFeedbackV2Dialog_MembersInjector(Provider<InAppReviewUtil> inAppReviewUtilProvider)
    {
        this.inAppReviewUtilProvider = inAppReviewUtilProvider;
    }

/** @noinspection ALL*/
    public static MembersInjector<LeaveFeedbackV2Dialog> create(Provider<InAppReviewUtil> inAppReviewUtilProvider)
    {
        return new LeaveFeedbackV2Dialog_MembersInjector(inAppReviewUtilProvider);
    }

    @Override public void injectMembers(LeaveFeedbackV2Dialog instance)
    {
        // Each injection asks the provider again, so repeated injections of one dialog reassign
        // the field with whatever the provider returns at that time.
        injectInAppReviewUtil(instance, inAppReviewUtilProvider.get());
    }

    public static void injectInAppReviewUtil(LeaveFeedbackV2Dialog instance, InAppReviewUtil inAppReviewUtil)
    {
        instance.inAppReviewUtil = inAppReviewUtil;
    }
}
