/*
 * Provides full-width horizontal separators built on the Material Divider, which differ only in
 * thickness and where their color comes from, plus a filled band for separating sections.
 * Thickness comes from dimension resources unless the caller passes one, so changing those
 * resources restyles every caller at once.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * Divider linha simples
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxWidth is appended, so the line spans whatever
    // width the caller's modifiers leave.
    Divider(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.appColors.divider,
        thickness = dimensionResource(R.dimen.divider_thickness)
    )
}

/**
 * Divider espesso
 */
@Composable
fun AppThickDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.appColors.divider
) {
    // Unlike AppDivider, the color can be overridden here, and only the thicker dimension resource
    // differs.
    Divider(
        modifier = modifier.fillMaxWidth(),
        color = color,
        thickness = dimensionResource(R.dimen.divider_thickness_thick)
    )
}

/**
 * Divider personalizado com espessura configuravel
 */
@Composable
fun AppDividerWithThickness(
    modifier: Modifier = Modifier,
    thickness: androidx.compose.ui.unit.Dp
) {
    // The Dp is used exactly as given, with no resource lookup or check.
    Divider(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.appColors.divider,
        thickness = thickness
    )
}

/**
 * Divider de secao (background preenchido)
 */
@Composable
fun AppSectionDivider() {
    // This is a Spacer, not a Divider: its background paints an 8 dp band across the width, and
    // since it takes no modifier its size cannot be changed by callers.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.appColors.sectionBackground)
    )
}
