/*
 * Mutable login record holding success and failure flags, an attempt count and a timestamp.
 */
package com.jalvafen.api.analytics.model

data class LoginSession(
        var login_success: Boolean? = false,
        var login_session_id: String? = null,
        var login_failure: Boolean? = false,
        var login_attempts: Int = 0,
        var login_timestamp: Long = 0L
)
