/*
 * Events for causes screens; the only one signals that causes were sorted.
 */
package app.causes

sealed class CausesEvent {
    data object CausesSortedEvent : CausesEvent()
}
