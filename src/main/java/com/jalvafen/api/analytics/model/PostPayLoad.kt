/*
 * Groups device data, form data and two ids into one payload.
 */
package com.jalvafen.api.analytics.model

data class PostPayLoad(
        var device_data: DeviceData? = null,
        var form_data: FormSession? = null,
        var merchant_id : Int?=null,
        var session_id : String?=null
)
