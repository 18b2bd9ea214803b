/*
 * Renders a success alert banner with promo-code text, indented 16 dp on each side and preceded by
 * a 16 dp spacer.
 */
package syi.edit.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.Severity
import app.designsystem.AlertBanner
import androidx.compose.ui.text.AnnotatedString

@Composable
fun PromoCodeBanner(isVisible: Boolean = false) {
    // Returning early emits nothing, so a hidden banner also leaves out the spacer and takes no
    // space.
    if (isVisible.not()) return

    Spacer(Modifier.height(height = 16.dp))

    AlertBanner(
        modifier = Modifier.padding(horizontal = 16.dp),
        severity = Severity.Success,
        description = AnnotatedString(stringResource(R.ResourceIds2.promo_code_banner_text))
    )
}
