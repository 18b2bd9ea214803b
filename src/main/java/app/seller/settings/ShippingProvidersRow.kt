/*
 * Draws a clickable settings row with a label header on top and a wrapping grid of provider logos
 * below. The logos come from the state map. Each entry's Boolean sets how opaque its logo is, and
 * changes are animated. The header labels come from lambdas in ShippingProvidersRowComposables,
 * and a tap anywhere in the column calls onChangeClick.
 */
package app.seller.settings

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.NavigableRowLayout
import valdadex.components.compose.clickableSingle
import app.shipping.ShippingFormatter
import kotlinx.collections.immutable.PersistentMap

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShippingProvidersRow(
    onChangeClick: () -> Unit,
    state: PersistentMap<NamedShippingProvider, Boolean>,
    modifier: Modifier = Modifier,
) {
    // The click handler goes on the caller's modifier, so the header and the logo grid share one
    // click target.
    Column(
        modifier.clickableSingle(onClick = onChangeClick),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Start,
            Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label layout all the width the Row has left, and a null
            // leadingContent leaves the leading slot empty.
            NavigableRowLayout(
                Modifier.weight(1f),
                leadingContent = null,
                primaryLabel = ShippingProvidersRowComposables.shippingProvidersLambda1,
                secondaryLabel = ShippingProvidersRowComposables.shippingProvidersLambda2,
                secondaryContent = ShippingProvidersRowComposables.shippingProvidersLambda3,
            )
        }
        Spacer(Modifier.size(12.dp))
        // The FlowRow wraps logos onto new lines when they overflow, with 10dp between them in
        // both directions.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Entries are visited in the map's own order; selectedId holds the entry's Boolean
            // flag, not an id.
            state.forEach { (namedShippingProvider, selectedId) ->
                // Non-positive ids mean there is no image for this provider
                val displayedProviderId =
                    ShippingFormatter.getProviderId(namedShippingProvider.id).takeIf { it > 0 }
                // This runs for every entry, even ones with no image; for example, a false flag
                // targets 0.3f, and turning it true animates from 0.3f to 1f.
                val alpha by animateFloatAsState(
                    targetValue = if (selectedId) 1f else 0.3f,
                    label = "shipping_providers_row_visibility",
                )
                // When the id was filtered to null, nothing is drawn, so that entry leaves no gap
                // in the grid.
                displayedProviderId?.let { providerId ->
                    Image(
                        painterResource(
                            id = providerId
                        ),
                        contentDescription = namedShippingProvider.displayName,
                        alpha = alpha,
                    )
                }
            }
        }
    }
}
