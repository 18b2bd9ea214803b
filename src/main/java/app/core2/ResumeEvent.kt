package app.core2

/** A screen of the sell flow came back to the front; a waiting identity verification checks its session again. */
data object ResumeEvent : ViewEvent
