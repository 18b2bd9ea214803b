/*
 * Renders a list of additional descriptions as one tinted panel, with each entry showing a date
 * line above its body text. Entries are stacked 8dp apart inside a box whose top-end corner alone
 * is rounded. Each entry sits in its own selectable-text wrapper.
 */
package listing.description

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdadex.valdadex.data.entities.valdadex.listing.description.AdditionalDescription
import app.core.TimeFormatter
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import kotlinx.collections.immutable.ImmutableList
import valdadex.components.compose.RegularText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.TextContent
import valdadex.components.compose.ValdadexSelectableText
import valdadex.components.compose.appColors
import valdadex.components.compose.asPlainText

@Composable
fun showAdditionalDescriptions(
    descriptions: ImmutableList<AdditionalDescription>,
    modifier: Modifier = Modifier
) {
    // Background is applied before padding so the colour fills the 16dp inset as well. Swapping
    // the two would leave the padding uncoloured, outside the panel.
    Box(
        modifier = modifier
            .background(
                colorResource(id = ResourceIdsMain.additionalDescriptionBackground),
                RoundedCornerShape(topEnd = 16.dp)
            )
            .padding(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list emits no entries, so only the padded, coloured box is drawn.
            descriptions.forEach { text ->
                ValdadexSelectableText {
                    // The inner column keeps an entry's date and body stacked together inside the
                    // same selectable region.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The date line joins the localized prefix and the formatted date with a
                        // single space.
                        RegularText(
                            text = "${stringResource(ResourceIds2.additionalDescriptionDatePrefix)} ${TimeFormatter.formatDate(text.date)}",
                            color = MaterialTheme.appColors.labelText,
                            fontSize = 12.sp
                        )
                        // A null description becomes an empty string here, so the entry still
                        // shows its date line with a blank body.
                        RegularTextBody(
                            text = TextContent.PlainText.of(text.description.orEmpty().asPlainText())
                        )
                    }
                }
            }
        }
    }
}
