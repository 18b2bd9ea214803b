package app.pricing

/** The clear icon of a price field was tapped. */
object PriceClearEvent : PricingEffect()
