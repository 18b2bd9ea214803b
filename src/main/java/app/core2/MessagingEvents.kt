package app.core2

/** An event of the messaging screens, shared through one flow (thread clicks, info toggles). */
typealias MessagingEvent = ThreadEvent

/** Show or hide the info section of the thread list. */
data object ToggleInfoSection : ThreadEvent
