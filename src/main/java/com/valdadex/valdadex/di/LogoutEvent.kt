/*
 * Singleton logout signal within the sealed ValdadexEvent hierarchy, carrying no data.
 */
package com.valdadex.valdadex.di

object LogoutEvent : ValdadexEvent()
