/*
 * EditText helpers: a text watcher that forwards only afterTextChanged, and input setup for amount
 * fields based on a CurrencyExchange.
 */
package app.extensions

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import app.data.CurrencyExchange

/**
 * Only afterTextChanged is forwarded; the other two callbacks do nothing.
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (Editable?) -> Unit) {
    this.addTextChangedListener(
        object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged.invoke(s)
            }
        }
    )
}

/**
 * Supported currencies get signed decimal input limited to two decimals by DecimalInputFilter,
 * with keys 0-9, dot and comma. Other currencies get digits only, with the total length capped at
 * currency.decimalPlaces. A null currency leaves the field unchanged.
 */
fun EditText.applyInputType(currency: CurrencyExchange?) {
    if(currency == null) return
    val decimalInputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    val inputType = if(currency.isSupported) {
        decimalInputType
    } else {
        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
    }
    val inputFilters = if(currency.isSupported) {
        arrayOf(
            DecimalInputFilter(
                decimalDigits = 2
            ) as InputFilter
        )
    } else {
        arrayOf(
            InputFilter.LengthFilter(currency.decimalPlaces)
        )
    }
    setInputType(inputType)
    setFilters(inputFilters)
    setKeyListener(
        DigitsKeyListener
            .getInstance(
                if (currency.isSupported) {
                    "0123456789.,"
                } else {
                    "0123456789"
                }
            )
    )
}
