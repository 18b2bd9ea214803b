/*
 * Event sent when the contribute button is tapped.
 */
package com.valdadex.valdadex.screens.cause

object ContributeClick : CauseHeaderEvent()
