/*
 * Declares the sealed root for events raised by the cause header.
 */
package com.valdadex.valdadex.screens.cause

sealed class CauseHeaderEvent
