/*
 * Turns integer prices into display strings in a chosen currency, using one process-wide rate
 * cache held in the companion object. A rate enters the cache through formatQuote, which is
 * reached from fetchAttributeValues or from PriceFlow as the repository emits exchanges, and is
 * also written to AppSettings. restoreRate reads it back and marks it as loaded from disk. The
 * static helpers then convert or format against whatever rate is cached, and return an empty
 * string or -1 when there is none. PriceFlow reuses the cached rate only when it matches the
 * emitted currency and did not come from disk, so a restored rate is refreshed by the first live
 * exchange.
 */
package app.core

import app.data.CurrencyExchange
import app.data.CurrencyRepository
import app.data.ListingFlowRepository
import app.extensions.stripTrailingZeros
import com.valdadex.valdadex.models.config.Config
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.ceil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class CurrencyFormatter(
    private val valdadexRepository: ListingFlowRepository,
    private val currencyRepository: CurrencyRepository
) : AttributeRepository {

    override suspend fun fetchAttributeValues(currencyCode: String) {
        // Skips the lookup when the cached rate already belongs to this currency. Otherwise the
        // rate comes from Config, using the first value of the listing flow, and formatQuote is
        // called only to cache and persist it; its string is discarded.
        if (currentRate?.currency == currencyCode) return
        val listSize = valdadexRepository.observeListingUpdates().firstOrNull() ?: return
        val rate = Config.getRate(currencyCode, listSize)
        formatQuote(CurrencyExchange(currencyCode, rate), 0)
    }

    override fun observeAttributeValues(amount: Int, currencyCode: String?): Flow<String> {
        return PriceFlow(currencyRepository.getCurrencyExchange(currencyCode), this, amount)
    }

    private fun formatQuote(exchange: CurrencyExchange, priceRaw: Int): String {
        val rate = exchange.rate
        val code = exchange.currency
        // A rate of -1f marks an unavailable rate: nothing is cached or persisted and the caller
        // gets an empty string.
        if (rate == -1f) return ""
        val cached = CurrencyCache(code, rate, currencyFormat(code), displayCurrency(code))
        currentRate = cached
        persistRate(cached)
        return formatAmount(cached, priceRaw, true, false)
    }

    private fun persistRate(rate: CurrencyCache) {
        AppSettings.currencyPrefs.currencyCode = rate.currency
        AppSettings.ratePrefs.rate = rate.rate
    }

    companion object {
        var currentRate: CurrencyCache? = null
            private set

        fun restoreRate() {
            val code = AppSettings.currencyPrefs.currencyCode ?: ""
            val rate = AppSettings.ratePrefs.rate
            val cache = CurrencyCache(code, rate, currencyFormat(code), displayCurrency(code), isFromDisc = true)
            storeRate(cache)
        }

        fun storeRate(value: CurrencyCache) {
            currentRate = value
        }

        fun formatCurrent(price: Int, displayCurrency: Boolean = true, noDecimals: Boolean = false) =
            currentRate?.let { formatAmount(it, price, displayCurrency, noDecimals) } ?: ""

        fun formatConverted(price: Int, noDecimals: Boolean = true): String =
            currentRate?.let {
                val sum = convertAmount(price, noDecimals)
                if (it.currency in AttributeValues.CurrencyCodes.INSTANCE.foreignCurrencies)
                    sum.toString().stripTrailingZeros()
                else sum.toInt().toString()
            } ?: ""

        fun convertIntAmount(amount: Int): Int = convertToInt(amount.toFloat())

        fun convertToInt(amount: Float): Int {
            // Converts back from the cached currency by dividing by the rate and rounding half up.
            // SEK amounts are returned truncated, no cached rate gives -1 and any exception gives
            // 0.
            if (currentRate?.currency == "SEK") return amount.toInt()
            return try {
                currentRate?.let { rate ->
                    BigDecimal((amount.div(rate.rate)).toString())
                        .setScale(0, RoundingMode.HALF_UP).toInt().let {
                            // Keeps small positive amounts from vanishing: 2 at rate 10 gives 0.2,
                            // which rounds to 0 and is reported as 1.
                            if (it == 0 && amount > 0f) 1 else it
                        }
                } ?: -1
            } catch (_: Exception) {
                0
            }
        }

        fun formatWithCurrency(value: Double, currencyCode: String): String {
            val formatter = NumberFormat.getNumberInstance().apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }
            val currencyAsText = if(currencyCode == "SEK") currencySymbol() else currencyCode
            return "${formatter.format(value)} $currencyAsText"
        }

        fun getCurrencyCode(): String = currentRate?.symbol ?: "SEK"

        private fun formatAmount(
            cache: CurrencyCache,
            amount: Int,
            displayCurrency: Boolean = true,
            noDecimals: Boolean = false,
        ): String {
            val currency = cache.currency
            val localCurrency = AttributeValues.CurrencyCodes.INSTANCE.localCurrencies.contains(currency)
            val sum = amount * cache.rate
            // Local currencies with noDecimals are truncated to an integer. Otherwise the locale
            // currency format is applied and only digits and other-punctuation characters such as
            // '.' and ',' are kept, which drops the formatter's own symbol and spacing so that
            // cache.symbol can be appended instead.
            val numbersAndSymbols = if (noDecimals && localCurrency) sum.toInt().toString()
            else cache.format.format(sum).filter { it.isDigit() || it.category == CharCategory.OTHER_PUNCTUATION }
                .trimEnd('.').trim()
            // Narrow no-break space between amount and currency symbol
            return if (displayCurrency) "$numbersAndSymbols\u202f${cache.symbol}" else numbersAndSymbols
        }

        fun currencyFormat(currencyCode: String): NumberFormat =
            NumberFormat.getCurrencyInstance(LocaleHelper.getCurrentLocale()).apply {
                currency = Currency.getInstance(currencyCode)
                if (currencyCode in AttributeValues.CurrencyCodes.INSTANCE.localCurrencies)
                    // Local currencies are shown in whole units only.
                    maximumFractionDigits = 0
            }

        fun displayCurrency(code: String): String = if (code == "SEK") currencySymbol(true) else code

        fun currencySymbol(displayInSwedish: Boolean = false): String {
            val swedishLocale = LocaleHelper.getCurrentLocale().country == "SE"
            // Gives "kr" only in a Swedish locale and when SEK is the cached currency or
            // displayInSwedish is set; otherwise it gives the code "SEK".
            return if (!swedishLocale || (currentRate?.currency != "SEK" && !displayInSwedish)) "SEK" else "kr"
        }

        fun convertAmount(amount: Int, round: Boolean): Float {
            val rate = currentRate ?: return -1f
            val foreignCurrency = rate.currency in AttributeValues.CurrencyCodes.INSTANCE.foreignCurrencies
            val amountForeign = (amount * rate.rate).toDouble()
            // Products above Int.MAX_VALUE are capped. Foreign currencies round half up to two
            // decimals. Others round up when round is set and to the nearest value otherwise, so 3
            // at rate 1.5 gives 5 with round and 4 without, because kotlin.math.round sends ties
            // to the even value.
            return if (amountForeign > Int.MAX_VALUE) Int.MAX_VALUE.toFloat() else {
                if (foreignCurrency) {
                    amountForeign.toString()
                        .toBigDecimal()
                        .setScale(2, RoundingMode.HALF_UP)
                        .toFloat()
                } else {
                    (if (round) ceil(amountForeign) else kotlin.math.round(amountForeign)).toFloat()
                }
            }
        }
    }

    class PriceFlow(private val flow: Flow<CurrencyExchange>, private val formatter: CurrencyFormatter, private val amount: Int) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(PriceCollector(collector, formatter, amount))
        }

        class PriceCollector(
            private val collector: FlowCollector<String>,
            private val formatter: CurrencyFormatter,
            private val amount: Int
        ) : FlowCollector<CurrencyExchange> {

            override suspend fun emit(value: CurrencyExchange) {
                val exchange = value
                val currentRate = CurrencyFormatter.currentRate
                val formatted =
                    if (currentRate != null && currentRate.currency == exchange.currency && !currentRate.isFromDisc)
                        CurrencyFormatter.formatAmount(currentRate, amount, true)
                    else formatter.formatQuote(exchange, amount)
                collector.emit(formatted)
            }
        }
    }
}
