package app.pricing

/** The clear icon of a text field was tapped. */
object TextClearEvent : InputChange()
