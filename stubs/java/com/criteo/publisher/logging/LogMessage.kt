// Stand-in for the Criteo publisher SDK's LogMessage (com.criteo.publisher.logging).
package com.criteo.publisher.logging

import android.util.Log

data class LogMessage(
    val level: Int = Log.INFO,
    val message: String?,
    val throwable: Throwable? = null,
    val logId: String? = null,
)
