/*
 * Closed base for live event screen actions, as ItemClick and AddReminderClick.
 */
package com.valdadex.valdadex.screens.live

sealed class LiveEventAction
