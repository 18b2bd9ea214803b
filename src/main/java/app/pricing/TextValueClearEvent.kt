package app.pricing

/** The clear icon of a read-only value row was tapped. */
object TextValueClearEvent : PricingEvent()
