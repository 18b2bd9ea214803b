/*
 * Draws a tappable country selector row with a flag, the country's display name and a dropdown
 * arrow. The row does not change any selection itself and only reports taps through
 * onDropDownClick. The caller passes the display name separately from CountryData, and the same
 * name is used as the flag's content description.
 */
package valdadex.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.CountryData
import resources.R

/**
 * The opt-in is required because LocalRippleConfiguration and RippleConfiguration are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryDropDown(
    modifier: Modifier = Modifier,
    countryData: CountryData,
    countryDisplayName: String,
    onDropDownClick: () -> Unit,
    textColor: Color = MaterialTheme.appColors.textPrimary,
    horizontalPadding: Dp = 16.dp,
) {
    val iconColor = colorResource(R.color.dropdown_ripple)
    // Click ripple of the whole row uses this colour
    CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(iconColor)) {
        // Padding comes after the click modifier, so it lies inside the tappable area.
        Row(
            modifier = modifier
                .clickableSingle(onDropDownClick)
                .padding(horizontal = horizontalPadding, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A screen reader announces the flag by the country's display name.
            Image(
                painter = painterResource(countryData.flagRes),
                contentDescription = countryDisplayName,
                modifier = Modifier
                    .size(19.dp)
                    .aspectRatio(1.333f),
            )
            Spacer(modifier = Modifier.size(16.dp))
            // With maxLines set to 1, a long name cannot wrap and make the row taller.
            SemiBoldText(text = countryDisplayName, color = textColor, maxLines = 1)
            // This weighted spacer takes all leftover width, which keeps the arrow at the row's
            // end whatever the name's length.
            Spacer(modifier = Modifier.weight(1f))
            // The arrow is decorative and has no description, and it takes the text colour so it
            // matches the name.
            Icon(
                painter = painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                tint = textColor,
            )
        }
    }
}
