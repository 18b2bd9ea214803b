/*
 * Pairs a currency code with a Float rate and derives the decimal count and foreign-currency
 * status from them. Instances compare by code and exact rate, which isDefault relies on.
 */
package app.data

import app.core.AttributeValues
import app.extensions.countDigits

class CurrencyExchange(val currency: String, val rate: Float) {

    /**
     * The rate is scaled by ten million as a Float, truncated to Int (0.5 becomes 5000000), passed
     * to countDigits and capped at 8. Rates above about 214.75 clamp to Int.MAX_VALUE.
     */
    val decimalPlaces: Int
        get() = minOf(countDigits(rate.times(10000000).toInt()), 8)

    val isSupported: Boolean
        get() = AttributeValues.CurrencyCodes.INSTANCE.foreignCurrencies.contains(currency)

    /**
     * Only the supported (foreign) currencies take decimals; the others take whole amounts.
     */
    val hasDecimals: Boolean
        get() = isSupported

    /**
     * Compares by value with a fresh SEK instance, so any SEK exchange whose rate is exactly 1
     * counts.
     */
    fun isDefault(): Boolean {
        return this == createDefault()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyExchange) return false

        if (currency != other.currency) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode below.
        return rate.compareTo(other.rate) == 0
    }

    override fun hashCode(): Int {
        var result = currency.hashCode()
        result = 31 * result + rate.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrencyExchange(currency=$currency, rate=$rate)"
    }

    companion object {
        fun createDefault(): CurrencyExchange {
            return CurrencyExchange("SEK", 1f)
        }
    }
}
