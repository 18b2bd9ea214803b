package app.pricing

/** A price field gained (true) or lost (false) focus. */
data class FocusChangedEvent(val value: Boolean) : PricingEffect()
