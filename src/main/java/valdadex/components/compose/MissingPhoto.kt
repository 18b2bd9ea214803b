/*
 * Draws a placeholder for a missing photo: a box filled with the theme background that centers a
 * faint icon scaled to the box's shorter side. The box reports its measured size through
 * onSizeChanged into remembered state, and a change to that state recomposes the icon at the new
 * size.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.math.min
import resources.R
import app.extensions.pxToDp

/**
 * Missing photo graphic used as a placeholder.
 */
@Composable
fun MissingPhoto(
  modifier: Modifier = Modifier,
) {
  // Shorter side in pixels, converted with pxToDp for the icon size; it starts at 0, so the icon
  // is drawn at zero size until the first measurement arrives.
  var minSide by remember { mutableIntStateOf(0) }
  Box(
    modifier = modifier
      .background(MaterialTheme.appColors.background)
      .onSizeChanged { minSide = min(it.width, it.height) },
    contentAlignment = Alignment.Center,
  ) {
    // Icon size is the shorter side divided by the golden ratio.
    Icon(
      painter = painterResource(R.drawable.ic_missing_photo),
      contentDescription = null,
      modifier = Modifier.size((minSide.pxToDp() / 1.618f).dp),
      tint = MaterialTheme.appColors.content.copy(alpha = 0.05f),
    )
  }
}
