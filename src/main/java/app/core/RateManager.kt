/*
 * Asks Google Play for an in-app review when a feature toggle allows it and stored flags say the
 * prompt is armed and was not finished before. Both flags default to false, so nothing happens
 * until setRatePromptEnabled(true) is called.
 */
package app.core

import android.app.Activity
import app.prefs2.PrefStore
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import push.FeatureToggleService

class RateManager(private val configuration: FeatureToggleService) {

    fun maybeRequestReview(activity: Activity) {
        if (configuration.isEnabled(FeatureToggleService.FeatureToggle.PlayStoreReview) && isRatePromptEnabled() && !isRateDismissed()) {
            // The prompt is disarmed before the async request, so a second call cannot start
            // another flow. A failed request leaves it disarmed until it is re-enabled.
            setRatePromptEnabled(false)
            val manager = ReviewManagerFactory.create(activity.applicationContext)
            val x = manager.requestReviewFlow()
            x.addOnCompleteListener { task -> requestReview(manager, activity, this, task) }
        }
    }

    private fun requestReview(reviewManager: ReviewManager, activity: Activity, rateManager: RateManager, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val x = reviewManager.launchReviewFlow(activity, task.result)
            // Marks the prompt dismissed whenever the launch task completes, whether it succeeded
            // or failed, so later calls never prompt again.
            x.addOnCompleteListener { onReviewFlowDone(rateManager, it) }
        }
    }

    private fun onReviewFlowDone(rateManager: RateManager, task: Task<Void?>) {
        rateManager.markRateDismissed()
    }

    private fun isRateDismissed(): Boolean {
        return PrefStore.getBooleanOrDefault("dismissed_rate_activity", false)
    }

    fun setRatePromptEnabled(value: Boolean) {
        PrefStore.putBoolean("show_rate_activity", value)
    }

    private fun markRateDismissed() {
        PrefStore.putBoolean("dismissed_rate_activity", true)
    }

    private fun isRatePromptEnabled(): Boolean {
        return PrefStore.getBooleanOrDefault("show_rate_activity", false)
    }
}
