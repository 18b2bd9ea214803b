/*
 * Lets the Hilt component set a LeaveFeedbackDialog's injected members.
 */
package com.valdadex.valdadex.screens.profile.user;

/** @noinspection ALL*/
public interface LeaveFeedbackDialog_GeneratedInjector
{
    void injectLeaveFeedbackDialog(LeaveFeedbackDialog dialog);
}
