package app.core2

/** The events of PowerUtils.createEventFlow. */
interface MainEvent
