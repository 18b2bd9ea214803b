package app.data

/**
 * The currency and its rate against SEK: the same value CurrencyRepository hands out as
 * CurrencyExchange.
 */
typealias CurrencyRate = CurrencyExchange
