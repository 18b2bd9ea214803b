/*
 * Draws the sheet's body as one description text centred in a full-width column. It takes no
 * state, so the text is the same whatever the loading flags are.
 */
package app.selling.cancelshipment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.RegularText

@Composable
fun CancelShipmentView() {
    // Padding comes before fillMaxWidth, so the column fills the width left inside the 16dp inset.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RegularText(
            text = stringResource(
                id = R.ResourceIds2.cancel_shipment_description
            )
        )
    }
}
