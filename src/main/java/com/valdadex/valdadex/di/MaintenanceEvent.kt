/*
 * Maintenance signal carrying a message; two events are equal when their messages match.
 */
package com.valdadex.valdadex.di

data class MaintenanceEvent(val message: String) : ValdadexEvent()
