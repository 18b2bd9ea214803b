/*
 * Event sent when the create-listing button is tapped.
 */
package com.valdadex.valdadex.screens.cause

object CreateListingClick : CauseHeaderEvent()
