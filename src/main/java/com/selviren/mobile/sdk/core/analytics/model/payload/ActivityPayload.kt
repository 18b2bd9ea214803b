/*
 * Builds an "activity" analytics payload from a launched Activity. The companion reads the calling
 * activity's short class name and package, plus the launching intent's action and categories.
 * toMap then emits only the values that are non-null.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import android.app.Activity

internal data class ActivityPayload internal constructor(
    private val activityName: String?,
    private val packageName: String?,
    private val action: String?,
    private val categories: Collection<String>?
) : AnalyticsPayload {

    override val type = "activity"

    /**
     * A null field leaves its key out of the map. Categories are joined with commas, so {"a","b"}
     * becomes "a,b", and an empty collection still adds the key.
     */
    override fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (activityName != null) map["activityName"] = activityName
        if (packageName != null) map["packageName"] = packageName
        if (action != null) map["action"] = action
        if (categories != null) map["categories"] = categories.joinToString(",")
        return map
    }

    companion object {
        /**
         * callingActivity is null unless the activity was started for a result; in that case both
         * name and package are null and omitted.
         */
        internal fun fromActivity(activity: Activity) =
            create(activity.callingActivity?.shortClassName, activity.callingActivity?.packageName, activity.intent.action, activity.intent.categories)

        internal fun create(
            activityName: String?,
            packageName: String?,
            action: String?,
            categories: Collection<String>?
        ) =
            ActivityPayload(activityName, packageName, action, categories)
    }
}
