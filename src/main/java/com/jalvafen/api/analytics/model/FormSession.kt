package com.jalvafen.api.analytics.model

/**
 * One screen's session: when it was shown and left, how it was left, the device state meanwhile.
 * Every field is null until filled.
 */
data class FormSession(
    var form_session_id: String? = null,
    var screen_name: String? = null,
    var screen_start_timestamp: Long? = null,
    var screen_stop_timestamp: Long? = null,
    var ms_screen_total_time: Int? = null,
    var submission_type: String? = null,
    var submission_timestamp: Long? = null,
    var screen_orientation_sessions: ArrayList<ScreenOrientationSession>? = null,
    var battery_level: Int? = null,
    var battery_charging: Boolean? = null,
    var _rooted: Boolean? = null,
    var _gyroscope: Boolean? = null,
    var _accelerometer: Boolean? = null,
    var _magnetometer: Boolean? = null,
    var _device_motion: Boolean? = null
)
