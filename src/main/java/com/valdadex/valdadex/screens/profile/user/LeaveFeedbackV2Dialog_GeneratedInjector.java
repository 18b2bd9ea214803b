/*
 * Contract through which the Hilt component injects a LeaveFeedbackV2Dialog's members.
 */
package com.valdadex.valdadex.screens.profile.user;

/** @noinspection ALL*/
public interface LeaveFeedbackV2Dialog_GeneratedInjector
{
    void injectLeaveFeedbackV2Dialog(LeaveFeedbackV2Dialog dialog);
}
