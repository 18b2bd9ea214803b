/*
 * Draws a resource image, cropped to fill the box, behind the caller's content. The image uses
 * matchParentSize, so the box size comes from the modifier and content, not from the image. By
 * default the image is tinted with the theme's backgroundOverlay at 60% alpha in SrcIn mode.
 */
package app.vip.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.compose.image.ResourceImage
import valdadex.components.compose.appColors

@Composable
internal fun ImageBackground(
  resId: Int,
  modifier: Modifier = Modifier,
  colorFilter: ColorFilter = ColorFilter.tint(MaterialTheme.appColors.backgroundOverlay.copy(alpha = 0.6f), BlendMode.SrcIn),
  alignment: Alignment = Alignment.Center,
  content: @Composable BoxScope.() -> Unit,
) {
  // TopStart positions only the content; the image uses its own alignment parameter.
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    ResourceImage(
      resId = resId,
      contentDescription = null,
      modifier = Modifier.matchParentSize(),
      alignment = alignment,
      contentScale = ContentScale.Crop,
      colorFilter = colorFilter,
    )
    // Drawn after the image, so the content sits on top of it.
    content()
  }
}
