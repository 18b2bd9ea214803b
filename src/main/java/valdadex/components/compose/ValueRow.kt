/*
 * Shows a label and its value on one line below a divider, on the background colour, with changes
 * in size animated.
 */
package valdadex.components.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.ColorResources

@Composable
fun ValdadexValueRow(
  modifier: Modifier = Modifier,
  text: String,
  value: String
) {
  Column(
    modifier = modifier
      .background(colorResource(ColorResources.background))
      .animateContentSize()
  ) {
    ValdadexDivider()

    Row(
      modifier = Modifier
        .padding(vertical = 16.dp)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Label and value each take weight 1f, so they split the width in half and neither can take
      // the other's space; the value is right-aligned in its own colour.
      BrandedText(
        text = text,
        modifier = Modifier
          .weight(1f),
        style = AppTheme.typography.body
      )


      RegularText(
        modifier = Modifier.weight(1f),
        text = value,
        textAlign = TextAlign.End,
        color = colorResource(ColorResources.valueText)
      )
    }

  }
}
