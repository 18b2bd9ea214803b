package app.listing.fees

/**
 * How the price of an extra is shown: hidden, selected or plain.
 */
internal sealed class PriceLabel

/** An activated extra: no price is shown. */
internal object PriceHidden : PriceLabel()

/** A chosen extra with its price. */
internal data class SelectedPrice(val price: String) : PriceLabel()

/** An extra not chosen, with its price. */
internal data class PlainPrice(val price: String) : PriceLabel()
