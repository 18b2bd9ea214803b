/*
 * Draws a compact label: a row with a background colour and inner padding. It holds an optional
 * leading icon and semi-bold text, and both use one content colour.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The default background colour comes from a resource and the default content colour from the
 * theme. Both are resolved during composition, unless the caller passes its own colours.
 */
@Composable
fun textLabel(
  modifier: Modifier = Modifier,
  text: String,
  icon: ImageVector? = null,
  padding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
  backgroundColor: Color = colorResource(R.color.label_background),
  contentColor: Color = MaterialTheme.appColors.labelContent,
) {
  // The background is applied before the padding, so the colour also fills the padded area.
  // Reversing the order would leave a 16 dp by 4 dp margin uncoloured.
  Row(
    modifier = modifier.background(backgroundColor).padding(padding),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // When there is no icon, only the text is a child of the row, so spacedBy adds no 4 dp gap.
    if (icon != null) {
      Icon(imageVector = icon, contentDescription = null, tint = contentColor)
    }
    SemiBoldText(
      text = text,
      color = contentColor,
    )
  }
}
