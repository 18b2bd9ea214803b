/*
 * Keeps the informational alert banner for the published extras as a composable lambda held in an
 * object. IapDisabledNotice invokes that lambda to draw the banner with 16 dp horizontal padding,
 * Info severity, and header and description text from string resources.
 */
package app.listing.fees

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.Severity
import components.compose.showAlertBanner
import resources.StringResources

object SyiPublishedExtrasComposables {
    val extrasLambda: @Composable () -> Unit = {
        showAlertBanner(
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            severity = Severity.Info,
            headerText = StringResources.string(R.ResourceIds2.publishedExtrasBannerHeader),
            descriptionText = StringResources.string(R.ResourceIds2.publishedExtrasBannerDescription),
        )
    }
}

/** The banner shown on the published extras while in-app purchases are switched off. */
@Composable
internal fun IapDisabledNotice() = SyiPublishedExtrasComposables.extrasLambda()
