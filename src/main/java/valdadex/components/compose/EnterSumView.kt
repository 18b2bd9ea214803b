/*
 * Builds a vertical form section that stacks a caller-supplied slot, a semibold title, a currency
 * amount input and an error line. The amount and the error text come from the caller, and edits
 * typed into the input are passed back through onValueChange, so the caller must feed the new
 * amount back in for the field to change.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.core.CurrencyFormatter
import app.data.CurrencyExchange
import app.resources2.R

/**
 * The default content is a 16dp spacer, so leaving it out still adds a gap at the top.
 */
@Composable
fun EnterSumView(
    modifier: Modifier = Modifier,
    currencyExchange: CurrencyExchange? = null,
    content: @Composable () -> Unit = { Spacer(modifier = Modifier.height(16.dp)) },
    title: String,
    inputFieldText: String,
    inputFieldError: String,
    amount: Int,
    onValueChange: (String) -> Unit = {}
) {
    Column(modifier = modifier) {
        var isError by remember { mutableStateOf(false) }

        // The slot is drawn first, above the title and its 32dp top padding.
        content()

        SemiBoldText(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp,
                bottom = 16.dp
            ), text = title
        )

        // The amount is shown without decimals; a null currencyExchange falls back to
        // CurrencyExchange.createDefault().
        RefundPriceInput(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
            label = inputFieldText,
            value = CurrencyFormatter.formatCurrent(amount, noDecimals = true),
            currencyExchange = currencyExchange ?: CurrencyExchange.createDefault(),
            onValueChange = { onValueChange(it) },
        )

        // The error line is always composed with its padding and accent color, whatever
        // inputFieldError holds.
        RegularText(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ), text = inputFieldError,
            color = colorResource(R.color.staticColorAccent),
        )
    }
}
