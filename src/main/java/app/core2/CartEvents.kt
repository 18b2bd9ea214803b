package app.core2

/** Opens the shopping cart's checkout page at [url]. */
data class CheckoutEvent(val url: String)

/** An error to show the user, such as a failed add to the cart. */
data class ShowErrorEvent(val message: String)

/** A message to show the user, such as a cart that failed to load. */
data class ShowMessageEvent(val message: String)
