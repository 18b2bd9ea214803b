package com.jalvafen.api.analytics

import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.model.FormSession

/**
 * Shared state of the analytics SDK: its settings, the device data of the session and the form
 * session of the screen on show.
 */
object AnalyticsConstants {
    var merchantId: Int? = null
    var environment: Int? = null
    /** Where payloads are posted; nothing is sent while it is null. */
    var collectionUrl: String? = null

    var collectAnalyticsAppLevel: Boolean = true
    var collectAnalyticsScreenLevel: Boolean = true
    var collectDeviceDataForSession: Boolean = false
    var isActivityPaused: Boolean = false

    var deviceData: DeviceData? = null
    var deviceDataCollectionStatus: DeviceDataCollector.CollectionStatus? =
        DeviceDataCollector.CollectionStatus.NOT_STARTED

    var formSession: FormSession? = null
    var formSessionId: String? = null
    var screenName: String? = null
    var screenStartTimestamp: Long? = null

    /** Errors caught inside the SDK, by the class that caught them. */
    var analyticsLog: HashMap<String, AnalyticsErrorLog>? = HashMap()
}
