/*
 * Leaves input made only of digits, periods, commas and asterisks as is. Otherwise it keeps only
 * digits, plus signs, periods and commas before the split index and appends the rest unchanged.
 */
package app.core

import app.extensions.TextFormatUtils

fun sanitizeAmount(amount: CharSequence): CharSequence {
    val regex = Regex("[0-9.,*]+")
    if (regex.matches(amount)) {
        return amount
    }
    val cleanAmount = amount.toString()

    val index = TextFormatUtils.digitOffsetFromEnd(value = cleanAmount) + 1
    val cleanBody = cleanAmount.substring(0, index)
    val cleanCurrency = cleanAmount.substring(index, cleanAmount.length)

    return Regex("[^0-9+.,]").replace(cleanBody, "") + cleanCurrency
}
