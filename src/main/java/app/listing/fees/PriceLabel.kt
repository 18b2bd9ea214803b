package app.listing.fees

/**
 * How the price of an extra is shown: hidden, selected or plain.
 */
internal sealed class PriceLabel
