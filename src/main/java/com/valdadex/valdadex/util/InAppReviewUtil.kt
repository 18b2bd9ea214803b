package com.valdadex.valdadex.util

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigurationManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shown only when the PlayStoreReview feature is enabled, the show flag is set and the dismissed
 * flag is not.
 */
@Singleton
class InAppReviewUtil @Inject constructor() {

    /**
     * Checks if in app review has been requested.
     *
     * @return True if should show app review.
     */
    private fun shouldShowInAppReview(): Boolean {
        return StorageHelper.getBool(AccountManager.SHOW_RATE_ACTIVITY, false)
    }

    fun setShowInAppReview(show: Boolean) {
        StorageHelper.setBool(AccountManager.SHOW_RATE_ACTIVITY, show)
    }

    /**
     * Check if user has dismissed in app review.
     */
    private fun hasDismissedInAppReview(): Boolean {
        return StorageHelper.getBool(AccountManager.DISMISSED_RATE_ACTIVITY, false)
    }

    /**
     * Indicates that user has dismissed rate activity.
     */
    private fun setDismissedInAppReview() {
        StorageHelper.setBool(AccountManager.DISMISSED_RATE_ACTIVITY, true)
    }

    /**
     * Checks if in app review has been dismissed and shows it if not.
     */
    fun launchReviewRequest(activity: Activity) {
        if (ConfigurationManager.getInstance()
                .isFeatureEnabled(ConfigurationManager.Feature.PlayStoreReview)
        ) {

            // The show flag is cleared before the request, so a failed request is not retried
            // until setShowInAppReview(true) is called again.
            if (shouldShowInAppReview() && !hasDismissedInAppReview()) {
                // Clear ShowInAppReview flag in preparation to show activity.
                setShowInAppReview(false)

                val reviewManager = ReviewManagerFactory.create(activity.applicationContext)

                val requestReviewFlow = reviewManager.requestReviewFlow()

                requestReviewFlow.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                        // Marked dismissed once the launch flow completes, whatever the user did,
                        // so the prompt is never requested again.
                        flow.addOnCompleteListener {
                            setDismissedInAppReview()
                        }
                    }
                }
            }
        }
    }
}
