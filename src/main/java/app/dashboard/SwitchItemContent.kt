/*
 * Draws the location switch row from a NearYouSection. Its label shows a progress indicator while
 * the section is loading and a tinted location icon otherwise, followed by a spacer and the
 * location text. The switch's on state mirrors isLocationEnabled. A toggle only asks the section
 * to run its permission action and never writes the state itself.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppColors
import valdadex.components.compose.MediumText
import valdadex.components.compose.ProgressIndicator
import app.components.compose.ValdadexSwitch
import app.home.sections.NearYouSection
import app.resources2.R
import G0.V_2
import L0.q_2

/**
 * Every value shown comes from this section when the row is composed, so the row reflects only
 * what the section currently holds.
 */
class SwitchItemContent(private val section: NearYouSection) {
    @Composable
    fun drawSwitchItem() {
        // requestLocationPermissionAction is nullable; when it is null, toggling the switch has no
        // effect.
        ValdadexSwitch(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            label = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.g(),
                    verticalAlignment = Alignment.i()
                ) {
                    // The indicator and the icon take turns in the same leading slot, so the
                    // spacer and text keep their place in both states.
                    if (section.isLoading) {
                        ProgressIndicator(
                            modifier = Modifier
                                .v(16.dp)
                        )
                    } else {
                        // The icon reuses locationLabel as its content description, the same
                        // string the row shows as text.
                        q_2.a(
                            painter = painterResource(R.DrawableRefs.locationIcon),
                            contentDescription = stringResource(R.ResourceIds2.locationLabel),
                            tint = AppColors.colors(V_2).iconTint()
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .z(16.dp)
                    )
                    MediumText(
                        text = stringResource(R.ResourceIds2.locationLabel)
                    )
                }

            },
            isOn = section.isLocationEnabled,
            onToggle = {
                section.requestLocationPermissionAction?.invoke()
            }
        )
    }
}
