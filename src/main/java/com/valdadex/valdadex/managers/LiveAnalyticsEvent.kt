/*
 * Sealed base of live analytics events; subclasses stay in this package.
 */
package com.valdadex.valdadex.managers

sealed class LiveAnalyticsEvent
