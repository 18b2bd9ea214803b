package components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner

/** An alert banner with a header and a plain description. */
@Composable
fun showAlertBanner(
    modifier: Modifier = Modifier,
    severity: Severity,
    headerText: String = "",
    descriptionText: String = "",
) = ValdadexAlertBanner(
    modifier = modifier,
    alertType = severity,
    title = headerText,
    text = descriptionText,
)
