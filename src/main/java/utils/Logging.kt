package utils

import app.log.AppLogger

/** Logs an error through the app's logger. */
fun logError(message: String) = AppLogger.error(message)
