/*
 * Declares the read-only switches that decide whether cause features appear.
 */
package com.valdadex.valdadex.screens.cause

interface CauseConfiguration {

    val isCausesEnabled: Boolean

    val isCausesInspirationEnabled: Boolean
}
