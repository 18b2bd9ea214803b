package events

/** An app-wide event sent through the shared system event flow. */
interface SystemEvent
