package app.core2

import events.SystemEvent

/** Asks the screens to refresh what they show, ads included. */
object RefreshEvent : SystemEvent
