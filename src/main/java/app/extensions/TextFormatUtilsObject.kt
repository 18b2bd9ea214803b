/*
 * Each member passes its first argument as the receiver of the extension with the same name and
 * adds no logic of its own, so behaviour changes belong in those extensions.
 */
package app.extensions

import app.data.CurrencyExchange
import java.time.LocalDate

/** The text helpers of TextFormatUtils.kt, called as TextFormatUtils.x(value). */
object TextFormatUtils {
    fun appendField(builder: StringBuilder, key: String, value: Any?): StringBuilder = builder.appendField(key, value)
    fun capitalizeFirst(text: String): String = text.capitalizeFirst()
    fun uppercaseFirstChar(text: String): String = text.uppercaseFirstChar()
    fun parseAmount(text: String): Int = text.parseAmount()
    fun formatPrice(text: String, currencyExchange: CurrencyExchange): String = text.formatPrice(currencyExchange)
    fun formatDate(date: LocalDate): String = date.formatDate()
    fun digitOffsetFromEnd(value: String): Int = value.digitOffsetFromEnd()
    fun isBlank(text: String): Boolean = text.isBlank()
    /**
     * Accepts a null text and leaves the null case to the String? hasText extension.
     */
    fun hasText(text: String?): Boolean = text.hasText()
}
