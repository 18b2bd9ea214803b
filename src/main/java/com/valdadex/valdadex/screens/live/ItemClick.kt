/*
 * Action raised when the event with this id is clicked.
 */
package com.valdadex.valdadex.screens.live

data class ItemClick(val eventId: String): LiveEventAction()
