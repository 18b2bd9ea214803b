/*
 * Shows three label and value rows for item type, price and buyer, with each label on the left and
 * its value right-aligned on a single line. The integer price is formatted through
 * CurrencyFormatter.formatCurrent before display. The buyer label comes from a string resource,
 * while the caller passes the other two labels.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.CurrencyFormatter
import app.resources2.R

@Composable
fun PaymentOverviewView(
    modifier: Modifier = Modifier,
    typeTitle: String,
    typeObjectTitle: String,
    priceTypeTitle: String,
    price: Int,
    buyerAlias: String
) {
    // Padding comes before fillMaxWidth, so the column fills the width left inside the 16dp inset.
    Column(
        modifier = modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            RegularText(text = typeTitle, maxLines = 1)
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the value all the width the label and spacer leave, so End
            // alignment pins it to the right edge; maxLines 1 keeps each text on one line.
            ValueText(
                modifier = Modifier.weight(1f),
                text = typeObjectTitle,
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            RegularText(text = priceTypeTitle, maxLines = 1)
            Spacer(modifier = Modifier.width(16.dp))
            ValueText(
                modifier = Modifier.weight(1f),
                text = CurrencyFormatter.formatCurrent(price),
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            RegularText(text = stringResource(R.string.buyer_label), maxLines = 1)
            Spacer(modifier = Modifier.width(16.dp))
            ValueText(
                modifier = Modifier.weight(1f),
                text = buyerAlias,
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }
    }
}
