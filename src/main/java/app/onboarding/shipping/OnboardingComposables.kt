/*
 * Builds reusable row content for an onboarding sheet: a pen icon tinted with the theme's blue3
 * color, an 8 dp spacer, then medium-weight text from a string resource. The icon has no content
 * description, so accessibility services announce only the text.
 */
package app.onboarding.shipping

import androidx.compose.foundation.layout.z
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import valdadex.components.compose.Marker
import valdadex.components.compose.MediumText
import valdadex.components.compose.appColors
import graphics.Color
import icons.getPen
import layout.RowScope
import layout.Spacer
import material.Icon
import material.MaterialTheme
import res.stringResource
import resources.R
import unit.Dp

internal object OnboardingComposables {
    val onboardingSheetContent: @Composable RowScope.(Color) -> Unit = {
        Icon(
            painter = Marker.getPen(),
            contentDescription = null,
            tint = MaterialTheme.appColors.blue3
        )

        Spacer(
            modifier = Modifier
                .z(Dp(8f))
        )

        MediumText(text = stringResource(R.string.ui))
    }
}
