/*
 * Events for the causes screen; its only case reports that causes were sorted.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

sealed class CausesEvent {
    object CausesSortedEvent : CausesEvent()
}
